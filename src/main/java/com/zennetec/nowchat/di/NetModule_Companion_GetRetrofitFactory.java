/*
 * Assembles the Retrofit binding from three inputs, each held as a provider: a Moshi instance, a
 * base URL String and an OkHttpClient. get() resolves them left to right and passes them to
 * NetModule.Companion.getRetrofit. The static getRetrofit throws NullPointerException if that call
 * returns null.
 */
package com.zennetec.nowchat.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import javax.inject.Provider;

public final class NetModule_Companion_GetRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Moshi> moshiProvider;

  private final Provider<String> baseUrlProvider;

  private final Provider<OkHttpClient> clientProvider;

  public NetModule_Companion_GetRetrofitFactory(Provider<Moshi> moshiProvider,
      Provider<String> baseUrlProvider, Provider<OkHttpClient> clientProvider) {
    this.moshiProvider = moshiProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.clientProvider = clientProvider;
  }

  public static NetModule_Companion_GetRetrofitFactory create(Provider<Moshi> moshiProvider,
      Provider<String> baseUrlProvider, Provider<OkHttpClient> clientProvider) {
    return new NetModule_Companion_GetRetrofitFactory(moshiProvider, baseUrlProvider, clientProvider);
  }

  /**
   * Despite their names, these parameters are resolved values, not providers. Their order (Moshi,
   * URL, client) has to match NetModule.Companion.getRetrofit.
   */
  public static Retrofit getRetrofit(Moshi moshiProvider, String baseUrlProvider,
      OkHttpClient clientProvider) {
    return Preconditions.checkNotNullFromProvides(NetModule.Companion.getRetrofit(moshiProvider, baseUrlProvider, clientProvider));
  }

  @Override
  public Retrofit get() {
    // Java evaluates the arguments left to right, so the Moshi provider is called first, then the
    // base URL provider, then the client provider.
    return getRetrofit(moshiProvider.get(), baseUrlProvider.get(), clientProvider.get());
  }
}
