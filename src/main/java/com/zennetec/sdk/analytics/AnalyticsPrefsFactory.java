/*
 * Builds AnalyticsPrefs for dagger: get() resolves the PreferenceProvider and hands it to
 * newInstance, which constructs a new instance on each call. newInstance can reach the
 * package-private AnalyticsPrefs constructor because both classes share a package.
 */
package com.zennetec.sdk.analytics;

import dagger.internal.Factory;

import secure.storage.PreferenceProvider;

/**
 * Provides instances of {@link AnalyticsPrefs}.
 */
public final class AnalyticsPrefsFactory implements Factory<AnalyticsPrefs> {
  private final javax.inject.Provider<PreferenceProvider> provider;

  public AnalyticsPrefsFactory(javax.inject.Provider<PreferenceProvider> provider) {
    this.provider = provider;
  }

  public static AnalyticsPrefsFactory create(javax.inject.Provider<PreferenceProvider> provider) {
    return new AnalyticsPrefsFactory(provider);
  }

  public static AnalyticsPrefs newInstance(PreferenceProvider preferenceProvider) {
    return new AnalyticsPrefs(preferenceProvider);
  }

  @Override
  public AnalyticsPrefs get() {
    return newInstance(provider.get());
  }
}
