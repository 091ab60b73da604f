/*
 * Builds a DisplayOrientationProvider from a Configuration by handing the resolved Configuration
 * to ApplicationModule.providesOrientationManager, and throws a NullPointerException on a null
 * result.
 */
package com.zennetec.nowchat.di;

import android.content.res.Configuration;

import com.zennetec.nowchat.utilities.display.DisplayOrientationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesOrientationManagerFactory implements Factory<DisplayOrientationProvider> {
  /**
   * Typed as Provider<Configuration>, which matches what
   * ApplicationModule_ProvideResConfigurationFactory supplies, so Context, Resources,
   * Configuration and this provider can form one chain.
   */
  private final Provider<Configuration> configurationProvider;

  public ApplicationModule_ProvidesOrientationManagerFactory(
      Provider<Configuration> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  @Override
  public DisplayOrientationProvider get() {
    // The Configuration is read at each get(), not at construction.
    return providesOrientationManager(configurationProvider.get());
  }

  public static ApplicationModule_ProvidesOrientationManagerFactory create(
      Provider<Configuration> configurationProvider) {
    return new ApplicationModule_ProvidesOrientationManagerFactory(configurationProvider);
  }

  public static DisplayOrientationProvider providesOrientationManager(Configuration configuration) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.providesOrientationManager(configuration));
  }
}
