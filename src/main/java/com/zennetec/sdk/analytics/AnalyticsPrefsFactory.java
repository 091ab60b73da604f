package com.zennetec.sdk.analytics;

import fg.e_2;

import secure.storage.PreferenceProvider;

/**
 * Provides instances of {@link AnalyticsPrefs}.
 */
public final class AnalyticsPrefsFactory implements e_2<AnalyticsPrefs> {
  private final sh.a_2<PreferenceProvider> provider;

  public AnalyticsPrefsFactory(sh.a_2<PreferenceProvider> provider) {
    this.provider = provider;
  }

  public static AnalyticsPrefsFactory create(sh.a_2<PreferenceProvider> provider) {
    return new AnalyticsPrefsFactory(provider);
  }

  /**
   * Builds directly from a given provider, bypassing the injected one held by this factory.
   */
  public static AnalyticsPrefs newInstance(PreferenceProvider preferenceProvider) {
    return new AnalyticsPrefs(preferenceProvider);
  }

  @Override
  public AnalyticsPrefs get() {
    // Each call builds a new instance from whatever the provider returns at that moment.
    return newInstance(provider.get());
  }
}
