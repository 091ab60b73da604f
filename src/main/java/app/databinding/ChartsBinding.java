/*
 * Declares the abstract binding for a chart screen that can show the chart library's BarChart,
 * LineChart and PieChart views, together with their viewer views, legend, summary, table, error
 * text, progress view and swipe-to-refresh container. A subclass hands every view and nested
 * binding to the protected constructor, which stores them in public final fields, so callers reach
 * each view directly for the binding's whole lifetime. Data enters only through the two abstract
 * setters, whose subclass implementations decide how the views refresh. The getters return the two
 * protected @Bindable fields as they stand.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.chart2.ChartViewModel;
import app.theme.ColorScheme;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.card.MaterialCardView;
import com.zennetec.mobilesky.ui.core.views.CustomSwipeToRefresh;
import com.zennetec.mobilesky.ui.documents.templates.chart.bar.BarChartViewerView;
import com.zennetec.mobilesky.ui.documents.templates.chart.line.LineChartViewerView;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.nowviews.ProgressView;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class ChartsBinding extends ViewDataBinding {

    @NonNull
    public final ToolbarSimpleBinding bannerView;
    @NonNull
    public final LinearLayout chartContainer;
    @NonNull
    public final BarChartViewerView barChartViewer;
    @NonNull
    public final BarChart barChart;
    @NonNull
    public final ChartCategoryFilterBinding headerView;
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final LinearLayout detailContainer;
    @NonNull
    public final ChangeItemBindingBase pieLegend;
    @NonNull
    public final ChartHeaderBinding pieSummary;
    @NonNull
    public final LinearLayout legendContainer;
    @NonNull
    public final CustomSwipeToRefresh refreshLayout;
    @NonNull
    public final LinearLayout rootContainer;
    @NonNull
    public final ProgressView progressView;
    @NonNull
    public final PieChart pieChart;
    @NonNull
    public final TitleLayoutBinding pieTable;
    @NonNull
    public final LineChartViewerView lineChartViewer;
    @NonNull
    public final ChartSettingsModel tableView;
    @NonNull
    public final TextView chartErrorMessageView;
    @NonNull
    public final LineChart lineChart;
    @NonNull
    public final LinearLayout footerContainer;

    /**
     * Typed as ColorScheme; read through getChartViewModel and changed through setChartViewModel.
     */
    @Bindable
    protected ColorScheme chartViewModel;
    /**
     * Typed as ChartViewModel; read back through getDataSummary.
     */
    @Bindable
    protected ChartViewModel dataSummary;

    /**
     * Parameter names do not always match the fields they fill: titleView goes to
     * chartErrorMessageView, pieLegendHolder to pieLegend and contentView to bannerView, so a
     * caller must follow the parameter list, not the field names, when passing views.
     */
    protected ChartsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            BannerMessageView bannerView,
                            BarChart barChart, BarChartViewerView barChartViewer,
                            ChartCategoryFilterBinding headerView, LinearLayout chartContainer,
                            LinearLayout legendContainer, TextView titleView,
                            LinearLayout chartLayout, LinearLayout footerContainer,
                            ChartSettingsModel tableView,
                            PieChart pieChart, TitleLayoutBinding pieTable,
                            LinearLayout detailContainer, ChangeItemBindingBase pieLegendHolder,
                            ChartHeaderBinding pieSummary, LineChart lineChart,
                            LineChartViewerView lineChartViewer, ProgressView progressView,
                            AppCompatButton actionButton, MaterialCardView cardView,
                            CustomSwipeToRefresh refreshLayout,
                            ToolbarSimpleBinding contentView, LinearLayout rootContainer
    ) {
        // The super call has to come first; it gives ViewDataBinding the binding component, the
        // root view and the count of observed local fields before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.barChart = barChart;
        this.barChartViewer = barChartViewer;
        this.headerView = headerView;
        this.chartContainer = chartContainer;
        this.legendContainer = legendContainer;
        this.chartErrorMessageView = titleView;
        this.footerContainer = footerContainer;
        this.tableView = tableView;
        this.pieChart = pieChart;
        this.pieTable = pieTable;
        this.detailContainer = detailContainer;
        this.pieLegend = pieLegendHolder;
        this.pieSummary = pieSummary;
        this.lineChart = lineChart;
        this.lineChartViewer = lineChartViewer;
        this.progressView = progressView;
        this.actionButton = actionButton;
        this.cardView = cardView;
        this.refreshLayout = refreshLayout;
        this.bannerView = contentView;
        this.rootContainer = rootContainer;
    }

    /**
     * Abstract, so each subclass chooses how a new scheme or summary reaches the views; both
     * parameters accept null.
     */
    public abstract void setChartViewModel(@Nullable ColorScheme chartViewModel);
    public abstract void setDataSummary(@Nullable ChartViewModel dataSummary);

  /**
   * Returns the protected field with no side effects; it is null until a subclass stores a value.
   */
  public ColorScheme getChartViewModel() {
    return chartViewModel;
  }

  public ChartViewModel getDataSummary() {
    return dataSummary;
  }
}
