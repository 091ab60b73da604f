/*
 * Builds GeolocationSettingsActivity under Robolectric and reads its state through the activity's
 * binding. One test grants both location permissions first. It checks that the switch turns
 * tracking on and that a second activity, built after the first is destroyed, starts with the
 * switch on. The other test starts without permissions. It checks that the submit button requests
 * them and that a granted result swaps the button for the switch. Throughout, rootLayout is GONE
 * while tracking is off and VISIBLE once it is on.
 */
package com.zennetec.mobilesky.ui.location;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import testsupport.AppTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings -> Geolocation: the user turns tracking on with the switch; it stays on when the screen comes back. */
@RunWith(AppTestRunner.class)
public class GeolocationSettingsActivityTest {

    @Test
    public void switchTurnsTrackingOnAndItStaysOn() {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted before the activity is built, so the first screen shows the
        // switch and not the request button.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        // As the settings screen opens it.
        Intent intent = new Intent(app, GeolocationSettingsActivity.class);
        ActivityController<GeolocationSettingsActivity> controller =
                Robolectric.buildActivity(GeolocationSettingsActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        GeolocationSettingsActivity activity = controller.get();

        assertEquals(View.VISIBLE, activity.binding.enableSwitch.getVisibility());
        assertFalse(activity.binding.enableSwitch.isChecked());
        // The settings below the switch stay hidden while tracking is off.
        assertEquals(View.GONE, activity.binding.rootLayout.getVisibility());
        // The spinner position is the stored number of hours, 8 by default.
        assertEquals("8 hours", activity.binding.typeSpinner.getSelectedItem().toString());

        activity.binding.enableSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.binding.enableSwitch.isChecked());
        assertEquals(View.VISIBLE, activity.binding.rootLayout.getVisibility());

        // The screen is closed and opened again: a new view model reads the stored choice.
        controller.pause().stop().destroy();
        activity = Robolectric.buildActivity(GeolocationSettingsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("tracking choice not stored", activity.binding.enableSwitch.isChecked());
        assertEquals(View.VISIBLE, activity.binding.rootLayout.getVisibility());
    }

    @Test
    public void withoutLocationPermissionTheEnableButtonAsksForIt() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, GeolocationSettingsActivity.class);
        GeolocationSettingsActivity activity =
                Robolectric.buildActivity(GeolocationSettingsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // No switch until the permission is there; the button asks for it.
        assertEquals(View.GONE, activity.binding.enableSwitch.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.submitButton.getVisibility());
        activity.binding.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records the permission request instead of showing the system dialog, so the
        // test reads it back here.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The activity's request code must match, because the same code is handed back in the
        // result below.
        assertEquals(123, request.requestCode);
        assertTrue(java.util.Arrays.asList(request.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));

        // The user grants it: the switch replaces the button.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Each 0 equals PackageManager.PERMISSION_GRANTED, one per entry of the result array.
        activity.onRequestPermissionsResult(123, request.requestedPermissions, new int[] {0, 0});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.binding.enableSwitch.getVisibility());
        assertEquals(View.GONE, activity.binding.submitButton.getVisibility());
    }
}
