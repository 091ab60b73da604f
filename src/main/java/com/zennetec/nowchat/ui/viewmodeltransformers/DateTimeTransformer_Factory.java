/*
 * Supplies DateTimeTransformer instances to Dagger from a Resources provider and a Moshi provider.
 * create() stores both providers. get() resolves them in constructor parameter order and hands the
 * values to newInstance, which performs the actual construction.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers;

import android.content.res.Resources;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DateTimeTransformer_Factory implements Factory<DateTimeTransformer> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<Moshi> moshiProvider;

  public DateTimeTransformer_Factory(Provider<Resources> resourcesProvider,
      Provider<Moshi> moshiProvider) {
    this.resourcesProvider = resourcesProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public DateTimeTransformer get() {
    // No result is cached, so two get() calls return two distinct transformers, even when the
    // providers return shared dependencies.
    return newInstance(resourcesProvider.get(), moshiProvider.get());
  }

  public static DateTimeTransformer_Factory create(Provider<Resources> resourcesProvider,
      Provider<Moshi> moshiProvider) {
    return new DateTimeTransformer_Factory(resourcesProvider, moshiProvider);
  }

  public static DateTimeTransformer newInstance(Resources resources, Moshi moshi) {
    // Usable without any provider, for example when the caller already holds Resources and Moshi.
    return new DateTimeTransformer(resources, moshi);
  }
}
