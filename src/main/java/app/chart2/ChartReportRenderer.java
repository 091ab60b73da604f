package app.chart2;

import com.github.mikephil.charting.listener.OnChartGestureListener;

import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel;

/** Bridges an incoming {@link ChartReportModel} to a chart control. */
public interface ChartReportRenderer {
  /**
   * Sets the largest zoom scale the chart allows.
   */
  void setMaxScale(float maxScale);

  /**
   * Sets the smallest zoom scale the chart allows.
   */
  void setMinScale(float minScale);

  /**
   * Builds and returns a {@link OnChartGestureListener} for the supplied report model.
   */
  OnChartGestureListener buildChart(ChartReportModel model);
}
