/*
 * Opens chart reports from the Incidents application by tapping visible text, and provides two
 * helpers that the other chart tests reuse. openReport scrolls the report list to its end before
 * tapping a report. tap clicks the nearest ancestor that has a click listener. The test itself
 * only waits for a priority label in the legend as proof that the chart drew.
 */
package app.chart2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;

import testsupport.Instance;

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

    /** Incidents > the named report, below the fold: the user scrolls the list of reports to it. */
    static void openReport(View screen, String name) throws InterruptedException {
        tap(screen, "Incidents");
        // Waits for a report known to sit near the top, then climbs from its text to the enclosing
        // RecyclerView so the list itself can be scrolled.
        Instance.waitFor("reports", () -> Instance.hasText(screen, "Open incidents"));
        View list = Instance.findText(screen, "Open incidents");
        while (!(list instanceof RecyclerView)) list = (View) list.getParent();
        ((RecyclerView) list).scrollToPosition(((RecyclerView) list).getAdapter().getItemCount() - 1);
        // Scrolling only asks for a new layout; idling lets the last rows bind, so tap can find
        // the named report's text.
        Instance.idle();
        tap(screen, name);
    }

    static void tap(View root, String text) {
        View view = Instance.findText(root, text);
        assertNotNull("no " + text + " shown", view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        // Idling after the click lets whatever the click started finish before the caller looks
        // for text.
        Instance.idle();
    }
}
