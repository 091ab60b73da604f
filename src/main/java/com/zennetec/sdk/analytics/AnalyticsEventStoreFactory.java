package com.zennetec.sdk.analytics;

import com.google.gson.Gson;

import fg.e_2;

import secure.storage.PreferenceProvider;

/**
 * Provides instances of {@link AppseeConsentPreferences}.
 */
public final class AnalyticsEventStoreFactory implements e_2<AppseeConsentPreferences> {
  private final sh.a_2<PreferenceProvider> preferenceProvider;
  private final sh.a_2<Gson> gsonProvider;

  public AnalyticsEventStoreFactory(sh.a_2<PreferenceProvider> preferenceProvider, sh.a_2<Gson> gsonProvider) {
    this.preferenceProvider = preferenceProvider;
    this.gsonProvider = gsonProvider;
  }

  public static AnalyticsEventStoreFactory create(sh.a_2<PreferenceProvider> preferenceProvider, sh.a_2<Gson> gsonProvider) {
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
