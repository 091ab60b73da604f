/*
 * Signs in to a test instance whose seed data is edited before it starts, opens the Home tab, and
 * scrolls the sections list to check each kind of section. The static helpers tap, findText and
 * dump walk the view tree depth-first.
 */
package app.alp;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;

import testsupport.Instance;

import static org.junit.Assert.assertNotNull;

/**
 * Signed in, the user opens the "Home" tab: the server's app launcher page shows its sections (cards of the
 * server's records under each section title) and, further down, a score the server fails to report (shown as an
 * error) and a chart of the server's records.
 */
@RunWith(Instance.Runner.class)
public class HomePageTest {

    @Test
    public void homeTabShowsLauncherSections() throws Exception {
        Instance.start();
        // This instance's Home also has a Scores section whose single score the server fails to run: it answers with
        // an error status and a bar report.
        String url = Instance.start(data -> {
            data.getAsJsonObject("documents").add("incidents_by_state_failing", JsonParser.parseString("{\"Name\":"
                    + "\"Incidents by state, failing\",\"Type\":\"Chart\",\"chart\":\"bar\",\"table\":\"incident\","
                    + "\"filter\":{},\"group_by\":\"state\",\"status_code\":500}"));
            JsonArray charts = data.getAsJsonObject("launchers").getAsJsonObject("home").getAsJsonArray("charts");
            JsonArray all = new JsonArray();
            all.add(JsonParser.parseString("{\"Id\":\"home_scores\",\"Title\":\"Scores\",\"ChartSectionType\":"
                    + "\"single_score\",\"documents\":[\"incidents_by_state_failing\"]}"));
            // A new array is built so that the Scores section comes first and the original
            // sections keep their order after it.
            all.addAll(charts);
            data.getAsJsonObject("launchers").getAsJsonObject("home").add("charts", all);
        });
        Activity main = Instance.signIn(url, "admin", "admin");
        View screen = main.getWindow().getDecorView();

        // The tab bar shows only the selected tab's label; the user taps the Home icon.
        tap(Instance.find(screen, BottomNavigationView.class), "Home", false);
        Instance.waitFor("home sections", () -> Instance.hasText(screen, "Critical incidents")
                && Instance.hasText(screen, "INC0010001"));

        // Further down (the sections take their rows' height), Knowledge, and the Reports section's chart drawing
        // the server's open incidents counted by priority.
        RecyclerView sections = null;
        // Walks from the text all the way up to the root without stopping, so sections ends up as
        // the outermost RecyclerView, which is the section list rather than a row list inside a
        // section.
        for (View v = findText(screen, "Critical incidents", true); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v instanceof RecyclerView) sections = (RecyclerView) v;
        }
        sections.scrollToPosition(2);
        Instance.waitFor("knowledge section", () -> Instance.hasText(screen, "Knowledge"));
        // Below it, the Scores section's failing single score: the row shows the chart's name and the error.
        sections.scrollToPosition(3);
        Instance.waitFor("failed score", () -> Instance.hasText(screen, "Incidents by state, failing")
                && Instance.hasText(screen, "This content cannot be displayed"));
        // The last adapter position is the bottom section, whatever the item count is.
        sections.scrollToPosition(sections.getAdapter().getItemCount() - 1);
        Instance.waitFor("chart section", () -> Instance.hasText(screen, "Reports") && Instance.hasText(screen, "1 - Critical"));
    }

    /** Taps the nearest clickable view around the shown text. */
    static void tap(View root, String text) {
        tap(root, text, true);
    }

    static void tap(View root, String text, boolean labelShown) {
        View view = findText(root, text, labelShown);
        // Fails the test, naming the text, when nothing matches.
        assertNotNull("no " + text + " shown", view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        Instance.idle();
    }

    /**
     * Prints the view tree, one line per view with its class, text and shown flag, indented one
     * space per level of depth.
     */
    static void dump(View v, String ind) {
        System.out.println(ind + v.getClass().getSimpleName() + " " + (v instanceof TextView ? ((TextView) v).getText() : "") + " shown=" + v.isShown());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }

    /**
     * A depth-first search in child order that returns the first TextView whose text exactly
     * equals the given text; with shown false, hidden views match too.
     */
    static View findText(View view, String text, boolean shown) {
        if (view instanceof TextView && (view.isShown() || !shown) && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text, shown);
                if (found != null) return found;
            }
        }
        return null;
    }
}
