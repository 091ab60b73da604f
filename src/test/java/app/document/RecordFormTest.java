/*
 * Walks from the applications list to one record, opens its Edit action and saves a change. The
 * edit form is a separate ParamsActivity, which the test builds itself from the intent the record
 * screen started for a result. After submit, the form's result code and intent are handed back to
 * the main activity with receiveResult. That is what lets the record screen close and the list
 * refresh. tap here climbs to the nearest clickable ancestor.
 */
package app.document;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zennetec.mobilesky.ui.params.ParamsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import testsupport.Instance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signed in, the user opens the application "Incidents", its list "All incidents" and the record INC0010001: the
 * record's form shows the fields the server holds. The form's Edit action opens the action's form filled with the
 * record's values; the user changes the short description and submits it, and the server's write-back stores it: the
 * record's screen closes, and the list it was opened from shows the record as the server now answers it.
 */
@RunWith(Instance.Runner.class)
public class RecordFormTest {

    @Test
    public void openRecordEditAndSave() throws Exception {
        Activity main = Instance.signIn(Instance.start(), "admin", "admin");
        View screen = main.getWindow().getDecorView();

        tap(screen, "Incidents");
        Instance.waitFor("reports", () -> Instance.hasText(screen, "All incidents"));
        tap(screen, "All incidents");
        Instance.waitFor("rows", () -> Instance.hasText(screen, "INC0010001"));
        tap(screen, "INC0010001");
        Instance.waitFor("record form", () -> Instance.hasText(screen, "Short description")
                && Instance.hasText(screen, "Email server is down") && Instance.hasText(screen, "Number"));

        // Edit opens the action's form with the record's values.
        tap(screen, "Edit");
        // Robolectric only records the started intent, so the form activity is built by hand from
        // it.
        ShadowActivity.IntentForResult edit = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ParamsActivity.class.getName(), edit.intent.getComponent().getClassName());
        ParamsActivity form = Robolectric.buildActivity(ParamsActivity.class, edit.intent).setup().get();
        View formScreen = form.getWindow().getDecorView();
        Instance.waitFor("edit form", () -> Instance.hasText(formScreen, "Email server is down"));
        ((EditText) Instance.findText(formScreen, "Email server is down")).setText("Mail server down since 9:00");
        Instance.idle();
        tap(formScreen, "Submit");
        ShadowActivity formShadow = shadowOf(form);
        // RESULT_OK shows that submit finished the form with a result rather than cancelling.
        assertEquals(Activity.RESULT_OK, formShadow.getResultCode());
        // Delivers the form's result to main as the system would; the record screen reacts only
        // after this.
        shadowOf(main).receiveResult(edit.intent, formShadow.getResultCode(), formShadow.getResultIntent());

        // The write-back's answer closes the record; the list, refreshed, shows the record as the server stored it.
        Instance.waitFor("saved", () -> Instance.hasText(screen, "INC0010002")
                && Instance.hasText(screen, "Mail server down since 9:00"));
    }

    /** Taps the shown text, through the nearest clickable view holding it. */
    static void tap(View root, String text) {
        View v = Instance.findText(root, text);
        assertNotNull("no '" + text + "' on screen", v);
        // Uses isClickable, unlike the helpers that look for click listeners; if nothing up to the
        // root is clickable, the root is clicked.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        Instance.idle();
    }
}
