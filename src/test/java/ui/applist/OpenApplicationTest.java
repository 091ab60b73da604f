/*
 * Checks that tapping an application and then one of its reports lists records from the server.
 * tap walks up from a shown text to the nearest clickable view, clicks it and idles, and is public
 * so other tests can use it.
 */
package ui.applist;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;

import testsupport.Instance;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/**
 * Signed in, the user taps the application "Incidents" on the applications tab, then its report "Open incidents",
 * and sees the server's open incidents.
 */
@RunWith(Instance.Runner.class)
public class OpenApplicationTest {

    @Test
    public void tapApplicationShowsItsListRecords() throws Exception {
        Activity main = Instance.signIn(Instance.start(), "admin", "admin");
        View screen = main.getWindow().getDecorView();

        tap(screen, "Incidents");
        Instance.waitFor("folders", () -> Instance.hasText(screen, "Open incidents"));
        tap(screen, "Open incidents");
        // The latest updated open incident comes first, as the document orders them.
        Instance.waitFor("records", () -> Instance.hasText(screen, "INC0010023")
                && Instance.hasText(screen, "New hire account setup"));
        // Guards against the list showing its empty message beside the records.
        assertFalse(Instance.hasText(screen, "No matching results"));
    }

    /** Taps the row that shows text: the nearest clickable view around the text. */
    public static void tap(View root, String text) {
        View view = Instance.findText(root, text);
        assertNotNull("no " + text + " shown", view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        // Idles so the click's posted work has run before the caller checks the screen.
        Instance.idle();
    }
}
