package com.zennetec.nowchat.di;

import android.content.Context;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.d_2;

import fg.e_2;
import fg.j_2;

import jj.a0_2;

import sh.a_2;

/**
 * Factory for the Picasso instance, built from the context, the HTTP client and the image cache.
 */
public final class NetModule_Companion_ProvideConfiguredPicassoFactory implements e_2<Picasso> {
  private final a_2<Context> contextProvider;

  private final a_2<a0_2> okHttpClientProvider;

  private final a_2<d_2> picassoCacheProvider;

  public NetModule_Companion_ProvideConfiguredPicassoFactory(a_2<Context> contextProvider,
      a_2<a0_2> okHttpClientProvider,
      a_2<d_2> picassoCacheProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.picassoCacheProvider = picassoCacheProvider;
  }

  @Override
  public Picasso get() {
    // All three dependencies are resolved right here, so each call to get() asks every provider
    // again and builds a new Picasso unless the providers or the module method reuse instances.
    return provideConfiguredPicasso(contextProvider.get(), okHttpClientProvider.get(), picassoCacheProvider.get());
  }

  public static NetModule_Companion_ProvideConfiguredPicassoFactory create(
      a_2<Context> contextProvider, a_2<a0_2> okHttpClientProvider,
      a_2<d_2> picassoCacheProvider) {
    return new NetModule_Companion_ProvideConfiguredPicassoFactory(contextProvider, okHttpClientProvider, picassoCacheProvider);
  }

  public static Picasso provideConfiguredPicasso(Context context,
      a0_2 okHttpClient, d_2 picassoCache) {
    // Rejects a null result from the module method.
    return j_2.f(NetModule.Companion.provideConfiguredPicasso(context, okHttpClient, picassoCache));
  }
}
