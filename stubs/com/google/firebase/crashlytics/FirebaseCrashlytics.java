// A stand-in for Firebase Crashlytics' FirebaseCrashlytics (firebase-crashlytics is not served by the registry),
// written from the callers (app/di3/FirebaseModule, errorreporting/CrashlyticsReporter). Crash reports go to an
// outside service; here, while collection is enabled, they are written to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

import com.google.firebase.FirebaseApp;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private volatile boolean collectionEnabled = true;

    FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void recordException(Throwable throwable) {
        if (throwable == null) {
            Log.w(TAG, "A null value was passed to recordException. Ignoring.");
            return;
        }
        if (collectionEnabled) {
            Log.e(TAG, "Non-fatal exception", throwable);
        }
    }

    public void log(String message) {
        if (collectionEnabled) {
            Log.d(TAG, message);
        }
    }

    public void setUserId(String identifier) {
        if (collectionEnabled) {
            Log.d(TAG, "user id set");
        }
    }

    public void setCustomKey(String key, String value) {
        if (collectionEnabled) {
            Log.d(TAG, "custom key " + key + " = " + value);
        }
    }
}
