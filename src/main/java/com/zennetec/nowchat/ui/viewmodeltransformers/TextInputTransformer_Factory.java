/*
 * Supplies TextInputTransformer instances to Dagger. create() stores a Resources provider and a
 * Moshi provider. Each get() resolves both and delegates to newInstance, so provider-driven and
 * direct construction end up at the same constructor call.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers;

import android.content.res.Resources;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TextInputTransformer_Factory implements Factory<TextInputTransformer> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<Moshi> moshiProvider;

  public TextInputTransformer_Factory(Provider<Resources> resourcesProvider,
      Provider<Moshi> moshiProvider) {
    this.resourcesProvider = resourcesProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public TextInputTransformer get() {
    // Both providers are read on every call, and a new TextInputTransformer is returned each time.
    return newInstance(resourcesProvider.get(), moshiProvider.get());
  }

  public static TextInputTransformer_Factory create(Provider<Resources> resourcesProvider,
      Provider<Moshi> moshiProvider) {
    return new TextInputTransformer_Factory(resourcesProvider, moshiProvider);
  }

  public static TextInputTransformer newInstance(Resources resources, Moshi moshi) {
    // Parameter order matches the constructor: Resources, then Moshi.
    return new TextInputTransformer(resources, moshi);
  }
}
