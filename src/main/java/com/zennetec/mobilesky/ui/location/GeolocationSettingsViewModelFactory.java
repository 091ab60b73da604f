package com.zennetec.mobilesky.ui.location;

import fg.e_2;

import app.geolocation.GeolocationPreferences;

import app.config.PermissionDelegate;

/**
 * Provider-backed factory; each get() builds a new GeolocationSettingsViewModel.
 */
public final class GeolocationSettingsViewModelFactory implements e_2<GeolocationSettingsViewModel> {
  private final sh.a_2<GeolocationPreferences> preferences;

  private final sh.a_2<PermissionDelegate> permissionHelper;

  public GeolocationSettingsViewModelFactory(sh.a_2<GeolocationPreferences> preferences,
      sh.a_2<PermissionDelegate> permissionHelper) {
    this.preferences = preferences;
    this.permissionHelper = permissionHelper;
  }

  @Override
  public GeolocationSettingsViewModel get() {
    // Both dependencies are resolved at the time of each get() call.
    return provideInstance(preferences.get(), permissionHelper.get());
  }

  public static GeolocationSettingsViewModelFactory newInstance(
      sh.a_2<GeolocationPreferences> preferences,
      sh.a_2<PermissionDelegate> permissionHelper) {
    return new GeolocationSettingsViewModelFactory(preferences, permissionHelper);
  }

  /**
   * Builds directly from resolved dependencies; the view model constructor reads preferences and
   * registers its listener immediately.
   */
  public static GeolocationSettingsViewModel provideInstance(GeolocationPreferences preferences,
      PermissionDelegate permissionHelper) {
    return new GeolocationSettingsViewModel(preferences, permissionHelper);
  }
}
