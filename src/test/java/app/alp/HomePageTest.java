package app.alp;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;

import testsupport.Instance;

import static org.junit.Assert.assertNotNull;

/**
 * Signed in, the user opens the "Home" tab: the server's app launcher page shows its sections (cards of the
 * server's records under each section title) and, further down, a chart of the server's records.
 */
@RunWith(Instance.Runner.class)
public class HomePageTest {

    @Test
    public void homeTabShowsLauncherSections() throws Exception {
        Activity main = Instance.signIn(Instance.start(), "admin", "admin");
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
        sections.scrollToPosition(sections.getAdapter().getItemCount() - 1);
        Instance.waitFor("chart section", () -> Instance.hasText(screen, "Reports") && Instance.hasText(screen, "1 - Critical"));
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
