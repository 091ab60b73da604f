package app.chart2;

import app.zoom.ChartZoomer;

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
   * Builds and returns a {@link ChartZoomer} for the supplied report model.
   */
  ChartZoomer buildChart(ChartReportModel model);
}
