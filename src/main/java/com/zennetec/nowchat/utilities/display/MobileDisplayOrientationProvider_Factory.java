/*
 * Supplies MobileDisplayOrientationProvider objects, each built around the Configuration that the
 * held provider returns when get() runs. The provider is asked again on every call. So two
 * instances made at different times can hold different Configuration objects if the binding hands
 * out a new one each time.
 */
package com.zennetec.nowchat.utilities.display;

import android.content.res.Configuration;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MobileDisplayOrientationProvider_Factory implements Factory<MobileDisplayOrientationProvider> {
  private final Provider<Configuration> applicationConfigurationProvider;

  public MobileDisplayOrientationProvider_Factory(
      Provider<Configuration> applicationConfigurationProvider) {
    this.applicationConfigurationProvider = applicationConfigurationProvider;
  }

  @Override
  public MobileDisplayOrientationProvider get() {
    return newInstance(applicationConfigurationProvider.get());
  }

  public static MobileDisplayOrientationProvider_Factory create(
      Provider<Configuration> applicationConfigurationProvider) {
    return new MobileDisplayOrientationProvider_Factory(applicationConfigurationProvider);
  }

  /**
   * Takes the Configuration directly, for callers that want an instance without the provider.
   */
  public static MobileDisplayOrientationProvider newInstance(
      Configuration applicationConfiguration) {
    return new MobileDisplayOrientationProvider(applicationConfiguration);
  }
}
