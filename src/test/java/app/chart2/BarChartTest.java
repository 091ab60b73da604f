package app.chart2;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

import testsupport.Instance;

import static org.junit.Assert.assertEquals;

/**
 * Signed in, the user opens Incidents > Incidents by state: the bar chart draws one bar a state with the number of
 * the stand-in's incidents in it.
 */
@RunWith(Instance.Runner.class)
public class BarChartTest {

    @Test
    public void barsCountTheServersRecords() throws Exception {
        Activity main = Instance.signIn(Instance.start(), "admin", "admin");
        View screen = main.getWindow().getDecorView();

        ChartReportTest.tap(screen, "Incidents");
        Instance.waitFor("reports", () -> Instance.hasText(screen, "Open incidents"));
        // the report is below the fold: the user scrolls the list of reports to it
        View list = Instance.findText(screen, "Open incidents");
        while (!(list instanceof RecyclerView)) list = (View) list.getParent();
        ((RecyclerView) list).scrollToPosition(((RecyclerView) list).getAdapter().getItemCount() - 1);
        Instance.idle();
        ChartReportTest.tap(screen, "Incidents by state");
        BarChart chart = Instance.find(screen, BarChart.class);
        Instance.waitFor("bars", () -> chart.isShown() && chart.getData() != null && chart.getData().getDataSetCount() > 0);

        // the stand-in's incidents counted by state, in the order of the state's choices
        JsonObject incident = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("tables").getAsJsonObject("incident");
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonElement field : incident.getAsJsonArray("fields")) {
            if (field.getAsJsonObject().get("name").getAsString().equals("state")) {
                field.getAsJsonObject().getAsJsonArray("choices").forEach(choice -> counts.put(choice.getAsString(), 0));
            }
        }
        for (JsonElement record : incident.getAsJsonArray("records")) {
            counts.merge(record.getAsJsonObject().get("state").getAsString(), 1, Integer::sum);
        }
        counts.values().removeIf(count -> count == 0);
        IBarDataSet bars = chart.getData().getDataSetByIndex(0);
        assertEquals(counts.size(), bars.getEntryCount());
        int i = 0;
        for (int count : counts.values()) {
            assertEquals(count, bars.getEntryForIndex(i++).getY(), 0);
        }
    }
}
