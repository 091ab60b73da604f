/*
 * Holds the views of a donut chart card as public final fields, so a caller sets chart data,
 * title, list items and error text on them directly. There are no bindable variables or dirty
 * flags at this level; a subclass only supplies the views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.card.MaterialCardView;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Binding base of the donut chart card: the pie chart, its title, the legend list and the error
 * message. The chart adapter fills them itself.
 */
public abstract class BaseDonutChartBinding extends ViewDataBinding {
  public final LinearLayout rootLayout;

  public final PieChart dountChart;

  public final MaterialCardView dountChartCard;

  public final LinearLayout dountChartLinearLayout;

  public final TextView dountChartTitle;

  public final TextView errorMessageView;

  public final RecyclerView recyclerView;

  /**
   * Each view is stored as given, and the fields are final, so the references never change after
   * construction; a null passed here stays null.
   */
  protected BaseDonutChartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, PieChart dountChart, MaterialCardView dountChartCard,
      LinearLayout dountChartLinearLayout, TextView dountChartTitle, TextView errorMessageView,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.dountChart = dountChart;
    this.dountChartCard = dountChartCard;
    this.dountChartLinearLayout = dountChartLinearLayout;
    this.dountChartTitle = dountChartTitle;
    this.errorMessageView = errorMessageView;
    this.recyclerView = recyclerView;
  }
}
