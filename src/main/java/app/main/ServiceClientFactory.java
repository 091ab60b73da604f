package app.main;

import android.content.Context;

import java.net.CookieManager;

import app.api.TransactionSourceHelper;

/**
 * Dependency factory for NowChatSdk. Each get() resolves every provider again and builds a new SDK
 * instance.
 */
public final class ServiceClientFactory implements fg.e_2<com.zennetec.sdk.NowChatSdk> {
  private final sh.a_2<com.zennetec.sdk.ConnectivityMonitor> configProvider;

  private final sh.a_2<Context> contextProvider;

  private final sh.a_2<com.zennetec.sdk.auth.SsoAuthManager> authManagerProvider;

  private final sh.a_2<com.zennetec.sdk.SdkDevice> deviceProvider;

  private final sh.a_2<com.zennetec.sdk.analytics.AnalyticsTracker2> analyticsProvider;

  private final sh.a_2<TransactionSourceHelper> networkProvider;

  /**
   * Despite the field name, this provider supplies an EventListener.
   */
  private final sh.a_2<EventListener> httpClientProvider;

  private final sh.a_2<CookieManager> cookieManagerProvider;

  private final sh.a_2<NowChatVisibility> interceptorProvider;

  public ServiceClientFactory(
      sh.a_2<com.zennetec.sdk.ConnectivityMonitor> configProvider,
      sh.a_2<Context> contextProvider,
      sh.a_2<com.zennetec.sdk.auth.SsoAuthManager> authManagerProvider,
      sh.a_2<com.zennetec.sdk.SdkDevice> deviceProvider,
      sh.a_2<com.zennetec.sdk.analytics.AnalyticsTracker2> analyticsProvider,
      sh.a_2<TransactionSourceHelper> networkProvider,
      sh.a_2<EventListener> httpClientProvider,
      sh.a_2<CookieManager> cookieManagerProvider,
      sh.a_2<NowChatVisibility> interceptorProvider) {
    // The fields store providers, not values, so the dependencies are resolved lazily when get()
    // runs.
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
    this.authManagerProvider = authManagerProvider;
    this.deviceProvider = deviceProvider;
    this.analyticsProvider = analyticsProvider;
    this.networkProvider = networkProvider;
    this.httpClientProvider = httpClientProvider;
    this.cookieManagerProvider = cookieManagerProvider;
    this.interceptorProvider = interceptorProvider;
  }

  public static ServiceClientFactory create(
      sh.a_2<com.zennetec.sdk.ConnectivityMonitor> configProvider,
      sh.a_2<Context> contextProvider,
      sh.a_2<com.zennetec.sdk.auth.SsoAuthManager> authManagerProvider,
      sh.a_2<com.zennetec.sdk.SdkDevice> deviceProvider,
      sh.a_2<com.zennetec.sdk.analytics.AnalyticsTracker2> analyticsProvider,
      sh.a_2<TransactionSourceHelper> networkProvider,
      sh.a_2<EventListener> httpClientProvider,
      sh.a_2<CookieManager> cookieManagerProvider,
      sh.a_2<NowChatVisibility> interceptorProvider) {
    return new ServiceClientFactory(
        configProvider,
        contextProvider,
        authManagerProvider,
        deviceProvider,
        analyticsProvider,
        networkProvider,
        httpClientProvider,
        cookieManagerProvider,
        interceptorProvider);
  }

  /**
   * The argument order has to match the NowChatSdk constructor exactly. Analytics is passed as the
   * provider itself, not as a resolved tracker.
   */
  public static com.zennetec.sdk.NowChatSdk newInstance(
      com.zennetec.sdk.ConnectivityMonitor config,
      Context context,
      com.zennetec.sdk.auth.SsoAuthManager authManager,
      com.zennetec.sdk.SdkDevice device,
      sh.a_2<com.zennetec.sdk.analytics.AnalyticsTracker2> analytics,
      TransactionSourceHelper network,
      EventListener httpClient,
      CookieManager cookieManager,
      NowChatVisibility interceptor) {
    return new com.zennetec.sdk.NowChatSdk(
        config, context, authManager, device, analytics, network, httpClient, cookieManager, interceptor);
  }

  @Override
  public com.zennetec.sdk.NowChatSdk get() {
    // analyticsProvider is passed without get(), so the SDK decides when the tracker is created.
    return newInstance(
        configProvider.get(),
        contextProvider.get(),
        authManagerProvider.get(),
        deviceProvider.get(),
        analyticsProvider,
        networkProvider.get(),
        httpClientProvider.get(),
        cookieManagerProvider.get(),
        interceptorProvider.get());
  }
}
