/*
 * Dagger factory for ChartAccessibilityPrefs: get resolves a PreferenceProvider at once but passes
 * the ServerPropertiesPreferences provider itself through unresolved, so the created object
 * decides when to read it. create builds the factory from both providers, and newInstance calls
 * the constructor directly without a factory.
 */
package com.zennetec.mobilesky.utils;

import com.zennetec.sdk.properties.ServerPropertiesPreferences;

import dagger.internal.Factory;

import secure.storage.PreferenceProvider;

import javax.inject.Provider;

public final class ConfiguredObjectFactory implements Factory<ChartAccessibilityPrefs> {
  private final Provider<PreferenceProvider> firstProvider;

  private final Provider<ServerPropertiesPreferences> propertiesProvider;

  public ConfiguredObjectFactory(
      Provider<PreferenceProvider> firstProvider,
      Provider<ServerPropertiesPreferences> propertiesProvider) {
    this.firstProvider = firstProvider;
    this.propertiesProvider = propertiesProvider;
  }

  @Override
  public ChartAccessibilityPrefs get() {
    // Each call builds a new instance; nothing is cached.
    return newInstance(firstProvider.get(), propertiesProvider);
  }

  public static ConfiguredObjectFactory create(
      Provider<PreferenceProvider> firstProvider,
      Provider<ServerPropertiesPreferences> propertiesProvider) {
    return new ConfiguredObjectFactory(firstProvider, propertiesProvider);
  }

  public static ChartAccessibilityPrefs newInstance(
      PreferenceProvider prefs, Provider<ServerPropertiesPreferences> propertiesProvider) {
    return new ChartAccessibilityPrefs(prefs, propertiesProvider);
  }
}
