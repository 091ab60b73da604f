/*
 * Supplies SystemErrorTransformer instances to Dagger from a single Resources provider. create()
 * wraps the provider. get() resolves it and calls newInstance, which invokes the constructor.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SystemErrorTransformer_Factory implements Factory<SystemErrorTransformer> {
  private final Provider<Resources> resourcesProvider;

  public SystemErrorTransformer_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public SystemErrorTransformer get() {
    // The provider is consulted on each call, and a separate transformer is built every time.
    return newInstance(resourcesProvider.get());
  }

  public static SystemErrorTransformer_Factory create(Provider<Resources> resourcesProvider) {
    return new SystemErrorTransformer_Factory(resourcesProvider);
  }

  public static SystemErrorTransformer newInstance(Resources resources) {
    // Takes a concrete Resources value instead of a provider, for direct construction.
    return new SystemErrorTransformer(resources);
  }
}
