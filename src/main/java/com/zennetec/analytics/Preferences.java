/*
 * Enums are stored by ordinal, with -1 meaning unset, and JSON is stored as its string form. Every
 * write uses apply, so it returns before the value reaches disk, while reads in this process see
 * the new value at once.
 */
package com.zennetec.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Settings of one API key's storage (user id, tracking consent, offline configuration), kept in
 * the app's shared preferences under the storage's name.
 */
public final class Preferences {
    private static final String PREFS_PREFIX = "SNAnalytics";
    private static final String USER_ID_KEY = "SNAnalytics_UserId";
    private static final String TRACKING_LEVEL_KEY = "SNAnalytics_TrackingConsentEnum";
    private static final String SERVER_HASH_KEY = "SNAnalytics_ServerValidHash";
    private static final String CONFIG_SOURCE_KEY = "SNAnalytics_ConfigurationSource";
    private static final String OFFLINE_CONFIG_KEY = "SNAnalytics_OfflineConfiguration";
    private static final String OFFLINE_POLICY_KEY = "SNAnalytics_OfflineConfigurationPolicy";

    private final SharedPreferences preferences;

    public Preferences(LocalStorage storage) {
        String name = storage.getName();
        // For example, storage name "k1" uses the file SNAnalytics_k1, and the unnamed storage
        // uses SNAnalytics.
        preferences = AnalyticsContext.getApplication().getSharedPreferences(
                name.isEmpty() ? PREFS_PREFIX : PREFS_PREFIX + '_' + name, Context.MODE_PRIVATE);
    }

    public boolean hasKey(String key) {
        // Takes a raw preference key, so callers can test any of the SNAnalytics_* keys directly.
        return preferences.contains(key);
    }

    public String getUserId() {
        return preferences.getString(USER_ID_KEY, null);
    }

    public void setUserId(String userId) {
        preferences.edit().putString(USER_ID_KEY, userId).apply();
    }

    /** The stored consent, or null when none was stored. */
    public SNAnalyticsTrackingLevel getTrackingLevel() {
        // A stored ordinal outside values() throws ArrayIndexOutOfBoundsException.
        int ordinal = preferences.getInt(TRACKING_LEVEL_KEY, -1);
        return ordinal < 0 ? null : SNAnalyticsTrackingLevel.values()[ordinal];
    }

    public void setTrackingLevel(SNAnalyticsTrackingLevel level) {
        if (level == null) {
            preferences.edit().remove(TRACKING_LEVEL_KEY).apply();
        } else {
            // Because the level is stored by ordinal, the order of SNAnalyticsTrackingLevel's
            // constants is part of the stored format.
            preferences.edit().putInt(TRACKING_LEVEL_KEY, level.ordinal()).apply();
        }
    }

    public void clear() {
        // Removes every key in this file, including the user id, the consent and all offline
        // state.
        preferences.edit().clear().apply();
    }

    public String getOfflineConfigHash() {
        return preferences.getString(SERVER_HASH_KEY, null);
    }

    public void setServerValidHash(String hash) {
        // Written under the key that getOfflineConfigHash reads.
        preferences.edit().putString(SERVER_HASH_KEY, hash).apply();
    }

    public void saveConfigSource(JSONObject policy) {
        preferences.edit().putString(CONFIG_SOURCE_KEY, policy.toString()).apply();
    }

    public void resetOfflineState() {
        // Drops the hash and the config source but keeps the offline configuration and policy;
        // clearOfflineConfig removes the configuration.
        preferences.edit().remove(SERVER_HASH_KEY).remove(CONFIG_SOURCE_KEY).apply();
    }

    public JSONObject getOfflineConfig() throws JSONException {
        String config = preferences.getString(OFFLINE_CONFIG_KEY, null);
        // A stored string that is not valid JSON makes this throw JSONException.
        return config == null ? null : new JSONObject(config);
    }

    public void saveOfflineConfig(JSONObject config) {
        preferences.edit().putString(OFFLINE_CONFIG_KEY, config.toString()).apply();
    }

    public void clearOfflineConfig() {
        preferences.edit().remove(OFFLINE_CONFIG_KEY).apply();
    }

    public OfflinePolicy getOfflinePolicy() {
        int ordinal = preferences.getInt(OFFLINE_POLICY_KEY, -1);
        return ordinal < 0 ? null : OfflinePolicy.values()[ordinal];
    }

    public void setOfflinePolicy(OfflinePolicy policy) {
        // A null policy throws NullPointerException from ordinal().
        preferences.edit().putInt(OFFLINE_POLICY_KEY, policy.ordinal()).apply();
    }

    // The hidden texts are kept as written; nothing is decoded here.
    public static String decode(Object text) {
        return (String) text;
    }
}
