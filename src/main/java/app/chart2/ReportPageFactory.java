package app.chart2;

import android.app.Application;

import app.binding.AttachmentOptionsController;
import app.chart.ChartReportRepository;
import app.chart.EmptyStateCache;
import app.chart.FavoritesManager;
import app.download.AttachmentDownloader;
import app.module.AttachmentUploader;
import app.notify.SessionGateway;
import app.performance.PerformanceTraceLogger;
import app.rest.WriteBackActionBuilder;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.utils.ChartAccessibilityPrefs;
import com.zennetec.mobilesky.utils.ManagedLinkHandler;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;
import com.zennetec.storage.FileStorage;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

/** Builds {@link ChartViewModel} instances with injected report dependencies. */
public final class ReportPageFactory implements Factory<ChartViewModel> {
  /**
   * Only the first fourteen providers feed the ChartViewModel constructor. The last six are
   * applied afterwards through setters in get().
   */
  private final Provider<Application> pageProvider;
  private final Provider<DocumentRepository> scenerioProvider;
  private final Provider<ServiceNow> request9Provider;
  private final Provider<OfflineModeController> mobileskyProvider;
  private final Provider<ManagedLinkHandler> utilsProvider;
  private final Provider<AnalyticsTracker2> analyticsProvider;
  private final Provider<ServerPropertiesPreferences> propertiesProvider;
  private final Provider<PerformanceTraceLogger> paramsProvider;
  private final Provider<ChartReportRepository> clockProvider;
  private final Provider<FavoritesManager> dataProvider;
  private final Provider<ChartAccessibilityPrefs> queryProvider;
  private final Provider<WriteBackActionBuilder> hostProvider;
  private final Provider<EmptyStateCache> cacheProvider;
  private final Provider<SessionGateway> preferencesProvider;
  private final Provider<AttachmentDownloader> uiProvider;
  private final Provider<File> fileProvider;
  private final Provider<AttachmentOptionsController> reportProvider;
  private final Provider<FileStorage> storageProvider;
  private final Provider<AttachmentUploader> chartProvider;
  /**
   * This is a second, separate OfflineModeController provider. It feeds setEnvironment after
   * construction, while mobileskyProvider feeds the constructor, so the two may yield different
   * instances.
   */
  private final Provider<OfflineModeController> loggerProvider;

  public ReportPageFactory(
      Provider<Application> pageProvider,
      Provider<DocumentRepository> scenerioProvider,
      Provider<ServiceNow> request9Provider,
      Provider<OfflineModeController> mobileskyProvider,
      Provider<ManagedLinkHandler> utilsProvider,
      Provider<AnalyticsTracker2> analyticsProvider,
      Provider<ServerPropertiesPreferences> propertiesProvider,
      Provider<PerformanceTraceLogger> paramsProvider,
      Provider<ChartReportRepository> clockProvider,
      Provider<FavoritesManager> dataProvider,
      Provider<ChartAccessibilityPrefs> queryProvider,
      Provider<WriteBackActionBuilder> hostProvider,
      Provider<EmptyStateCache> cacheProvider,
      Provider<SessionGateway> preferencesProvider,
      Provider<AttachmentDownloader> uiProvider,
      Provider<File> fileProvider,
      Provider<AttachmentOptionsController> reportProvider,
      Provider<FileStorage> storageProvider,
      Provider<AttachmentUploader> chartProvider,
      Provider<OfflineModeController> loggerProvider) {
    this.pageProvider = pageProvider;
    this.scenerioProvider = scenerioProvider;
    this.request9Provider = request9Provider;
    this.mobileskyProvider = mobileskyProvider;
    this.utilsProvider = utilsProvider;
    this.analyticsProvider = analyticsProvider;
    this.propertiesProvider = propertiesProvider;
    this.paramsProvider = paramsProvider;
    this.clockProvider = clockProvider;
    this.dataProvider = dataProvider;
    this.queryProvider = queryProvider;
    this.hostProvider = hostProvider;
    this.cacheProvider = cacheProvider;
    this.preferencesProvider = preferencesProvider;
    this.uiProvider = uiProvider;
    this.fileProvider = fileProvider;
    this.reportProvider = reportProvider;
    this.storageProvider = storageProvider;
    this.chartProvider = chartProvider;
    this.loggerProvider = loggerProvider;
  }

  public static ReportPageFactory create(
      Provider<Application> pageProvider,
      Provider<DocumentRepository> scenerioProvider,
      Provider<ServiceNow> request9Provider,
      Provider<OfflineModeController> mobileskyProvider,
      Provider<ManagedLinkHandler> utilsProvider,
      Provider<AnalyticsTracker2> analyticsProvider,
      Provider<ServerPropertiesPreferences> propertiesProvider,
      Provider<PerformanceTraceLogger> paramsProvider,
      Provider<ChartReportRepository> clockProvider,
      Provider<FavoritesManager> dataProvider,
      Provider<ChartAccessibilityPrefs> queryProvider,
      Provider<WriteBackActionBuilder> hostProvider,
      Provider<EmptyStateCache> cacheProvider,
      Provider<SessionGateway> preferencesProvider,
      Provider<AttachmentDownloader> uiProvider,
      Provider<File> fileProvider,
      Provider<AttachmentOptionsController> reportProvider,
      Provider<FileStorage> storageProvider,
      Provider<AttachmentUploader> chartProvider,
      Provider<OfflineModeController> loggerProvider) {
    return new ReportPageFactory(
        pageProvider,
        scenerioProvider,
        request9Provider,
        mobileskyProvider,
        utilsProvider,
        analyticsProvider,
        propertiesProvider,
        paramsProvider,
        clockProvider,
        dataProvider,
        queryProvider,
        hostProvider,
        cacheProvider,
        preferencesProvider,
        uiProvider,
        fileProvider,
        reportProvider,
        storageProvider,
        chartProvider,
        loggerProvider);
  }

  /**
   * The analytics, properties and cache arguments are passed as Providers, not values.
   * ChartViewModel can therefore defer or repeat those lookups, and the objects need not exist at
   * construction time. The setter-injected dependencies are absent here, so callers of newInstance
   * alone get an instance with those fields unset.
   */
  public static ChartViewModel newInstance(
      Application page,
      DocumentRepository scenerio,
      ServiceNow request9,
      OfflineModeController mobilesky,
      ManagedLinkHandler utils,
      Provider<AnalyticsTracker2> analytics,
      Provider<ServerPropertiesPreferences> properties,
      PerformanceTraceLogger params,
      ChartReportRepository clock,
      FavoritesManager data,
      ChartAccessibilityPrefs query,
      WriteBackActionBuilder host,
      Provider<EmptyStateCache> cache,
      SessionGateway preferences) {
    return new ChartViewModel(
        page,
        scenerio,
        request9,
        mobilesky,
        utils,
        analytics,
        properties,
        params,
        clock,
        data,
        query,
        host,
        cache,
        preferences);
  }

  @Override
  public ChartViewModel get() {
    // Construction must come first. Nothing set by the setters below is available inside the
    // ChartViewModel constructor.
    ChartViewModel instance =
        newInstance(
            pageProvider.get(),
            scenerioProvider.get(),
            request9Provider.get(),
            mobileskyProvider.get(),
            utilsProvider.get(),
            analyticsProvider,
            propertiesProvider,
            paramsProvider.get(),
            clockProvider.get(),
            dataProvider.get(),
            queryProvider.get(),
            hostProvider.get(),
            cacheProvider,
            preferencesProvider.get());
    // Field injection runs after construction, in a fixed order. Each setter resolves its provider
    // at this point, so every ChartViewModel receives its own lookup of these six dependencies.
    com.zennetec.mobilesky.ui.velvirex.AttachmentViewModel_MembersInjector.setAttachmentDownloader(
        instance, uiProvider.get());
    com.zennetec.mobilesky.ui.velvirex.AttachmentViewModel_MembersInjector
        .setAttachmentFile(instance, fileProvider.get());
    com.zennetec.mobilesky.ui.velvirex.AttachmentViewModel_MembersInjector
        .setAttachmentOptions(instance, reportProvider.get());
    com.zennetec.mobilesky.ui.velvirex.AttachmentViewModel_MembersInjector
        .setSecureStorage(instance, storageProvider.get());
    com.zennetec.mobilesky.ui.velvirex.AttachmentViewModel_MembersInjector
        .setAttachmentUploader(instance, chartProvider.get());
    // The environment comes from loggerProvider, not mobileskyProvider.
    com.zennetec.mobilesky.ui.velvirex.AttachmentViewModel_MembersInjector
        .setEnvironment(instance, loggerProvider.get());
    // Returned only after all six setters have run.
    return instance;
  }
}
