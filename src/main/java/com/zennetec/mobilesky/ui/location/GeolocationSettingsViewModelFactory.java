/*
 * Creates a GeolocationSettingsViewModel from providers of GeolocationPreferences and
 * PermissionDelegate, resolving both providers on every get() call, so each call returns a new
 * view model. The static provideInstance can call the package-private view model constructor
 * because this factory is in the same package.
 */
package com.zennetec.mobilesky.ui.location;

import dagger.internal.Factory;

import app.geolocation.GeolocationPreferences;

import app.config.PermissionDelegate;

public final class GeolocationSettingsViewModelFactory implements Factory<GeolocationSettingsViewModel> {
  private final javax.inject.Provider<GeolocationPreferences> preferences;

  private final javax.inject.Provider<PermissionDelegate> permissionHelper;

  public GeolocationSettingsViewModelFactory(javax.inject.Provider<GeolocationPreferences> preferences,
      javax.inject.Provider<PermissionDelegate> permissionHelper) {
    this.preferences = preferences;
    this.permissionHelper = permissionHelper;
  }

  @Override
  public GeolocationSettingsViewModel get() {
    return provideInstance(preferences.get(), permissionHelper.get());
  }

  /**
   * Does the same as the constructor, with the same parameters, but through a static method.
   */
  public static GeolocationSettingsViewModelFactory newInstance(
      javax.inject.Provider<GeolocationPreferences> preferences,
      javax.inject.Provider<PermissionDelegate> permissionHelper) {
    return new GeolocationSettingsViewModelFactory(preferences, permissionHelper);
  }

  public static GeolocationSettingsViewModel provideInstance(GeolocationPreferences preferences,
      PermissionDelegate permissionHelper) {
    return new GeolocationSettingsViewModel(preferences, permissionHelper);
  }
}
