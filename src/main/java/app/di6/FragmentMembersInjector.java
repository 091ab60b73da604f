/*
 * Assigns each of the four injected fields of ImpersonateMenuFragment directly, one static setter
 * per field, as FragmentFactory.get() does. Because these are plain field writes from app.di6, the
 * fragment's fields must stay visible to this package. A later call simply overwrites an earlier
 * value.
 */
package app.di6;

import androidx.lifecycle.ViewModelProvider;

import app.support.FirebaseLogger;
import app.theme.ColorScheme;

import com.zennetec.sdk.ServiceNow;

import dagger.MembersInjector;

public abstract class FragmentMembersInjector implements MembersInjector<ImpersonateMenuFragment> {
  public static void injectFirebaseLogger(ImpersonateMenuFragment instance,
      FirebaseLogger firebaseLogger) {
    instance.firebaseLogger = firebaseLogger;
  }

  public static void injectServiceNow(ImpersonateMenuFragment instance,
      ServiceNow serviceNow) {
    instance.serviceNow = serviceNow;
  }

  public static void injectThemeColors(ImpersonateMenuFragment instance,
      ColorScheme themeColors) {
    instance.themeColors = themeColors;
  }

  public static void injectViewModelFactory(ImpersonateMenuFragment instance,
      ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }
}
