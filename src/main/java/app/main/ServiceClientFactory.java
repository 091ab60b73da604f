/*
 * Injection factory that builds a new SDK client on every get(), taking each dependency from its
 * own Provider at that moment. The static create and newInstance methods let the same construction
 * run either with providers or with ready objects. No instance is cached here, so any sharing
 * between clients depends on how the providers are scoped.
 */
package app.main;

import android.content.Context;

import java.net.CookieManager;

import app.api.TransactionSourceHelper;

public final class ServiceClientFactory implements dagger.internal.Factory<com.zennetec.sdk.NowChatSdk> {
  /**
   * Supplies the ConnectivityMonitor despite its name, and that monitor is the first argument to
   * the client constructor.
   */
  private final javax.inject.Provider<com.zennetec.sdk.ConnectivityMonitor> configProvider;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<com.zennetec.sdk.auth.SsoAuthManager> authManagerProvider;

  private final javax.inject.Provider<com.zennetec.sdk.ServiceNow> serviceNowProvider;

  /**
   * Unlike every other provider field, this one is passed on without being resolved.
   */
  private final javax.inject.Provider<com.zennetec.sdk.analytics.AnalyticsTracker2> analyticsProvider;

  private final javax.inject.Provider<TransactionSourceHelper> transactionSourceHelperProvider;

  private final javax.inject.Provider<EventListener> eventListenerProvider;

  private final javax.inject.Provider<CookieManager> cookieManagerProvider;

  private final javax.inject.Provider<NowChatVisibility> nowChatVisibilityProvider;

  public ServiceClientFactory(
      javax.inject.Provider<com.zennetec.sdk.ConnectivityMonitor> configProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<com.zennetec.sdk.auth.SsoAuthManager> authManagerProvider,
      javax.inject.Provider<com.zennetec.sdk.ServiceNow> serviceNowProvider,
      javax.inject.Provider<com.zennetec.sdk.analytics.AnalyticsTracker2> analyticsProvider,
      javax.inject.Provider<TransactionSourceHelper> transactionSourceHelperProvider,
      javax.inject.Provider<EventListener> eventListenerProvider,
      javax.inject.Provider<CookieManager> cookieManagerProvider,
      javax.inject.Provider<NowChatVisibility> nowChatVisibilityProvider) {
    // Only stores the providers; nothing is resolved until get(), so building the factory creates
    // no dependencies.
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
    this.authManagerProvider = authManagerProvider;
    this.serviceNowProvider = serviceNowProvider;
    this.analyticsProvider = analyticsProvider;
    this.transactionSourceHelperProvider = transactionSourceHelperProvider;
    this.eventListenerProvider = eventListenerProvider;
    this.cookieManagerProvider = cookieManagerProvider;
    this.nowChatVisibilityProvider = nowChatVisibilityProvider;
  }

  public static ServiceClientFactory create(
      javax.inject.Provider<com.zennetec.sdk.ConnectivityMonitor> configProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<com.zennetec.sdk.auth.SsoAuthManager> authManagerProvider,
      javax.inject.Provider<com.zennetec.sdk.ServiceNow> serviceNowProvider,
      javax.inject.Provider<com.zennetec.sdk.analytics.AnalyticsTracker2> analyticsProvider,
      javax.inject.Provider<TransactionSourceHelper> transactionSourceHelperProvider,
      javax.inject.Provider<EventListener> eventListenerProvider,
      javax.inject.Provider<CookieManager> cookieManagerProvider,
      javax.inject.Provider<NowChatVisibility> nowChatVisibilityProvider) {
    // Static entry point that does exactly what the constructor does.
    return new ServiceClientFactory(
        configProvider,
        contextProvider,
        authManagerProvider,
        serviceNowProvider,
        analyticsProvider,
        transactionSourceHelperProvider,
        eventListenerProvider,
        cookieManagerProvider,
        nowChatVisibilityProvider);
  }

  /**
   * Builds the client from already resolved objects, except analytics, which stays a Provider so
   * the client receives the provider and resolves the tracker itself.
   */
  public static com.zennetec.sdk.NowChatSdk newInstance(
      com.zennetec.sdk.ConnectivityMonitor config,
      Context context,
      com.zennetec.sdk.auth.SsoAuthManager authManager,
      com.zennetec.sdk.ServiceNow serviceNow,
      javax.inject.Provider<com.zennetec.sdk.analytics.AnalyticsTracker2> analytics,
      TransactionSourceHelper transactionSourceHelper,
      EventListener eventListener,
      CookieManager cookieManager,
      NowChatVisibility nowChatVisibility) {
    return new com.zennetec.sdk.NowChatSdk(
        config, context, authManager, serviceNow, analytics, transactionSourceHelper, eventListener,
        cookieManager, nowChatVisibility);
  }

  @Override
  public com.zennetec.sdk.NowChatSdk get() {
    // Resolves the eight other providers left to right in parameter order, so each get() yields a
    // fresh client; if any provider throws, construction stops and no client is returned.
    return newInstance(
        configProvider.get(),
        contextProvider.get(),
        authManagerProvider.get(),
        serviceNowProvider.get(),
        analyticsProvider,
        transactionSourceHelperProvider.get(),
        eventListenerProvider.get(),
        cookieManagerProvider.get(),
        nowChatVisibilityProvider.get());
  }
}
