/*
 * Dagger factory for CacheExpiryAlarmScheduler. get resolves the Application and AlarmManager at
 * call time. It passes the ScheduleManager and OfflineManager providers through unresolved, so the
 * scheduler obtains those only when it asks for them. create just stores the four providers, and
 * newInstance is the direct constructor call that get uses.
 */
package app.offline;

import android.app.AlarmManager;
import android.app.Application;

import com.zennetec.sdk.offline.OfflineManager;

import dagger.internal.Factory;

import schedule.ScheduleManager;

import javax.inject.Provider;

public final class ExpiryCheckFactory implements Factory<CacheExpiryAlarmScheduler> {
  private final Provider<Application> applicationProvider;
  private final Provider<AlarmManager> alarmManagerProvider;
  /**
   * Despite their names, cacheProvider supplies ScheduleManager and syncProvider supplies
   * OfflineManager.
   */
  private final Provider<ScheduleManager> cacheProvider;
  private final Provider<OfflineManager> syncProvider;

  public ExpiryCheckFactory(
      Provider<Application> applicationProvider,
      Provider<AlarmManager> alarmManagerProvider,
      Provider<ScheduleManager> cacheProvider,
      Provider<OfflineManager> syncProvider) {
    this.applicationProvider = applicationProvider;
    this.alarmManagerProvider = alarmManagerProvider;
    this.cacheProvider = cacheProvider;
    this.syncProvider = syncProvider;
  }

  public static ExpiryCheckFactory create(
      Provider<Application> applicationProvider,
      Provider<AlarmManager> alarmManagerProvider,
      Provider<ScheduleManager> cacheProvider,
      Provider<OfflineManager> syncProvider) {
    return
        new ExpiryCheckFactory(applicationProvider, alarmManagerProvider, cacheProvider, syncProvider);
  }

  public static CacheExpiryAlarmScheduler newInstance(
      Application application, AlarmManager alarmManager, Provider<ScheduleManager> cacheProvider, Provider<OfflineManager> syncProvider) {
    return
        new CacheExpiryAlarmScheduler(application, alarmManager, cacheProvider, syncProvider);
  }

  @Override
  public CacheExpiryAlarmScheduler get() {
    // Each get builds a new scheduler. Only two of the providers are resolved here.
    return newInstance(
        applicationProvider.get(),
        alarmManagerProvider.get(),
        cacheProvider, syncProvider);
  }
}
