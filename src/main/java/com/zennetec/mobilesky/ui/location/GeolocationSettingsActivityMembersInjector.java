/*
 * Sets the four injected fields of GeolocationSettingsActivity by direct assignment, with one
 * static method per field. The methods can run in any order and do no null checks, and the
 * activity's fields must stay package-visible for them to compile.
 */
package com.zennetec.mobilesky.ui.location;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.sdk.SecurityPolicy;

import app.theme.ColorScheme;

public abstract class GeolocationSettingsActivityMembersInjector implements dagger.MembersInjector<GeolocationSettingsActivity> {
  public static void injectViewModelFactory(GeolocationSettingsActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectSecurityPolicy(GeolocationSettingsActivity instance,
      SecurityPolicy securityPolicy) {
    instance.securityPolicy = securityPolicy;
  }

  /**
   * The same ColorScheme is used both by the data binding and for the colour of the spinner's
   * selected text.
   */
  public static void injectThemeProvider(GeolocationSettingsActivity instance,
      ColorScheme themeProvider) {
    instance.themeProvider = themeProvider;
  }

  public static void injectThemeHelper(GeolocationSettingsActivity instance,
      ThemedActivityHelper themeHelper) {
    instance.themeHelper = themeHelper;
  }
}
