/*
 * Verifies the path from an incoming incident push to an opened record form. The push Bundle goes
 * straight into SkyPushMessagingService.onMessageReceived, and the notification is then found by
 * its text. Its content intent is built into PushNotificationLaunchRedirectionActivity, whose next
 * started intent is in turn built into SingleTabActivity. That activity's only fragment must be a
 * resumed FormScreenFragment for the pushed document. At the end the same service and Bundle are
 * reused with an empty Layout key to check that the push still posts.
 */
package com.zennetec.mobilesky.push;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.RemoteMessage;
import com.zennetec.mobilesky.ui.PushNotificationLaunchRedirectionActivity;
import com.zennetec.mobilesky.ui.SingleTabActivity;

import app.document.FormScreenFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;

import testsupport.Instance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signed in, the instance's push for an incident reaches the app's messaging service: a notification with the
 * message is shown, and its tap opens the incident's form on its own screen.
 */
@RunWith(Instance.Runner.class)
public class PushNotificationTest {

    @Test
    public void pushShowsNotificationWhoseTapOpensTheRecord() throws Exception {
        Activity main = Instance.signIn(Instance.start(), "admin", "admin");

        // The instance sends its id hashed (SHA-256, hex), the message and where a tap leads.
        Bundle data = new Bundle();
        data.putString("instance_id", sha256Hex("local-standin"));
        data.putString("message", "INC0010001 Email server is down has been assigned to you");
        // Redirection is a JSON string: To and Destination carry the document id the form is later
        // checked for, and Context carries the table and record id.
        data.putString("Redirection", "{\"To\":\"Document\",\"Destination\":{\"DocumentId\":\"incident_record\"},"
                + "\"Context\":{\"Table\":\"incident\",\"RecordId\":\"1c741bd70b2322007518478d83673af0\"}}");
        SkyPushMessagingService service = Robolectric.buildService(SkyPushMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(data));

        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // shown scans every posted notification instead of taking the first, so other
        // notifications don't affect the match.
        Instance.waitFor("notification", () -> shown(notifications) != null);
        Notification notification = shown(notifications);
        assertEquals("INC0010001 Email server is down has been assigned to you",
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The tap opens the redirection activity, which opens the record on its own screen.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // The tap must target the redirection activity itself; the record screen is reached only
        // through the intent it starts.
        assertEquals(PushNotificationLaunchRedirectionActivity.class.getName(), tap.getComponent().getClassName());
        // setup runs the redirection activity through create, start and resume. Its started intent
        // is then read from its own shadow, not from main's.
        Activity redirect = Robolectric.buildActivity(PushNotificationLaunchRedirectionActivity.class, tap).setup().get();
        Intent open = shadowOf(redirect).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(SingleTabActivity.class.getName(), open.getComponent().getClassName());
        SingleTabActivity record = Robolectric.buildActivity(SingleTabActivity.class, open).setup().get();
        Instance.idle();

        // The record's form is the screen shown, for the pushed record (what the form shows is the form job's).
        List<Fragment> shown = record.getSupportFragmentManager().getFragments();
        // Exactly one fragment is expected, which is what lets the cast below take the first one
        // as the form.
        assertEquals(1, shown.size());
        FormScreenFragment form = (FormScreenFragment) shown.get(0);
        assertTrue(form.isResumed());
        assertEquals("incident_record", form.getDocumentId());

        // The same push with an empty Layout (the instance sends the key with nothing in it) still shows.
        notifications.cancelAll();
        // cancelAll runs first so that the wait below depends on a new post; otherwise shown would
        // still find the earlier notification. The same Bundle is reused, so only Layout differs
        // from the first push.
        data.putString("Layout", "");
        service.onMessageReceived(new RemoteMessage(data));
        Instance.waitFor("notification with an empty Layout", () -> shown(notifications) != null);
    }

    /**
     * Returns the first posted notification whose text starts with INC0010001, or null.
     * Notifications without EXTRA_TEXT are skipped, not treated as a failure.
     */
    private static Notification shown(NotificationManager notifications) {
        List<Notification> all = shadowOf(notifications).getAllNotifications();
        for (Notification n : all) {
            CharSequence text = n.extras.getCharSequence(Notification.EXTRA_TEXT);
            if (text != null && text.toString().startsWith("INC0010001")) return n;
        }
        return null;
    }

    private static String sha256Hex(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        // BigInteger with signum 1 reads the digest as non-negative; %064x restores leading zeros,
        // giving 64 hex digits for the 32 bytes.
        return String.format("%064x", new BigInteger(1, d));
    }
}
