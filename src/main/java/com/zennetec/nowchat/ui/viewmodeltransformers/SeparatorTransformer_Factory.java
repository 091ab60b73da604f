/*
 * Supplies SeparatorTransformer instances to Dagger from a single Resources provider. The provider
 * is wrapped by create(). get() resolves it and constructs through newInstance.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SeparatorTransformer_Factory implements Factory<SeparatorTransformer> {
  private final Provider<Resources> resourcesProvider;

  public SeparatorTransformer_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public SeparatorTransformer get() {
    // The provider is queried anew on each call, and a new transformer is returned each time.
    return newInstance(resourcesProvider.get());
  }

  public static SeparatorTransformer_Factory create(Provider<Resources> resourcesProvider) {
    return new SeparatorTransformer_Factory(resourcesProvider);
  }

  public static SeparatorTransformer newInstance(Resources resources) {
    // Direct construction for callers holding Resources, with no provider involved.
    return new SeparatorTransformer(resources);
  }
}
