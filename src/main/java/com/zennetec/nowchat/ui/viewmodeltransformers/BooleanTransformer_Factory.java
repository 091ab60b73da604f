/*
 * Supplies BooleanTransformer instances to Dagger. The object built by create() keeps one provider
 * for Resources and one for Moshi. Each get() reads a current value from both providers and passes
 * them to newInstance, which calls the constructor directly.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers;

import android.content.res.Resources;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BooleanTransformer_Factory implements Factory<BooleanTransformer> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<Moshi> moshiProvider;

  public BooleanTransformer_Factory(Provider<Resources> resourcesProvider,
      Provider<Moshi> moshiProvider) {
    this.resourcesProvider = resourcesProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public BooleanTransformer get() {
    // Both providers are queried on every call, so whether the same Resources or Moshi object
    // comes back depends on how each provider is bound, not on this class.
    return newInstance(resourcesProvider.get(), moshiProvider.get());
  }

  public static BooleanTransformer_Factory create(Provider<Resources> resourcesProvider,
      Provider<Moshi> moshiProvider) {
    return new BooleanTransformer_Factory(resourcesProvider, moshiProvider);
  }

  public static BooleanTransformer newInstance(Resources resources, Moshi moshi) {
    // Static path for callers that already hold both dependencies and want no provider lookup.
    return new BooleanTransformer(resources, moshi);
  }
}
