/*
 * Runs against a local instance: it signs in, opens notification preferences from the Settings tab
 * and reads the auth token from the SDK. It then checks over REST that the push preference is on,
 * flips the switch in the UI and polls the same endpoint until the change shows. pushActive is the
 * only link to the server's state, and it reads the token taken before the switch is flipped.
 */
package app.settings.notifications;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.ServiceNow;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import testsupport.Instance;

import static org.junit.Assert.assertTrue;

/**
 * Signed in, Settings > Notification preferences lists the instance's notification categories; in Incidents the
 * user switches off "Incident assigned to me" for push, and the instance keeps that preference.
 */
@RunWith(Instance.Runner.class)
public class NotificationSettingsTest {

    @Test
    public void switchOffAPushNotification() throws Exception {
        String url = Instance.start();
        Activity main = Instance.signIn(url, "admin", "admin");
        View screen = main.getWindow().getDecorView();
        // Takes the bottom navigation's menu item with id 4 as the Settings tab.
        Instance.find(screen, BottomNavigationView.class).findViewById(4).performClick(); // the Settings tab
        Instance.idle();
        main.findViewById(R.id.frame_preferences_notifications).performClick();
        // Waits for both categories, so the list has loaded from the instance before anything is
        // tapped.
        Instance.waitFor("categories", () -> Instance.hasText(screen, "Incidents") && Instance.hasText(screen, "Requests"));
        AtomicReference<String> signedIn = new AtomicReference<>();
        // Errors are only printed, so a failed token fetch shows up as a timeout in the next wait.
        ServiceNow.getInstance().getAuthToken().subscribe(signedIn::set, Throwable::printStackTrace);
        Instance.waitFor("token", () -> signedIn.get() != null);
        String token = signedIn.get();
        // The server must start with push on; without this, the final wait could pass without the
        // switch doing anything.
        assertTrue(pushActive(url, token, "Incident assigned to me"));

        ((View) Instance.findText(screen, "Incidents").getParent()).performClick();
        Instance.waitFor("notifications", () -> Instance.hasText(screen, "Incident assigned to me"));
        View row = (View) Instance.findText(screen, "Incident assigned to me").getParent();
        SwitchCompat push = Instance.find(row, SwitchCompat.class);
        assertTrue(push.isChecked());
        push.setPressed(true); // a user's tap presses the switch, then clicks it
        push.performClick();
        // Polls the server rather than the switch, so the test only passes once the preference has
        // been written back.
        Instance.waitFor("kept at the instance", () -> !pushActive(url, token, "Incident assigned to me"));
    }

    /** Whether the instance has the named incident notification on for push, for the signed-in user. */
    private static boolean pushActive(String url, String token, String notification) {
        // Fetches the incident category's preferences and returns the active flag of the first
        // record whose channel sys_id is "push", under the first preference with the given name.
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url
                    + "/api/now/v1/notification/preference?category=cat_incident").openConnection();
            c.setRequestProperty("Authorization", "Bearer " + token);
            JsonObject result = JsonParser.parseString(new String(c.getInputStream().readAllBytes(),
                    StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("result");
            for (JsonElement p : result.getAsJsonArray("preferences")) {
                if (!notification.equals(p.getAsJsonObject().get("name").getAsString())) continue;
                for (JsonElement r : p.getAsJsonObject().getAsJsonArray("records")) {
                    JsonObject record = r.getAsJsonObject();
                    if ("push".equals(record.getAsJsonObject("channel").get("sys_id").getAsString())) {
                        return record.get("active").getAsBoolean();
                    }
                }
            }
            // AssertionError is an Error, not an Exception, so it escapes the catch below and is
            // not wrapped.
            throw new AssertionError("no push record for " + notification);
        } catch (Exception e) {
            // I/O and JSON failures, including a missing field, surface as IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
