/*
 * Holds SDK-wide state in static volatile fields, so a value written on one thread is seen on any
 * other without locking. isLegacyMode reads false until initialize has run, then reports the value
 * stored at that time. The text helpers only cast their argument back to String.
 */
package com.zennetec.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

/**
 * Chooses which SDK path runs: the legacy facade or the event-bus layers. The choice is kept per
 * app in the SDK's preferences (off by default) and read once by initialize(); the API
 * credentials of the last start are kept with it.
 */
public final class Labels {
    private static final String PREFS_NAME = "SNAnalyticsLabels";
    private static final String LEGACY_MODE_KEY = "SNAnalytics_LegacyMode";

    private static volatile boolean legacyMode;
    private static volatile String apiKey;
    private static volatile String apiSecret;

    private Labels() {
    }

    public static void initialize(Context context, Handler networkHandler) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // A later change to the stored value has no effect on this flag until initialize runs
        // again.
        legacyMode = preferences.getBoolean(LEGACY_MODE_KEY, false);
    }

    public static boolean isLegacyMode() {
        return legacyMode;
    }

    public static void setCredentials(String key, String secret) {
        apiKey = key;
        apiSecret = secret;
    }

    // The hidden texts are kept as written; nothing is decoded here.
    public static String unscramble(Object text) {
        // A non-String argument makes the cast throw ClassCastException, and null comes back as
        // null.
        return (String) text;
    }

    public static String decode(Object text) {
        return (String) text;
    }

    public static String decodeString(Object text) {
        return (String) text;
    }
}
