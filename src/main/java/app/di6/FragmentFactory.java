/*
 * Builds ImpersonateMenuFragment instances for Dagger. The constructor stores four Providers, and
 * get() creates a bare fragment through newInstance(), then fills its four fields through
 * FragmentMembersInjector's static setters. Each get() call asks every provider for a fresh value,
 * so whether fragments share those objects depends on how the providers are scoped. create() and
 * the constructor build the same factory.
 */
package app.di6;

import androidx.lifecycle.ViewModelProvider;

import app.support.FirebaseLogger;
import app.theme.ColorScheme;

import com.zennetec.sdk.ServiceNow;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FragmentFactory implements Factory<ImpersonateMenuFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ColorScheme> colorSchemeProvider;

  private final Provider<ServiceNow> sdkSessionProvider;

  private final Provider<FirebaseLogger> firebaseLoggerProvider;

  public FragmentFactory(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ColorScheme> colorSchemeProvider, Provider<ServiceNow> sdkSessionProvider,
      Provider<FirebaseLogger> firebaseLoggerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.colorSchemeProvider = colorSchemeProvider;
    this.sdkSessionProvider = sdkSessionProvider;
    this.firebaseLoggerProvider = firebaseLoggerProvider;
  }

  public static FragmentFactory create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ColorScheme> colorSchemeProvider, Provider<ServiceNow> sdkSessionProvider,
      Provider<FirebaseLogger> firebaseLoggerProvider) {
    return new FragmentFactory(viewModelFactoryProvider, colorSchemeProvider, sdkSessionProvider, firebaseLoggerProvider);
  }

  /**
   * Only runs the no-argument constructor, so the returned fragment has no injected fields until
   * the inject calls in get() have run.
   */
  public static ImpersonateMenuFragment newInstance() {
    return new ImpersonateMenuFragment();
  }

  @Override
  public ImpersonateMenuFragment get() {
    ImpersonateMenuFragment instance = newInstance();
    // All four fields are set before the instance is returned, so a caller of get() only receives
    // a fully populated fragment.
    FragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    FragmentMembersInjector.injectThemeColors(instance, colorSchemeProvider.get());
    FragmentMembersInjector.injectServiceNow(instance, sdkSessionProvider.get());
    FragmentMembersInjector.injectFirebaseLogger(instance, firebaseLoggerProvider.get());
    return instance;
  }
}
