/*
 * Assigns the four injected fields of ImpersonateSearchListFragment, one static setter per field,
 * in the same way FragmentMembersInjector does for the menu fragment. Each setter writes the field
 * directly with no check, so passing null clears it. The fragment's fields must remain reachable
 * from app.di6.
 */
package app.di6;

import androidx.lifecycle.ViewModelProvider;

import app.support.FirebaseLogger;
import app.theme.ColorScheme;

import com.zennetec.sdk.ServiceNow;

import dagger.MembersInjector;

/**
 * Sets injected fields of ImpersonateSearchListFragment.
 */
public abstract class SettingsViewModelMembersInjector implements MembersInjector<ImpersonateSearchListFragment> {
  public static void injectFirebaseLogger(ImpersonateSearchListFragment instance,
      FirebaseLogger firebaseLogger) {
    instance.firebaseLogger = firebaseLogger;
  }

  public static void injectServiceNow(ImpersonateSearchListFragment instance,
      ServiceNow serviceNow) {
    instance.serviceNow = serviceNow;
  }

  public static void injectThemeColors(ImpersonateSearchListFragment instance,
      ColorScheme themeColors) {
    instance.themeColors = themeColors;
  }

  public static void injectViewModelFactory(ImpersonateSearchListFragment instance,
      ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }
}
