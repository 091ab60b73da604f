package app.geolocation;

import android.content.SharedPreferences;

import app.support.PrefsStore;
import secure.storage.PreferenceProvider;

/**
 * Wrapper for storing UI persistence state for geolocation tracking
 */
public class GeolocationPreferences extends PrefsStore {
    /**
     * Key names are package-visible so listeners can match changed keys against them.
     */
    static final String TRACKED_DURATION_KEY = "TRACKED_DURATION_KEY";
    static final String TRACKING_PERMISSION_GRANTED_KEY = "TRACKING_PERMISSION_GRANTED_KEY";
    static final String TRACKING_STOP_TIME_KEY = "TRACKING_STOP_TIME_KEY";
    static final String TRACKING_ENABLED_BY_USER_KEY = "TRACKING_ENABLED_BY_USER_KEY";

    public GeolocationPreferences(PreferenceProvider provider) {
        super(provider);
    }

    public void removePreferenceListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }

    public void addPreferenceListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    /* Clear the tracking preferences */
    @Override
    public void clearAll() {
        // Permission granted is kept on purpose; only the user's tracking choice, duration and
        // stop time are cleared.
        prefs.edit()
                .remove(TRACKING_ENABLED_BY_USER_KEY)
                .remove(TRACKED_DURATION_KEY)
                .remove(TRACKING_STOP_TIME_KEY)
                .apply();
    }

    public int getTrackedDuration() {
        // Duration is in hours and defaults to 8 when never set; 0 means no limit.
        return prefs.getInt(TRACKED_DURATION_KEY, 8);
    }

    /**
     * Writing this key triggers registered listeners, which reschedule the stop alarm.
     */
    public void setTrackedDuration(int duration) { putInt(TRACKED_DURATION_KEY, duration); }

    public boolean isPermissionGranted() {
        return prefs.getBoolean(TRACKING_PERMISSION_GRANTED_KEY, false);
    }

    public void setPermissionGranted(boolean enabled) {
        putBoolean(TRACKING_PERMISSION_GRANTED_KEY, enabled);
    }

    /* The time the service is supposed to be shut off - after the tracking duration the user
     * set has expired, this time will be the exact expiration time of the duration. */
    public long getStopTime() {
       // Epoch milliseconds; 0 means no stop alarm is pending.
       return prefs.getLong(TRACKING_STOP_TIME_KEY, 0);
    }

    public void setStopTime(long stopTime) { putLong(TRACKING_STOP_TIME_KEY, stopTime); }

    /* The state of tracking as set by a user via the geolocation tracking settings UI */
    public boolean isTrackingEnabled() {
        // Defaults to off until the user enables tracking.
        return prefs.getBoolean(TRACKING_ENABLED_BY_USER_KEY, false);
    }

    public void setTrackingEnabled(boolean enabled) {
        putBoolean(TRACKING_ENABLED_BY_USER_KEY, enabled);
    }

    /* Whether the user has changed the tracking setting - by default, it's not set. */
    public boolean hasTrackingSetting() {
        // Lets callers tell an explicit false apart from never having chosen, which the getter
        // cannot do.
        return prefs.contains(TRACKING_ENABLED_BY_USER_KEY);
    }

    @Override
    protected String getPrefsName() {
        // Name of the backing preference file; changing it would orphan all stored values.
        return "geo_preferences";
    }

}
