/*
 * Wraps AlarmManager to set an inexact repeating alarm for a PendingIntent and to cancel it by the
 * same PendingIntent; a null manager makes both calls no-ops.
 */
package app.support;

import android.app.AlarmManager;
import android.app.PendingIntent;

import timber.log.Timber;

public class RepeatingAlarmScheduler {
    private AlarmManager alarmManager;

    public RepeatingAlarmScheduler(AlarmManager alarmManager) {
        this.alarmManager = alarmManager;
    }

    public void cancelRepeating(PendingIntent intent) {
        Timber.d("Stopping repeating event");
        AlarmManager manager = this.alarmManager;
        if (manager != null) {
            manager.cancel(intent);
        }

    }

    public void scheduleRepeating(long triggerAt, long interval, PendingIntent intent) {
        Timber.d("Scheduling repeating event");

        try {
            AlarmManager manager = this.alarmManager;
            if (manager != null) {
                // Passes type 0, with triggerAt as the first trigger time and interval between
                // repeats; because the alarm is inexact, the system may shift deliveries.
                manager.setInexactRepeating(0, triggerAt, interval, intent);
            }
        } catch (SecurityException | IllegalStateException e) {
            LogDispatcher.logError(e, "Max concurrent alarms reached. Crash seen on Samsung devices, but never seen on Pixels");
        }

    }
}
