package app.di6;

import androidx.lifecycle.ViewModelProvider;

import app.support.FirebaseLogger;
import app.theme.ColorScheme;

import com.zennetec.sdk.SdkSession;

import fg.e_2;
import sh.a_2;

/**
 * Provider that creates an ImpersonateMenuFragment and fills its four injected fields.
 */
public final class FragmentFactory implements e_2<ImpersonateMenuFragment> {
  private final a_2<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final a_2<ColorScheme> colorSchemeProvider;

  private final a_2<SdkSession> sdkSessionProvider;

  /**
   * The name says settings manager, but the type supplied is FirebaseLogger; it is injected into
   * the fragment's settingsManager field.
   */
  private final a_2<FirebaseLogger> settingsManagerProvider;

  public FragmentFactory(a_2<ViewModelProvider.Factory> viewModelFactoryProvider,
      a_2<ColorScheme> colorSchemeProvider, a_2<SdkSession> sdkSessionProvider,
      a_2<FirebaseLogger> settingsManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.colorSchemeProvider = colorSchemeProvider;
    this.sdkSessionProvider = sdkSessionProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  public static FragmentFactory create(
      a_2<ViewModelProvider.Factory> viewModelFactoryProvider,
      a_2<ColorScheme> colorSchemeProvider, a_2<SdkSession> sdkSessionProvider,
      a_2<FirebaseLogger> settingsManagerProvider) {
    return new FragmentFactory(viewModelFactoryProvider, colorSchemeProvider, sdkSessionProvider, settingsManagerProvider);
  }

  public static ImpersonateMenuFragment newInstance() {
    return new ImpersonateMenuFragment();
  }

  @Override
  public ImpersonateMenuFragment get() {
    // The fragment is built with no arguments and its fields are set right after, so it is not
    // usable until this method returns.
    ImpersonateMenuFragment instance = newInstance();
    FragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    FragmentMembersInjector.injectColorScheme(instance, colorSchemeProvider.get());
    FragmentMembersInjector.injectSdkSession(instance, sdkSessionProvider.get());
    FragmentMembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    return instance;
  }
}
