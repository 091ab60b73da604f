/*
 * Supplies CustomTransformer instances to Dagger from a single Resources provider. create() wraps
 * the provider, and get() reads it and delegates to newInstance, which calls the constructor.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomTransformer_Factory implements Factory<CustomTransformer> {
  private final Provider<Resources> resourcesProvider;

  public CustomTransformer_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public CustomTransformer get() {
    // Every call builds a new CustomTransformer, because this class caches no instance.
    return newInstance(resourcesProvider.get());
  }

  public static CustomTransformer_Factory create(Provider<Resources> resourcesProvider) {
    return new CustomTransformer_Factory(resourcesProvider);
  }

  public static CustomTransformer newInstance(Resources resources) {
    return new CustomTransformer(resources);
  }
}
