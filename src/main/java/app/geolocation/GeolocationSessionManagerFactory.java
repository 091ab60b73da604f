/*
 * Builds GeolocationSessionManager instances. Five dependencies are resolved once per get call.
 * The session and server properties providers are passed through unresolved, so the manager asks
 * for a GeolocationServiceController each time it starts a tracking session and fetches server
 * properties on each reload. Construction registers the manager as an SDK listener and resets
 * saved tracking settings when tracking is enabled but location permissions are missing.
 */
package app.geolocation;

import android.app.PendingIntent;

import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;

import app.config.PermissionFacade;
import app.support.RepeatingAlarmScheduler;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * This is factory. This is to create instances of GeolocationSessionManager
 */

public final class GeolocationSessionManagerFactory implements Factory<GeolocationSessionManager> {
  private final Provider<ServiceNow> sdkProvider;

  /**
   * Kept as a Provider rather than a single controller because startTrackingSession calls get
   * whenever tracking is switched on, and stopTrackingSession drops the previous controller.
   */
  private final Provider<GeolocationServiceController> sessionProvider;

  private final Provider<GeolocationPreferences> preferencesProvider;

  private final Provider<RepeatingAlarmScheduler> alarmSchedulerProvider;

  private final Provider<PermissionFacade> environmentProvider;

  /**
   * Read lazily: reload calls get to obtain the location frequency, which sets the repeating alarm
   * interval (at least ten seconds) and the first-run delay.
   */
  private final Provider<ServerPropertiesPreferences> propertiesProvider;

  private final Provider<PendingIntent> pendingIntentProvider;

  public GeolocationSessionManagerFactory(Provider<ServiceNow> sdkProvider,
      Provider<GeolocationServiceController> sessionProvider,
      Provider<GeolocationPreferences> preferencesProvider,
      Provider<RepeatingAlarmScheduler> alarmSchedulerProvider,
      Provider<PermissionFacade> environmentProvider,
      Provider<ServerPropertiesPreferences> propertiesProvider,
      Provider<PendingIntent> pendingIntentProvider) {
    this.sdkProvider = sdkProvider;
    this.sessionProvider = sessionProvider;
    this.preferencesProvider = preferencesProvider;
    this.alarmSchedulerProvider = alarmSchedulerProvider;
    this.environmentProvider = environmentProvider;
    this.propertiesProvider = propertiesProvider;
    this.pendingIntentProvider = pendingIntentProvider;
  }

  @Override
  public GeolocationSessionManager get() {
    // Argument order must match the constructor: sdk, session provider, preferences, alarm
    // scheduler, permission facade, properties provider, pending intent. Both Provider parameters
    // are forwarded without calling get.
    return newInstance(sdkProvider.get(), sessionProvider, preferencesProvider.get(), alarmSchedulerProvider.get(), environmentProvider.get(), propertiesProvider, pendingIntentProvider.get());
  }

  public static GeolocationSessionManagerFactory create(Provider<ServiceNow> sdkProvider,
      Provider<GeolocationServiceController> sessionProvider,
      Provider<GeolocationPreferences> preferencesProvider,
      Provider<RepeatingAlarmScheduler> alarmSchedulerProvider,
      Provider<PermissionFacade> environmentProvider,
      Provider<ServerPropertiesPreferences> propertiesProvider,
      Provider<PendingIntent> pendingIntentProvider) {
    return new GeolocationSessionManagerFactory(sdkProvider, sessionProvider, preferencesProvider, alarmSchedulerProvider, environmentProvider, propertiesProvider, pendingIntentProvider);
  }

  public static GeolocationSessionManager newInstance(ServiceNow sdk,
      Provider<GeolocationServiceController> sessionProvider, GeolocationPreferences preferences,
      RepeatingAlarmScheduler alarmScheduler, PermissionFacade environment,
      Provider<ServerPropertiesPreferences> propertiesProvider, PendingIntent pendingIntent) {
    return new GeolocationSessionManager(sdk, sessionProvider, preferences, alarmScheduler, environment, propertiesProvider, pendingIntent);
  }
}
