/*
 * Supplies MultiSelectTransformer instances to Dagger. create() stores a Resources provider and a
 * Moshi provider. Each get() reads both providers and forwards the values to newInstance, the
 * single place where the constructor is called.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers;

import android.content.res.Resources;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MultiSelectTransformer_Factory implements Factory<MultiSelectTransformer> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<Moshi> moshiProvider;

  public MultiSelectTransformer_Factory(Provider<Resources> resourcesProvider,
      Provider<Moshi> moshiProvider) {
    this.resourcesProvider = resourcesProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public MultiSelectTransformer get() {
    // No caching happens here, so each call yields a separate MultiSelectTransformer built from
    // freshly requested dependencies.
    return newInstance(resourcesProvider.get(), moshiProvider.get());
  }

  public static MultiSelectTransformer_Factory create(Provider<Resources> resourcesProvider,
      Provider<Moshi> moshiProvider) {
    return new MultiSelectTransformer_Factory(resourcesProvider, moshiProvider);
  }

  public static MultiSelectTransformer newInstance(Resources resources, Moshi moshi) {
    // Accepts concrete values rather than providers, for construction outside the provider path.
    return new MultiSelectTransformer(resources, moshi);
  }
}
