/*
 * Signs in against a test instance, captures the session's token, and logs out through the
 * settings screen, confirming the dialog. It then checks the next activity started, the SDK's
 * login state, and the server's answer to the old token.
 */
package app.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zennetec.mobilesky.ui.environments.EnvironmentsActivity;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.ServiceNow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicReference;

import testsupport.Instance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signed in, the user logs out from Settings (and confirms): the app returns to the instances screen, is no longer
 * signed in, and the instance no longer accepts the session's token.
 */
@RunWith(Instance.Runner.class)
public class LogoutTest {

    @Test
    public void logoutFromSettingsEndsTheSession() throws Exception {
        String url = Instance.start();
        Activity main = Instance.signIn(url, "admin", "admin");
        // The token arrives through a subscription callback, so it is held in an AtomicReference
        // and waited for rather than read directly.
        AtomicReference<String> signedInToken = new AtomicReference<>();
        ServiceNow.getInstance().getAuthToken().subscribe(signedInToken::set, Throwable::printStackTrace);
        Instance.waitFor("token", () -> signedInToken.get() != null);
        String token = signedInToken.get();
        // The starting state is that the server accepts the token before logout (HTTP 200).
        assertEquals(200, currentUser(url, token));

        View screen = main.getWindow().getDecorView();
        Instance.find(screen, BottomNavigationView.class).findViewById(4).performClick(); // the Settings tab
        Instance.idle();
        main.findViewById(R.id.logout).performClick();
        Instance.idle();
        // The confirmation is the most recently shown dialog, and its positive button performs the
        // logout.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Instance.idle();

        // The first activity started after logout must be the instances screen.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EnvironmentsActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(ServiceNow.getInstance().isLoggedIn());
        // Polled because revocation may finish after the screen has moved on; 401 means the server
        // now rejects the token.
        Instance.waitFor("token revoked", () -> currentUser(url, token) == 401);

        // Launches that activity with the captured intent to check that it actually shows its
        // title.
        Activity instances = Robolectric.buildActivity(EnvironmentsActivity.class, next).setup().get();
        Instance.idle();
        assertTrue(Instance.hasText(instances.getWindow().getDecorView(), "Instances"));
    }

    /**
     * Returns the HTTP status of the current-user call made with the given bearer token.
     */
    private static int currentUser(String url, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url + "/api/now/ui/user/current_user").openConnection();
            c.setRequestProperty("Authorization", "Bearer " + token);
            return c.getResponseCode();
        } catch (Exception e) {
            // Checked exceptions are rethrown unchecked so the method fits inside waitFor lambdas.
            throw new IllegalStateException(e);
        }
    }
}
