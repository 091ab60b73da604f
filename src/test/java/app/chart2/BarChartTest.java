/*
 * Drives the bar chart report from start to finish. It signs in, opens the report through
 * ChartReportTest.openReport and waits for chart data. It then works out the expected count per
 * state from the server's JSON data file and compares them, entry by entry, with the chart's first
 * data set. Next it draws the screen once, converts the first bar's x value to pixels with the
 * left-axis transformer, and sends a down and up touch there. The header must then show that bar's
 * state and count. The counts map feeds both halves, so its order decides which bar is touched.
 */
package app.chart2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import com.zennetec.requestor.mam.blackberry.R;

import testsupport.Instance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signed in, the user opens Incidents > Incidents by state: the bar chart draws one bar a state with the number of
 * the stand-in's incidents in it; touching a bar shows its state and count in the header.
 */
@RunWith(Instance.Runner.class)
public class BarChartTest {

    @Test
    public void barsCountTheServersRecords() throws Exception {
        Activity main = Instance.signIn(Instance.start(), "admin", "admin");
        View screen = main.getWindow().getDecorView();

        ChartReportTest.openReport(screen, "Incidents by state");
        BarChart chart = Instance.find(screen, BarChart.class);
        // The condition is polled until true; checking the data set count keeps
        // getDataSetByIndex(0) below from running on a chart that is shown but still empty.
        Instance.waitFor("bars", () -> chart.isShown() && chart.getData() != null && chart.getData().getDataSetCount() > 0);

        // the stand-in's incidents counted by state, in the order of the state's choices
        JsonObject incident = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("tables").getAsJsonObject("incident");
        // LinkedHashMap keeps insertion order, so states are seeded in the order of the field's
        // choices and the i-th remaining entry lines up with the i-th bar.
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonElement field : incident.getAsJsonArray("fields")) {
            if (field.getAsJsonObject().get("name").getAsString().equals("state")) {
                // Seeds every listed state at zero so that a state with no records still holds its
                // place in the order.
                field.getAsJsonObject().getAsJsonArray("choices").forEach(choice -> counts.put(choice.getAsString(), 0));
            }
        }
        for (JsonElement record : incident.getAsJsonArray("records")) {
            // merge adds one per record, and a state missing from the choices is appended at the
            // end with count 1; e.g. records open, open, closed give open=2, closed=1.
            counts.merge(record.getAsJsonObject().get("state").getAsString(), 1, Integer::sum);
        }
        // Removing through values() drops whole map entries, so states without records leave the
        // order and the expected size shrinks to the states actually present.
        counts.values().removeIf(count -> count == 0);
        IBarDataSet bars = chart.getData().getDataSetByIndex(0);
        assertEquals(counts.size(), bars.getEntryCount());
        int i = 0;
        for (int count : counts.values()) {
            // A delta of 0 requires the float Y of each entry to equal the integer count exactly.
            assertEquals(count, bars.getEntryForIndex(i++).getY(), 0);
        }
        // no count is negative: the left axis starts at zero, so equal counts draw equal bars
        assertEquals(0, chart.getAxisLeft().getAxisMinimum(), 0);

        // the user touches the first bar: the header shows its state and count
        screen.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        String state = counts.keySet().iterator().next();
        // Only the pixel x of data point (0,0), the first bar, is used; the draw just before gives
        // the chart a size so the transformer can map values to pixels.
        MPPointD bar = chart.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(0, 0);
        // The touch goes to the first bar's x at the chart's vertical middle.
        float x = (float) bar.x, y = chart.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advances the main looper's clock 60 ms between down and up, so the up event carries a
        // later time than the down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        chart.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // Runs the looper past the double-tap timeout plus 50 ms, so any tap handling held back
        // until the double-tap window closes has run before the header is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 50));
        Instance.waitFor("header of the touched bar", () -> Instance.hasText(screen, state));
        // R.id.value holds the count as plain text, e.g. "3" for a state with three records.
        assertEquals(String.valueOf(counts.get(state)), ((TextView) screen.findViewById(R.id.value)).getText().toString());
    }
}
