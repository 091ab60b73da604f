package app.alp;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;

import app.databinding.CardItemBaseBinding;
import testsupport.Instance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
        for (View v = findText(screen, "Critical incidents", true); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v instanceof RecyclerView) sections = (RecyclerView) v;
        }
        sections.scrollToPosition(2);
        Instance.waitFor("knowledge section", () -> Instance.hasText(screen, "Knowledge"));
        // Below it, the Scores section's failing single score: the row shows the chart's name and the error.
        sections.scrollToPosition(3);
        Instance.waitFor("failed score", () -> Instance.hasText(screen, "Incidents by state, failing")
                && Instance.hasText(screen, "This content cannot be displayed"));
        sections.scrollToPosition(sections.getAdapter().getItemCount() - 1);
        Instance.waitFor("chart section", () -> Instance.hasText(screen, "Reports") && Instance.hasText(screen, "1 - Critical"));
    }

    @Test
    public void navigationTileShowsItsTitleInItsTitleLine() throws Exception {
        View screen = openHomeWithTilesAndCarousel().getWindow().getDecorView();

        // The "Open incidents" tile (no count) reads its title on its title line, the subtitle line stays empty.
        CardItemBaseBinding tile = DataBindingUtil.findBinding(Instance.findText(screen, "Open incidents"));
        assertEquals("Open incidents", tile.titleView.getText().toString());
        assertEquals("Open incidents", String.valueOf(tile.titleView.getContentDescription()));
        assertEquals("", tile.subtitleView.getText().toString());
    }

    @Test
    public void carouselScrollPositionIsSavedWhenTheActivityIsRecreated() throws Exception {
        Activity main = openHomeWithTilesAndCarousel();
        View screen = main.getWindow().getDecorView();

        // The carousel moves on to the next critical incident.
        RecyclerView carousel = null;
        for (View v = Instance.findText(screen, "INC0010001"); carousel == null; v = (View) v.getParent()) {
            if (v instanceof RecyclerView) carousel = (RecyclerView) v;
        }
        carousel.smoothScrollToPosition(((LinearLayoutManager) carousel.getLayoutManager()).findFirstVisibleItemPosition() + 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(Instance.hasText(carousel, "INC0010005"));

        // A configuration change: the activity is recreated, its fragments saving their state first.
        Bundle[] homeState = new Bundle[1];
        ((FragmentActivity) main).getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentSaveInstanceState(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Bundle outState) {
                        if (f instanceof AlpFragment) homeState[0] = outState;
                    }
                }, true);
        main.recreate();
        Instance.idle();
        // Home's saved state holds the carousel's position (keyed by its section id) for the new Home to restore.
        assertNotNull("Home's state not saved", homeState[0]);
        Bundle scrollStates = homeState[0].getBundle(ScrollStateHolder.BUNDLE_KEY);
        assertNotNull("Home's saved state has no scroll state of its sections", scrollStates);
        assertNotNull("the carousel's scroll position is not saved", scrollStates.getParcelable("home_critical"));
    }

    /**
     * Signed in to a server whose Home launcher (sent with the tab bar) has a "Shortcuts" section of navigation
     * tiles and a carousel of the server's feed of critical incidents (its home_critical section); the user opens
     * the Home tab.
     */
    private static Activity openHomeWithTilesAndCarousel() throws Exception {
        Instance.start();
        String url = Instance.start(data -> {
            for (JsonElement tab : data.getAsJsonObject("tab_bar").getAsJsonArray("Tabs")) {
                if (tab.getAsJsonObject().remove("launcher") == null) continue;
                tab.getAsJsonObject().add("ALP", JsonParser.parseString("{\"Id\":\"home\",\"Header\":{\"Title\":\"Home\"},"
                        + "\"Body\":{\"Sections\":[{\"Type\":\"Navigation\",\"Id\":\"home_shortcuts\",\"Title\":\"Shortcuts\","
                        + "\"Orientation\":\"Vertical\",\"DisplayType\":\"Icon\",\"AdvancedLayout\":{\"ColumnCount\":2},"
                        + "\"Navigations\":[\"nav_open\"]},{\"Type\":\"Content\",\"Id\":\"home_critical\",\"Title\":\"Critical\","
                        + "\"ItemViews\":[{\"Id\":\"view_incidents_critical\",\"RootView\":{\"Type\":\"ViewGroup\",\"Id\":\"v_root\","
                        + "\"Children\":[{\"Type\":\"Text\",\"Id\":\"v_title\",\"CellId\":\"row_title\"}]}}]}],"
                        + "\"Navigations\":[{\"Id\":\"nav_open\",\"Title\":\"Open incidents\",\"Icon\":{\"Type\":\"Font\","
                        + "\"Name\":\"clipboard lines\"}}]}}"));
            }
        });
        Activity main = Instance.signIn(url, "admin", "admin");
        View screen = main.getWindow().getDecorView();
        tap(Instance.find(screen, BottomNavigationView.class), "Home", false);
        Instance.waitFor("tiles and carousel", () -> Instance.hasText(screen, "Open incidents")
                && Instance.hasText(screen, "INC0010001"));
        return main;
    }

    /** Taps the nearest clickable view around the shown text. */
    static void tap(View root, String text) {
        tap(root, text, true);
    }

    static void tap(View root, String text, boolean labelShown) {
        View view = findText(root, text, labelShown);
        assertNotNull("no " + text + " shown", view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        Instance.idle();
    }

    static void dump(View v, String ind) {
        System.out.println(ind + v.getClass().getSimpleName() + " " + (v instanceof TextView ? ((TextView) v).getText() : "") + " shown=" + v.isShown());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }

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
