package com.zennetec.mobilesky.push;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;

import com.google.firebase.messaging.RemoteMessage;
import com.zennetec.mobilesky.ui.offline.IncrementalSyncTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import testsupport.Instance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signed in, a push for an incident offers a Comment button that asks for a reply: the user's reply runs the
 * action on the instance, which adds it to the incident, and the app shows the instance's answer. The
 * notification's Dismiss (on a watch) removes it.
 */
@RunWith(Instance.Runner.class)
public class PushActionTest {

    private static final String INCIDENT = "1c741bd70b2322007518478d83673af0";

    @Test
    public void replyActionCommentsOnTheIncidentAndDismissRemovesTheNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String url = Instance.start();
        Instance.signIn(url, "admin", "admin");
        NotificationManager notifications = app.getSystemService(NotificationManager.class);

        Notification posted = push(notifications);
        Intent dismiss = shadowOf(new NotificationCompat.WearableExtender(posted).getActions().get(0).actionIntent).getSavedIntent();
        new DismissNotificationReceiver().onReceive(app, dismiss);
        assertEquals(0, notifications.getActiveNotifications().length);

        Notification.Action comment = push(notifications).actions[0];
        assertEquals("Comment", comment.title.toString());
        reply(comment, "Mail flows again");
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith("created"));
        assertTrue(incident(url).contains("Mail flows again"));
    }

    /** A keyboard may hand the reply back as styled text; its words still reach the incident. */
    @Test
    public void styledReplyCommentsOnTheIncident() throws Exception {
        String url = Instance.start();
        Instance.signIn(url, "admin", "admin");
        SpannableString styled = new SpannableString("Relay restarted");
        styled.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, 0);
        reply(push(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).actions[0], styled);
        assertTrue(incident(url).contains("Relay restarted"));
    }

    /** Types the reply into the action's input and runs the action's service until it stops itself. */
    private static void reply(Notification.Action action, CharSequence text) throws Exception {
        Intent reply = shadowOf(action.actionIntent).getSavedIntent();
        Bundle typed = new Bundle();
        typed.putCharSequence("key_reply", text);
        RemoteInput.addResultsToIntent(new RemoteInput[]{new RemoteInput.Builder("key_reply").build()}, reply, typed);
        ServiceController<NotificationActionService> service =
                Robolectric.buildService(NotificationActionService.class, reply).create().startCommand(0, 1);
        Instance.waitFor("action done", () -> shadowOf(service.get()).isStoppedBySelf());
    }

    /** The incident's record as the instance serves it. */
    private static String incident(String url) throws Exception {
        return IncrementalSyncTest.post(url + "/api/now/sg/document/incident_record",
                IncrementalSyncTest.token(url, "admin", "admin"), "{\"Context\":{\"RecordId\":\"" + INCIDENT + "\"}}");
    }

    /** The instance's push for the incident with a Comment reply button; returns the posted notification. */
    private static Notification push(NotificationManager notifications) throws Exception {
        Bundle data = new Bundle();
        data.putString("instance_id", String.format("%064x", new BigInteger(1,
                MessageDigest.getInstance("SHA-256").digest("local-standin".getBytes(StandardCharsets.UTF_8)))));
        data.putString("message", "INC0010001 Email server is down");
        data.putString("Redirection", "{\"To\":\"Document\",\"Destination\":{\"DocumentId\":\"incident_record\"},"
                + "\"Context\":{\"Table\":\"incident\",\"RecordId\":\"" + INCIDENT + "\"}}");
        data.putString("PushId", "push-1");
        data.putString("Actions", "[{\"ActionType\":\"write_back\",\"PushActionId\":\"comment_incident\",\"Label\":\"Comment\","
                + "\"ResponseType\":\"text_response\",\"Context\":{\"RecordId\":\"" + INCIDENT + "\",\"TableName\":\"incident\"}}]");
        SkyPushMessagingService service = Robolectric.buildService(SkyPushMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(data));
        Instance.waitFor("notification", () -> notifications.getActiveNotifications().length == 1);
        return notifications.getActiveNotifications()[0].getNotification();
    }
}
