/*
 * Checks that submitting the New incident form empty yields server alerts, shown in a snackbar and
 * then in the alerts list. Main starts ParamsActivity for a result, and the test pauses and stops
 * main before building the form from the recorded intent. After the submit, AlertActivity is built
 * from the intent that the snackbar's View starts from the form. The file's own tap and findText
 * helpers walk the view tree by visible text and are used for every click.
 */
package com.zennetec.mobilesky.ui.documents.alerts;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennetec.mobilesky.ui.params.ParamsActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import testsupport.Instance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signed in, the user submits the "New incident" form empty: the server answers with an error alert per missing
 * mandatory field; the form stays open with a snackbar whose "View" opens the alerts list, which shows each alert.
 */
@RunWith(Instance.Runner.class)
public class AlertListTest {

    @Test
    public void serverAlertsOpenInTheAlertsList() throws Exception {
        Activity main = Instance.signIn(Instance.start(), "admin", "admin");
        View screen = main.getWindow().getDecorView();
        tap(screen, "Incidents");
        Instance.waitFor("reports", () -> Instance.hasText(screen, "Open incidents"));
        tap(screen, "Open incidents");
        Instance.waitFor("open incidents", () -> Instance.hasText(screen, "New incident"));
        tap(screen, "New incident");
        // Robolectric records started activities without launching them, so the form's intent is
        // taken from main's for-result queue and built by hand below.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // The form covers the main screen, which pauses and stops as on a device.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(main);
        ParamsActivity params = Robolectric.buildActivity(ParamsActivity.class, started.intent).setup().get();
        Instance.idle();
        View form = params.getWindow().getDecorView();
        Instance.waitFor("form fields", () -> Instance.hasText(form, "Priority"));

        // Nothing filled in: the server refuses the incident, with one error alert per mandatory field.
        tap(form, "Submit");
        // The count of 2 matches the two mandatory-field alerts checked in the list at the end.
        Instance.waitFor("alerts snackbar", () -> Instance.hasText(form, "You have 2 messages"));
        // RESULT_CANCELED is also the code before any setResult, so this holds as long as the form
        // has reported no success.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(params).getResultCode());
        assertFalse("the form closed", params.isFinishing());
        tap(form, "View");

        // The list is started by the form activity, not by main, so the form's shadow is queried.
        Intent open = shadowOf(params).getNextStartedActivity();
        assertNotNull("alerts list not opened", open);
        assertEquals(AlertActivity.class.getName(), open.getComponent().getClassName());
        AlertActivity alerts = Robolectric.buildActivity(AlertActivity.class, open).setup().get();
        Instance.idle();
        View list = alerts.getWindow().getDecorView();
        assertTrue(Instance.hasText(list, "Short description is mandatory"));
        assertTrue(Instance.hasText(list, "Priority is mandatory"));
    }

    /** Taps the shown text, through the nearest clickable view holding it. */
    static void tap(View root, String text) {
        View v = findText(root, text);
        assertNotNull("no '" + text + "' on screen", v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        Instance.idle();
    }

    /**
     * Depth-first search returning the first shown TextView whose text equals the given text
     * exactly. contentEquals compares characters only, so styled text still matches. Views that
     * are not shown are skipped, so hidden copies of a label are never tapped.
     */
    static View findText(View view, String text) {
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
