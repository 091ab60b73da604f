/*
 * Dagger factory for VelvirexActionBarManager, which needs a VelvirexButtonIcons and a
 * VelvirexHomeButtonGenerator. get() pulls a value from each provider on every call and passes
 * both to newInstance, which calls the constructor in that order. create only wraps the two
 * providers. Whoever supplies the providers decides whether they return shared or fresh objects.
 */
package com.zennetec.velvirex;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VelvirexActionBarManager_Factory implements Factory<VelvirexActionBarManager> {
  private final Provider<VelvirexButtonIcons> velvirexButtonIconsProvider;

  private final Provider<VelvirexHomeButtonGenerator> velvirexHomeButtonGeneratorProvider;

  public VelvirexActionBarManager_Factory(Provider<VelvirexButtonIcons> velvirexButtonIconsProvider,
      Provider<VelvirexHomeButtonGenerator> velvirexHomeButtonGeneratorProvider) {
    this.velvirexButtonIconsProvider = velvirexButtonIconsProvider;
    this.velvirexHomeButtonGeneratorProvider = velvirexHomeButtonGeneratorProvider;
  }

  @Override
  public VelvirexActionBarManager get() {
    // A new manager is built on each call; nothing is cached in this factory.
    return newInstance(velvirexButtonIconsProvider.get(), velvirexHomeButtonGeneratorProvider.get());
  }

  public static VelvirexActionBarManager_Factory create(
      Provider<VelvirexButtonIcons> velvirexButtonIconsProvider,
      Provider<VelvirexHomeButtonGenerator> velvirexHomeButtonGeneratorProvider) {
    return new VelvirexActionBarManager_Factory(velvirexButtonIconsProvider, velvirexHomeButtonGeneratorProvider);
  }

  public static VelvirexActionBarManager newInstance(VelvirexButtonIcons velvirexButtonIcons,
      VelvirexHomeButtonGenerator velvirexHomeButtonGenerator) {
    return new VelvirexActionBarManager(velvirexButtonIcons, velvirexHomeButtonGenerator);
  }
}
