/*
 * Supplies TableOutputTransformer instances to Dagger from one Resources provider. create() keeps
 * the provider. get() reads it and builds the transformer through newInstance.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TableOutputTransformer_Factory implements Factory<TableOutputTransformer> {
  private final Provider<Resources> resourcesProvider;

  public TableOutputTransformer_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public TableOutputTransformer get() {
    // Resources is resolved anew on each call, and each call returns its own
    // TableOutputTransformer.
    return newInstance(resourcesProvider.get());
  }

  public static TableOutputTransformer_Factory create(Provider<Resources> resourcesProvider) {
    return new TableOutputTransformer_Factory(resourcesProvider);
  }

  public static TableOutputTransformer newInstance(Resources resources) {
    // Builds a transformer from a Resources value the caller already has, bypassing providers.
    return new TableOutputTransformer(resources);
  }
}
