/*
 * Assembles a User-Agent string from the app label, the version name of the running package, the
 * Android release and the device model. It is a static helper with no state, so each call queries
 * the package manager again.
 */
package com.zennetec.sdk.rest;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Builds the User-Agent value from the app's label and version name, the Android release and the
 * device model, as "label/version (Android release; model)".
 */
public final class UserAgentBuilder {

    private UserAgentBuilder() {
    }

    public static String build(Context context) {
        String name = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        String version = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A null versionName is sent as an empty string, so nothing appears between the slash
            // and the opening bracket.
            version = info.versionName != null ? info.versionName : "";
        } catch (PackageManager.NameNotFoundException ignored) {
            // the running package is always installed; an empty version is sent otherwise
        }
        // Example: label "Notes", version "2.1", release "13" and model "M1" give "Notes/2.1
        // (Android 13; M1)".
        return name + "/" + version + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }
}
