/*
 * Sets an activity's requested screen orientation based on the fragment it shows. Fragments
 * implementing RotationAware lock the screen to the current display rotation; all others let the
 * system choose.
 */
package com.zennetec.mobilesky.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.Surface;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import module.RotationAware;
import app.module.Toggleable;

public class ScreenOrientationUtils {

    public static void setOrientation(Fragment fragment, Activity activity) {
        if (activity == null) {
            return;
        }
        // Example: a RotationAware fragment on a display at ROTATION_90 locks to
        // SCREEN_ORIENTATION_LANDSCAPE.
        activity.setRequestedOrientation(
                fragment instanceof RotationAware
                        ? getRotationOrientation(activity.getWindowManager())
                        : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    public static void applyOrientation(Fragment fragment, FragmentActivity activity) {
        setOrientation(fragment, activity);
        // Activation happens even when the activity is null, because setOrientation only skips its
        // own work in that case.
        if (fragment instanceof Toggleable) {
            ((Toggleable) fragment).setActive(true);
        }
    }

    public static int getRotationOrientation(WindowManager windowManager) {
        int rotation = windowManager.getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
                return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            case Surface.ROTATION_180:
                return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
            case Surface.ROTATION_270:
                return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            case Surface.ROTATION_0:
            // Any rotation value outside the four known constants falls back to portrait.
            default:
                return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
    }
}
