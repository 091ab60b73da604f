/*
 * Reads home-page chart reports through ChartReportModelDeserializer, which picks
 * TimeSeriesReportModel or BarReportModel from "chartType" and gives null for other types. The
 * models turn seriesData rows into DataSeriesEntry lists per series and work out counts, the title
 * and a drilldown URL. The time-series model fills a missing y with "0" and sums only numeric
 * values. The bar model skips rows without a y but keeps each row's position as its x.
 */
package com.zennetec.sdk.rest.models.clp.chart;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zennetec.sdk.rest.deserializers.ChartReportModelDeserializer;
import com.zennetec.sdk.rest.models.clp.chart.bar.BarReportModel;
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Home-page charts: the report type picks the model, and the models turn series rows into chart entries. */
public class ChartReportModelJsonTest {

    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(ChartReportModel.class, new ChartReportModelDeserializer())
            .create();

    /**
     * One series, "open", takes its y from key "y0". The four rows give a numeric y (2), a missing
     * y, a non-numeric y ("abc") and a decimal y (3.5), one per case.
     */
    private static final String SERIES = "\"accessibilityTableCaption\":\"Incidents\",\"chartTitle\":\"\","
            + "\"seriesConfig\":{\"open\":{\"label\":\"Open\",\"y\":\"y0\",\"table_name\":\"incident\","
            + "\"filterQuery\":\"active=true\"}},"
            + "\"seriesData\":[{\"x\":\"1\",\"y0\":\"2\"},{\"x\":\"2\"},{\"x\":\"3\",\"y0\":\"abc\"},{\"x\":\"4\",\"y0\":\"3.5\"}]";

    private ChartReportModel parse(String type, String payload) {
        // The payload fragment is wrapped as {"chartType": type, "payload": {...}}.
        return gson.fromJson("{\"chartType\":\"" + type + "\",\"payload\":{" + payload + "}}", ChartReportModel.class);
    }

    @Test
    public void reportTypePicksTheModel() {
        assertTrue(parse("timeseries", SERIES) instanceof TimeSeriesReportModel);
        assertTrue(parse("bar", SERIES) instanceof BarReportModel);
        // An unsupported chart type gives a null model rather than an exception.
        assertNull(parse("radar", SERIES));
    }

    @Test
    public void timeSeriesFillsMissingYWithZeroAndSumsNumbersOnly() {
        TimeSeriesReportModel model = (TimeSeriesReportModel) parse("timeseries", SERIES);

        List<DataSeriesEntry> entries = model.getSeriesByDataSourceIndex(0);
        assertEquals(4, entries.size());
        // Row x=2 has no y0, so its entry gets "0" and still carries the series key "open".
        assertEquals("0", entries.get(1).getYValue());
        assertEquals("open", entries.get(1).getDataSetKey());
        // The count is 2 + 0 + 3.5 = 5.5, with the non-numeric "abc" left out of the sum.
        assertEquals(Arrays.asList(5.5), model.getDataSetsCounts());
        // chartTitle is empty, so the title comes from accessibilityTableCaption; the getter's
        // name is getCharTitle.
        assertEquals("Incidents", model.getCharTitle());
    }

    @Test
    public void drilldownFallsBackToTableListQuery() {
        TimeSeriesReportModel model = (TimeSeriesReportModel) parse("timeseries", SERIES);
        // With no navigation URL, the drilldown is built as table_name + "_list.do?sysparm_query="
        // + filterQuery.
        assertEquals("incident_list.do?sysparm_query=active=true", model.getDrilldownUrl());

        TimeSeriesReportModel linked = (TimeSeriesReportModel) parse("timeseries",
                SERIES + ",\"navigationUrls\":[{\"type\":\"drilldown\",\"value\":\"custom.do\"}]");
        // A navigationUrls entry of type "drilldown" is used as is, in place of the built URL.
        assertEquals("custom.do", linked.getDrilldownUrl());
    }

    @Test
    public void barSkipsRowsWithoutValueButKeepsRowPositions() {
        BarReportModel model = (BarReportModel) parse("bar", SERIES);

        List<DataSeriesEntry> entries = model.getSeriesByDataSourceIndex(0);
        // Only row x=2 lacks y0, so three entries remain, for rows x=1, x=3 and x=4.
        assertEquals(3, entries.size());
        // The second entry is row x=3 at zero-based position 2, so its x is "2.0", the row
        // position, not the row's "x" string. The labels below still list all four x strings.
        assertEquals("2.0", entries.get(1).getXValue());
        assertEquals(Arrays.asList("1", "2", "3", "4"), model.getXLabels());
    }
}
