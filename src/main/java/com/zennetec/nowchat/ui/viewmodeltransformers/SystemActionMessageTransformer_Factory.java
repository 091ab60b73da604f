/*
 * Supplies SystemActionMessageTransformer instances to Dagger from one Resources provider.
 * create() stores the provider. get() obtains Resources from it and hands the value to
 * newInstance, which builds the transformer.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SystemActionMessageTransformer_Factory implements Factory<SystemActionMessageTransformer> {
  private final Provider<Resources> resourcesProvider;

  public SystemActionMessageTransformer_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public SystemActionMessageTransformer get() {
    // Every call reads the provider again and returns a new SystemActionMessageTransformer,
    // because nothing is cached.
    return newInstance(resourcesProvider.get());
  }

  public static SystemActionMessageTransformer_Factory create(
      Provider<Resources> resourcesProvider) {
    return new SystemActionMessageTransformer_Factory(resourcesProvider);
  }

  public static SystemActionMessageTransformer newInstance(Resources resources) {
    // Direct construction path when Resources is already at hand.
    return new SystemActionMessageTransformer(resources);
  }
}
