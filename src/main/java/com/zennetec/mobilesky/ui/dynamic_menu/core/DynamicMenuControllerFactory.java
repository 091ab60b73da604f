/*
 * Builds DynamicMenuController instances for Dagger from six providers. get resolves the context,
 * repository, offline controller and navigation dispatcher when it runs. It passes the analytics
 * and theme providers through unresolved, so the controller fetches those later at each use.
 * create wraps a set of providers in a new factory, while newInstance builds a controller directly
 * from values that are already resolved.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core;

import android.content.Context;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.repository.ClientRepository;
import com.zennetec.sdk.analytics.AnalyticsManager;

import dagger.internal.Factory;

import app.theme.ColorScheme;

import app.core.DocumentSink;

import javax.inject.Provider;

public final class DynamicMenuControllerFactory implements Factory<DynamicMenuController> {
  /**
   * The providers are stored rather than resolved, so every get call asks them again. Whether that
   * returns a new or a shared object depends on how each provider is bound.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ClientRepository> repositoryProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<ColorScheme> themeProvider;

  private final Provider<OfflineModeController> offlineModeControllerProvider;

  private final Provider<DocumentSink> navigationDispatcherProvider;

  public DynamicMenuControllerFactory(Provider<Context> contextProvider,
      Provider<ClientRepository> repositoryProvider,
      Provider<AnalyticsManager> analyticsProvider, Provider<ColorScheme> themeProvider,
      Provider<OfflineModeController> offlineModeControllerProvider,
      Provider<DocumentSink> navigationDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.themeProvider = themeProvider;
    this.offlineModeControllerProvider = offlineModeControllerProvider;
    this.navigationDispatcherProvider = navigationDispatcherProvider;
  }

  @Override
  public DynamicMenuController get() {
    // Each call builds a new controller, and that controller's constructor registers its own
    // observers on the repository's tab bar and on the offline state.
    return newInstance(contextProvider.get(), repositoryProvider.get(), analyticsProvider, themeProvider, offlineModeControllerProvider.get(), navigationDispatcherProvider.get());
  }

  public static DynamicMenuControllerFactory create(Provider<Context> contextProvider,
      Provider<ClientRepository> repositoryProvider,
      Provider<AnalyticsManager> analyticsProvider, Provider<ColorScheme> themeProvider,
      Provider<OfflineModeController> offlineModeControllerProvider,
      Provider<DocumentSink> navigationDispatcherProvider) {
    return new DynamicMenuControllerFactory(contextProvider, repositoryProvider, analyticsProvider, themeProvider, offlineModeControllerProvider, navigationDispatcherProvider);
  }

  public static DynamicMenuController newInstance(Context context,
      ClientRepository clientRepository, Provider<AnalyticsManager> analyticsProvider,
      Provider<ColorScheme> themeProvider, OfflineModeController offlineModeController,
      DocumentSink navigationDispatcher) {
    return new DynamicMenuController(context, clientRepository, analyticsProvider, themeProvider, offlineModeController, navigationDispatcher);
  }
}
