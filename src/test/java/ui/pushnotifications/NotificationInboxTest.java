package ui.pushnotifications;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.zennetec.mobilesky.push.SkyPushMessagingService;
import com.zennetec.requestor.mam.blackberry.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import app.databinding.GeneratedBindingBase;
import testsupport.Instance;

import static org.junit.Assert.assertTrue;

/**
 * Signed in, a push from the instance arrives; the Settings tab's notifications row shows one unread and opens the
 * inbox, which lists the pushed message.
 */
@RunWith(Instance.Runner.class)
public class NotificationInboxTest {

    private static final String MESSAGE = "INC0010001 Email server is down has been assigned to you";

    @Test
    public void receivedPushIsListedInTheInbox() throws Exception {
        Activity main = Instance.signIn(Instance.start(), "admin", "admin");
        View screen = main.getWindow().getDecorView();

        Bundle data = new Bundle();
        data.putString("instance_id", sha256Hex("local-standin"));
        data.putString("message", MESSAGE);
        data.putString("Redirection", "{\"To\":\"Document\",\"Destination\":{\"DocumentId\":\"incident_record\"},"
                + "\"Context\":{\"Table\":\"incident\",\"RecordId\":\"1c741bd70b2322007518478d83673af0\"}}");
        Robolectric.buildService(SkyPushMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));

        BottomNavigationView tabs = Instance.find(screen, BottomNavigationView.class);
        tabs.findViewById(4).performClick(); // the Settings tab (the fifth)
        Instance.idle();
        GeneratedBindingBase settings = DataBindingUtil.findBinding(main.findViewById(R.id.navigation_menu_scroll_view));
        Instance.waitFor("one unread", () -> "1".contentEquals(settings.firstValueView.getText()));
        assertTrue(settings.firstRowLayout.isShown());

        settings.firstRowLayout.performClick();
        Instance.waitFor("inbox", () -> Instance.hasText(screen, "Notifications") && Instance.hasText(screen, MESSAGE));
    }

    private static String sha256Hex(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%064x", new BigInteger(1, d));
    }
}
