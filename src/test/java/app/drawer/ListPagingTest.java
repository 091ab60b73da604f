/*
 * Opens the All incidents list and checks that the adapter holds exactly the first page of 10.
 * Inside the wait loop it keeps scrolling toward the last loaded row until the 25th record's
 * number is shown, and finally expects all 25 rows in the adapter.
 */
package app.drawer;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;

import testsupport.Instance;
import ui.applist.OpenApplicationTest;

import static org.junit.Assert.assertEquals;

/**
 * The "All incidents" list (25 records, pages of 10) shows its first page; scrolling to its end loads the next
 * pages from the server until the last record shows.
 */
@RunWith(Instance.Runner.class)
public class ListPagingTest {

    @Test
    public void scrollingToTheEndLoadsTheNextPages() throws Exception {
        Activity main = Instance.signIn(Instance.start(), "admin", "admin");
        View screen = main.getWindow().getDecorView();
        OpenApplicationTest.tap(screen, "Incidents");
        Instance.waitFor("folders", () -> Instance.hasText(screen, "All incidents"));
        OpenApplicationTest.tap(screen, "All incidents");
        Instance.waitFor("first page", () -> Instance.hasText(screen, "INC0010001"));

        View row = Instance.findText(screen, "INC0010001");
        while (!(row instanceof RecyclerView)) row = (View) row.getParent();
        RecyclerView list = (RecyclerView) row;
        // Exactly 10 proves that only one page was loaded before any scrolling.
        assertEquals(10, list.getAdapter().getItemCount());

        Instance.waitFor("last record", () -> {
            // Re-targets the current last item on every poll, because each page appends rows, so
            // the target moves from position 9 to 19 to 24 as pages arrive.
            list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
            return Instance.hasText(screen, "INC0010025");
        });
        assertEquals(25, list.getAdapter().getItemCount());
    }
}
