/*
 * Dagger factory that builds a VelvirexHomeButtonGeneratorHelper: get takes one Context and one
 * Resources from its providers and passes them to newInstance, which calls the helper's
 * constructor directly.
 */
package com.zennetec.velvirex;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link VelvirexHomeButtonGeneratorHelper}. Allows Dagger to construct
 * helper instances from the provided context and resources.
 */
public final class VelvirexHomeButtonGeneratorHelper_Factory implements Factory<VelvirexHomeButtonGeneratorHelper> {

  private final Provider<Context> contextProvider;

  private final Provider<Resources> resourcesProvider;

  public VelvirexHomeButtonGeneratorHelper_Factory(Provider<Context> contextProvider,
      Provider<Resources> resourcesProvider) {
    this.contextProvider = contextProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static VelvirexHomeButtonGeneratorHelper_Factory create(Provider<Context> contextProvider,
      Provider<Resources> resourcesProvider) {
    return new VelvirexHomeButtonGeneratorHelper_Factory(contextProvider, resourcesProvider);
  }

  /**
   * Lets callers that already hold a context and resources build the helper without going through
   * providers.
   */
  public static VelvirexHomeButtonGeneratorHelper newInstance(Context context,
      Resources resources) {
    return new VelvirexHomeButtonGeneratorHelper(context, resources);
  }

  @Override
  public VelvirexHomeButtonGeneratorHelper get() {
    // Each call asks both providers again and constructs a new helper, context first.
    return newInstance(contextProvider.get(), resourcesProvider.get());
  }
}
