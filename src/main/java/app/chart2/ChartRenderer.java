package app.chart2;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry;
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory;
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel;

/** Chart controller for a {@link TimeSeriesReportModel}. */
public interface ChartRenderer {
  /** Binds a time series report and one of its data series. */
  void bindSeries(TimeSeriesReportModel model, DataSeriesEntry entry);

  /**
   * Turns the chart's visibility on or off.
   */
  void setVisible(boolean visible);

  /** Receives a chart entry together with its highlight. */
  void highlight(Entry entry, Highlight highlight);

  /**
   * Selects a category. The flag tells whether to highlight it.
   */
  void setCategory(ChartCategory category, boolean shouldHighlight);

  /**
   * Reports whether the chart has finished loading.
   */
  boolean isLoaded();
}
