/*
 * Dagger factory for VelvirexHomeButtonGenerator: it holds a provider for the button icons and one
 * for the helper, and get resolves both and hands them to newInstance, which runs the generator's
 * constructor.
 */
package com.zennetec.velvirex;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link VelvirexHomeButtonGenerator} which allows Dagger to construct
 * VelvirexHomeButtonGenerator instances.
 */
public final class VelvirexHomeButtonGenerator_Factory implements Factory<VelvirexHomeButtonGenerator> {

  private final Provider<VelvirexButtonIcons> velvirexButtonIconsProvider;

  private final Provider<VelvirexHomeButtonGeneratorHelper> velvirexHomeButtonGeneratorHelperProvider;

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public VelvirexHomeButtonGenerator_Factory(Provider<VelvirexButtonIcons> velvirexButtonIconsProvider,
      Provider<VelvirexHomeButtonGeneratorHelper> velvirexHomeButtonGeneratorHelperProvider) {
    this.velvirexButtonIconsProvider = velvirexButtonIconsProvider;
    this.velvirexHomeButtonGeneratorHelperProvider = velvirexHomeButtonGeneratorHelperProvider;
  }

  public static VelvirexHomeButtonGenerator_Factory create(
      Provider<VelvirexButtonIcons> velvirexButtonIconsProvider,
      Provider<VelvirexHomeButtonGeneratorHelper> velvirexHomeButtonGeneratorHelperProvider) {
    return new VelvirexHomeButtonGenerator_Factory(velvirexButtonIconsProvider, velvirexHomeButtonGeneratorHelperProvider);
  }

  /**
   * Builds the generator from ready instances, skipping the providers, for callers that already
   * have the icons and helper.
   */
  public static VelvirexHomeButtonGenerator newInstance(VelvirexButtonIcons velvirexButtonIcons,
      VelvirexHomeButtonGeneratorHelper velvirexHomeButtonGeneratorHelper) {
    return new VelvirexHomeButtonGenerator(velvirexButtonIcons, velvirexHomeButtonGeneratorHelper);
  }

  @Override
  public VelvirexHomeButtonGenerator get() {
    // Icons are resolved before the helper, following Java's left-to-right argument order, and
    // each call yields a new generator.
    return newInstance(velvirexButtonIconsProvider.get(), velvirexHomeButtonGeneratorHelperProvider.get());
  }
}
