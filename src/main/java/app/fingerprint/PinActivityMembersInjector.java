/*
 * Static helpers write injected dependencies into a SecuritySettingsFragment. The view-model
 * factory and theme colors are assigned straight to its fields, while the theme helper goes
 * through its setter. The class is abstract and declares only static methods.
 */
package app.fingerprint;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.ui.pin.SecuritySettingsFragment;
import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;

import app.theme.ColorScheme;

import dagger.MembersInjector;

public abstract class PinActivityMembersInjector implements MembersInjector<SecuritySettingsFragment> {
  public static void injectViewModelFactory(SecuritySettingsFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectThemeHelper(SecuritySettingsFragment instance, ThemedActivityHelper themeHelper) {
    instance.setThemeHelper(themeHelper);
  }

  public static void injectThemeColors(SecuritySettingsFragment instance, ColorScheme themeColors) {
    instance.themeColors = themeColors;
  }

}
