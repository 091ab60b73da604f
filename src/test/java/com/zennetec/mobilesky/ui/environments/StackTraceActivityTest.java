/*
 * Hosts ErrorDetailsDialogFragment on an EnvironmentsActivity started from a launcher intent and
 * gives it a DetailedError that carries a stack trace captured in the test. It then presses the
 * dialog's neutral button and builds StackTraceActivity from the intent that the press recorded.
 * The checks compare the shown text with the captured trace: its first frame must open the text,
 * and this test method's own frame must appear in it.
 */
package com.zennetec.mobilesky.ui.environments;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zennetec.mobilesky.ui.error.DetailedError;

import app.error.ErrorDetailsDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The error details dialog's stack trace button opens StackTraceActivity, which shows the trace. */
@RunWith(AppTestRunner.class)
public class StackTraceActivityTest {

    @Test
    public void detailsButtonShowsTheErrorsStackTrace() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app.getPackageName(), EnvironmentsActivity.class.getName());
        EnvironmentsActivity host = Robolectric.buildActivity(EnvironmentsActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The exception is only constructed, never thrown. Its trace starts with the frame of this
        // test method.
        StackTraceElement[] trace = new IllegalStateException("boom").getStackTrace();
        DetailedError error = new DetailedError(com.zennetec.requestor.mam.blackberry.R.string.invalid_url, true,
                "Request failed", "The server did not answer", null, trace);
        // As DetailedErrorHandler's "more details" action shows it.
        ErrorDetailsDialogFragment dialogFragment = ErrorDetailsDialogFragment.Companion.newInstance(error);
        dialogFragment.show(host.getSupportFragmentManager(), "detailed_error");
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) dialogFragment.getDialog();
        assertNotNull("no error dialog", dialog);
        // The neutral button of the dialog is the one expected to open the stack trace.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The start is only recorded on the host, so the next lines build StackTraceActivity from
        // that intent by hand.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull("the details button started nothing", started);
        assertEquals(StackTraceActivity.class.getName(), started.getComponent().getClassName());

        StackTraceActivity activity = Robolectric.buildActivity(StackTraceActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TextView text = activity.findViewById(com.solmetro.gd.R.id.stackTraceTextView);
        String shown = text.getText().toString();
        // The shown text is passed as the message, so a failure prints what the screen actually
        // held.
        assertTrue(shown, shown.startsWith(trace[0].toString()));
        assertTrue(shown, shown.contains("StackTraceActivityTest.detailsButtonShowsTheErrorsStackTrace"));
    }
}
