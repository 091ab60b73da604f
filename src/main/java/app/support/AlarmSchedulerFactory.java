package app.support;

import android.app.AlarmManager;

import fg.e_2;
import sh.a_2;

/**
 * Factory that builds a RepeatingAlarmScheduler around the provided AlarmManager.
 */
public final class AlarmSchedulerFactory implements e_2<RepeatingAlarmScheduler> {
    private final a_2<AlarmManager> alarmManagerProvider;

    public AlarmSchedulerFactory(a_2<AlarmManager> alarmManagerProvider) {
        this.alarmManagerProvider = alarmManagerProvider;
    }

    public static AlarmSchedulerFactory create(a_2<AlarmManager> alarmManagerProvider) {
        return new AlarmSchedulerFactory(alarmManagerProvider);
    }

    /**
     * A new scheduler per call; a null manager yields a scheduler that does nothing.
     */
    public static RepeatingAlarmScheduler newInstance(AlarmManager manager) {
        return new RepeatingAlarmScheduler(manager);
    }

    public RepeatingAlarmScheduler get() {
        return newInstance(this.alarmManagerProvider.get());
    }
}
