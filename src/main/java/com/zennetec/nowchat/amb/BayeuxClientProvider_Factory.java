/*
 * Assembles BayeuxClientProvider objects for Dagger from a Moshi instance, a base URL source, an
 * OkHttpClientProvider, a ConnectivityManager and a SocketFactory. get pulls four of these from
 * their providers at call time and feeds them to newInstance, which calls the constructor; create
 * only stores the providers. Nothing is cached here, so each get yields a new
 * BayeuxClientProvider.
 */
package com.zennetec.nowchat.amb;

import android.net.ConnectivityManager;

import com.zennetec.nowchat.di.OkHttpClientProvider;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.net.SocketFactory;

import javax.inject.Provider;

public final class BayeuxClientProvider_Factory implements Factory<BayeuxClientProvider> {
  private final Provider<Moshi> moshiProvider;

  /**
   * Kept as a Provider all the way into BayeuxClientProvider rather than resolved to a String
   * here.
   */
  private final Provider<String> baseUrlProvider;

  private final Provider<OkHttpClientProvider> okHttpClientProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<SocketFactory> socketFactoryProvider;

  public BayeuxClientProvider_Factory(Provider<Moshi> moshiProvider,
      Provider<String> baseUrlProvider, Provider<OkHttpClientProvider> okHttpClientProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<SocketFactory> socketFactoryProvider) {
    this.moshiProvider = moshiProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.socketFactoryProvider = socketFactoryProvider;
  }

  @Override
  public BayeuxClientProvider get() {
    // baseUrlProvider is passed unresolved, so the URL is read whenever BayeuxClientProvider asks
    // for it rather than being fixed when this instance is built.
    return newInstance(moshiProvider.get(), baseUrlProvider, okHttpClientProvider.get(), connectivityManagerProvider.get(), socketFactoryProvider.get());
  }

  public static BayeuxClientProvider_Factory create(Provider<Moshi> moshiProvider,
      Provider<String> baseUrlProvider, Provider<OkHttpClientProvider> okHttpClientProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<SocketFactory> socketFactoryProvider) {
    return new BayeuxClientProvider_Factory(moshiProvider, baseUrlProvider, okHttpClientProvider, connectivityManagerProvider, socketFactoryProvider);
  }

  public static BayeuxClientProvider newInstance(Moshi moshi, Provider<String> baseUrlProvider,
      OkHttpClientProvider okHttpClientProvider, ConnectivityManager connectivityManager,
      SocketFactory socketFactory) {
    return new BayeuxClientProvider(moshi, baseUrlProvider, okHttpClientProvider, connectivityManager, socketFactory);
  }
}
