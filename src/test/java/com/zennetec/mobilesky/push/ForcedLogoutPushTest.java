/*
 * Checks that a silent force-logout push, delivered after a sign-in, ends the session, starts the
 * instances screen and posts no notification. The test builds the push payload as a Bundle, wraps
 * it in a RemoteMessage and calls onMessageReceived on a Robolectric-built service directly. The
 * outcome is then read from three places: ServiceNow's online state, the signed-in activity's
 * started-activity queue and the shadowed NotificationManager.
 */
package com.zennetec.mobilesky.push;

import android.app.Activity;
import android.app.NotificationManager;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.zennetec.sdk.ServiceNow;

import com.zennetec.mobilesky.ui.environments.EnvironmentsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import testsupport.Instance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signed in, the instance's silent "force logout" push signs the user out of that instance without showing a
 * notification; the app goes back to its instances screen, signed out.
 */
@RunWith(Instance.Runner.class)
public class ForcedLogoutPushTest {

    @Test
    public void silentForceLogoutPushSignsOut() throws Exception {
        String url = Instance.start();
        Activity main = Instance.signIn(url, "admin", "admin");

        Bundle data = new Bundle();
        // The instance id goes as the 64-digit lowercase hex SHA-256 of a fixed string, the same
        // form the other push tests send.
        data.putString("instance_id", sha256Hex("local-standin"));
        // The type value keeps its JSON quotes inside the string.
        data.putString("type", "\"force_logout\"");
        data.putString("data", "{\"instance_url\":\"" + url + "\",\"silent_push_message\":\"Signed out by the administrator\"}");
        SkyPushMessagingService service = Robolectric.buildService(SkyPushMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(data));

        // The session ends and the app goes back to its instances screen; nothing is shown in the notification drawer.
        Instance.waitFor("signed out", () -> !ServiceNow.getInstance().isOnline());
        // peekNextStartedActivity leaves the intent in the queue, so the getNextStartedActivity in
        // the assertion can still take and check it.
        Instance.waitFor("instances screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(EnvironmentsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    private static String sha256Hex(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        // BigInteger with signum 1 reads the 32 digest bytes as a non-negative number, which drops
        // leading zero bytes. %064x pads back to 64 hex digits, two per byte.
        return String.format("%064x", new BigInteger(1, d));
    }
}
