/*
 * Dagger factory that builds a new LocationHelper from the Application its injected provider
 * supplies. get resolves the provider on every call and hands the result to newInstance, so this
 * class caches no instance.
 */
package app.screen;

import android.app.Application;

public final class ApplicationProvider implements dagger.internal.Factory<LocationHelper> {
  private final javax.inject.Provider<Application> applicationProvider;

  public ApplicationProvider(javax.inject.Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LocationHelper get() {
    return newInstance(applicationProvider.get());
  }

  public static ApplicationProvider create(javax.inject.Provider<Application> applicationProvider) {
    return new ApplicationProvider(applicationProvider);
  }

  public static LocationHelper newInstance(Application application) {
    return new LocationHelper(application);
  }
}
