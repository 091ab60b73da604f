package com.zennetec.mobilesky.utils;

import app.support.HashUtils;

import fg.e_2;

import sh.a_2;

/**
 * Builds an InstanceIdValidator, passing the instance-id provider itself so the id is read when
 * the validator needs it rather than now.
 */
public final class ConfiguredServiceFactory implements e_2<InstanceIdValidator> {
  public ConfiguredServiceFactory(a_2<HashUtils> hashUtilsProvider, a_2<String> instanceIdProvider) {
    this.hashUtilsProvider = hashUtilsProvider;
    this.instanceIdProvider = instanceIdProvider;
  }

  private final a_2<HashUtils> hashUtilsProvider;

  private final a_2<String> instanceIdProvider;

  @Override
  public InstanceIdValidator get() {
    // Only hashUtils is resolved here; the id provider goes through unresolved.
    return newInstance(hashUtilsProvider.get(),instanceIdProvider);
  }

  public static ConfiguredServiceFactory create(a_2<HashUtils> hashUtilsProvider, a_2<String> instanceIdProvider) {
    return new ConfiguredServiceFactory(hashUtilsProvider, instanceIdProvider);
  }

  public static InstanceIdValidator newInstance(HashUtils hashUtils, a_2<String> instanceId) {
    return new InstanceIdValidator(hashUtils, instanceId);
  }
}
