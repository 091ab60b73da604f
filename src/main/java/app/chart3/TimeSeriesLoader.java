package app.chart3;

import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel;

import java.util.List;

import w0.f_2;

/**
 * Each implementation turns one time-series report into chart series, sized to the given graph
 * height and axis label dimensions.
 */
public interface TimeSeriesLoader {
    List<f_2> loadSeries(TimeSeriesReportModel model, float graphHeightPx, int bottomLabelWidth, int leftLabelHeight);
}
