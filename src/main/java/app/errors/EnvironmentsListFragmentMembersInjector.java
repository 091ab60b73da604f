/*
 * Static setters that store injected values directly into the fragment's package-private fields.
 * Each only assigns its value. The view model factory must be set before the fragment's onCreate,
 * which reads it.
 */
package app.errors;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.sdk.ServiceNow;

import dagger.MembersInjector;

import app.theme.ColorScheme;

public abstract class EnvironmentsListFragmentMembersInjector
    implements MembersInjector<EnvironmentsListFragment> {
  public static void injectSdkComponent(EnvironmentsListFragment instance,
      ServiceNow sdkComponent) {
    instance.sdkComponent = sdkComponent;
  }

  public static void injectColorScheme(EnvironmentsListFragment instance,
      ColorScheme colorScheme) {
    instance.colorScheme = colorScheme;
  }

  public static void injectViewModelFactory(EnvironmentsListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
