/*
 * Dagger factory that holds one javax.inject.Provider per ClientRepository constructor argument
 * and builds a repository on each get. Thirteen providers are resolved at that moment. The
 * impersonation, offline manager, script loader and JavaScript environment providers are passed
 * through unresolved, so the repository resolves them when it uses them. create and newInstance
 * are static entry points with the same argument order as the package-private constructor, so
 * outside code reaches the constructor only through them.
 */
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
 * Keeps the constructor and static methods public even though the visibility inspection would
 * suggest narrowing them.
 */
@SuppressWarnings("WeakerAccess")
public final class ClientRepositoryFactory implements dagger.internal.Factory<ClientRepository> {
  /**
   * Every provider field is final and assigned once in the constructor, and each supplies exactly
   * one ClientRepository constructor argument.
   */
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<ServiceNow> serviceNowProvider;

  private final javax.inject.Provider<AppDatabase> databaseProvider;

  private final javax.inject.Provider<DocumentRepository> documentRepositoryProvider;

  private final javax.inject.Provider<ApplicationRepository> applicationRepositoryProvider;

  private final javax.inject.Provider<AlpRepository> alpRepositoryProvider;

  private final javax.inject.Provider<ChartReportRepository> chartReportRepositoryProvider;

  /**
   * Handed to the repository as a provider and resolved there, in storeUserClient, each time a
   * client is stored.
   */
  private final javax.inject.Provider<ImpersonationManager> impersonationManagerProvider;

  private final javax.inject.Provider<FavoritesManager> favoritesManagerProvider;

  private final javax.inject.Provider<ParcelableCache> cacheProvider;

  private final javax.inject.Provider<OfflineModeController> offlineModeControllerProvider;

  /**
   * Handed over unresolved. The repository resolves it for offline reads and when the offline mode
   * changes.
   */
  private final javax.inject.Provider<OfflineManager> offlineManagerProvider;

  private final javax.inject.Provider<ThemeColorsManager> themeColorsManagerProvider;

  private final javax.inject.Provider<PerformanceTraceLogger> performanceTraceLoggerProvider;

  /**
   * Handed over unresolved and resolved by the repository each time a script library is loaded.
   */
  private final javax.inject.Provider<ScriptLibraryLoader> scriptLibraryLoaderProvider;

  /**
   * Handed over unresolved and resolved by the repository during clearAllData.
   */
  private final javax.inject.Provider<JsEnvironmentManager> jsEnvironmentManagerProvider;

  /**
   * Resolved in get like the other plain dependencies, so the repository keeps a single updater
   * instance.
   */
  private final javax.inject.Provider<SettingsUpdater> settingsUpdaterProvider;

  /**
   * Only stores the providers; none is resolved until get runs.
   */
  public ClientRepositoryFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ServiceNow> serviceNowProvider, javax.inject.Provider<AppDatabase> databaseProvider,
      javax.inject.Provider<DocumentRepository> documentRepositoryProvider,
      javax.inject.Provider<ApplicationRepository> applicationRepositoryProvider,
      javax.inject.Provider<AlpRepository> alpRepositoryProvider,
      javax.inject.Provider<ChartReportRepository> chartReportRepositoryProvider,
      javax.inject.Provider<ImpersonationManager> impersonationManagerProvider,
      javax.inject.Provider<FavoritesManager> favoritesManagerProvider, javax.inject.Provider<ParcelableCache> cacheProvider,
      javax.inject.Provider<OfflineModeController> offlineModeControllerProvider,
      javax.inject.Provider<OfflineManager> offlineManagerProvider,
      javax.inject.Provider<ThemeColorsManager> themeColorsManagerProvider,
      javax.inject.Provider<PerformanceTraceLogger> performanceTraceLoggerProvider,
      javax.inject.Provider<ScriptLibraryLoader> scriptLibraryLoaderProvider,
      javax.inject.Provider<JsEnvironmentManager> jsEnvironmentManagerProvider,
      javax.inject.Provider<SettingsUpdater> settingsUpdaterProvider) {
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
    // This method keeps no instance, so each call builds a new ClientRepository that again
    // registers itself with ServiceNow and the offline state. Any single-instance guarantee must
    // come from whatever calls get.
    return newInstance(contextProvider.get(), serviceNowProvider.get(), databaseProvider.get(), documentRepositoryProvider.get(), applicationRepositoryProvider.get(), alpRepositoryProvider.get(), chartReportRepositoryProvider.get(), impersonationManagerProvider, favoritesManagerProvider.get(), cacheProvider.get(), offlineModeControllerProvider.get(), offlineManagerProvider, themeColorsManagerProvider.get(), performanceTraceLoggerProvider.get(), scriptLibraryLoaderProvider, jsEnvironmentManagerProvider, settingsUpdaterProvider.get());
  }

  /**
   * Static counterpart of the constructor; it takes the same seventeen providers in the same
   * order.
   */
  public static ClientRepositoryFactory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ServiceNow> serviceNowProvider, javax.inject.Provider<AppDatabase> databaseProvider,
      javax.inject.Provider<DocumentRepository> documentRepositoryProvider,
      javax.inject.Provider<ApplicationRepository> applicationRepositoryProvider,
      javax.inject.Provider<AlpRepository> alpRepositoryProvider,
      javax.inject.Provider<ChartReportRepository> chartReportRepositoryProvider,
      javax.inject.Provider<ImpersonationManager> impersonationManagerProvider,
      javax.inject.Provider<FavoritesManager> favoritesManagerProvider, javax.inject.Provider<ParcelableCache> cacheProvider,
      javax.inject.Provider<OfflineModeController> offlineModeControllerProvider,
      javax.inject.Provider<OfflineManager> offlineManagerProvider,
      javax.inject.Provider<ThemeColorsManager> themeColorsManagerProvider,
      javax.inject.Provider<PerformanceTraceLogger> performanceTraceLoggerProvider,
      javax.inject.Provider<ScriptLibraryLoader> scriptLibraryLoaderProvider,
      javax.inject.Provider<JsEnvironmentManager> jsEnvironmentManagerProvider,
      javax.inject.Provider<SettingsUpdater> settingsUpdaterProvider) {
    return new ClientRepositoryFactory(contextProvider, serviceNowProvider, databaseProvider, documentRepositoryProvider, applicationRepositoryProvider, alpRepositoryProvider, chartReportRepositoryProvider, impersonationManagerProvider, favoritesManagerProvider, cacheProvider, offlineModeControllerProvider, offlineManagerProvider, themeColorsManagerProvider, performanceTraceLoggerProvider, scriptLibraryLoaderProvider, jsEnvironmentManagerProvider, settingsUpdaterProvider);
  }

  /**
   * Public route to the package-private ClientRepository constructor; every argument is forwarded
   * unchanged and in the same order.
   */
  public static ClientRepository newInstance(Context context, ServiceNow serviceNow,
      AppDatabase database, DocumentRepository documentRepository,
      ApplicationRepository applicationRepository, AlpRepository alpRepository,
      ChartReportRepository chartReportRepository,
      javax.inject.Provider<ImpersonationManager> impersonationManagerProvider,
      FavoritesManager favoritesManager, ParcelableCache cache,
      OfflineModeController offlineModeController,
      javax.inject.Provider<OfflineManager> offlineManagerProvider, ThemeColorsManager themeColorsManager,
      PerformanceTraceLogger performanceTraceLogger,
      javax.inject.Provider<ScriptLibraryLoader> scriptLibraryLoaderProvider,
      javax.inject.Provider<JsEnvironmentManager> jsEnvironmentManagerProvider,
      SettingsUpdater settingsUpdater) {
    return new ClientRepository(context, serviceNow, database, documentRepository, applicationRepository, alpRepository,
        chartReportRepository, impersonationManagerProvider, favoritesManager, cache, offlineModeController, offlineManagerProvider, themeColorsManager, performanceTraceLogger, scriptLibraryLoaderProvider, jsEnvironmentManagerProvider, settingsUpdater);
  }
}
