/*
 * Drives the running app end to end: it signs in, reaches a Service Desk report by scrolling and
 * tapping, waits for the calendar's entries, then taps one to open its record. The month heading
 * is built from LocalDate.now() and the default locale, so this check follows the clock and
 * language of the machine running the test. The helpers climb from a found text view to the
 * enclosing RecyclerView or to the nearest clickable view. Each action ends with Instance.idle, so
 * the next lookup sees a settled screen.
 */
package com.zennetec.mobilesky.ui.documents.templates.calendar;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Locale;

import testsupport.Instance;

import static org.junit.Assert.assertTrue;

/**
 * Signed in, the user opens Service Desk > Change calendar: the calendar shows this month with the changes planned for
 * today (the stand-in's records dated today), and a tap opens the change's record.
 */
@RunWith(Instance.Runner.class)
public class CalendarListTest {

    @Test
    public void monthListsTodaysRecordsAndOpensOne() throws Exception {
        Activity main = Instance.signIn(Instance.start(), "admin", "admin");
        View screen = main.getWindow().getDecorView();

        openServiceDeskReport(screen, "Change calendar");
        Instance.waitFor("today's changes", () -> Instance.hasText(screen, "Patch the mail servers"));
        LocalDate today = LocalDate.now();
        // The heading is expected to be the full month name, a space, then the four-digit year.
        assertTrue(Instance.hasText(screen, today.getMonth().getDisplayName(TextStyle.FULL, Locale.getDefault()) + " " + today.getYear()));
        assertTrue(Instance.hasText(screen, "Replace the core switch"));

        // The title of this change was already shown on the calendar. The wait therefore looks for
        // a form label instead, which proves the record screen actually opened.
        tap(screen, "CHG0030001");
        Instance.waitFor("the change's record", () -> Instance.hasText(screen, "Short description"));
        assertTrue(Instance.hasText(screen, "Patch the mail servers"));
    }

    /** The fourth application and its lower reports are below the fold: the user scrolls to them and opens one. */
    public static void openServiceDeskReport(View screen, String name) throws InterruptedException {
        // The list that holds "Incidents" is scrolled to its last item, so that "Service Desk" is
        // laid out and findText can reach it.
        scrollToEnd(Instance.findText(screen, "Incidents"));
        tap(screen, "Service Desk");
        Instance.waitFor("reports", () -> Instance.hasText(screen, "Offices"));
        // The report list is scrolled the same way, so that a report further down can be tapped by
        // name.
        scrollToEnd(Instance.findText(screen, "Offices"));
        tap(screen, name);
    }

    /**
     * Walks up the parents until it reaches a RecyclerView, then asks it to show the adapter's
     * last position.
     */
    private static void scrollToEnd(View inList) {
        while (!(inList instanceof RecyclerView)) inList = (View) inList.getParent();
        ((RecyclerView) inList).scrollToPosition(((RecyclerView) inList).getAdapter().getItemCount() - 1);
        Instance.idle();
    }

    /**
     * Clicks the first clickable ancestor of the text, because the text view itself usually has no
     * click handling.
     */
    private static void tap(View root, String text) {
        View view = Instance.findText(root, text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        Instance.idle();
    }
}
