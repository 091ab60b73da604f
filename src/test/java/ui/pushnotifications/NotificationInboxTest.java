/*
 * Signs in as admin/admin to an instance whose properties have had customMapProperties removed. It
 * then feeds a push payload straight into SkyPushMessagingService and walks the UI by hand: the
 * settings tab's notification row, the inbox, back, the security switch and the require-PIN row.
 * Each step waits for its view or text before the next one acts. The run passes when that row
 * starts CreatePinActivity.
 */
package ui.pushnotifications;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.zennetec.mobilesky.push.SkyPushMessagingService;
import com.zennetec.mobilesky.ui.pin.fragment.CreatePinActivity;
import com.zennetec.requestor.mam.blackberry.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import app.databinding.GeneratedBindingBase;
import testsupport.Instance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signed in, a push from the instance arrives; the Settings tab's notifications row shows one unread and opens the
 * inbox, which lists the pushed message. Back there, a touch on the security switch leads to turning the PIN on (the
 * instance has a default server's properties: indoor navigation off).
 */
@RunWith(Instance.Runner.class)
public class NotificationInboxTest {

    private static final String MESSAGE = "INC0010001 Email server is down has been assigned to you";

    @Test
    public void receivedPushIsListedInTheInbox() throws Exception {
        Instance.start();
        Activity main = Instance.signIn(Instance.start(data -> data.getAsJsonObject("properties").remove("customMapProperties")),
                "admin", "admin");
        View screen = main.getWindow().getDecorView();

        Bundle data = new Bundle();
        // The instance id is the 64-digit lowercase hex SHA-256 of "local-standin", as built by
        // sha256Hex.
        data.putString("instance_id", sha256Hex("local-standin"));
        data.putString("message", MESSAGE);
        // Redirection is itself a JSON string, with its quotes escaped, that points at a document
        // and at a record of the incident table.
        data.putString("Redirection", "{\"To\":\"Document\",\"Destination\":{\"DocumentId\":\"incident_record\"},"
                + "\"Context\":{\"Table\":\"incident\",\"RecordId\":\"1c741bd70b2322007518478d83673af0\"}}");
        // The service is created through Robolectric, and its onMessageReceived is called directly
        // with a RemoteMessage wrapping the bundle, so no Firebase delivery takes part.
        Robolectric.buildService(SkyPushMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));

        BottomNavigationView tabs = Instance.find(screen, BottomNavigationView.class);
        tabs.findViewById(4).performClick(); // the Settings tab (the fifth)
        Instance.idle();
        GeneratedBindingBase settings = DataBindingUtil.findBinding(main.findViewById(R.id.navigation_menu_scroll_view));
        // The count view's text is compared as a CharSequence, so the wait ends only when it reads
        // exactly "1".
        Instance.waitFor("one unread", () -> "1".contentEquals(settings.firstValueView.getText()));
        assertTrue(settings.firstRowLayout.isShown());

        settings.firstRowLayout.performClick();
        Instance.waitFor("inbox", () -> Instance.hasText(screen, "Notifications") && Instance.hasText(screen, MESSAGE));

        // Back on the Settings tab, the security switch answers a user's touch (a greyed-out one would not) and
        // leads to turning the PIN on.
        main.onBackPressed();
        Instance.waitFor("settings", () -> settings.secondSwitch.isShown());
        long now = SystemClock.uptimeMillis();
        // A DOWN then an UP at (1, 1), both stamped with the same uptime, go through the switch's
        // own touch handling. performClick would run the click even on a disabled switch.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent touch = MotionEvent.obtain(now, now, action, 1, 1, 0);
            settings.secondSwitch.dispatchTouchEvent(touch);
            // Each obtained event is recycled once dispatched, and a fresh one is obtained for the
            // next action.
            touch.recycle();
        }
        Instance.waitFor("the security settings the switch opens", () -> Instance.hasText(screen, main.getString(R.string.title_security_settings)));
        Instance.findText(screen, main.getString(R.string.require_pin_label)).performClick();
        Instance.idle();
        assertEquals(CreatePinActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static String sha256Hex(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        // BigInteger(1, d) reads the digest as non-negative, and %064x pads it with leading zeros.
        // A digest whose first byte is 0x0a would print 63 digits unpadded and 64 with the
        // padding.
        return String.format("%064x", new BigInteger(1, d));
    }
}
