package app.geolocation;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

import logging.Logger;

/**
 * Schedules the alarm that ends a user enabled geolocation tracking duration
 */
public class GeolocationAlarmScheduler {
    /**
     * Fired by the alarm when the tracked duration ends; cancel() uses the same intent to find the
     * alarm to remove.
     */
    private PendingIntent pendingIntent;
    private GeolocationPreferences preferences;
    private AlarmManager alarmManager;

    /* Preference listener for tracking setting changes */
    SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = (sharedPreferences, key) -> onPreferenceChanged(sharedPreferences, key);

    /**
     * The listener is registered before the restore so that preference writes made after
     * construction reach onPreferenceChanged.
     */
    GeolocationAlarmScheduler(AlarmManager alarmManager, GeolocationPreferences preferences, PendingIntent pendingIntent) {
        this.alarmManager = alarmManager;
        this.preferences = preferences;
        this.pendingIntent = pendingIntent;
        preferences.addPreferenceListener(preferenceListener);
        restoreAlarm(preferences);
    }

    /**
     * Cancel any alarm we may have scheduled
     */
    private void cancelAlarm() {
        // Clearing the stored stop time first means a later restoreAlarm sees 0 and skips
        // rescheduling.
        Logger.log("geolocation canceling alarm");
        preferences.setStopTime(0);
        alarmManager.cancel(pendingIntent);
    }

    /**
     * If there was an alarm set, restore it
     */
    private void restoreAlarm(GeolocationPreferences preferences) {
        Logger.log("geolocation handling existing duration if needed");
        // A value of 0 means no duration is pending.
        long stopTime = preferences.getStopTime();
        if (stopTime == 0) {
            return;
        }
        /* If our alarm time is before now, don't restore it and disable user enabled tracking */
        Date alarmTime = new Date(stopTime);
        // An expired stop time also turns off user tracking, so the session does not run past its
        // requested end.
        if (alarmTime.before(new Date())) {
            Logger.log("geolocation tracking expired since last launch, cancelling");
            // This write fires the tracking-enabled key through the listener, which calls
            // cancelAlarm again; cancelling twice has no further effect.
            preferences.setTrackingEnabled(false);
            cancelAlarm();
        } else {
            Logger.log("geolocation duration set from last launch, restarting");
            // The stored absolute time is reused as is, so the alarm ends at the original
            // deadline, not a fresh full duration from now.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, stopTime, pendingIntent);
        }
    }

    /**
     * Handles user preference changes
     */
    private void onPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Logger.log("geolocation shared pref change for key: %s", key);
        /* If the tracked duration has changed, schedule or cancel the stop alarm */
        if(key.equals(GeolocationPreferences.TRACKED_DURATION_KEY)) {
            scheduleAlarm();

        /* If tracking was enabled, start the duration timer, otherwise cancel it */
        } else if(key.equals(GeolocationPreferences.TRACKING_ENABLED_BY_USER_KEY)) {
            if(preferences.isTrackingEnabled()) {
                scheduleAlarm();
            } else {
                cancelAlarm();
            }
        }
    }

    /**
     * Schedules an alarm for the end of the tracked duration, or cancels it if no duration is set
     */
    private void scheduleAlarm()
    {
        // Milliseconds per hour: 1000 * 60 * 60 = 3,600,000.
        final int msPerHour = 1000 * 60 * 60;

        int trackedDuration = preferences.getTrackedDuration();
        // A duration of 0 means no time limit, so any pending stop alarm is removed.
        if(trackedDuration == 0) {
            cancelAlarm();
            return;
        }

        // Example: with the default of 8 hours, 8 * 3,600,000 = 28,800,000 ms, so the alarm fires
        // 8 hours from now.
        long durationMS = trackedDuration * msPerHour;
        long stopTime = System.currentTimeMillis() + durationMS;
        Logger.log("geolocation scheduling alarm for %s", SimpleDateFormat.getDateTimeInstance().format(new Date(stopTime)));
        // RTC_WAKEUP uses wall-clock time and wakes the device, so the stop happens even while the
        // device sleeps.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, stopTime, pendingIntent);

        /* Persist the stop time so it can be restored on the next launch */
        preferences.setStopTime(stopTime);

    }
}
