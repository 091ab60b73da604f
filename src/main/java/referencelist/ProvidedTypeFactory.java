/*
 * Dagger factory for ParameterLocationPermissionHelper. get() resolves the LocationHelper provider
 * on every call and constructs a new helper each time, while newInstance builds one from a value
 * that is already available.
 */
package referencelist;

import app.screen.LocationHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvidedTypeFactory implements Factory<ParameterLocationPermissionHelper> {
  private final Provider<LocationHelper> provider;

  public ProvidedTypeFactory(Provider<LocationHelper> p) {
    this.provider = p;
  }

  public static ProvidedTypeFactory create(Provider<LocationHelper> p) {
    return new ProvidedTypeFactory(p);
  }

  public static ParameterLocationPermissionHelper newInstance(LocationHelper type) {
    return new ParameterLocationPermissionHelper(type);
  }

  @Override
  public ParameterLocationPermissionHelper get() {
    return newInstance(provider.get());
  }
}
