/*
 * Signs in, logs out through Settings and the confirmation dialog, then builds the
 * EnvironmentsActivity that the logout started and signs in again from its saved row. The URL
 * returned by Instance.start is kept for both sign-ins and doubles as the row's text, so the saved
 * instance is found by that URL.
 */
package com.zennetec.mobilesky.ui.environments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zennetec.requestor.mam.blackberry.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Instance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signed in, the user logs out: the instances screen lists the saved instance (not the add form), and one tap on it
 * signs in again to the main screen.
 */
@RunWith(Instance.Runner.class)
public class ReLoginTest {

    @Test
    public void savedInstanceIsListedAfterLogoutAndSignsInAgain() throws Exception {
        String url = Instance.start();
        Activity main = Instance.signIn(url, "admin", "admin");
        // The item with id 4 is clicked on the bottom bar found in the main window.
        Instance.find(main.getWindow().getDecorView(), BottomNavigationView.class).findViewById(4).performClick(); // Settings
        Instance.idle();
        main.findViewById(R.id.logout).performClick();
        Instance.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Instance.idle();

        // Robolectric only records the started activity, so the test reads that intent and builds
        // the activity itself.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EnvironmentsActivity.class.getName(), next.getComponent().getClassName());
        EnvironmentsActivity instances = Robolectric.buildActivity(EnvironmentsActivity.class, next).setup().get();
        while (shadowOf(instances).getNextStartedActivityForResult() != null) ; // the logout's start of this screen
        View screen = instances.getWindow().getDecorView();
        Instance.waitFor("saved instance", () -> Instance.hasText(screen, url));

        View row = Instance.findText(screen, url);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        // Sign-in continues from this screen rather than from a fresh start.
        Instance.signInFrom(instances, url, "admin", "admin");
    }
}
