package app.main;

import android.content.Context;

import java.net.CookieManager;

import app.api.TransactionSourceHelper;

/**
 * Dependency factory for NowChatSdk. Each get() resolves every provider again and builds a new SDK
 * instance.
 */
public final class ServiceClientFactory implements dagger.internal.Factory<com.zennetec.sdk.NowChatSdk> {
  private final javax.inject.Provider<com.zennetec.sdk.ConnectivityMonitor> configProvider;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<com.zennetec.sdk.auth.SsoAuthManager> authManagerProvider;

  private final javax.inject.Provider<com.zennetec.sdk.ServiceNow> deviceProvider;

  private final javax.inject.Provider<com.zennetec.sdk.analytics.AnalyticsTracker2> analyticsProvider;

  private final javax.inject.Provider<TransactionSourceHelper> networkProvider;

  /**
   * Despite the field name, this provider supplies an EventListener.
   */
  private final javax.inject.Provider<EventListener> httpClientProvider;

  private final javax.inject.Provider<CookieManager> cookieManagerProvider;

  private final javax.inject.Provider<NowChatVisibility> interceptorProvider;

  public ServiceClientFactory(
      javax.inject.Provider<com.zennetec.sdk.ConnectivityMonitor> configProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<com.zennetec.sdk.auth.SsoAuthManager> authManagerProvider,
      javax.inject.Provider<com.zennetec.sdk.ServiceNow> deviceProvider,
      javax.inject.Provider<com.zennetec.sdk.analytics.AnalyticsTracker2> analyticsProvider,
      javax.inject.Provider<TransactionSourceHelper> networkProvider,
      javax.inject.Provider<EventListener> httpClientProvider,
      javax.inject.Provider<CookieManager> cookieManagerProvider,
      javax.inject.Provider<NowChatVisibility> interceptorProvider) {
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
      javax.inject.Provider<com.zennetec.sdk.ConnectivityMonitor> configProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<com.zennetec.sdk.auth.SsoAuthManager> authManagerProvider,
      javax.inject.Provider<com.zennetec.sdk.ServiceNow> deviceProvider,
      javax.inject.Provider<com.zennetec.sdk.analytics.AnalyticsTracker2> analyticsProvider,
      javax.inject.Provider<TransactionSourceHelper> networkProvider,
      javax.inject.Provider<EventListener> httpClientProvider,
      javax.inject.Provider<CookieManager> cookieManagerProvider,
      javax.inject.Provider<NowChatVisibility> interceptorProvider) {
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
      com.zennetec.sdk.ServiceNow device,
      javax.inject.Provider<com.zennetec.sdk.analytics.AnalyticsTracker2> analytics,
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
