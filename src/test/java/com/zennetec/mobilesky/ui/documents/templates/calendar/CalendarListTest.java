package com.zennetec.mobilesky.ui.documents.templates.calendar;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zennetec.sdk.rest.models.application.report.documents.templates.RefreshedItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.CalendarTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;

import app.di4.ServiceModule;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Locale;

import testsupport.Instance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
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
        assertTrue(Instance.hasText(screen, today.getMonth().getDisplayName(TextStyle.FULL, Locale.getDefault()) + " " + today.getYear()));
        assertTrue(Instance.hasText(screen, "Replace the core switch"));

        tap(screen, "CHG0030001");
        Instance.waitFor("the change's record", () -> Instance.hasText(screen, "Short description"));
        assertTrue(Instance.hasText(screen, "Patch the mail servers"));
    }

    /**
     * A change refreshed for one day of a calendar of several days is added to that day only, or replaced there when
     * it shows already; the other days keep their own changes.
     */
    @Test
    public void refreshedChangeGoesToItsOwnDay() {
        Gson gson = new ServiceModule().createGsonBuilder().create();
        CalendarTemplateModel calendar = gson.fromJson("{\"Type\":\"Calendar\",\"Groups\":["
                + "{\"Id\":\"change_calendar:1\",\"Items\":[{\"Id\":\"change_request:1\"}]},"
                + "{\"Id\":\"change_calendar:2\",\"Items\":[]}]}", CalendarTemplateModel.class);

        ListTemplateItem added = gson.fromJson("{\"Id\":\"change_request:2\"}", ListTemplateItem.class);
        assertTrue(calendar.updateItem(new RefreshedItem("change_request:2", "change_calendar:2", "change_calendar", added, false)));
        ListTemplateItem replaced = gson.fromJson("{\"Id\":\"change_request:1\"}", ListTemplateItem.class);
        assertTrue(calendar.updateItem(new RefreshedItem("change_request:1", "change_calendar:1", "change_calendar", replaced, false)));

        assertEquals(1, calendar.getGroups().get(0).getItems().size());
        assertSame(replaced, calendar.getGroups().get(0).getItems().get(0));
        assertEquals(1, calendar.getGroups().get(1).getItems().size());
        assertSame(added, calendar.getGroups().get(1).getItems().get(0));
    }

    /** The fourth application and its lower reports are below the fold: the user scrolls to them and opens one. */
    public static void openServiceDeskReport(View screen, String name) throws InterruptedException {
        scrollToEnd(Instance.findText(screen, "Incidents"));
        tap(screen, "Service Desk");
        Instance.waitFor("reports", () -> Instance.hasText(screen, "Offices"));
        scrollToEnd(Instance.findText(screen, "Offices"));
        tap(screen, name);
    }

    private static void scrollToEnd(View inList) {
        while (!(inList instanceof RecyclerView)) inList = (View) inList.getParent();
        ((RecyclerView) inList).scrollToPosition(((RecyclerView) inList).getAdapter().getItemCount() - 1);
        Instance.idle();
    }

    private static void tap(View root, String text) {
        View view = Instance.findText(root, text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        Instance.idle();
    }
}
