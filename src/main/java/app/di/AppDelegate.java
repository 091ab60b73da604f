/*
 * Casts the application to BaseSkyNowApp and calls its injectApp. Any Application of another class
 * makes the cast throw ClassCastException.
 */
package app.di;

import android.app.Application;

import com.zennetec.mobilesky.BaseSkyNowApp;

/**
 * Runs the application's work that has to wait until the device management container is ready,
 * for entry points (such as the push service) that do not pass through EnvironmentsActivity.
 */
public class AppDelegate {

    public void performPostMAMActivities(Application application) {
        ((BaseSkyNowApp) application).injectApp();
    }
}
