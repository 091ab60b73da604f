/*
 * Supplies TopicPickerTransformer instances to Dagger from a Resources provider and a Moshi
 * provider. create() captures both. get() resolves them on each call and forwards the values to
 * newInstance, which constructs the transformer.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers;

import android.content.res.Resources;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TopicPickerTransformer_Factory implements Factory<TopicPickerTransformer> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<Moshi> moshiProvider;

  public TopicPickerTransformer_Factory(Provider<Resources> resourcesProvider,
      Provider<Moshi> moshiProvider) {
    this.resourcesProvider = resourcesProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public TopicPickerTransformer get() {
    // No instance is cached, so repeated calls produce distinct transformers built from whatever
    // the providers return at that moment.
    return newInstance(resourcesProvider.get(), moshiProvider.get());
  }

  public static TopicPickerTransformer_Factory create(Provider<Resources> resourcesProvider,
      Provider<Moshi> moshiProvider) {
    return new TopicPickerTransformer_Factory(resourcesProvider, moshiProvider);
  }

  public static TopicPickerTransformer newInstance(Resources resources, Moshi moshi) {
    // Direct construction for callers that already hold Resources and Moshi.
    return new TopicPickerTransformer(resources, moshi);
  }
}
