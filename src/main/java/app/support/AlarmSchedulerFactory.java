/*
 * Dagger factory for RepeatingAlarmScheduler. create wraps an AlarmManager provider, and each get
 * pulls a manager from that provider and builds a new scheduler through newInstance, so this class
 * keeps no scheduler of its own.
 */
package app.support;

import android.app.AlarmManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AlarmSchedulerFactory implements Factory<RepeatingAlarmScheduler> {
    private final Provider<AlarmManager> alarmManagerProvider;

    public AlarmSchedulerFactory(Provider<AlarmManager> alarmManagerProvider) {
        this.alarmManagerProvider = alarmManagerProvider;
    }

    public static AlarmSchedulerFactory create(Provider<AlarmManager> alarmManagerProvider) {
        return new AlarmSchedulerFactory(alarmManagerProvider);
    }

    /**
     * Static path for callers that already hold a manager, with no provider involved.
     */
    public static RepeatingAlarmScheduler newInstance(AlarmManager manager) {
        return new RepeatingAlarmScheduler(manager);
    }

    public RepeatingAlarmScheduler get() {
        return newInstance(this.alarmManagerProvider.get());
    }
}
