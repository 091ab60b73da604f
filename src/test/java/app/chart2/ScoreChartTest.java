package app.chart2;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zennetec.requestor.mam.blackberry.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import testsupport.Instance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Signed in, the user opens Incidents > Open incidents count: the score screen opens with the latest score (the
 * stand-in's open incidents) in its header, and the score's line runs over the days before it. Incidents > Open
 * incidents score, a score that does not select its latest point, opens with no point selected and stays shown when
 * the user deselects on it.
 */
@RunWith(Instance.Runner.class)
public class ScoreChartTest {

    @Test
    public void scoreOpensWithItsLatestValue() throws Exception {
        Activity main = Instance.signIn(Instance.start(), "admin", "admin");
        View screen = main.getWindow().getDecorView();

        ChartReportTest.openReport(screen, "Open incidents count");
        LineChart chart = Instance.find(screen, LineChart.class);
        TextView score = screen.findViewById(R.id.score);
        Instance.waitFor("score in the header", () -> score.isShown() && score.getText().length() > 0);

        // the stand-in's open incidents
        JsonObject incident = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("tables").getAsJsonObject("incident");
        int open = 0;
        for (JsonElement record : incident.getAsJsonArray("records")) {
            if (record.getAsJsonObject().get("active").getAsBoolean()) open++;
        }
        assertEquals(String.valueOf(open), score.getText().toString());
        assertTrue("a line of more than one point", chart.getData().getDataSetByIndex(0).getEntryCount() > 1);

        // Back in the reports, Open incidents score (its document does not show the latest point) opens with no point
        // selected; the user deselects on it (what the chart does on a tap that hits no point) and it stays shown.
        main.onBackPressed();
        Instance.waitFor("reports", () -> Instance.hasText(screen, "Open incidents score"));
        ChartReportTest.tap(screen, "Open incidents score");
        LineChart unselected = Instance.find(screen, LineChart.class);
        Instance.waitFor("line", () -> unselected.isShown() && unselected.getData() != null);
        assertEquals("", ((TextView) screen.findViewById(R.id.score)).getText().toString());
        unselected.highlightValue(null, true);
        Instance.idle();
        assertTrue("the chart is still shown", unselected.isShown() && !main.isFinishing());
    }

    /** Turned to landscape, the score screen opens all the same, with the latest score in its header. */
    @Test
    @Config(qualifiers = "w800dp-h480dp-land")
    public void scoreOpensInLandscape() throws Exception {
        Activity main = Instance.signIn(Instance.start(), "admin", "admin");
        View screen = main.getWindow().getDecorView();

        ChartReportTest.openReport(screen, "Open incidents count");
        TextView score = screen.findViewById(R.id.score);
        Instance.waitFor("score in the header", () -> score.isShown() && score.getText().length() > 0);
    }
}
