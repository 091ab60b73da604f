/*
 * Supplies AnalyticsUploader objects for Dagger from seven providers. get() resolves each provider
 * once, in field order, and passes the values to newInstance, which calls the package-private
 * AnalyticsUploader constructor. That constructor registers the new uploader with the
 * BackgroundTimer, so each get() call adds another registered listener.
 */
package com.zennetec.sdk.analytics;

import android.content.Context;

import app.lifecycle.BackgroundTimer;

import com.zennetec.sdk.ConnectivityMonitor;
import com.zennetec.sdk.NowApiClient;
import com.zennetec.sdk.auth.SsoAuthManager;
import com.zennetec.sdk.properties.UserRepository;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

/**
 * It is in the same package as AnalyticsUploader, which is what lets newInstance reach the
 * package-private constructor.
 */
public final class AnalyticsUploader_Factory implements Factory<AnalyticsUploader> {
  private final Provider<NowApiClient> apiProvider;

  private final Provider<UserRepository> userStoreProvider;

  private final Provider<SsoAuthManager> authSessionProvider;

  private final Provider<ConnectivityMonitor> connectivityProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Scheduler> schedulerProvider;

  /**
   * Despite its name, this holds the BackgroundTimer that each new uploader registers itself with.
   */
  private final Provider<BackgroundTimer> lifecycleProvider;

  public AnalyticsUploader_Factory(Provider<NowApiClient> apiProvider,
      Provider<UserRepository> userStoreProvider, Provider<SsoAuthManager> authSessionProvider,
      Provider<ConnectivityMonitor> connectivityProvider, Provider<Context> contextProvider,
      Provider<Scheduler> schedulerProvider, Provider<BackgroundTimer> lifecycleProvider) {
    this.apiProvider = apiProvider;
    this.userStoreProvider = userStoreProvider;
    this.authSessionProvider = authSessionProvider;
    this.connectivityProvider = connectivityProvider;
    this.contextProvider = contextProvider;
    this.schedulerProvider = schedulerProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public AnalyticsUploader get() {
    // Argument order mirrors the AnalyticsUploader constructor: api, user store, auth session,
    // connectivity, context, scheduler, timer.
    return newInstance(apiProvider.get(), userStoreProvider.get(), authSessionProvider.get(), connectivityProvider.get(), contextProvider.get(), schedulerProvider.get(), lifecycleProvider.get());
  }

  /**
   * Builds the factory from providers without resolving any of them; resolution waits for get().
   */
  public static AnalyticsUploader_Factory create(Provider<NowApiClient> apiProvider,
      Provider<UserRepository> userStoreProvider, Provider<SsoAuthManager> authSessionProvider,
      Provider<ConnectivityMonitor> connectivityProvider, Provider<Context> contextProvider,
      Provider<Scheduler> schedulerProvider, Provider<BackgroundTimer> lifecycleProvider) {
    return new AnalyticsUploader_Factory(apiProvider, userStoreProvider, authSessionProvider, connectivityProvider, contextProvider, schedulerProvider, lifecycleProvider);
  }

  public static AnalyticsUploader newInstance(NowApiClient api, UserRepository userStore,
      SsoAuthManager authSession, ConnectivityMonitor connectivityMonitor, Context context,
      Scheduler scheduler, BackgroundTimer backgroundTimer) {
    return new AnalyticsUploader(api, userStore, authSession, connectivityMonitor, context, scheduler, backgroundTimer);
  }
}
