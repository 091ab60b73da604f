/*
 * Converts a time-series report model into chart line data sets, sized by the graph height in
 * pixels and the bottom and left label dimensions.
 */
package app.chart3;

import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel;

import java.util.List;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public interface TimeSeriesLoader {
    List<ILineDataSet> loadSeries(TimeSeriesReportModel model, float graphHeightPx, int bottomLabelWidth, int leftLabelHeight);
}
