package app.di6;

import androidx.lifecycle.ViewModelProvider;

import app.support.FirebaseLogger;
import app.theme.ColorScheme;

import com.zennetec.sdk.ServiceNow;

import dagger.MembersInjector;

/**
 * Sets injected fields of ImpersonateMenuFragment directly; the fields must be accessible from
 * this package.
 */
public abstract class FragmentMembersInjector implements MembersInjector<ImpersonateMenuFragment> {
  /**
   * Assigns the FirebaseLogger into the field called settingsManager.
   */
  public static void injectSettingsManager(ImpersonateMenuFragment instance,
      FirebaseLogger settingsManager) {
    instance.firebaseLogger = settingsManager;
  }

  public static void injectSdkSession(ImpersonateMenuFragment instance,
      ServiceNow sdkSession) {
    instance.serviceNow = sdkSession;
  }

  public static void injectColorScheme(ImpersonateMenuFragment instance,
      ColorScheme colorScheme) {
    instance.themeColors = colorScheme;
  }

  public static void injectViewModelFactory(ImpersonateMenuFragment instance,
      ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }
}
