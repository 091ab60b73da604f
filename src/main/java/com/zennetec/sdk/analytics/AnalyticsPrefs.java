/*
 * Persists one boolean in the "analytics_prefs" store. isInitialAppLaunch reads it with a default
 * of true, so an install that never wrote it counts as a first launch. setInitialAppLaunch writes
 * the value through the inherited putBoolean.
 */
package com.zennetec.sdk.analytics;

import app.support.PrefsStore;

import secure.storage.PreferenceProvider;

/**
 * Preferences for keeping track of whether an initial application launch has occurred
 */
public class AnalyticsPrefs extends PrefsStore {

    private static final String KEY_INITIAL_APP_LAUNCH = "key_analytics_initial_app_launch";

    AnalyticsPrefs(PreferenceProvider prefs) {
        super(prefs);
    }

    public boolean isInitialAppLaunch() {
        return prefs.getBoolean(KEY_INITIAL_APP_LAUNCH, true);
    }

    public void setInitialAppLaunch(boolean initialAppLaunch) {
        putBoolean(KEY_INITIAL_APP_LAUNCH, initialAppLaunch);
    }

    @Override
    protected String getPrefsName() {
        return "analytics_prefs";
    }
}
