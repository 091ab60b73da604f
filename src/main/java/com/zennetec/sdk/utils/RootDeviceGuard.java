/*
 * Checks whether the device looks rooted and, if so, logs it locally and to the analytics logger,
 * passes the rooted-device message from resources to the session manager's setEnvironmentId, and
 * throws GeneralSecurityException. On a device that is not rooted it returns without side effects.
 */
package com.zennetec.sdk.utils;

import android.content.res.Resources;

import com.zennetec.sdk.ServiceNow;

import resources.R;

import java.security.GeneralSecurityException;

import app.support.FirebaseLogger;

public class RootDeviceGuard {

    private final com.scottyab.rootbeer.RootBeer rootChecker;
    private final ServiceNow sessionManager;
    private final Resources resources;
    private final FirebaseLogger analyticsLogger;

    RootDeviceGuard(com.scottyab.rootbeer.RootBeer rootChecker, ServiceNow sessionManager, Resources resources, FirebaseLogger analyticsLogger) {
        this.rootChecker = rootChecker;
        this.sessionManager = sessionManager;
        this.resources = resources;
        this.analyticsLogger = analyticsLogger;
    }

    public void enforceNotRooted() throws GeneralSecurityException {

        if (rootChecker.isRooted()) {
            timber.log.Timber.e("Rooted device detected, logging the user out.");
            analyticsLogger.log("Logout: Rooted device detected, logging the user out.", null);

            sessionManager.setEnvironmentId(resources.getString(R.string.rooted_device_logout_message));

            // By the time this throws, the session manager has already been updated, so callers
            // catching it need not repeat that step.
            throw new GeneralSecurityException("Rooted device detected, logging the user out");
        }
    }
}
