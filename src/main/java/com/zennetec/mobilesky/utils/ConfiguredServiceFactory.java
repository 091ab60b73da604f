/*
 * Dagger factory for InstanceIdValidator. get() resolves HashUtils on each call but passes the
 * String provider itself, so the validator reads the instance id from the provider when it needs
 * it rather than receiving a fixed value. create only wraps the providers; newInstance builds
 * directly from given arguments.
 */
package com.zennetec.mobilesky.utils;

import app.support.HashUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfiguredServiceFactory implements Factory<InstanceIdValidator> {
  public ConfiguredServiceFactory(Provider<HashUtils> hashUtilsProvider, Provider<String> instanceIdProvider) {
    this.hashUtilsProvider = hashUtilsProvider;
    this.instanceIdProvider = instanceIdProvider;
  }

  private final Provider<HashUtils> hashUtilsProvider;

  private final Provider<String> instanceIdProvider;

  @Override
  public InstanceIdValidator get() {
    return newInstance(hashUtilsProvider.get(),instanceIdProvider);
  }

  public static ConfiguredServiceFactory create(Provider<HashUtils> hashUtilsProvider, Provider<String> instanceIdProvider) {
    return new ConfiguredServiceFactory(hashUtilsProvider, instanceIdProvider);
  }

  public static InstanceIdValidator newInstance(HashUtils hashUtils, Provider<String> instanceId) {
    return new InstanceIdValidator(hashUtils, instanceId);
  }
}
