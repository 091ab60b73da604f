/*
 * Supplies MultiPartTransformer instances to Dagger from two providers, one for Resources and one
 * for a map from MessageType to ItemTransformer. Resources is resolved on every get(). The map's
 * provider itself is passed to the constructor unresolved.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers;

import android.content.res.Resources;

import com.zennetec.nowchat.network.MessageType;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class MultiPartTransformer_Factory implements Factory<MultiPartTransformer> {
  /**
   * The provider is kept and handed on, never read here, so this class never holds the map.
   */
  private final Provider<Map<MessageType, ItemTransformer>> transformersProvider;

  private final Provider<Resources> resourcesProvider;

  public MultiPartTransformer_Factory(
      Provider<Map<MessageType, ItemTransformer>> transformersProvider,
      Provider<Resources> resourcesProvider) {
    this.transformersProvider = transformersProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public MultiPartTransformer get() {
    // Passing transformersProvider rather than transformersProvider.get() means the map does not
    // have to be built before this transformer. The map is produced only when the transformer asks
    // the provider for it, and how often it is rebuilt depends on that provider's binding.
    return newInstance(transformersProvider, resourcesProvider.get());
  }

  public static MultiPartTransformer_Factory create(
      Provider<Map<MessageType, ItemTransformer>> transformersProvider,
      Provider<Resources> resourcesProvider) {
    return new MultiPartTransformer_Factory(transformersProvider, resourcesProvider);
  }

  public static MultiPartTransformer newInstance(
      Provider<Map<MessageType, ItemTransformer>> transformersProvider, Resources resources) {
    // The first argument is a Provider, not a Map, which keeps map resolution deferred on the
    // direct path too.
    return new MultiPartTransformer(transformersProvider, resources);
  }
}
