/*
 * Derives a Configuration from Resources by passing the resolved Resources to
 * ApplicationModule.provideResConfiguration; if the module returns null, a NullPointerException is
 * thrown instead of the value being returned.
 */
package com.zennetec.nowchat.di;

import android.content.res.Configuration;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideResConfigurationFactory implements Factory<Configuration> {
  private final Provider<Resources> resourcesProvider;

  public ApplicationModule_ProvideResConfigurationFactory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Configuration get() {
    // The Resources provider is read on every get(), so each call sees whatever Resources it
    // supplies at that moment.
    return provideResConfiguration(resourcesProvider.get());
  }

  public static ApplicationModule_ProvideResConfigurationFactory create(
      Provider<Resources> resourcesProvider) {
    return new ApplicationModule_ProvideResConfigurationFactory(resourcesProvider);
  }

  public static Configuration provideResConfiguration(Resources resources) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideResConfiguration(resources));
  }
}
