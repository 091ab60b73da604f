/*
 * Builds GeolocationAlarmScheduler instances by resolving three providers and passing the values
 * to the package-private constructor. That constructor registers a preference listener and
 * restores any saved stop alarm, so every get or newInstance call has those side effects at once.
 */
package app.geolocation;

import android.app.AlarmManager;
import android.app.PendingIntent;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * This is factory. This is to create instances of GeolocationAlarmScheduler
 */

public final class GeolocationAlarmSchedulerFactory implements Factory<GeolocationAlarmScheduler> {
  private final Provider<AlarmManager> alarmManagerProvider;

  private final Provider<GeolocationPreferences> preferencesProvider;

  private final Provider<PendingIntent> pendingIntentProvider;

  public GeolocationAlarmSchedulerFactory(Provider<AlarmManager> alarmManagerProvider,
      Provider<GeolocationPreferences> preferencesProvider,
      Provider<PendingIntent> pendingIntentProvider) {
    this.alarmManagerProvider = alarmManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.pendingIntentProvider = pendingIntentProvider;
  }

  /**
   * Resolves the alarm manager, preferences and pending intent in that order at call time. A
   * scheduler built later uses whatever the providers supply at that moment.
   */
  @Override
  public GeolocationAlarmScheduler get() {
    return newInstance(alarmManagerProvider.get(), preferencesProvider.get(), pendingIntentProvider.get());
  }

  public static GeolocationAlarmSchedulerFactory create(Provider<AlarmManager> alarmManagerProvider,
      Provider<GeolocationPreferences> preferencesProvider,
      Provider<PendingIntent> pendingIntentProvider) {
    return new GeolocationAlarmSchedulerFactory(alarmManagerProvider, preferencesProvider, pendingIntentProvider);
  }

  public static GeolocationAlarmScheduler newInstance(AlarmManager alarmManager,
      GeolocationPreferences preferences, PendingIntent pendingIntent) {
    return new GeolocationAlarmScheduler(alarmManager, preferences, pendingIntent);
  }
}
