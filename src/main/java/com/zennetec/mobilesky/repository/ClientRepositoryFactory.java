package com.zennetec.mobilesky.repository;

import android.content.Context;

import app.chart.ChartReportRepository;
import app.chart.FavoritesManager;
import app.performance.PerformanceTraceLogger;
import app.script.JsEnvironmentManager;
import app.script.ScriptLibraryLoader;
import app.settings.SettingsUpdater;
import app.theme.ThemeColorsManager;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.database.app.AppDatabase;
import com.zennetec.mobilesky.utils.ParcelableCache;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.offline.OfflineManager;

import impersonation2.ImpersonationManager;

/**
 * Builds ClientRepository from providers. Each get() creates a new instance.
 */
@SuppressWarnings("WeakerAccess")
public final class ClientRepositoryFactory implements fg.e_2<ClientRepository> {
  /**
   * One provider per constructor dependency. The order matches the ClientRepository constructor.
   */
  private final sh.a_2<Context> contextProvider;

  private final sh.a_2<ServiceNow> serviceNowProvider;

  private final sh.a_2<AppDatabase> databaseProvider;

  private final sh.a_2<DocumentRepository> documentRepositoryProvider;

  private final sh.a_2<ApplicationRepository> applicationRepositoryProvider;

  private final sh.a_2<AlpRepository> alpRepositoryProvider;

  private final sh.a_2<ChartReportRepository> chartReportRepositoryProvider;

  private final sh.a_2<ImpersonationManager> impersonationManagerProvider;

  private final sh.a_2<FavoritesManager> favoritesManagerProvider;

  private final sh.a_2<ParcelableCache> cacheProvider;

  private final sh.a_2<OfflineModeController> offlineModeControllerProvider;

  private final sh.a_2<OfflineManager> offlineManagerProvider;

  private final sh.a_2<ThemeColorsManager> themeColorsManagerProvider;

  private final sh.a_2<PerformanceTraceLogger> performanceTraceLoggerProvider;

  private final sh.a_2<ScriptLibraryLoader> scriptLibraryLoaderProvider;

  private final sh.a_2<JsEnvironmentManager> jsEnvironmentManagerProvider;

  private final sh.a_2<SettingsUpdater> settingsUpdaterProvider;

  /**
   * Providers are only stored here and none is resolved yet, so building the factory has no side
   * effects.
   */
  public ClientRepositoryFactory(sh.a_2<Context> contextProvider,
      sh.a_2<ServiceNow> serviceNowProvider, sh.a_2<AppDatabase> databaseProvider,
      sh.a_2<DocumentRepository> documentRepositoryProvider,
      sh.a_2<ApplicationRepository> applicationRepositoryProvider,
      sh.a_2<AlpRepository> alpRepositoryProvider,
      sh.a_2<ChartReportRepository> chartReportRepositoryProvider,
      sh.a_2<ImpersonationManager> impersonationManagerProvider,
      sh.a_2<FavoritesManager> favoritesManagerProvider, sh.a_2<ParcelableCache> cacheProvider,
      sh.a_2<OfflineModeController> offlineModeControllerProvider,
      sh.a_2<OfflineManager> offlineManagerProvider,
      sh.a_2<ThemeColorsManager> themeColorsManagerProvider,
      sh.a_2<PerformanceTraceLogger> performanceTraceLoggerProvider,
      sh.a_2<ScriptLibraryLoader> scriptLibraryLoaderProvider,
      sh.a_2<JsEnvironmentManager> jsEnvironmentManagerProvider,
      sh.a_2<SettingsUpdater> settingsUpdaterProvider) {
    this.contextProvider = contextProvider;
    this.serviceNowProvider = serviceNowProvider;
    this.databaseProvider = databaseProvider;
    this.documentRepositoryProvider = documentRepositoryProvider;
    this.applicationRepositoryProvider = applicationRepositoryProvider;
    this.alpRepositoryProvider = alpRepositoryProvider;
    this.chartReportRepositoryProvider = chartReportRepositoryProvider;
    this.impersonationManagerProvider = impersonationManagerProvider;
    this.favoritesManagerProvider = favoritesManagerProvider;
    this.cacheProvider = cacheProvider;
    this.offlineModeControllerProvider = offlineModeControllerProvider;
    this.offlineManagerProvider = offlineManagerProvider;
    this.themeColorsManagerProvider = themeColorsManagerProvider;
    this.performanceTraceLoggerProvider = performanceTraceLoggerProvider;
    this.scriptLibraryLoaderProvider = scriptLibraryLoaderProvider;
    this.jsEnvironmentManagerProvider = jsEnvironmentManagerProvider;
    this.settingsUpdaterProvider = settingsUpdaterProvider;
  }

  @Override
  public ClientRepository get() {
    // Four dependencies are passed as providers and resolved later by the repository:
    // impersonation manager, offline manager, script library loader and JS environment manager.
    // All the others are resolved now, once per instance.
    return newInstance(contextProvider.get(), serviceNowProvider.get(), databaseProvider.get(), documentRepositoryProvider.get(), applicationRepositoryProvider.get(), alpRepositoryProvider.get(), chartReportRepositoryProvider.get(), impersonationManagerProvider, favoritesManagerProvider.get(), cacheProvider.get(), offlineModeControllerProvider.get(), offlineManagerProvider, themeColorsManagerProvider.get(), performanceTraceLoggerProvider.get(), scriptLibraryLoaderProvider, jsEnvironmentManagerProvider, settingsUpdaterProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor.
   */
  public static ClientRepositoryFactory create(sh.a_2<Context> contextProvider,
      sh.a_2<ServiceNow> serviceNowProvider, sh.a_2<AppDatabase> databaseProvider,
      sh.a_2<DocumentRepository> documentRepositoryProvider,
      sh.a_2<ApplicationRepository> applicationRepositoryProvider,
      sh.a_2<AlpRepository> alpRepositoryProvider,
      sh.a_2<ChartReportRepository> chartReportRepositoryProvider,
      sh.a_2<ImpersonationManager> impersonationManagerProvider,
      sh.a_2<FavoritesManager> favoritesManagerProvider, sh.a_2<ParcelableCache> cacheProvider,
      sh.a_2<OfflineModeController> offlineModeControllerProvider,
      sh.a_2<OfflineManager> offlineManagerProvider,
      sh.a_2<ThemeColorsManager> themeColorsManagerProvider,
      sh.a_2<PerformanceTraceLogger> performanceTraceLoggerProvider,
      sh.a_2<ScriptLibraryLoader> scriptLibraryLoaderProvider,
      sh.a_2<JsEnvironmentManager> jsEnvironmentManagerProvider,
      sh.a_2<SettingsUpdater> settingsUpdaterProvider) {
    return new ClientRepositoryFactory(contextProvider, serviceNowProvider, databaseProvider, documentRepositoryProvider, applicationRepositoryProvider, alpRepositoryProvider, chartReportRepositoryProvider, impersonationManagerProvider, favoritesManagerProvider, cacheProvider, offlineModeControllerProvider, offlineManagerProvider, themeColorsManagerProvider, performanceTraceLoggerProvider, scriptLibraryLoaderProvider, jsEnvironmentManagerProvider, settingsUpdaterProvider);
  }

  /**
   * Builds a repository directly from resolved dependencies. The constructor starts observing the
   * mode and registers a listener.
   */
  public static ClientRepository newInstance(Context context, ServiceNow serviceNow,
      AppDatabase database, DocumentRepository documentRepository,
      ApplicationRepository applicationRepository, AlpRepository alpRepository,
      ChartReportRepository chartReportRepository,
      sh.a_2<ImpersonationManager> impersonationManagerProvider,
      FavoritesManager favoritesManager, ParcelableCache cache,
      OfflineModeController offlineModeController,
      sh.a_2<OfflineManager> offlineManagerProvider, ThemeColorsManager themeColorsManager,
      PerformanceTraceLogger performanceTraceLogger,
      sh.a_2<ScriptLibraryLoader> scriptLibraryLoaderProvider,
      sh.a_2<JsEnvironmentManager> jsEnvironmentManagerProvider,
      SettingsUpdater settingsUpdater) {
    // The argument order differs from this method's parameter order and must follow the
    // constructor's signature.
    return new ClientRepository(context, serviceNow, database, documentRepository, applicationRepository, alpRepository,
        chartReportRepository, impersonationManagerProvider, favoritesManager, cache, offlineModeController, offlineManagerProvider, themeColorsManager, performanceTraceLogger, scriptLibraryLoaderProvider, jsEnvironmentManagerProvider, settingsUpdater);
  }
}
