/*
 * Builds GeolocationCallback instances by resolving the repository provider on each get call and
 * passing it to the package-private constructor.
 */
package app.geolocation;

import com.zennetec.mobilesky.location.GeolocationRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * This is factory. This is to create instances of GeolocationCallback
 */

public final class GeolocationCallbackFactory implements Factory<GeolocationCallback> {
  private final Provider<GeolocationRepository> provider;

  public GeolocationCallbackFactory(Provider<GeolocationRepository> repositoryProvider) {
    this.provider = repositoryProvider;
  }

  /**
   * Nothing is cached here, so each call constructs a new callback around whatever repository the
   * provider returns at that moment.
   */
  @Override
  public GeolocationCallback get() {
    return newInstance(provider.get());
  }

  public static GeolocationCallbackFactory create(Provider<GeolocationRepository> repositoryProvider) {
    return new GeolocationCallbackFactory(repositoryProvider);
  }

  public static GeolocationCallback newInstance(GeolocationRepository repository) {
    return new GeolocationCallback(repository);
  }
}
