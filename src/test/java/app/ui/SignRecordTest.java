/*
 * Drives the signing flow end to end. It signs in, opens the record's review form and taps Sign to
 * get the signature sheet. It then draws a stroke with synthetic touch events, saves and waits for
 * the form to close. Finally it reopens the record and scrolls its details until the stored
 * attachment's name appears.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.mobilesky.ui.params.input.image.SignatureView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Instance;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static ui.applist.OpenApplicationTest.tap;

/**
 * Signed in, the user opens Incidents > Critical incidents > INC0010001 (the incident review form) and taps Sign: the
 * signature pad opens. The user draws on it and taps Save; the Sign action's write-back carries the drawing, the
 * server keeps it as the record's attachment signature.png, named in the record's Signature field, and the form closes.
 * Opened again, the record's details show the signature.
 */
@RunWith(Instance.Runner.class)
public class SignRecordTest {

    @Test
    public void drawnSignatureReachesTheRecord() throws Exception {
        Activity main = Instance.signIn(Instance.start(), "admin", "admin");
        View screen = main.getWindow().getDecorView();
        tap(screen, "Incidents");
        Instance.waitFor("reports", () -> Instance.hasText(screen, "Critical incidents"));
        tap(screen, "Critical incidents");
        Instance.waitFor("rows", () -> Instance.hasText(screen, "INC0010001"));
        tap(screen, "INC0010001");
        Instance.waitFor("review form", () -> Instance.hasText(screen, "Sign"));
        tap(screen, "Sign");

        // The signature sheet is taken to be the most recent dialog shown.
        Dialog sheet = ShadowDialog.getLatestDialog();
        SignatureView pad = Instance.find(sheet.getWindow().getDecorView(), SignatureView.class);
        assertNotNull("no signature pad", pad);
        View save = Instance.findText(sheet.getWindow().getDecorView(), "Save");
        // Save starts disabled, so the click later only counts because the stroke enabled it.
        assertFalse("Save before anything is drawn", save.isEnabled());
        // All four events share down time t and step 50 ms apart, forming one stroke: down at
        // (20,40), two moves, and up at (220,30).
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 120, 90, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 220, 30, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 220, 30, 0));
        // Runs pending main-thread work so the pad can register the stroke and enable Save before
        // the click.
        Instance.idle();
        save.performClick();

        // The write-back dismisses the form: the list shows again.
        Instance.waitFor("form closed", () -> !Instance.hasText(screen, "Sign") && Instance.hasText(screen, "INC0010001"));
        tap(screen, "INC0010001");
        // Waits on "Number", a field of the details, which appears once the reopened record has
        // loaded.
        Instance.waitFor("review form", () -> Instance.hasText(screen, "Number"));
        View details = Instance.findText(screen, "Number");
        while (!(details instanceof RecyclerView)) details = (View) details.getParent();
        ((RecyclerView) details).scrollToPosition(((RecyclerView) details).getAdapter().getItemCount() - 1);
        Instance.waitFor("signature listed", () -> Instance.hasText(screen, "signature.png"));
    }
}
