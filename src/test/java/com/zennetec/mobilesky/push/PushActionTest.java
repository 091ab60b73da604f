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
        Intent reply = shadowOf(comment.actionIntent).getSavedIntent();
        Bundle typed = new Bundle();
        typed.putCharSequence("key_reply", "Mail flows again");
        RemoteInput.addResultsToIntent(new RemoteInput[]{new RemoteInput.Builder("key_reply").build()}, reply, typed);
        ServiceController<NotificationActionService> action =
                Robolectric.buildService(NotificationActionService.class, reply).create().startCommand(0, 1);
        Instance.waitFor("action done", () -> shadowOf(action.get()).isStoppedBySelf());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith("created"));
        String record = IncrementalSyncTest.post(url + "/api/now/sg/document/incident_record",
                IncrementalSyncTest.token(url, "admin", "admin"), "{\"Context\":{\"RecordId\":\"" + INCIDENT + "\"}}");
        assertTrue(record.contains("Mail flows again"));
    }

    /** A keyboard may hand the reply back as styled text; its words still reach the incident. */
    @Test
    public void styledReplyCommentsOnTheIncident() throws Exception {
        String url = Instance.start();
        Instance.signIn(url, "admin", "admin");
        Intent reply = shadowOf(push(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class))
                .actions[0].actionIntent).getSavedIntent();
        SpannableString styled = new SpannableString("Relay restarted");
        styled.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, 0);
        Bundle typed = new Bundle();
        typed.putCharSequence("key_reply", styled);
        RemoteInput.addResultsToIntent(new RemoteInput[]{new RemoteInput.Builder("key_reply").build()}, reply, typed);
        ServiceController<NotificationActionService> action =
                Robolectric.buildService(NotificationActionService.class, reply).create().startCommand(0, 1);
        Instance.waitFor("action done", () -> shadowOf(action.get()).isStoppedBySelf());
        assertTrue(IncrementalSyncTest.post(url + "/api/now/sg/document/incident_record", IncrementalSyncTest.token(url, "admin", "admin"),
                "{\"Context\":{\"RecordId\":\"" + INCIDENT + "\"}}").contains("Relay restarted"));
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
