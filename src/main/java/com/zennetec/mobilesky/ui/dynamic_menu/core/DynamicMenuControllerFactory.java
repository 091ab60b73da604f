package com.zennetec.mobilesky.ui.dynamic_menu.core;

import android.content.Context;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.repository.ClientRepository;
import com.zennetec.sdk.analytics.AnalyticsManager;

import fg.e_2;

import app.theme.ColorScheme;

import app.core.DocumentSink;

import sh.a_2;

/**
 * Builds a DynamicMenuController. Analytics and theme are passed on as providers and resolved
 * later, while the other dependencies are resolved once per get().
 */
public final class DynamicMenuControllerFactory implements e_2<DynamicMenuController> {
  private final a_2<Context> contextProvider;

  private final a_2<ClientRepository> repositoryProvider;

  private final a_2<AnalyticsManager> analyticsProvider;

  private final a_2<ColorScheme> themeProvider;

  /**
   * Holds the offline mode controller despite its name.
   */
  private final a_2<OfflineModeController> disposablesProvider;

  private final a_2<DocumentSink> navigationDispatcherProvider;

  public DynamicMenuControllerFactory(a_2<Context> contextProvider,
      a_2<ClientRepository> repositoryProvider,
      a_2<AnalyticsManager> analyticsProvider, a_2<ColorScheme> themeProvider,
      a_2<OfflineModeController> disposablesProvider,
      a_2<DocumentSink> navigationDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.themeProvider = themeProvider;
    this.disposablesProvider = disposablesProvider;
    this.navigationDispatcherProvider = navigationDispatcherProvider;
  }

  @Override
  public DynamicMenuController get() {
    // Each call creates a new controller, which registers new forever-observers on the repository
    // and the offline state.
    return newInstance(contextProvider.get(), repositoryProvider.get(), analyticsProvider, themeProvider, disposablesProvider.get(), navigationDispatcherProvider.get());
  }

  public static DynamicMenuControllerFactory create(a_2<Context> contextProvider,
      a_2<ClientRepository> repositoryProvider,
      a_2<AnalyticsManager> analyticsProvider, a_2<ColorScheme> themeProvider,
      a_2<OfflineModeController> disposablesProvider,
      a_2<DocumentSink> navigationDispatcherProvider) {
    return new DynamicMenuControllerFactory(contextProvider, repositoryProvider, analyticsProvider, themeProvider, disposablesProvider, navigationDispatcherProvider);
  }

  /**
   * Argument order must match the DynamicMenuController constructor.
   */
  public static DynamicMenuController newInstance(Context context,
      ClientRepository clientRepository, a_2<AnalyticsManager> analyticsProvider,
      a_2<ColorScheme> themeProvider, OfflineModeController offlineModeController,
      DocumentSink navigationDispatcher) {
    return new DynamicMenuController(context, clientRepository, analyticsProvider, themeProvider, offlineModeController, navigationDispatcher);
  }
}
