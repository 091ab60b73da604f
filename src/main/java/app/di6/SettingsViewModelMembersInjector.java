package app.di6;

import androidx.lifecycle.ViewModelProvider;

import app.support.FirebaseLogger;
import app.theme.ColorScheme;

import com.zennetec.sdk.ServiceNow;

import dagger.MembersInjector;

/**
 * Sets injected fields of ImpersonateSearchListFragment; the method names do not match all the
 * field names.
 */
public abstract class SettingsViewModelMembersInjector implements MembersInjector<ImpersonateSearchListFragment> {
  public static void injectSettingsManager(ImpersonateSearchListFragment instance,
      FirebaseLogger settingsManager) {
    // The settings-manager argument is a FirebaseLogger and ends up in firebaseLogger.
    instance.firebaseLogger = settingsManager;
  }

  public static void injectSdkSession(ImpersonateSearchListFragment instance,
      ServiceNow sdkSession) {
    instance.serviceNow = sdkSession;
  }

  public static void injectColorScheme(ImpersonateSearchListFragment instance,
      ColorScheme colorScheme) {
    // The color scheme is stored in the field themeColors.
    instance.themeColors = colorScheme;
  }

  public static void injectViewModelFactory(ImpersonateSearchListFragment instance,
      ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }
}
