/*
 * Builds the OkHttpClient binding by asking the provider for an OkHttpClientProvider and passing
 * it to NetModule.Companion.getOkHttpClient. OkHttpClientProvider has no import, so it belongs to
 * this di package.
 */
package com.zennetec.nowchat.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class NetModule_Companion_GetOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<OkHttpClientProvider> clientProvider;

  public NetModule_Companion_GetOkHttpClientFactory(
      Provider<OkHttpClientProvider> clientProvider) {
    this.clientProvider = clientProvider;
  }

  public static NetModule_Companion_GetOkHttpClientFactory create(
      Provider<OkHttpClientProvider> clientProvider) {
    return new NetModule_Companion_GetOkHttpClientFactory(clientProvider);
  }

  public static OkHttpClient getOkHttpClient(OkHttpClientProvider clientProvider) {
    // Throws NullPointerException if the module method returns null, so callers of this method or
    // of get() never see a null client.
    return Preconditions.checkNotNullFromProvides(NetModule.Companion.getOkHttpClient(clientProvider));
  }

  @Override
  public OkHttpClient get() {
    return getOkHttpClient(clientProvider.get());
  }
}
