/*
 * Follows one source from the grouped search results into its full list. The search is opened and
 * run through GlobalSearchTest's helpers, and "See all Open incidents" is tapped. The test then
 * pages the list until a record from the source's second page shows, and opens that record. The
 * first wait after the tap also requires "Articles" to be gone, so the list found afterwards holds
 * the single source.
 */
package com.zennetec.mobilesky.ui.search;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;

import testsupport.Instance;

/**
 * Signed in, the user searches a word that several sources hold, opens "see all" on the open incidents, scrolls
 * that source's list past its first page to a record of the next, and taps it: the record's form opens.
 */
@RunWith(Instance.Runner.class)
public class SearchSeeAllTest {

    @Test
    public void seeAllPagesOneSourceAndOpensARecord() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        Activity main = Instance.signIn(Instance.start(), "admin", "admin");
        View screen = main.getWindow().getDecorView();
        EditText input = GlobalSearchTest.openSearch(screen);
        // A word that several sources hold, so the grouped results carry a "See all" control for
        // each source.
        input.setText("the");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Instance.waitFor("grouped results", () -> GlobalSearchTest.findDescribed(screen, "See all Open incidents") != null);
        GlobalSearchTest.clickable(GlobalSearchTest.findDescribed(screen, "See all Open incidents")).performClick();

        // The open incidents alone, newest first; the list's last record (INC0010001) is on the source's second page.
        Instance.waitFor("see all", () -> Instance.hasText(screen, "INC0010023") && !Instance.hasText(screen, "Articles"));
        View first = Instance.findText(screen, "INC0010023");
        while (!(first instanceof RecyclerView)) first = (View) first.getParent();
        RecyclerView list = (RecyclerView) first;
        Instance.waitFor("next page", () -> {
            // Each poll scrolls to the adapter's current last item. When a further page is added,
            // the count grows and the next poll reaches the new end, until INC0010001 is laid out.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return Instance.hasText(screen, "INC0010001");
        });
        // The record opens from its row; the form is recognised by its "Short description" label
        // and that record's text.
        GlobalSearchTest.clickable(Instance.findText(screen, "INC0010001")).performClick();
        Instance.waitFor("record", () -> Instance.hasText(screen, "Short description")
                && Instance.hasText(screen, "Email server is down"));
    }
}
