package app.offline;

import android.app.AlarmManager;
import android.app.Application;

import com.zennetec.sdk.offline.OfflineManager;

import fg.e_2;

import schedule.ScheduleManager;

import sh.a_2;

/**
 * Application and AlarmManager are resolved on every get(), while the schedule and offline-manager
 * providers are handed over unresolved so the scheduler fetches them only when it needs them.
 */
public final class ExpiryCheckFactory implements e_2<CacheExpiryAlarmScheduler> {
  private final a_2<Application> applicationProvider;
  private final a_2<AlarmManager> alarmManagerProvider;
  private final a_2<ScheduleManager> cacheProvider;
  private final a_2<OfflineManager> syncProvider;

  public ExpiryCheckFactory(
      a_2<Application> applicationProvider,
      a_2<AlarmManager> alarmManagerProvider,
      a_2<ScheduleManager> cacheProvider,
      a_2<OfflineManager> syncProvider) {
    this.applicationProvider = applicationProvider;
    this.alarmManagerProvider = alarmManagerProvider;
    this.cacheProvider = cacheProvider;
    this.syncProvider = syncProvider;
  }

  public static ExpiryCheckFactory create(
      a_2<Application> applicationProvider,
      a_2<AlarmManager> alarmManagerProvider,
      a_2<ScheduleManager> cacheProvider,
      a_2<OfflineManager> syncProvider) {
    return
        new ExpiryCheckFactory(applicationProvider, alarmManagerProvider, cacheProvider, syncProvider);
  }

  public static CacheExpiryAlarmScheduler newInstance(
      Application application, AlarmManager alarmManager, a_2<ScheduleManager> cacheProvider, a_2<OfflineManager> syncProvider) {
    return
        new CacheExpiryAlarmScheduler(application, alarmManager, cacheProvider, syncProvider);
  }

  /**
   * Each call builds a new scheduler; this factory keeps no instance of its own.
   */
  @Override
  public CacheExpiryAlarmScheduler get() {
    return newInstance(
        applicationProvider.get(),
        alarmManagerProvider.get(),
        cacheProvider, syncProvider);
  }
}
