/*
 * Supplies ImageOutputTransformer instances to Dagger from one Resources provider. create() wraps
 * the provider. get() resolves it and calls newInstance, which constructs the transformer.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageOutputTransformer_Factory implements Factory<ImageOutputTransformer> {
  private final Provider<Resources> resourcesProvider;

  public ImageOutputTransformer_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ImageOutputTransformer get() {
    // Resources is read from the provider on every call, and a new transformer is built each time.
    return newInstance(resourcesProvider.get());
  }

  public static ImageOutputTransformer_Factory create(Provider<Resources> resourcesProvider) {
    return new ImageOutputTransformer_Factory(resourcesProvider);
  }

  public static ImageOutputTransformer newInstance(Resources resources) {
    // Direct construction with a Resources value the caller already has, skipping the provider.
    return new ImageOutputTransformer(resources);
  }
}
