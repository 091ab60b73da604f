/*
 * Supplies LocationUtils objects, each of which receives the Application that the held provider
 * returns at the moment get() is called.
 */
package com.zennetec.nowchat.utilities;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationUtils_Factory implements Factory<LocationUtils> {
  private final Provider<Application> applicationProvider;

  public LocationUtils_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LocationUtils get() {
    return newInstance(applicationProvider.get());
  }

  public static LocationUtils_Factory create(Provider<Application> applicationProvider) {
    return new LocationUtils_Factory(applicationProvider);
  }

  /**
   * Static path for callers that already hold an Application and want a LocationUtils without
   * going through a provider.
   */
  public static LocationUtils newInstance(Application application) {
    return new LocationUtils(application);
  }
}
