package com.zennetec.sdk.analytics;

import com.google.gson.Gson;

import dagger.internal.Factory;

import secure.storage.PreferenceProvider;

/**
 * Provides instances of {@link AppseeConsentPreferences}.
 */
public final class AnalyticsEventStoreFactory implements Factory<AppseeConsentPreferences> {
  private final javax.inject.Provider<PreferenceProvider> preferenceProvider;
  private final javax.inject.Provider<Gson> gsonProvider;

  public AnalyticsEventStoreFactory(javax.inject.Provider<PreferenceProvider> preferenceProvider, javax.inject.Provider<Gson> gsonProvider) {
    this.preferenceProvider = preferenceProvider;
    this.gsonProvider = gsonProvider;
  }

  public static AnalyticsEventStoreFactory create(javax.inject.Provider<PreferenceProvider> preferenceProvider, javax.inject.Provider<Gson> gsonProvider) {
    return new AnalyticsEventStoreFactory(preferenceProvider, gsonProvider);
  }

  /**
   * Takes resolved values so the preferences can be built without injection.
   */
  public static AppseeConsentPreferences newInstance(PreferenceProvider preferenceProvider, Gson gson) {
    return new AppseeConsentPreferences(preferenceProvider, gson);
  }

  @Override
  public AppseeConsentPreferences get() {
    // Resolves both providers on each call, yielding a new preferences object every time.
    return newInstance(preferenceProvider.get(), gsonProvider.get());
  }
}
