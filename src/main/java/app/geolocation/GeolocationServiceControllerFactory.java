/*
 * Builds GeolocationServiceController instances. The feature check and the app are resolved when
 * get runs. The server properties provider is passed through unresolved because the controller's
 * constructor takes a Provider and calls get on it itself, first to null-check it and then to
 * subscribe to property changes.
 */
package app.geolocation;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.sdk.properties.FeatureEnabledCheck;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * This is factory. This is to create instances of GeolocationServiceController
 */

public final class GeolocationServiceControllerFactory implements Factory<GeolocationServiceController> {
  /**
   * Despite its name, this field supplies the FeatureEnabledCheck that the controller consults to
   * decide whether to start the tracking service.
   */
  private final Provider<FeatureEnabledCheck> serverPropertiesProvider;

  private final Provider<ServerPropertiesPreferences> propertiesProvider;

  private final Provider<SkyNowApp> appProvider;

  public GeolocationServiceControllerFactory(
      Provider<FeatureEnabledCheck> serverPropertiesProvider,
      Provider<ServerPropertiesPreferences> propertiesProvider, Provider<SkyNowApp> appProvider) {
    this.serverPropertiesProvider = serverPropertiesProvider;
    this.propertiesProvider = propertiesProvider;
    this.appProvider = appProvider;
  }

  @Override
  public GeolocationServiceController get() {
    // Constructing the controller can start the foreground tracking service at once when the
    // feature check reports enabled.
    return newInstance(serverPropertiesProvider.get(), propertiesProvider, appProvider.get());
  }

  public static GeolocationServiceControllerFactory create(
      Provider<FeatureEnabledCheck> serverPropertiesProvider,
      Provider<ServerPropertiesPreferences> propertiesProvider, Provider<SkyNowApp> appProvider) {
    return new GeolocationServiceControllerFactory(serverPropertiesProvider, propertiesProvider, appProvider);
  }

  public static GeolocationServiceController newInstance(FeatureEnabledCheck trackingProperties,
      Provider<ServerPropertiesPreferences> serverProperties, SkyNowApp app) {
    return new GeolocationServiceController(trackingProperties, serverProperties, app);
  }
}
