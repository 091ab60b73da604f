package app.chart2;

import android.app.Activity;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zennetec.sdk.rest.models.clp.chart.line.LineStyleConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;

import testsupport.Instance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Signed in, the user opens the application "Incidents" and its report "Incidents by priority": the chart screen
 * draws the server's open incidents counted by priority, with a legend entry per priority.
 */
@RunWith(Instance.Runner.class)
public class ChartReportTest {

    @Test
    public void reportShowsServerAggregation() throws Exception {
        Activity main = Instance.signIn(Instance.start(), "admin", "admin");
        View screen = main.getWindow().getDecorView();

        tap(screen, "Incidents");
        Instance.waitFor("reports", () -> Instance.hasText(screen, "Incidents by priority"));
        tap(screen, "Incidents by priority");
        Instance.waitFor("chart legend", () -> Instance.hasText(screen, "1 - Critical"));
    }

    /** A line chart's style that shows the chart title goes through a parcel (as between screens) and comes back equal. */
    @Test
    public void lineStyleKeepsItsTitleSettingsThroughAParcel() {
        LineStyleConfiguration style = new Gson().fromJson("{\"chart_title\":\"Open incidents\",\"title\":\"Incidents\","
                + "\"show_chart_title\":\"always\",\"y_axis_title\":\"Count\",\"colors\":[\"#1f77b4\"]}", LineStyleConfiguration.class);
        Parcel parcel = Parcel.obtain();
        style.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        LineStyleConfiguration restored = LineStyleConfiguration.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("always", restored.getShowChartTitle());
        assertEquals("Open incidents", restored.getTitleToBeDisplayed());
        assertEquals(style, restored);
    }

    /** Incidents > the named report, below the fold: the user scrolls the list of reports to it. */
    static void openReport(View screen, String name) throws InterruptedException {
        tap(screen, "Incidents");
        Instance.waitFor("reports", () -> Instance.hasText(screen, "Open incidents"));
        View list = Instance.findText(screen, "Open incidents");
        while (!(list instanceof RecyclerView)) list = (View) list.getParent();
        ((RecyclerView) list).scrollToPosition(((RecyclerView) list).getAdapter().getItemCount() - 1);
        Instance.idle();
        tap(screen, name);
    }

    static void tap(View root, String text) {
        View view = Instance.findText(root, text);
        assertNotNull("no " + text + " shown", view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        Instance.idle();
    }
}
