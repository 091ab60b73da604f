/*
 * Builds a Picasso instance from an Android Context, an OkHttpClient and a Picasso Cache, and
 * delegates the construction to NetModule.Companion.provideConfiguredPicasso. Unlike the
 * provider-forwarding factories, get() resolves all three dependencies eagerly before the module
 * method runs, in the order context, client, cache.
 */
package com.zennetec.nowchat.di;

import android.content.Context;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class NetModule_Companion_ProvideConfiguredPicassoFactory implements Factory<Picasso> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Cache> picassoCacheProvider;

  public NetModule_Companion_ProvideConfiguredPicassoFactory(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Cache> picassoCacheProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.picassoCacheProvider = picassoCacheProvider;
  }

  @Override
  public Picasso get() {
    // Each get() resolves the three providers again and calls the module method again, so whether
    // callers share one Picasso depends on how this factory is scoped.
    return provideConfiguredPicasso(contextProvider.get(), okHttpClientProvider.get(), picassoCacheProvider.get());
  }

  public static NetModule_Companion_ProvideConfiguredPicassoFactory create(
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Cache> picassoCacheProvider) {
    return new NetModule_Companion_ProvideConfiguredPicassoFactory(contextProvider, okHttpClientProvider, picassoCacheProvider);
  }

  /**
   * Callers that already hold resolved values can use this directly and skip the providers.
   */
  public static Picasso provideConfiguredPicasso(Context context,
      OkHttpClient okHttpClient, Cache picassoCache) {
    // Rejects a null result from the module method.
    return Preconditions.checkNotNullFromProvides(NetModule.Companion.provideConfiguredPicasso(context, okHttpClient, picassoCache));
  }
}
