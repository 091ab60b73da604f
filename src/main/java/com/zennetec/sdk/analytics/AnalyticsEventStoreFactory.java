/*
 * Builds AppseePreferences objects for dagger from a PreferenceProvider and a Gson instance.
 * create and the constructor only store the two providers. get() resolves both on every call and
 * hands the results to newInstance, which constructs a new AppseePreferences each time.
 */
package com.zennetec.sdk.analytics;

import com.google.gson.Gson;

import dagger.internal.Factory;

import secure.storage.PreferenceProvider;

/**
 * Provides instances of {@link AppseePreferences}.
 */
public final class AnalyticsEventStoreFactory implements Factory<AppseePreferences> {
  private final javax.inject.Provider<PreferenceProvider> preferenceProvider;
  private final javax.inject.Provider<Gson> gsonProvider;

  public AnalyticsEventStoreFactory(javax.inject.Provider<PreferenceProvider> preferenceProvider, javax.inject.Provider<Gson> gsonProvider) {
    this.preferenceProvider = preferenceProvider;
    this.gsonProvider = gsonProvider;
  }

  public static AnalyticsEventStoreFactory create(javax.inject.Provider<PreferenceProvider> preferenceProvider, javax.inject.Provider<Gson> gsonProvider) {
    return new AnalyticsEventStoreFactory(preferenceProvider, gsonProvider);
  }

  public static AppseePreferences newInstance(PreferenceProvider preferenceProvider, Gson gson) {
    return new AppseePreferences(preferenceProvider, gson);
  }

  @Override
  public AppseePreferences get() {
    // The argument order must match the AppseePreferences constructor, which takes the preference
    // provider before the Gson instance.
    return newInstance(preferenceProvider.get(), gsonProvider.get());
  }
}
