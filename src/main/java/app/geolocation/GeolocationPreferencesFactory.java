/*
 * Builds GeolocationPreferences instances by resolving the PreferenceProvider on each get call and
 * passing it to the public constructor.
 */
package app.geolocation;

import secure.storage.PreferenceProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * This is factory. This is to create instances of GeolocationPreferences
 */

public final class GeolocationPreferencesFactory implements Factory<GeolocationPreferences> {
  private final Provider<PreferenceProvider> provider;

  public GeolocationPreferencesFactory(Provider<PreferenceProvider> providerProvider) {
    this.provider = providerProvider;
  }

  /**
   * Every call constructs a new wrapper. This factory caches nothing and queries the provider
   * again each time.
   */
  @Override
  public GeolocationPreferences get() {
    return newInstance(provider.get());
  }

  public static GeolocationPreferencesFactory create(Provider<PreferenceProvider> providerProvider) {
    return new GeolocationPreferencesFactory(providerProvider);
  }

  public static GeolocationPreferences newInstance(PreferenceProvider provider) {
    return new GeolocationPreferences(provider);
  }
}
