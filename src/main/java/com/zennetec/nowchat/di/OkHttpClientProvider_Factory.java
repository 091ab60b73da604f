package com.zennetec.nowchat.di;

import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.repo.AuthTokenRepo;

import fg.d_2;
import fg.e_2;

import java.net.CookieManager;
import java.util.List;

import javax.net.SocketFactory;

import jj.l_2;

import sh.a_2;

/**
 * Factory for OkHttpClientProvider. Some dependencies are resolved at construction, others stay as
 * providers.
 */
public final class OkHttpClientProvider_Factory implements e_2<OkHttpClientProvider> {
  private final a_2<String> authorizationHeaderProvider;

  private final a_2<NowChat> nowChatProvider;

  private final a_2<AuthTokenRepo> authTokenRepoProvider;

  private final a_2<String> baseUrlProvider;

  private final a_2<CookieManager> cookieManagerProvider;

  private final a_2<SocketFactory> socketFactoryProvider;

  private final a_2<List<l_2>> connectionSpecsProvider;

  public OkHttpClientProvider_Factory(a_2<String> authorizationHeaderProvider,
      a_2<NowChat> nowChatProvider, a_2<AuthTokenRepo> authTokenRepoProvider,
      a_2<String> baseUrlProvider, a_2<CookieManager> cookieManagerProvider,
      a_2<SocketFactory> socketFactoryProvider,
      a_2<List<l_2>> connectionSpecsProvider) {
    this.authorizationHeaderProvider = authorizationHeaderProvider;
    this.nowChatProvider = nowChatProvider;
    this.authTokenRepoProvider = authTokenRepoProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.cookieManagerProvider = cookieManagerProvider;
    this.socketFactoryProvider = socketFactoryProvider;
    this.connectionSpecsProvider = connectionSpecsProvider;
  }

  @Override
  public OkHttpClientProvider get() {
    // The NowChat and SocketFactory providers are passed as lazily resolved values.
    return newInstance(authorizationHeaderProvider, d_2.a(nowChatProvider), authTokenRepoProvider.get(), baseUrlProvider, cookieManagerProvider.get(), d_2.a(socketFactoryProvider), connectionSpecsProvider.get());
  }

  public static OkHttpClientProvider_Factory create(
      a_2<String> authorizationHeaderProvider, a_2<NowChat> nowChatProvider,
      a_2<AuthTokenRepo> authTokenRepoProvider, a_2<String> baseUrlProvider,
      a_2<CookieManager> cookieManagerProvider,
      a_2<SocketFactory> socketFactoryProvider,
      a_2<List<l_2>> connectionSpecsProvider) {
    return new OkHttpClientProvider_Factory(authorizationHeaderProvider, nowChatProvider, authTokenRepoProvider, baseUrlProvider, cookieManagerProvider, socketFactoryProvider, connectionSpecsProvider);
  }

  public static OkHttpClientProvider newInstance(
      a_2<String> authorizationHeaderProvider,
      dg.a_2<NowChat> nowChatProvider, AuthTokenRepo authTokenRepo,
      a_2<String> baseUrlProvider, CookieManager cookieManager,
      dg.a_2<SocketFactory> socketFactoryProvider,
      List<l_2> connectionSpecs) {
    return new OkHttpClientProvider(authorizationHeaderProvider, nowChatProvider, authTokenRepo, baseUrlProvider, cookieManager, socketFactoryProvider, connectionSpecs);
  }
}
