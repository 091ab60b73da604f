/*
 * Abstract binding that holds six views of a chart section layout: a container, title and header
 * texts, a recycler view, a line chart and a card. A generated subclass passes them in, and they
 * are stored in public final fields. It declares no variables, so it binds no data itself; callers
 * reach the views through these fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ChartSectionLayoutBinding extends ViewDataBinding {
    public final android.widget.LinearLayout chartContainer;

    public final com.zennetec.sdk.mam.ui.views.TextView titleText;

    public final androidx.recyclerview.widget.RecyclerView chartSectionRecyclerView;

    public final com.github.mikephil.charting.charts.LineChart chart;

    public final com.google.android.material.card.MaterialCardView card;

    public final com.zennetec.sdk.mam.ui.views.TextView headerText;

    protected ChartSectionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout chartContainer
        , com.zennetec.sdk.mam.ui.views.TextView titleText
        , androidx.recyclerview.widget.RecyclerView chartSectionRecyclerView
        , com.github.mikephil.charting.charts.LineChart chart
        , com.google.android.material.card.MaterialCardView card
        , com.zennetec.sdk.mam.ui.views.TextView headerText
    ) {
        // The superclass receives the binding component, the root and the count of observable
        // local fields before the view references are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.chartContainer = chartContainer;
        this.titleText = titleText;
        this.chartSectionRecyclerView = chartSectionRecyclerView;
        this.chart = chart;
        this.card = card;
        this.headerText = headerText;
    }

}
