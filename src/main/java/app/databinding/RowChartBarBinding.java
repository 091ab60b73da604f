/*
 * Holds typed references to a bar-chart card row's views: a card, a linear container, a bar chart,
 * a list, and title and subtitle text views. A concrete subclass locates the views and hands them
 * to the constructor, and the final fields never change after that.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.card.MaterialCardView;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class RowChartBarBinding extends ViewDataBinding {
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final BarChart chart;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;

    /**
     * The arguments arrive in a different order from the field declarations, chart first and
     * container last, so a subclass must pass the views in exactly this order.
     */
    protected RowChartBarBinding(Object bindingComponent, View view, int localFieldCount, BarChart barChart, MaterialCardView materialCardView, TextView titleView, TextView subtitleView, RecyclerView recyclerView, LinearLayout linearLayout) {
        super(bindingComponent, view, localFieldCount);
        this.chart = barChart;
        this.cardView = materialCardView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.recyclerView = recyclerView;
        this.container = linearLayout;
    }
}
