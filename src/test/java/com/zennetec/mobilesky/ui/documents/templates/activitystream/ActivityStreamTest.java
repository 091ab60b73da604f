/*
 * Walks the UI from the main screen to INC0010001's Activity page with OpenApplicationTest's tap,
 * waiting after each tap for the text the next step needs.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;

import testsupport.Instance;

import static ui.applist.OpenApplicationTest.tap;

/**
 * Signed in, the user opens the incident INC0010001 from Incidents > All incidents and turns to its Activity page:
 * the record's journal entries on the server show with their authors.
 */
@RunWith(Instance.Runner.class)
public class ActivityStreamTest {

    @Test
    public void recordActivityShowsWorkNotes() throws Exception {
        Activity main = Instance.signIn(Instance.start(), "admin", "admin");
        View screen = main.getWindow().getDecorView();
        tap(screen, "Incidents");
        Instance.waitFor("reports", () -> Instance.hasText(screen, "All incidents"));
        tap(screen, "All incidents");
        Instance.waitFor("rows", () -> Instance.hasText(screen, "INC0010001"));
        tap(screen, "INC0010001");
        Instance.waitFor("record form", () -> Instance.hasText(screen, "Activity"));

        tap(screen, "Activity");
        // The note and its author are required in one check, so the wait passes only when both are
        // on screen together.
        Instance.waitFor("activity", () -> Instance.hasText(screen, "Looking into it now.")
                && Instance.hasText(screen, "Beth Anglin"));
    }
}
