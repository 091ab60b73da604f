/*
 * Drives global search end to end on the signed-in main screen. The test reaches Home, finds the
 * header's search button by its place beside the search frame, submits a query, and checks which
 * records show as each source's group is scrolled into view. Views are found by walking the view
 * tree: findText searches depth first for an exact text, clickable climbs to the nearest ancestor
 * that takes clicks, and findDescribed matches a content description exactly. openSearch,
 * findDescribed, clickable and findText are package-level helpers that the sibling search tests
 * call, so changing how they match also changes those tests.
 */
package com.zennetec.mobilesky.ui.search;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zennetec.requestor.mam.blackberry.R;

import org.junit.Test;
import org.junit.runner.RunWith;

import testsupport.Instance;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

/**
 * Signed in, on the Home tab the user taps the header's search button, types a word the server's records hold and
 * presses the keyboard's search key: the matching records show, grouped under the name of their source.
 */
@RunWith(Instance.Runner.class)
public class GlobalSearchTest {

    @Test
    public void searchShowsMatchingRecordsBySource() throws Exception {
        // A touch screen (touch mode: a field whose focus is cleared does not take it back).
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // Starts the test instance and signs in; the returned activity is the main screen, and
        // every later view is looked up under its decor view.
        Activity main = Instance.signIn(Instance.start(), "admin", "admin");
        View screen = main.getWindow().getDecorView();
        // The tab bar shows only the selected tab's label; the user taps the Home icon.
        clickable(findText(Instance.find(screen, BottomNavigationView.class), "Home", false)).performClick();
        // Home is ready once "Critical incidents" shows; waiting here keeps the header lookup
        // below from running before the tab's layout exists.
        Instance.waitFor("home", () -> Instance.hasText(screen, "Critical incidents"));

        // The header's search button: the shown image button next to the search frame.
        ViewGroup header = (ViewGroup) screen.findViewById(R.id.frame_search).getParent();
        View searchButton = null;
        for (int i = 0; i < header.getChildCount(); i++) {
            View child = header.getChildAt(i);
            // The loop keeps the last child that is a shown image with a click listener, so if
            // several match, the later one in child order wins.
            if (child instanceof ImageView && child.isShown() && child.hasOnClickListeners()) searchButton = child;
        }
        // Fails here with a message rather than with a null pointer on the click below.
        assertNotNull("no search button", searchButton);
        searchButton.performClick();
        Instance.idle();

        Instance.waitFor("search screen", () -> screen.findViewById(R.id.search) != null);
        EditText input = screen.findViewById(R.id.search);
        input.setText("email");
        // The keyboard's search key (its editor action reaches the field as an Enter key).
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Matches grouped by source: the open incident under "Open incidents", records without the word left out.
        Instance.waitFor("incident results", () -> Instance.hasText(screen, "INC0010001"));
        // Checked only after INC0010001 shows, so the absence of INC0010002 means the finished
        // results left it out, not that they had not arrived yet.
        assertFalse(Instance.hasText(screen, "INC0010002"));
        // Scrolled down, the next source's group: the matching knowledge article.
        RecyclerView groups = null;
        // Climbs from the shown INC0010001 text up to the root; each RecyclerView met overwrites
        // groups, so the outermost list ancestor is kept, the one whose items are the source
        // groups.
        for (View v = findText(screen, "INC0010001", true); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v instanceof RecyclerView) groups = (RecyclerView) v;
        }
        // Adapter position 1 is the second group, the first holding the incidents; scrolling lays
        // it out so its texts become shown.
        groups.scrollToPosition(1);
        Instance.waitFor("article results", () -> Instance.hasText(screen, "Articles")
                && Instance.hasText(screen, "Setting up email on a phone"));
        // Further down, the FAQ source: its rows come outlined in a border colour the server writes without '#'
        // ("d1d6d8"); the row shows with its border.
        groups.scrollToPosition(2);
        String faqText = "Add an Exchange account with your work address; the server is found automatically.";
        Instance.waitFor("FAQ results", () -> Instance.hasText(screen, "Frequently asked")
                && Instance.hasText(screen, faqText));
        // Climbs from the FAQ text to the first ancestor with a foreground drawable, the border;
        // if none is found below the list, the climb stops at groups and the assertion fails.
        View row = Instance.findText(screen, faqText);
        while (row != groups && row.getForeground() == null) row = (View) row.getParent();
        assertNotSame("the FAQ row shows no border", groups, row);
    }

    /** From the main screen: the Home tab, then its header's search button; returns the search field. */
    static EditText openSearch(View screen) throws Exception {
        // Uses the hidden Home label as the main test does, but finds the search button by its
        // "Search" content description instead of by its place in the header.
        clickable(findText(Instance.find(screen, BottomNavigationView.class), "Home", false)).performClick();
        Instance.waitFor("search button", () -> findDescribed(screen, "Search") != null);
        findDescribed(screen, "Search").performClick();
        Instance.waitFor("search screen", () -> screen.findViewById(R.id.search) != null);
        // Returns only once the R.id.search field exists, so callers can set text on it right
        // away.
        return screen.findViewById(R.id.search);
    }

    /** The shown view whose content description reads text, or null. */
    static View findDescribed(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // The framework also collects looser matches, such as a different case or a longer
        // description that contains text; the loop keeps the first view that is shown and whose
        // description equals text exactly.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        for (View v : found) {
            if (v.isShown() && text.contentEquals(v.getContentDescription())) return v;
        }
        return null;
    }

    /**
     * Climbs from view to the nearest ancestor with a click listener, since the matched text view
     * may take no clicks itself; if none is found up to the root, the top view is returned.
     */
    static View clickable(View view) {
        assertNotNull(view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        return view;
    }

    /**
     * Depth-first search in child order for a TextView whose text equals text exactly, and the
     * first hit wins. With shown false, hidden views count too, which the tab bar needs because it
     * shows only the selected tab's label.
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
