/*
 * Builds an OkHttpClientProvider from seven dependencies that arrive in three ways. The
 * authorization header and base URL stay as Providers, so each read can yield the current string.
 * NowChat and SocketFactory are wrapped by DoubleCheck.lazy, which resolves each at most once, on
 * first use. The auth token repo, cookie manager and connection specs are resolved at once in
 * get(). create() only stores the providers, and get() turns them into constructor arguments
 * through newInstance().
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.repo.AuthTokenRepo;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import java.net.CookieManager;
import java.util.List;

import javax.net.SocketFactory;

import okhttp3.ConnectionSpec;

import javax.inject.Provider;

public final class OkHttpClientProvider_Factory implements Factory<OkHttpClientProvider> {
  /**
   * Kept as a Provider rather than a resolved String, so OkHttpClientProvider can read the header
   * value repeatedly instead of capturing one value at construction.
   */
  private final Provider<String> authorizationHeaderProvider;

  private final Provider<NowChat> nowChatProvider;

  private final Provider<AuthTokenRepo> authTokenRepoProvider;

  /**
   * Like the header provider, passed to newInstance without being resolved.
   */
  private final Provider<String> baseUrlProvider;

  private final Provider<CookieManager> cookieManagerProvider;

  private final Provider<SocketFactory> socketFactoryProvider;

  private final Provider<List<ConnectionSpec>> connectionSpecsProvider;

  public OkHttpClientProvider_Factory(Provider<String> authorizationHeaderProvider,
      Provider<NowChat> nowChatProvider, Provider<AuthTokenRepo> authTokenRepoProvider,
      Provider<String> baseUrlProvider, Provider<CookieManager> cookieManagerProvider,
      Provider<SocketFactory> socketFactoryProvider,
      Provider<List<ConnectionSpec>> connectionSpecsProvider) {
    this.authorizationHeaderProvider = authorizationHeaderProvider;
    this.nowChatProvider = nowChatProvider;
    this.authTokenRepoProvider = authTokenRepoProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.cookieManagerProvider = cookieManagerProvider;
    this.socketFactoryProvider = socketFactoryProvider;
    this.connectionSpecsProvider = connectionSpecsProvider;
  }

  /**
   * The eager get() calls run in argument order: auth token repo, cookie manager, then connection
   * specs. NowChat and the SocketFactory are not resolved until OkHttpClientProvider first calls
   * get() on their Lazy wrappers.
   */
  @Override
  public OkHttpClientProvider get() {
    // The NowChat and SocketFactory providers are passed as lazily resolved values.
    return newInstance(authorizationHeaderProvider, DoubleCheck.lazy(nowChatProvider), authTokenRepoProvider.get(), baseUrlProvider, cookieManagerProvider.get(), DoubleCheck.lazy(socketFactoryProvider), connectionSpecsProvider.get());
  }

  public static OkHttpClientProvider_Factory create(
      Provider<String> authorizationHeaderProvider, Provider<NowChat> nowChatProvider,
      Provider<AuthTokenRepo> authTokenRepoProvider, Provider<String> baseUrlProvider,
      Provider<CookieManager> cookieManagerProvider,
      Provider<SocketFactory> socketFactoryProvider,
      Provider<List<ConnectionSpec>> connectionSpecsProvider) {
    return new OkHttpClientProvider_Factory(authorizationHeaderProvider, nowChatProvider, authTokenRepoProvider, baseUrlProvider, cookieManagerProvider, socketFactoryProvider, connectionSpecsProvider);
  }

  /**
   * NowChat and SocketFactory arrive as dagger.Lazy, which returns the same instance on every
   * get(), unlike the plain Providers passed beside them.
   */
  public static OkHttpClientProvider newInstance(
      Provider<String> authorizationHeaderProvider,
      dagger.Lazy<NowChat> nowChatProvider, AuthTokenRepo authTokenRepo,
      Provider<String> baseUrlProvider, CookieManager cookieManager,
      dagger.Lazy<SocketFactory> socketFactoryProvider,
      List<ConnectionSpec> connectionSpecs) {
    return new OkHttpClientProvider(authorizationHeaderProvider, nowChatProvider, authTokenRepo, baseUrlProvider, cookieManager, socketFactoryProvider, connectionSpecs);
  }
}
