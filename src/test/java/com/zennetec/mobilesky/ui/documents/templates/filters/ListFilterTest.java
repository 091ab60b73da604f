/*
 * Opens Incidents > Open incidents in the running app, drives the filter drawer by its visible
 * labels, and checks which record numbers remain once the drawer closes. settle advances the main
 * looper in 16 ms steps and draws each frame to an offscreen bitmap, so that frame-driven
 * animations run to their end. tap and findText are package-visible. Together they locate a shown
 * TextView by its exact text and climb to the nearest view that has a click listener.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennetec.requestor.mam.blackberry.R;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;

import testsupport.Instance;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * On the open incidents list, the user opens the filter drawer, picks the priority "1 - Critical" and sees only
 * the critical incidents of the loaded page.
 */
@RunWith(Instance.Runner.class)
public class ListFilterTest {

    @Test
    public void filterByPriorityShowsOnlyMatchingRecords() throws Exception {
        Activity main = Instance.signIn(Instance.start(), "admin", "admin");
        View screen = main.getWindow().getDecorView();
        tap(screen, "Incidents");
        Instance.waitFor("folders", () -> Instance.hasText(screen, "Open incidents"));
        tap(screen, "Open incidents");
        Instance.waitFor("records", () -> Instance.hasText(screen, "INC0010023"));

        // The filter button opens the filter drawer; the user picks Priority, then "1 - Critical".
        main.findViewById(R.id.filter).performClick();
        settle(screen);
        tap(screen, "Priority");
        settle(screen);
        // The option's text view is clicked directly instead of through tap, which would climb to
        // an ancestor.
        findText(screen, "1 - Critical").performClick();
        settle(screen);
        // Done closes the drawer over the filtered list.
        tap(screen, "Done");
        settle(screen);

        // findText only matches shown views, so a missing "Priority" means the drawer is closed.
        assertFalse(Instance.hasText(screen, "Priority"));
        assertTrue(Instance.hasText(screen, "INC0010021") && Instance.hasText(screen, "Website returns error 500"));
        assertTrue(Instance.hasText(screen, "INC0010009"));
        // INC0010023 was the record waited for before filtering, so its absence shows the list was
        // narrowed.
        assertFalse(Instance.hasText(screen, "INC0010023"));
    }

    /** Lets the screen draw frames for a second, as the display does, so that animations (the drawer's slide) end. */
    private static void settle(View screen) {
        // The bitmap takes the screen's size, so the screen must already be laid out with a
        // non-zero width and height.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // Sixty frames of 16 ms each advance the clock by 960 ms.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            screen.draw(canvas);
        }
    }

    /** Taps the row that shows text: the nearest clickable view around the text. */
    static void tap(View root, String text) {
        View view = findText(root, text);
        // Fails with a message naming the missing text instead of throwing a NullPointerException
        // in the loop below.
        assertNotNull("no " + text + " shown", view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        Instance.idle();
    }

    static View findText(View view, String text) {
        // Depth first, the first match wins. isShown skips views that are hidden themselves or
        // under a hidden parent, and contentEquals compares the displayed CharSequence with the
        // wanted string.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
