package di;

import android.app.AlarmManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zennetec.sdk.analytics.AnalyticsRepository;
import com.zennetec.sdk.auth.AccountManagerDatabase;
import com.zennetec.sdk.auth.SSOLoginActivity;
import com.zennetec.sdk.offline.PendingOfflineAttachmentSyncManager;
import com.zennetec.sdk.offline.db.OfflineDatabase;
import com.zennetec.sdk.offline.db.OfflineWriteBackActionsDatabase;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModelJsonDeserializer;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModelJsonDeserializer_Factory;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel_MembersInjector;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.models.general.Redirection_MembersInjector;
import com.zennetec.sdk.scripts.ScriptDatabase;
import com.zennetec.sdk.ui.videoplayer.SuperVideoView;

import java.net.CookieManager;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;
import javax.net.SocketFactory;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Application-wide dependency graph. Providers wrapped in DoubleCheck.provider hand out one
 * instance for the life of this component. Unwrapped factories build a new object on every get().
 * Built only through AppComponentBuilder, which rejects any missing required input before this
 * constructor runs.
 */
public final class AppComponent implements AppComponent2 {
    private Provider<GsonBuilder> gsonBuilderProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Retrofit.Builder> retrofitBuilderProvider;

    private Provider<Context> contextProvider;

    private Provider<com.zennetec.sdk.rest.RestClient> restClientProvider;

    private Provider<com.zennetec.sdk.ServiceNow> serviceNowProvider;

    private Provider<com.zennetec.sdk.SdkConfig> sdkConfigProvider;

    private Provider<network.ServerConfig> serverConfigProvider;

    private Provider<network.ServerConfigInterceptor> serverConfigInterceptorProvider;

    private Provider<com.zennetec.sdk.rest.SdkInterceptor> sdkInterceptorProvider;

    private Provider<network.NetworkInterceptor> networkInterceptorProvider;

    private Provider<SocketFactory> socketFactoryProvider;

    private Provider<List<okhttp3.ConnectionSpec>> httpSpecsProvider;

    private Provider<okhttp3.OkHttpClient.Builder> httpClientBuilderProvider;

    private Provider<network.EndpointFactory> endpointFactoryProvider;

    private Provider<logging.Logger> loggerProvider;

    private Provider<store.KeyValueStore> keyValueStoreProvider;

    private Provider<app.support.SessionStore> sessionStoreProvider;

    private Provider<com.zennetec.sdk.properties.PropertiesRepository> propertiesRepositoryProvider;

    private Provider<String> appIdentifierProvider;

    private Provider<Boolean> debugFlagProvider;

    private Provider<files.FileCache> fileCacheProvider;

    private Provider<core.SessionRegistry> sessionRegistryProvider;

    private Provider<com.zennetec.storage.FileStorage> fileStorageProvider;

    private Provider<cache.CacheConfig> cacheConfigProvider;

    private Provider<cache.DiskCache.Builder> diskCacheBuilderProvider;

    private Provider<ConnectivityManager> connectivityManagerProvider;

    private Provider<app.support.NetworkMonitor> networkMonitorProvider;

    private Provider<FullDocumentNetworkModelJsonDeserializer> documentDeserializerProvider;

    private Provider<app.di4.DatabaseFactory> databaseFactoryProvider;

    private Provider<AccountManagerDatabase> accountManagerDatabaseProvider;

    private Provider<app.account.AccountStore> accountStoreProvider;

    private Provider<account.AccountRepository> accountRepositoryProvider;

    private Provider<app.blackberry.CustomTabsSettings> customTabsSettingsProvider;

    private Provider<connection.HttpConnectionBuilder> connectionBuilderProvider;

    private Provider<net.openid.appauth.AuthorizationService> authConfigurationProvider;

    private Provider<String> instanceUrlProvider;

    private Provider<core.ContextHelper> contextHelperProvider;

    private Provider<core.SdkSettings> sdkSettingsProvider;

    private Provider<Resources> resourcesProvider;

    private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

    private Provider<app.support.JsonFileReader> jsonFileReaderProvider;

    private Provider<core.SdkInfo> sdkInfoProvider;

    private Provider<com.zennetec.sdk.offline.OfflinePreferences> offlinePreferencesProvider;

    private Provider<offlinesync.OfflineConfig> offlineConfigProvider;

    private Provider<JobScheduler> jobSchedulerProvider;

    private Provider<network.AnalyticsApi> analyticsApiProvider;

    private Provider<observer.AppObserver> appObserverProvider;

    private Provider<Date> dateProvider;

    private Provider<push.PushService> pushServiceProvider;

    private Provider<dispatch.Dispatcher> dispatcherProvider;

    private Provider<device.DeviceService> deviceServiceProvider;

    private Provider<AlarmManager> alarmManagerProvider;

    private final AppComponent self = this;

    private final secure.storage.StorageComponent storageComponent;

    private final ServiceModule serviceModule;

    private final HttpModule httpModule;

    private final FirebaseAnalytics firebaseAnalytics;

    private final Context context;

    private final app.lifecycle.ObserverComponent observerComponent;

    private final com.zennetec.sdk.ServiceNow serviceNow;

    private final app.auth.IntentReceiver intentReceiver;

    /**
     * Entry point for building the graph. Every setter on the returned builder rejects null, and
     * build() fails if any required input was never set.
     */
    public static AppComponent2.AppComponentBuilder sessionBuilder() {
        return new AppComponentBuilder();
    }

    /**
     * Wires every application-level provider. Most assignments sit inside the argument list of the
     * next factory call. Java evaluates arguments left to right, so the inner field is assigned
     * before the outer provider that captures it is created. Later statements read those fields,
     * so moving a line above the one that assigns its inputs would pass null into a factory.
     */
    private void initializeProviders(
            ServiceModule serviceModule, HttpModule httpModule, AppModule appModule,
            secure.storage.StorageComponent storageComponent, app.lifecycle.ObserverComponent observerComponent,
            push.PushModule pushModule, Context context, com.zennetec.sdk.ServiceNow serviceNow,
            errorreporting.CrashReporter crashReporter, FirebaseAnalytics analytics,
            app.blackberry.CustomTabsSettings customTabsSettings, app.auth.IntentReceiver intentReceiver,
            app.support.SessionStore sessionStore
    ) {
        // Gson is memoized so every consumer shares one configured instance. The GsonBuilder and
        // Retrofit.Builder factories are unscoped, so each get() yields a fresh builder that
        // callers may mutate freely.
        this.retrofitBuilderProvider = ServiceModule_ProvideRetrofitBuilderFactory.create(serviceModule,
                this.gsonProvider = DoubleCheck.provider(ServiceModule_ProvideGsonFactory.create(serviceModule,
                        this.gsonBuilderProvider = ServiceModule_ProvideGsonBuilderFactory.create(serviceModule))));
        // The context is wrapped with InstanceFactory so it can be passed wherever a Provider is
        // expected. get() always returns the same object that was handed to the builder.
        this.restClientProvider = network.RestClient_Factory.create(this.contextProvider = InstanceFactory.create(context));
        // The ServiceNow instance is wrapped first so SdkConfig can be derived from it.
        // ServerConfig is unscoped and rebuilt on each get(). The interceptor holding it is
        // memoized, so in practice it keeps the first ServerConfig it receives.
        this.serverConfigInterceptorProvider = DoubleCheck.provider(network.ServerConfigInterceptor_Factory.create(
                this.serverConfigProvider = network.ServerConfig_Factory.create(
                        this.sdkConfigProvider = DoubleCheck.provider(ServiceModule_ProvideSdkConfigFactory.create(serviceModule,
                                this.serviceNowProvider = InstanceFactory.create(serviceNow))),
                        contextProvider)));
        this.sdkInterceptorProvider = DoubleCheck.provider(network.SdkInterceptor_Factory.create(serviceNowProvider));
        this.networkInterceptorProvider = DoubleCheck.provider(network.NetworkInterceptor_Factory.create());
        // The socket factory provider is unscoped. Each get() builds a new ProxySocketFactory and
        // passes it through the module.
        this.socketFactoryProvider = ServiceModule_ProvideSocketFactoryFactory.create(serviceModule,
                security.ProxySocketFactory_Factory.create());
        // The cast is needed because create() is declared to return the concrete factory type.
        // That concrete type is then passed straight to the client-builder factory below.
        HttpModule_ProvideHttpSpecsFactory httpSpecsFactory =
                (HttpModule_ProvideHttpSpecsFactory) (this.httpSpecsProvider = HttpModule_ProvideHttpSpecsFactory.create(httpModule));
        // The HTTP client builder is unscoped. Every get() assembles a new builder from the shared
        // interceptors, a new RestClient and a new socket factory, so session components can add
        // their own interceptors without touching each other's builders.
        HttpModule_ProvideHttpClientBuilderFactory httpClientBuilderFactory =
                (HttpModule_ProvideHttpClientBuilderFactory) (this.httpClientBuilderProvider = HttpModule_ProvideHttpClientBuilderFactory
                        .create(httpModule, restClientProvider, serverConfigInterceptorProvider, sdkInterceptorProvider,
                                networkInterceptorProvider, socketFactoryProvider, httpSpecsFactory));
        // The endpoint factory is memoized, so all endpoints share the Retrofit builder, Gson and
        // client builder captured here.
        this.endpointFactoryProvider = DoubleCheck.provider(ServiceModule_ProvideEndpointFactoryFactory.create(serviceModule,
                retrofitBuilderProvider, gsonProvider, contextProvider, httpClientBuilderFactory));
        this.loggerProvider = DoubleCheck.provider(ServiceModule_ProvideLoggerFactory.create(serviceModule,
                logging.DefaultLogger_Factory.create()));
        // Storage-backed providers delegate to the storage component on every get(). They throw if
        // that component returns null, and they do not cache.
        this.keyValueStoreProvider = new KeyValueStoreProvider(storageComponent);
        // The raw Factory cast lets the same instance factory be passed to the
        // PropertiesRepository factory, whose parameter type is Factory rather than Provider.
        Factory sessionStoreFactory = (Factory) (this.sessionStoreProvider = InstanceFactory.create(sessionStore));
        this.propertiesRepositoryProvider = DoubleCheck.provider(
                com.zennetec.sdk.properties.PropertiesRepository_Factory.create(keyValueStoreProvider, sessionStoreFactory));
        this.appIdentifierProvider = DoubleCheck.provider(ServiceModule_ProvideAppIdentifierFactory.create(serviceModule, contextProvider));
        this.debugFlagProvider = DoubleCheck.provider(ServiceModule_ProvideDebugFlagFactory.create(serviceModule));
        this.fileCacheProvider = DoubleCheck.provider(files.FileCache_Factory.create());
        this.sessionRegistryProvider = DoubleCheck.provider(core.SessionRegistry_Factory.create());
        this.fileStorageProvider = new FileStorageProvider(storageComponent);
        // The cache config is held in a local as well as the field, so the disk cache builder
        // below captures the exact memoized provider.
        Provider cacheConfig = this.cacheConfigProvider = DoubleCheck.provider(ServiceModule_ProvideCacheConfigFactory.create(serviceModule));
        this.diskCacheBuilderProvider = DoubleCheck.provider(ServiceModule_ProvideDiskCacheBuilderFactory.create(serviceModule,
                fileStorageProvider, cacheConfig));
        // The ConnectivityManager provider is assigned inside the NetworkMonitor call. Both are
        // memoized, so the monitor and any other reader see the same manager.
        this.networkMonitorProvider = DoubleCheck.provider(common.NetworkMonitor_Factory.create(
                this.connectivityManagerProvider = DoubleCheck.provider(ServiceModule_ProvideConnectivityManagerFactory
                        .create(serviceModule, contextProvider))));
        this.documentDeserializerProvider = DoubleCheck.provider(FullDocumentNetworkModelJsonDeserializer_Factory.create(gsonProvider));
        // Built innermost first: database factory, then the memoized account database, then the
        // unscoped account store, then the memoized repository. Because the store is unscoped,
        // each repository creation gets a new store. The repository is memoized, so only one
        // repository is ever created.
        this.accountRepositoryProvider = DoubleCheck.provider(ServiceModule_ProvideAccountRepositoryFactory.create(serviceModule,
                this.accountStoreProvider = ServiceModule_ProvideAccountStoreFactory.create(serviceModule,
                        this.accountManagerDatabaseProvider = DoubleCheck.provider(ServiceModule_ProvideAccountManagerDatabaseFactory
                                .create(serviceModule, this.databaseFactoryProvider = new DatabaseFactoryProvider(storageComponent))))));
        this.customTabsSettingsProvider = InstanceFactory.create(customTabsSettings);
        // The connection builder wraps the unscoped HTTP client builder. Each connection builder
        // therefore starts from a fresh client builder.
        ServiceModule_ProvideConnectionBuilderFactory connectionBuilderFactory =
                (ServiceModule_ProvideConnectionBuilderFactory) (this.connectionBuilderProvider = ServiceModule_ProvideConnectionBuilderFactory
                        .create(serviceModule, httpClientBuilderProvider));
        // The auth configuration provider is unscoped. Each get() rebuilds it from the context,
        // the custom-tabs settings and a connection builder.
        this.authConfigurationProvider = AppModule_ProvideAuthConfigurationFactory.create(appModule, contextProvider,
                customTabsSettingsProvider, connectionBuilderFactory);
        this.instanceUrlProvider = DoubleCheck.provider(ServiceModule_ProvideInstanceUrlFactory.create(serviceModule, serviceNowProvider));
        this.contextHelperProvider = ServiceModule_ProvideContextHelperFactory.create(serviceModule, contextProvider);
        this.sdkSettingsProvider = DoubleCheck.provider(ServiceModule_ProvideSdkSettingsFactory.create(serviceModule, serviceNowProvider));
        this.resourcesProvider = DoubleCheck.provider(ServiceModule_ProvideResourcesFactory.create(serviceModule, contextProvider));
        this.firebaseAnalyticsProvider = InstanceFactory.create(analytics);
        this.jsonFileReaderProvider = DoubleCheck.provider(common.JsonFileReader_Factory.create(contextProvider, gsonProvider));
        this.sdkInfoProvider = DoubleCheck.provider(ServiceModule_ProvideSdkInfoFactory.create(serviceModule, serviceNowProvider));
        this.offlinePreferencesProvider = DoubleCheck.provider(offlinesync.OfflinePreferences_Factory.create(keyValueStoreProvider));
        this.offlineConfigProvider = DoubleCheck.provider(offlinesync.OfflineConfig_Factory.create());
        // The JobScheduler and AlarmManager factories take only the context, not the module.
        this.jobSchedulerProvider = ServiceModule_ProvideJobSchedulerFactory.create(contextProvider);
        this.analyticsApiProvider = DoubleCheck.provider(ServiceModule_ProvideAnalyticsApiFactory.create(serviceModule, retrofitBuilderProvider));
        // Observer and push providers look up the other components on every get(), so they see
        // whatever those components currently return.
        this.appObserverProvider = new AppObserverProvider(observerComponent);
        // The Date provider is unscoped, so each get() yields a new Date taken at the time of the
        // call.
        this.dateProvider = ServiceModule_ProvideDateFactory.create(serviceModule);
        this.pushServiceProvider = new PushServiceProvider(pushModule);
        this.dispatcherProvider = DoubleCheck.provider(ServiceModule_ProvideDispatcherFactory.create(serviceModule));
        this.deviceServiceProvider = DoubleCheck.provider(ServiceModule_ProvideDeviceServiceFactory.create(serviceModule, contextProvider));
        this.alarmManagerProvider = ServiceModule_ProvideAlarmManagerFactory.create(contextProvider);
    }

    /**
     * Sets Gson on the type converters through their members injector. The converters then share
     * the single memoized Gson.
     */
    private com.zennetec.sdk.offline.db.OfflineTypeConverters injectOfflineDb2(
            com.zennetec.sdk.offline.db.OfflineTypeConverters instance) {
        com.zennetec.sdk.offline.db.OfflineTypeConvertersMembersInjector.injectGson(instance, gsonProvider.get());
        return instance;
    }

    private ParamFieldModel injectParamField2(ParamFieldModel instance) {
        ParamFieldModel_MembersInjector.injectGson(instance, gsonProvider.get());
        return instance;
    }

    private Redirection injectRedirection2(Redirection instance) {
        Redirection_MembersInjector.injectGson(instance, gsonProvider.get());
        return instance;
    }

    /**
     * Fills every injectable member of the ServiceNow instance. Some members are built fresh here
     * rather than read from the providers above: the session endpoint, the socket factory, the
     * HTTP specs and the SdkHelper. Each call therefore gives the instance new copies of these,
     * while memoized members such as Gson, logger and file cache are shared.
     */
    private com.zennetec.sdk.ServiceNow injectSdk(com.zennetec.sdk.ServiceNow instance) {
        com.zennetec.sdk.ServiceNowMembersInjector.setGson(instance, this.gsonProvider.get());
        com.zennetec.sdk.ServiceNowMembersInjector.setSessionEndpoint(instance, createSessionEndpoint());
        // Throws a NullPointerException if the storage component returns null for preferences,
        // rather than injecting null.
        com.zennetec.sdk.ServiceNowMembersInjector.setPreferences(instance,
                Preconditions.checkNotNullFromProvides(this.storageComponent.preferences()));
        com.zennetec.sdk.ServiceNowMembersInjector.setLogger(instance, this.loggerProvider.get());
        com.zennetec.sdk.ServiceNowMembersInjector.setSocketFactory(instance, createSocketFactory());
        // Goes to the module directly instead of httpSpecsProvider. The result is whatever the
        // module returns on this call.
        com.zennetec.sdk.ServiceNowMembersInjector.setHttpSpecs(instance, this.httpModule.provideHttpSpecs());
        com.zennetec.sdk.ServiceNowMembersInjector.setFileStorage(instance,
                Preconditions.checkNotNullFromProvides(this.storageComponent.fileStorage()));
        com.zennetec.sdk.ServiceNowMembersInjector.setKeyValueStore(instance,
                Preconditions.checkNotNullFromProvides(this.storageComponent.keyValueStore()));
        com.zennetec.sdk.ServiceNowMembersInjector.setSdkHelper(instance, new common.SdkHelper());
        com.zennetec.sdk.ServiceNowMembersInjector.setDatabaseFactory(instance,
                Preconditions.checkNotNullFromProvides(this.storageComponent.databaseFactory()));
        com.zennetec.sdk.ServiceNowMembersInjector.setPropertiesRepository(instance, this.propertiesRepositoryProvider.get());
        com.zennetec.sdk.ServiceNowMembersInjector.setAppIdentifier(instance, this.appIdentifierProvider.get());
        // Unboxes the memoized flag. A null Boolean from the module would throw here.
        com.zennetec.sdk.ServiceNowMembersInjector.setDebug(instance, this.debugFlagProvider.get().booleanValue());
        com.zennetec.sdk.ServiceNowMembersInjector.setFileCache(instance, this.fileCacheProvider.get());
        com.zennetec.sdk.ServiceNowMembersInjector.setFirebaseAnalytics(instance, this.firebaseAnalytics);
        // The session registry is wrapped in a Lazy. The registry is created on the first get()
        // the SDK makes, not at injection time. Because the provider is memoized, the Lazy and any
        // other reader share one instance.
        com.zennetec.sdk.ServiceNowMembersInjector.setSessionRegistry(instance, DoubleCheck.lazy(this.sessionRegistryProvider));
        return instance;
    }

    /**
     * A new ProxySocketFactory is built on every call. This is separate from the instance
     * socketFactoryProvider builds.
     */
    private SocketFactory createSocketFactory() {
        return ServiceModule_ProvideSocketFactoryFactory.provideSocketFactory(serviceModule, new app.blackberry.ProxySocketFactory());
    }

    /**
     * Each call returns a new RestClient bound to the application context.
     */
    private com.zennetec.sdk.rest.RestClient createRestClient() {
        return new com.zennetec.sdk.rest.RestClient(context);
    }

    /**
     * Builds a new endpoint on every call around the single memoized endpoint factory.
     */
    private network.SessionEndpoint createSessionEndpoint() {
        return new network.SessionEndpoint(endpointFactoryProvider.get());
    }

    /**
     * Each call returns a new builder. Every SessionComponent it builds gets its own per-session
     * graph, while still sharing this component's memoized providers.
     */
    @Override
    public SdkComponent.SdkComponentBuilder getSettingsBuilder() {
        return new SessionComponentBuilder(this.self);
    }

    @Override
    public void injectActivity(com.zennetec.sdk.ServiceNow sdk) {
        injectSdk(sdk);
    }

    @Override
    public Gson getGson() {
        return gsonProvider.get();
    }

    @Override
    public void injectOfflineDb(com.zennetec.sdk.offline.db.OfflineTypeConverters offlineDb) {
        injectOfflineDb2(offlineDb);
    }

    @Override
    public void injectRedirection(Redirection redirection) {
        injectRedirection2(redirection);
    }

    @Override
    public cache.DiskCache.Builder getDiskCacheBuilder() {
        return diskCacheBuilderProvider.get();
    }

    /**
     * Assembles a new client builder on every call, with a new RestClient, a new socket factory
     * and the module's specs. Only the three interceptors are shared, because their providers are
     * memoized.
     */
    @Override
    public okhttp3.OkHttpClient.Builder getHttpClient() {
        return HttpModule_ProvideHttpClientBuilderFactory.provideHttpClientBuilder(httpModule,
                createRestClient(),
                serverConfigInterceptorProvider.get(),
                sdkInterceptorProvider.get(),
                networkInterceptorProvider.get(),
                createSocketFactory(),
                httpModule.provideHttpSpecs()
        );
    }

    /**
     * Returns the memoized NetworkMonitor, so repeated calls give the same object.
     */
    @Override
    public app.support.NetworkMonitor getEventTracker() {
        return networkMonitorProvider.get();
    }

    @Override
    public void injectParamField(ParamFieldModel paramField) {
        injectParamField2(paramField);
    }

    @Override
    public FullDocumentNetworkModelJsonDeserializer getDocumentDeserializer() {
        return documentDeserializerProvider.get();
    }

    /**
     * Stores the direct references used by the inject methods, and only then wires the providers.
     * Keep the field assignments above the initializeProviders call, because the helper providers
     * read storageComponent, httpModule and serviceModule through these fields.
     */
    private AppComponent(
            ServiceModule serviceModule, HttpModule httpModule, AppModule appModule,
            secure.storage.StorageComponent storageComponent, app.lifecycle.ObserverComponent observerComponent,
            push.PushModule pushModule, Context context, com.zennetec.sdk.ServiceNow serviceNow,
            errorreporting.CrashReporter crashReporter, FirebaseAnalytics analytics,
            app.blackberry.CustomTabsSettings customTabsSettings, app.auth.IntentReceiver intentReceiver,
            app.support.SessionStore sessionStore) {

        this.storageComponent = storageComponent;
        this.serviceModule = serviceModule;
        this.httpModule = httpModule;
        this.firebaseAnalytics = analytics;
        this.context = context;
        this.observerComponent = observerComponent;
        this.serviceNow = serviceNow;
        this.intentReceiver = intentReceiver;

        initializeProviders(
                serviceModule, httpModule, appModule,
                storageComponent, observerComponent,
                pushModule, context,
                serviceNow, crashReporter,
                analytics, customTabsSettings,
                intentReceiver, sessionStore
        );

    }

    @Override
    public void injectVideoView(SuperVideoView videoView) {

    }

    /**
     * Graph for one SdkSession. Providers memoized here live as long as this component, so a new
     * session gets new auth, HTTP client, offline and analytics objects. Dependencies reached
     * through appComponent stay shared across sessions.
     */
    private static final class SessionComponent implements SdkComponent {

        private Provider<com.zennetec.sdk.SdkSession> sessionProvider;

        private Provider<String> clientIdProvider;

        private Provider<String> loginEndpointProvider;

        private Provider<net.openid.appauth.AuthorizationServiceConfiguration> loginConfigurationProvider;

        private Provider<net.openid.appauth.AuthorizationServiceConfiguration> tokenConfigurationProvider;

        private Provider<String> logoutEndpointProvider;

        private Provider<net.openid.appauth.AuthorizationServiceConfiguration> logoutConfigurationProvider;

        private Provider<network.AuthApi> authApiProvider;

        private Provider<com.zennetec.sdk.auth.AuthManager> authManagerProvider;

        private Provider<com.zennetec.sdk.auth.AuthInterceptor> authInterceptorProvider;

        private Provider<com.zennetec.sdk.auth.TokenAuthenticator> tokenAuthenticatorProvider;

        private Provider<account.LoginState> loginStateProvider;

        private Provider<com.zennetec.sdk.auth.ReauthInterceptor> reauthInterceptorProvider;

        private Provider<com.zennetec.sdk.rest.SessionHeaderInterceptor> sessionHeaderInterceptorProvider;

        private Provider<com.zennetec.sdk.rest.ErrorInterceptor> errorInterceptorProvider;

        private Provider<network.SettingsInterceptor> settingsInterceptorProvider;

        private Provider<String> userAgentProvider;

        private Provider<common.AnalyticsLogger> analyticsLoggerProvider;

        private Provider<com.zennetec.sdk.auth.LoginCoordinator> loginCoordinatorProvider;

        private Provider<CookieManager> cookieManagerProvider;

        private Provider<okhttp3.CookieJar> cookieJarProvider;

        private Provider<okhttp3.OkHttpClient> httpClientProvider;

        private Provider<network.ServiceFactory> serviceFactoryProvider;

        private Provider<network.ServiceRegistry> serviceRegistryProvider;

        private Provider<com.zennetec.sdk.utils.Downloader> downloaderProvider;

        private Provider<images.ImageFetcher> imageFetcherProvider;

        private Provider<network.FileTransfer> fileTransferProvider;

        private Provider<files.StorageFileHelper> storageFileHelperProvider;

        private Provider<ScriptDatabase> scriptDatabaseProvider;

        private Provider<scripting.ScriptDao> scriptDaoProvider;

        private Provider<scripting.ScriptRepository> scriptRepositoryProvider;

        private Provider<WebView> webViewProvider;

        private Provider<scripting.WebViewScriptRunner> webViewScriptRunnerProvider;

        private Provider<com.zennetec.sdk.NowApiClient> nowApiClientProvider;

        private Provider<scripting.ScriptLoader> scriptLoaderProvider;

        private Provider<scripting.ScriptManager> scriptManagerProvider;

        private Provider<scriptengine.ScriptEngine> scriptEngineProvider;

        private Provider<com.zennetec.sdk.NowApiClient.ScriptEvaluator> scriptEvaluatorProvider;

        private Provider<network.UploadClient> uploadClientProvider;

        private Provider<network.UploadService> uploadServiceProvider;

        private Provider<core.UploadManager> uploadManagerProvider;

        private Provider<events.EventStream<com.zennetec.sdk.properties.PropertiesManager.Change>> propertyChangesProvider;

        private Provider<com.zennetec.sdk.properties.PropertiesManager> propertiesManagerProvider;

        private Provider<OfflineDatabase> offlineDatabaseProvider;

        private Provider<com.zennetec.sdk.offline.db.OfflineDao> offlineDaoProvider;

        private Provider<offlinesync.SyncState> syncStateProvider;

        private Provider<com.zennetec.sdk.offline.OfflineRecordStore> offlineRecordStoreProvider;

        private Provider<com.zennetec.sdk.offline.OfflineResourceLoader> offlineResourceLoaderProvider;

        private Provider<offlinesync.OfflineEligibility> offlineEligibilityProvider;

        private Provider<prefs.JsonPreferences> jsonPreferencesProvider;

        private Provider<prefs.PreferenceRepository> preferenceRepositoryProvider;

        private Provider<offlinesync.OfflineStorageManager> offlineStorageManagerProvider;

        private Provider<offlinesync.SyncJobScheduler> syncJobSchedulerProvider;

        private Provider<com.zennetec.sdk.properties.PropertyStore> propertyStoreProvider;

        private Provider<common.ConfigInfo> configInfoProvider;

        private Provider<com.zennetec.sdk.analytics.AnalyticsContext> analyticsContextProvider;

        private Provider<com.zennetec.sdk.analytics.AnalyticsQueue> analyticsQueueProvider;

        private Provider<AnalyticsRepository> analyticsRepositoryProvider;

        private Provider<com.zennetec.sdk.analytics.AnalyticsFormatter> analyticsFormatterProvider;

        private Provider<com.zennetec.sdk.analytics.AnalyticsManager> analyticsManagerProvider;

        private Provider<com.zennetec.sdk.analytics.AnalyticsUploader> analyticsUploaderProvider;

        private Provider<com.zennetec.sdk.offline.OfflineManager> offlineManagerProvider;

        private Provider<offlinesync.OfflineObserver> offlineObserverProvider;

        private Provider<offlinesync.SyncProgress> syncProgressProvider;

        private Provider<offlinesync.SyncPolicy> syncPolicyProvider;

        private Provider<List<Integer>> statusCodesProvider;

        private Provider<com.zennetec.sdk.offline.SyncErrorHandler> syncErrorHandlerProvider;

        private Provider<com.zennetec.sdk.offline.OfflineDownloader> offlineDownloaderProvider;

        private Provider<app.offline2.OfflineDownloadStatusRepository> offlineDownloadStatusRepositoryProvider;

        private Provider<com.zennetec.sdk.SessionInfo> sessionInfoProvider;

        private Provider<network.PushApi> pushApiProvider;

        private Provider<registration.DeviceRegistrar> deviceRegistrarProvider;

        private Provider<push.PushHandler> pushHandlerProvider;

        private Provider<push2.PushRegistrationManager> pushRegistrationManagerProvider;

        private Provider<com.zennetec.sdk.push.PushSettingsRepository> pushSettingsRepositoryProvider;

        private Provider<media.MediaResolver> mediaResolverProvider;

        private Provider<com.zennetec.sdk.offline.OfflineActionRunner> offlineActionRunnerProvider;

        private Provider<OfflineWriteBackActionsDatabase> writeBackDatabaseProvider;

        private Provider<writeback.WriteBackDao> writeBackDaoProvider;

        private Provider<com.zennetec.sdk.offline.WriteBackQueue> writeBackQueueProvider;

        private Provider<com.zennetec.sdk.offline.WriteBackStore> writeBackStoreProvider;

        private Provider<com.zennetec.sdk.offline.WriteBackProcessor> writeBackProcessorProvider;

        private Provider<PendingOfflineAttachmentSyncManager> pendingAttachmentSyncManagerProvider;

        private Provider<com.zennetec.sdk.offline.OfflineAttachmentManager> offlineAttachmentManagerProvider;

        private Provider<com.zennetec.sdk.offline.OfflineSyncScheduler> offlineSyncSchedulerProvider;

        private Provider<SdkComponent> sdkComponentProvider;

        private Provider<com.zennetec.sdk.analytics.AnalyticsTracker.Mode> analyticsModeProvider;

        private Provider<com.zennetec.sdk.analytics.AnalyticsTracker> analyticsTrackerProvider;

        private Provider<com.zennetec.sdk.analytics.AnalyticsSettings> analyticsSettingsProvider;

        private Provider<com.zennetec.sdk.analytics.AppseeProperties> appseePropertiesProvider;

        private Provider<com.zennetec.sdk.analytics.AnalyticsFacade> analyticsFacadeProvider;

        private Provider<com.zennetec.sdk.utils.DeviceReporter> deviceReporterProvider;

        private Provider<com.zennetec.sdk.SessionController> sessionControllerProvider;

        private Provider<workers.WorkScheduler> workSchedulerProvider;

        private Provider<tasks.AlarmTaskRunner> alarmTaskRunnerProvider;

        private Provider<com.zennetec.sdk.analytics.AnalyticsFlusher> analyticsFlusherProvider;

        private Provider<workers.AnalyticsWork> analyticsWorkProvider;

        private Provider<tasks.TaskCoordinator> taskCoordinatorProvider;

        private Provider<scripting.ScriptUpdater> scriptUpdaterProvider;

        private Provider<com.zennetec.sdk.analytics.UsageReporter> usageReporterProvider;

        private final SessionComponent sessionComponent = this;

        private final AppComponent appComponent;

        private final SdkModule module;

        /**
         * Builds a new tracker on every call, passing this component itself and a freshly derived
         * analytics mode.
         */
        private com.zennetec.sdk.analytics.AnalyticsTracker createAnalyticsTracker() {
            SdkModule sdkModule = this.module;
            return SdkModule_ProvideAnalyticsTrackerFactory.provideAnalyticsTracker(
                    sdkModule,
                    this,
                    SdkModule_ProvideAnalyticsModeFactory.provideAnalyticsMode(sdkModule));
        }

        /**
         * New repository per call. It uses a new ImageFetcher and the session's memoized HTTP
         * client.
         */
        private images.ImageRepository createImageRepository() {
            return new images.ImageRepository(createImageFetcher(),
                    Preconditions.checkNotNullFromProvides(this.appComponent.storageComponent.fileStorage())
            );
        }

        private files.StorageFileHelper createStorageFileHelper() {
            return new files.StorageFileHelper(
                    Preconditions.checkNotNullFromProvides(this.appComponent.storageComponent.fileStorage()));
        }

        private images.ImageFetcher createImageFetcher() {
            return new images.ImageFetcher(
                    Preconditions.checkNotNullFromProvides(this.appComponent.storageComponent.fileStorage()),
                    this.httpClientProvider.get());
        }

        /**
         * First half of session wiring. Several providers here are DelegateFactory placeholders
         * that exist to break dependency cycles: nowApiClient, analyticsManager, offlineManager,
         * writeBackQueue and workScheduler. They are handed to other factories before their real
         * delegate exists. No get() may run on them until setDelegate has been called, or the call
         * throws. setDelegate may be called only once per placeholder. workScheduler receives its
         * delegate in initAnalyticsModule, so both init methods must complete before anything is
         * resolved.
         */
        private void initAuthModule(SdkModule sdkModule, com.zennetec.sdk.SdkSession session) {
            // The session is wrapped first so the client id and both endpoints can be derived from
            // it.
            this.clientIdProvider = DoubleCheck.provider(SdkModule_ProvideClientIdFactory.create(sdkModule,
                    this.sessionProvider = InstanceFactory.create(session)));
            // Login and token configurations share one memoized login endpoint. Logout uses its
            // own endpoint.
            Provider loginEndpoint = this.loginEndpointProvider = DoubleCheck.provider(SdkModule_ProvideLoginEndpointFactory
                    .create(sdkModule, appComponent.instanceUrlProvider, sessionProvider));
            this.loginConfigurationProvider = DoubleCheck.provider(SdkModule_ProvideLoginConfigurationFactory
                    .create(sdkModule, clientIdProvider, loginEndpoint));
            this.tokenConfigurationProvider = DoubleCheck.provider(SdkModule_ProvideTokenConfigurationFactory
                    .create(sdkModule, clientIdProvider, loginEndpointProvider));
            Provider logoutEndpoint = this.logoutEndpointProvider = DoubleCheck.provider(SdkModule_ProvideLogoutEndpointFactory
                    .create(sdkModule, appComponent.instanceUrlProvider, sessionProvider));
            this.logoutConfigurationProvider = DoubleCheck.provider(SdkModule_ProvideLogoutConfigurationFactory
                    .create(sdkModule, clientIdProvider, logoutEndpoint));
            // The auth API gets an unscoped client builder from the application component. Its
            // client is therefore separate from the session's authenticated HTTP client below.
            this.authApiProvider = DoubleCheck.provider(SdkModule_ProvideAuthApiFactory.create(sdkModule,
                    appComponent.retrofitBuilderProvider, appComponent.contextProvider, appComponent.httpClientBuilderProvider,
                    sessionProvider));
            // AuthManager is memoized per session and shared by the interceptor, authenticator,
            // login state, reauth interceptor, coordinator and the push and analytics parts. The
            // interceptor and authenticator factories are unscoped, so each get() creates a new
            // one around that same manager.
            this.authInterceptorProvider = com.zennetec.sdk.auth.AuthInterceptor_Factory.create(
                    this.authManagerProvider = DoubleCheck.provider(account.AuthManager_Factory.create(
                            appComponent.serviceNowProvider, sessionProvider, appComponent.accountRepositoryProvider,
                            appComponent.authConfigurationProvider, appComponent.sdkConfigProvider,
                            appComponent.propertiesRepositoryProvider, loginConfigurationProvider,
                            tokenConfigurationProvider, logoutConfigurationProvider, appComponent.customTabsSettingsProvider,
                            common.BackgroundScheduler_Factory.create(), authApiProvider, appComponent.contextHelperProvider,
                            appComponent.sessionStoreProvider)));
            this.tokenAuthenticatorProvider = com.zennetec.sdk.auth.TokenAuthenticator_Factory.create(authManagerProvider);
            Provider loginState = this.loginStateProvider = DoubleCheck.provider(account.LoginState_Factory.create(authManagerProvider));
            this.reauthInterceptorProvider = account.ReauthInterceptor_Factory.create(authManagerProvider, loginState,
                    appComponent.debugFlagProvider);
            this.sessionHeaderInterceptorProvider = com.zennetec.sdk.rest.SessionHeaderInterceptor_Factory.create(sessionProvider);
            this.errorInterceptorProvider = com.zennetec.sdk.rest.ErrorInterceptor_Factory.create(appComponent.gsonProvider);
            this.settingsInterceptorProvider = network.SettingsInterceptor_Factory.create(appComponent.sdkSettingsProvider);
            this.userAgentProvider = DoubleCheck.provider(SdkModule_ProvideUserAgentFactory.create(sdkModule, sessionProvider,
                    appComponent.resourcesProvider));
            this.analyticsLoggerProvider = common.AnalyticsLogger_Factory.create(appComponent.firebaseAnalyticsProvider);
            this.loginCoordinatorProvider = DoubleCheck.provider(com.zennetec.sdk.auth.LoginCoordinator_Factory.create(
                    authManagerProvider, appComponent.serviceNowProvider, userAgentProvider, loginStateProvider,
                    analyticsLoggerProvider));
            // The cookie jar and the SessionController below share one memoized CookieManager, so
            // cookies set through HTTP are visible to the controller.
            this.cookieJarProvider = DoubleCheck.provider(SdkModule_ProvideCookieJarFactory.create(sdkModule,
                    this.cookieManagerProvider = DoubleCheck.provider(SdkModule_ProvideCookieManagerFactory.create(sdkModule)),
                    sessionProvider));
            // One HTTP client per session, with the auth, token, reauth, header, error and
            // settings layers added to a fresh application-level builder. Downloads, images,
            // services and script loading all reuse this client.
            this.httpClientProvider = DoubleCheck.provider(SdkModule_ProvideHttpClientFactory.create(sdkModule,
                    appComponent.httpClientBuilderProvider, authInterceptorProvider, tokenAuthenticatorProvider,
                    reauthInterceptorProvider, sessionHeaderInterceptorProvider, errorInterceptorProvider,
                    settingsInterceptorProvider, loginCoordinatorProvider, appComponent.socketFactoryProvider,
                    cookieJarProvider));
            // ServiceFactory is unscoped, but the memoized registry captures a single instance the
            // first time it is needed.
            this.serviceRegistryProvider = DoubleCheck.provider(SdkModule_ProvideServiceRegistryFactory.create(sdkModule,
                    this.serviceFactoryProvider = network.ServiceFactory_Factory.create(sessionProvider, appComponent.gsonProvider,
                            httpClientProvider, appComponent.jsonFileReaderProvider, appComponent.sdkInfoProvider)));
            this.downloaderProvider = com.zennetec.sdk.utils.Downloader_Factory.create(appComponent.contextProvider,
                    httpClientProvider);
            this.imageFetcherProvider = images.ImageFetcher_Factory.create(appComponent.fileStorageProvider, httpClientProvider);
            this.fileTransferProvider = network.FileTransfer_Factory.create(appComponent.fileCacheProvider,
                    serviceRegistryProvider, appComponent.contextProvider);
            this.storageFileHelperProvider = files.StorageFileHelper_Factory.create(appComponent.fileStorageProvider);
            // Script database, DAO and repository are each memoized, so one database instance
            // backs all script access in the session.
            this.scriptRepositoryProvider = DoubleCheck.provider(scripting.ScriptRepository_Factory.create(
                    this.scriptDaoProvider = DoubleCheck.provider(SdkModule_ProvideScriptDaoFactory.create(sdkModule,
                            this.scriptDatabaseProvider = DoubleCheck.provider(SdkModule_ProvideScriptDatabaseFactory
                                    .create(sdkModule, appComponent.databaseFactoryProvider))))));
            // The WebView factory is unscoped, so each runner gets a new WebView built from the
            // application context.
            this.webViewScriptRunnerProvider = scripting.WebViewScriptRunner_Factory.create(
                    this.webViewProvider = SdkModule_ProvideWebViewFactory.create(sdkModule, appComponent.contextProvider));
            // Placeholder for NowApiClient. ScriptLoader needs the client, and the client depends
            // indirectly on ScriptManager, which depends on ScriptLoader. The real provider is
            // attached a few statements below.
            this.nowApiClientProvider = new DelegateFactory<>();
            scripting.ScriptLoader_Factory scriptLoaderFactory =
                    (scripting.ScriptLoader_Factory) (this.scriptLoaderProvider = scripting.ScriptLoader_Factory.create(
                            common.SystemClock_Factory.create(), nowApiClientProvider, appComponent.fileStorageProvider));
            this.scriptEvaluatorProvider = SdkModule_ProvideScriptEvaluatorFactory.create(sdkModule,
                    this.scriptEngineProvider = DoubleCheck.provider(scriptengine.ScriptEngine_Factory.create(
                            this.scriptManagerProvider = DoubleCheck.provider(scripting.ScriptManager_Factory.create(
                                    scriptRepositoryProvider, webViewScriptRunnerProvider, scriptLoaderFactory)),
                            appComponent.gsonProvider)));
            // Closes the NowApiClient cycle. Every factory that captured the placeholder since it
            // was created now resolves to this single memoized client.
            DelegateFactory.setDelegate(nowApiClientProvider, DoubleCheck.provider(com.zennetec.sdk.NowApiClient_Factory.create(
                    serviceRegistryProvider, appComponent.resourcesProvider, downloaderProvider, imageFetcherProvider,
                    fileTransferProvider, storageFileHelperProvider, scriptEvaluatorProvider,
                    appComponent.fileStorageProvider, appComponent.sessionStoreProvider)));
            this.uploadManagerProvider = DoubleCheck.provider(core.UploadManager_Factory.create(
                    this.uploadServiceProvider = DoubleCheck.provider(SdkModule_ProvideUploadServiceFactory.create(sdkModule,
                            this.uploadClientProvider = network.UploadClient_Factory.create(appComponent.retrofitBuilderProvider,
                                    appComponent.httpClientBuilderProvider, appComponent.sdkInfoProvider)))));
            this.propertyChangesProvider = DoubleCheck.provider(SdkModule_ProvidePropertyChangesFactory.create(sdkModule));
            // Reads NowApiClient only through the placeholder. Its delegate is already set at this
            // point.
            this.propertiesManagerProvider = DoubleCheck.provider(com.zennetec.sdk.properties.PropertiesManager_Factory.create(
                    appComponent.keyValueStoreProvider, propertyChangesProvider, nowApiClientProvider));
            this.offlineDaoProvider = DoubleCheck.provider(SdkModule_ProvideOfflineDaoFactory.create(sdkModule,
                    this.offlineDatabaseProvider = DoubleCheck.provider(SdkModule_ProvideOfflineDatabaseFactory.create(sdkModule,
                            appComponent.databaseFactoryProvider))));
            this.syncStateProvider = DoubleCheck.provider(offlinesync.SyncState_Factory.create());
            // The offline record store and the downloader share one memoized SyncState. Progress
            // and errors from either side are therefore seen by both.
            this.offlineRecordStoreProvider = DoubleCheck.provider(SdkModule_ProvideOfflineRecordStoreFactory.create(sdkModule,
                    offlineDaoProvider, nowApiClientProvider, common.SystemClock_Factory.create(),
                    appComponent.fileStorageProvider, sessionProvider, syncStateProvider));
            this.offlineResourceLoaderProvider = offlinesync.OfflineResourceLoader_Factory.create(offlineDaoProvider,
                    scriptLoaderProvider);
            this.offlineEligibilityProvider = offlinesync.OfflineEligibility_Factory.create(appComponent.keyValueStoreProvider,
                    appComponent.propertiesRepositoryProvider, propertiesManagerProvider);
            this.preferenceRepositoryProvider = DoubleCheck.provider(prefs.PreferenceRepository_Factory.create(
                    this.jsonPreferencesProvider = DoubleCheck.provider(prefs.JsonPreferences_Factory.create(
                            appComponent.gsonProvider, appComponent.keyValueStoreProvider)),
                    common.BackgroundScheduler_Factory.create()));
            // OfflineStorageManager is unscoped. The downloader and OfflineManager each hold their
            // own instance built over the same database.
            this.offlineStorageManagerProvider = offlinesync.OfflineStorageManager_Factory.create(offlineDatabaseProvider,
                    appComponent.gsonProvider, offlinesync.StorageSizer_Factory.create(), appComponent.offlineConfigProvider);
            this.syncJobSchedulerProvider = offlinesync.SyncJobScheduler_Factory.create(appComponent.jobSchedulerProvider);
            this.propertyStoreProvider = DoubleCheck.provider(com.zennetec.sdk.properties.PropertyStore_Factory.create(
                    appComponent.keyValueStoreProvider));
            this.configInfoProvider = common.ConfigInfo_Factory.create(appComponent.sdkConfigProvider);
            this.analyticsContextProvider = DoubleCheck.provider(com.zennetec.sdk.analytics.AnalyticsContext_Factory.create(
                    propertyStoreProvider, sessionProvider, appComponent.resourcesProvider, configInfoProvider,
                    appComponent.contextProvider, appComponent.sdkConfigProvider));
            this.analyticsQueueProvider = DoubleCheck.provider(com.zennetec.sdk.analytics.AnalyticsQueue_Factory.create(
                    appComponent.keyValueStoreProvider, appComponent.gsonProvider));
            this.analyticsRepositoryProvider = DoubleCheck.provider(com.zennetec.sdk.analytics.AnalyticsRepository_Factory.create(
                    appComponent.analyticsApiProvider, serviceRegistryProvider, analyticsContextProvider,
                    analyticsQueueProvider, appComponent.propertiesRepositoryProvider, sessionProvider,
                    common.BackgroundScheduler_Factory.create()));
            this.analyticsFormatterProvider = DoubleCheck.provider(com.zennetec.sdk.analytics.AnalyticsFormatter_Factory.create());
            // Placeholder for AnalyticsManager. The uploader needs the manager, and the manager
            // needs the uploader.
            DelegateFactory analyticsManagerDelegate = (DelegateFactory) (this.analyticsManagerProvider = new DelegateFactory<>());
            Provider analyticsUploader = this.analyticsUploaderProvider = DoubleCheck.provider(
                    com.zennetec.sdk.analytics.AnalyticsUploader_Factory.create(analyticsContextProvider,
                            analyticsManagerDelegate, analyticsRepositoryProvider, analyticsQueueProvider, sessionProvider));
            // Closes the analytics cycle. The manager and the uploader both end up memoized and
            // refer to each other.
            DelegateFactory.setDelegate(analyticsManagerProvider,
                    DoubleCheck.provider(com.zennetec.sdk.analytics.AnalyticsManager_Factory.create(analyticsContextProvider,
                            analyticsRepositoryProvider, analyticsFormatterProvider, analyticsQueueProvider, analyticsUploader,
                            appComponent.propertiesRepositoryProvider, appComponent.serviceNowProvider, configInfoProvider,
                            propertyStoreProvider, common.IdGenerator_Factory.create())));
            // Placeholder for OfflineManager. OfflineObserver is created with the placeholder
            // before the manager exists.
            this.offlineManagerProvider = new DelegateFactory<>();
            this.offlineObserverProvider = DoubleCheck.provider(offlinesync.OfflineObserver_Factory.create(
                    appComponent.appObserverProvider, offlineManagerProvider));
            this.syncProgressProvider = DoubleCheck.provider(offlinesync.SyncProgress_Factory.create());
            this.syncPolicyProvider = DoubleCheck.provider(offlinesync.SyncPolicy_Factory.create(
                    appComponent.offlinePreferencesProvider));
            // The status code list is memoized and read by SyncErrorHandler. Each handler check
            // uses the same list.
            this.statusCodesProvider = DoubleCheck.provider(SdkModule_ProvideStatusCodesFactory.create(sdkModule));
            this.syncErrorHandlerProvider = DoubleCheck.provider(com.zennetec.sdk.offline.SyncErrorHandler_Factory.create(
                    appComponent.offlinePreferencesProvider, appComponent.dateProvider, statusCodesProvider));
            this.offlineDownloaderProvider = DoubleCheck.provider(offlinesync.OfflineDownloader_Factory.create(
                    appComponent.serviceNowProvider, offlineDatabaseProvider, appComponent.gsonProvider,
                    offlineResourceLoaderProvider, offlineRecordStoreProvider, syncProgressProvider,
                    appComponent.offlinePreferencesProvider, appComponent.offlineConfigProvider,
                    offlineStorageManagerProvider, syncPolicyProvider, syncErrorHandlerProvider, syncStateProvider));
            // Closes the OfflineManager cycle. Observer, attachment manager, write-back processor,
            // sync scheduler and session consumers all reach this one memoized manager.
            DelegateFactory.setDelegate(offlineManagerProvider,
                    DoubleCheck.provider(offlinesync.OfflineManager_Factory.create(nowApiClientProvider, offlineDatabaseProvider,
                            appComponent.offlinePreferencesProvider, appComponent.gsonProvider, offlineRecordStoreProvider,
                            offlineResourceLoaderProvider, scriptManagerProvider, appComponent.contextProvider,
                            appComponent.serviceNowProvider, offlineEligibilityProvider, preferenceRepositoryProvider,
                            common.BackgroundScheduler_Factory.create(), appComponent.offlineConfigProvider,
                            offlineStorageManagerProvider, syncJobSchedulerProvider, propertiesManagerProvider,
                            analyticsManagerProvider, scriptEngineProvider, offlineObserverProvider, syncProgressProvider,
                            offlineDownloaderProvider, syncPolicyProvider, syncStateProvider)));
            this.offlineDownloadStatusRepositoryProvider = DoubleCheck.provider(
                    offlinesync.OfflineDownloadStatusRepository_Factory.create(nowApiClientProvider));
            this.sessionInfoProvider = SdkModule_ProvideSessionInfoFactory.create(sdkModule, sessionProvider);
            Provider pushApi = this.pushApiProvider = DoubleCheck.provider(SdkModule_ProvidePushApiFactory.create(sdkModule,
                    appComponent.contextProvider, appComponent.httpClientBuilderProvider, sessionProvider));
            this.deviceRegistrarProvider = DoubleCheck.provider(registration.DeviceRegistrar_Factory.create(
                    serviceRegistryProvider, sessionInfoProvider, pushApi));
            this.pushHandlerProvider = DoubleCheck.provider(SdkModule_ProvidePushHandlerFactory.create(sdkModule,
                    appComponent.pushServiceProvider, deviceRegistrarProvider));
            this.pushRegistrationManagerProvider = DoubleCheck.provider(registration.PushRegistrationManager_Factory.create(
                    appComponent.sdkInfoProvider, pushHandlerProvider, authManagerProvider, appComponent.dispatcherProvider));
            this.pushSettingsRepositoryProvider = DoubleCheck.provider(
                    com.zennetec.sdk.push.PushSettingsRepository_Factory.create(serviceRegistryProvider));
            this.mediaResolverProvider = DoubleCheck.provider(media.MediaResolver_Factory.create());
            this.offlineActionRunnerProvider = DoubleCheck.provider(com.zennetec.sdk.offline.OfflineActionRunner_Factory.create(
                    scriptManagerProvider, appComponent.gsonProvider, mediaResolverProvider));
            this.writeBackDaoProvider = DoubleCheck.provider(SdkModule_ProvideWriteBackDaoFactory.create(sdkModule,
                    this.writeBackDatabaseProvider = DoubleCheck.provider(SdkModule_ProvideWriteBackDatabaseFactory.create(
                            sdkModule, appComponent.databaseFactoryProvider))));
            // Placeholder for WriteBackQueue. WriteBackStore receives the queue as a provider, and
            // the queue itself depends on the processor that holds the store.
            this.writeBackQueueProvider = new DelegateFactory<>();
            offlinesync.WriteBackStore_Factory writeBackStoreFactory =
                    (offlinesync.WriteBackStore_Factory) (this.writeBackStoreProvider = offlinesync.WriteBackStore_Factory.create(
                            writeBackDatabaseProvider, nowApiClientProvider, appComponent.fileStorageProvider,
                            appComponent.gsonProvider, writeBackQueueProvider));
            this.writeBackProcessorProvider = offlinesync.WriteBackProcessor_Factory.create(offlineManagerProvider,
                    offlineActionRunnerProvider, writeBackDaoProvider, storageFileHelperProvider, writeBackStoreFactory,
                    appComponent.resourcesProvider, appComponent.gsonProvider);
            offlinesync.PendingOfflineAttachmentSyncManager_Factory pendingSyncFactory =
                    (offlinesync.PendingOfflineAttachmentSyncManager_Factory) (this.pendingAttachmentSyncManagerProvider =
                            offlinesync.PendingOfflineAttachmentSyncManager_Factory.create(offlineDaoProvider,
                                    nowApiClientProvider, offlineRecordStoreProvider, appComponent.fileStorageProvider));
            Provider offlineAttachmentManager = this.offlineAttachmentManagerProvider = DoubleCheck.provider(
                    offlinesync.OfflineAttachmentManager_Factory.create(offlineDaoProvider, offlineRecordStoreProvider,
                            pendingSyncFactory, appComponent.resourcesProvider, offlineActionRunnerProvider,
                            offlineManagerProvider, appComponent.fileStorageProvider));
            // Closes the write-back cycle with the memoized queue. The attachment manager passed
            // in is the same instance other session consumers receive.
            DelegateFactory.setDelegate(writeBackQueueProvider, DoubleCheck.provider(offlinesync.WriteBackQueue_Factory.create(
                    writeBackProcessorProvider, offlineAttachmentManager)));
            this.offlineSyncSchedulerProvider = DoubleCheck.provider(offlinesync.OfflineSyncScheduler_Factory.create(
                    appComponent.offlinePreferencesProvider, offlineManagerProvider, writeBackQueueProvider,
                    appComponent.dateProvider, syncErrorHandlerProvider));
            // Exposes this component itself as a provider, so the analytics tracker factory can
            // receive the graph that created it.
            this.sdkComponentProvider = InstanceFactory.create(sessionComponent);
            SdkModule_ProvideAnalyticsModeFactory analyticsModeFactory =
                    (SdkModule_ProvideAnalyticsModeFactory) (this.analyticsModeProvider = SdkModule_ProvideAnalyticsModeFactory
                            .create(sdkModule));
            this.analyticsTrackerProvider = SdkModule_ProvideAnalyticsTrackerFactory.create(sdkModule, sdkComponentProvider,
                    analyticsModeFactory);
            this.analyticsSettingsProvider = com.zennetec.sdk.analytics.AnalyticsSettings_Factory.create(
                    appComponent.keyValueStoreProvider);
            this.appseePropertiesProvider = DoubleCheck.provider(com.zennetec.sdk.analytics.AppseeProperties_Factory.create(
                    nowApiClientProvider));
            this.analyticsFacadeProvider = DoubleCheck.provider(com.zennetec.sdk.analytics.AnalyticsFacade_Factory.create(
                    analyticsTrackerProvider, appComponent.resourcesProvider, appComponent.propertiesRepositoryProvider,
                    appComponent.fileCacheProvider, analyticsSettingsProvider, sessionProvider, appseePropertiesProvider,
                    authManagerProvider));
            this.deviceReporterProvider = DoubleCheck.provider(com.zennetec.sdk.utils.DeviceReporter_Factory.create(
                    appComponent.deviceServiceProvider, appComponent.serviceNowProvider, appComponent.resourcesProvider,
                    analyticsLoggerProvider));
            this.sessionControllerProvider = DoubleCheck.provider(core.SessionController_Factory.create(sessionProvider,
                    appComponent.contextProvider, authManagerProvider, appComponent.serviceNowProvider,
                    analyticsManagerProvider, appComponent.serverConfigProvider, appComponent.sdkInfoProvider,
                    cookieManagerProvider, appComponent.sessionRegistryProvider));
            // Placeholder for WorkScheduler. AlarmTaskRunner captures it here, and the delegate is
            // set in initAnalyticsModule. The runner must not be resolved before that method has
            // run.
            this.workSchedulerProvider = new DelegateFactory<>();
            this.alarmTaskRunnerProvider = DoubleCheck.provider(tasks.AlarmTaskRunner_Factory.create(
                    appComponent.alarmManagerProvider, workSchedulerProvider, common.BackgroundScheduler_Factory.create()));
            this.analyticsFlusherProvider = com.zennetec.sdk.analytics.AnalyticsFlusher_Factory.create(
                    common.BackgroundScheduler_Factory.create());
        }

        /**
         * Second half of session wiring. It depends on fields set in initAuthModule, so it must
         * run after it.
         */
        private void initAnalyticsModule(SdkModule sdkModule, com.zennetec.sdk.SdkSession session) {
            this.analyticsWorkProvider = DoubleCheck.provider(workers.AnalyticsWork_Factory.create(analyticsManagerProvider,
                    analyticsFlusherProvider));
            // Supplies the WorkScheduler that AlarmTaskRunner has held as a placeholder since
            // initAuthModule.
            DelegateFactory.setDelegate(workSchedulerProvider, DoubleCheck.provider(workers.WorkScheduler_Factory.create(
                    nowApiClientProvider, appComponent.debugFlagProvider, alarmTaskRunnerProvider, analyticsWorkProvider)));
            this.taskCoordinatorProvider = DoubleCheck.provider(tasks.TaskCoordinator_Factory.create(
                    appComponent.appObserverProvider, alarmTaskRunnerProvider, workSchedulerProvider));
            this.scriptUpdaterProvider = DoubleCheck.provider(scripting.ScriptUpdater_Factory.create(scriptManagerProvider));
            this.usageReporterProvider = DoubleCheck.provider(com.zennetec.sdk.analytics.UsageReporter_Factory.create(
                    nowApiClientProvider, appComponent.propertiesRepositoryProvider, authManagerProvider, sessionProvider,
                    appComponent.contextProvider, UsageSettings_Factory.create(), appComponent.appObserverProvider));
        }

        /**
         * File storage is fetched from the storage component on each injection. The call throws if
         * that component returns null.
         */
        private com.zennetec.sdk.ui.views.ImageUrlResolver injectBaseView(
                com.zennetec.sdk.ui.views.ImageUrlResolver instance) {
            viewinject.ImageUrlResolverMembersInjector.injectAuthManager(instance, this.authManagerProvider.get());
            viewinject.ImageUrlResolverMembersInjector.injectFileStorage(instance,
                    Preconditions.checkNotNullFromProvides(this.appComponent.storageComponent.fileStorage()));
            return instance;
        }

        /**
         * Populates the session object. Properties manager is passed as a Provider, so it is
         * resolved only when the session asks for it. The write-back processor, analytics tracker,
         * client params and image repository are built new on each call. Everything else is the
         * memoized per-session instance.
         */
        private com.zennetec.sdk.SdkSession injectSdkSession(com.zennetec.sdk.SdkSession instance) {
            com.zennetec.sdk.SdkMembersInjector.injectAuthManager(instance, this.authManagerProvider.get());
            com.zennetec.sdk.SdkMembersInjector.injectNowApiClient(instance, this.nowApiClientProvider.get());
            com.zennetec.sdk.SdkMembersInjector.injectUploadManager(instance, this.uploadManagerProvider.get());
            com.zennetec.sdk.SdkMembersInjector.injectPropertiesManager(instance, this.propertiesManagerProvider);
            com.zennetec.sdk.SdkMembersInjector.injectOfflineManager(instance, this.offlineManagerProvider.get());
            com.zennetec.sdk.SdkMembersInjector.injectOfflineDownloadStatusRepository(instance,
                    this.offlineDownloadStatusRepositoryProvider.get());
            com.zennetec.sdk.SdkMembersInjector.injectPushRegistrationManager(instance,
                    this.pushRegistrationManagerProvider.get());
            com.zennetec.sdk.SdkMembersInjector.injectPushSettingsRepository(instance,
                    this.pushSettingsRepositoryProvider.get());
            com.zennetec.sdk.SdkMembersInjector.injectWriteBackProcessor(instance, createWriteBackProcessor());
            com.zennetec.sdk.SdkMembersInjector.injectOfflineSyncScheduler(instance, this.offlineSyncSchedulerProvider.get());
            com.zennetec.sdk.SdkMembersInjector.injectOfflineAttachmentManager(instance,
                    this.offlineAttachmentManagerProvider.get());
            com.zennetec.sdk.SdkMembersInjector.injectOfflineConfig(instance, this.appComponent.offlineConfigProvider.get());
            com.zennetec.sdk.SdkMembersInjector.injectWriteBackQueue(instance, this.writeBackQueueProvider.get());
            com.zennetec.sdk.SdkMembersInjector.injectAnalyticsTracker(instance, createAnalyticsTracker());
            com.zennetec.sdk.SdkMembersInjector.injectAnalyticsFacade(instance, this.analyticsFacadeProvider.get());
            com.zennetec.sdk.SdkMembersInjector.injectAppseeProperties(instance, this.appseePropertiesProvider.get());
            com.zennetec.sdk.SdkMembersInjector.injectDeviceReporter(instance, this.deviceReporterProvider.get());
            com.zennetec.sdk.SdkMembersInjector.injectSessionController(instance, this.sessionControllerProvider.get());
            com.zennetec.sdk.SdkMembersInjector.injectAppObserver(instance,
                    Preconditions.checkNotNullFromProvides(this.appComponent.observerComponent.appObserver()));
            com.zennetec.sdk.SdkMembersInjector.injectCookieManager(instance, this.cookieManagerProvider.get());
            com.zennetec.sdk.SdkMembersInjector.injectClientParams(instance, createAnalyticsParams());
            com.zennetec.sdk.SdkMembersInjector.injectAnalyticsManager(instance, this.analyticsManagerProvider.get());
            com.zennetec.sdk.SdkMembersInjector.injectAppDefaults(instance,
                    ServiceModule_ProvideAppDefaultsFactory.provideAppDefaults(this.appComponent.serviceModule));
            com.zennetec.sdk.SdkMembersInjector.injectAnalyticsContext(instance, this.analyticsContextProvider.get());
            com.zennetec.sdk.SdkMembersInjector.injectWorkScheduler(instance, this.workSchedulerProvider.get());
            com.zennetec.sdk.SdkMembersInjector.injectTaskCoordinator(instance, this.taskCoordinatorProvider.get());
            com.zennetec.sdk.SdkMembersInjector.injectScriptUpdater(instance, this.scriptUpdaterProvider.get());
            com.zennetec.sdk.SdkMembersInjector.injectScriptManager(instance, this.scriptManagerProvider.get());
            com.zennetec.sdk.SdkMembersInjector.injectScriptEngine(instance, this.scriptEngineProvider.get());
            com.zennetec.sdk.SdkMembersInjector.injectImageRepository(instance, createImageRepository());
            com.zennetec.sdk.SdkMembersInjector.injectPushHandler(instance, this.pushHandlerProvider.get());
            return instance;
        }

        /**
         * ServiceNow and the intent receiver are the exact objects passed to the application
         * builder.
         */
        private SSOLoginActivity injectSsoActivity(SSOLoginActivity instance) {
            com.zennetec.sdk.auth.SsoLoginActivityMembersInjector.injectAuthManager(instance, this.authManagerProvider.get());
            com.zennetec.sdk.auth.SsoLoginActivityMembersInjector.injectServiceNow(instance, this.appComponent.serviceNow);
            com.zennetec.sdk.auth.SsoLoginActivityMembersInjector.injectIntentReceiver(instance,
                    this.appComponent.intentReceiver);
            return instance;
        }

        /**
         * Client params are derived from the memoized SdkConfig on every call.
         */
        private Map<String, Object> createAnalyticsParams() {
            return SdkModule_ProvideClientParamsFactory.provideClientParams(
                    module,
                    this.appComponent.sdkConfigProvider.get());
        }

        /**
         * Builds a new processor, with a new WriteBackStore and file helper, on each call. The
         * manager, runner and DAO are the shared per-session ones.
         */
        private com.zennetec.sdk.offline.WriteBackProcessor createWriteBackProcessor() {
            return new com.zennetec.sdk.offline.WriteBackProcessor(
                    this.offlineManagerProvider.get(),
                    this.offlineActionRunnerProvider.get(),
                    this.writeBackDaoProvider.get(),
                    createStorageFileHelper(),
                    createWriteBackStore(),
                    this.appComponent.resourcesProvider.get(),
                    this.appComponent.gsonProvider.get()
            );
        }

        /**
         * The queue is passed as a provider. The store resolves it later, after the queue's
         * delegate has been set.
         */
        private com.zennetec.sdk.offline.WriteBackStore createWriteBackStore() {
            return new com.zennetec.sdk.offline.WriteBackStore(
                    this.writeBackDatabaseProvider.get(),
                    this.nowApiClientProvider.get(),
                    Preconditions.checkNotNullFromProvides(this.appComponent.storageComponent.fileStorage()),
                    this.appComponent.gsonProvider.get(),
                    this.writeBackQueueProvider
            );
        }

        @Override
        public com.zennetec.sdk.analytics.UsageReporter analytics() {
            return usageReporterProvider.get();
        }

        @Override
        public void injectSsoLogin(SSOLoginActivity activity) {
            injectSsoActivity(activity);
        }

        @Override
        public void injectConfig(com.zennetec.sdk.SdkSession session) {
            injectSdkSession(session);
        }

        @Override
        public void injectImageResolver(com.zennetec.sdk.ui.views.ImageUrlResolver resolver) {
            injectBaseView(resolver);
        }

        /**
         * Wiring order matters. The module and the parent component must be set before
         * initAuthModule reads them, and initAnalyticsModule must follow it to supply the
         * WorkScheduler delegate.
         */
        private SessionComponent(AppComponent appComponent,
                                 SdkModule sdkModule,
                                 com.zennetec.sdk.SdkSession session) {
            this.appComponent = appComponent;
            this.module = sdkModule;
            this.initAuthModule(sdkModule, session);
            this.initAnalyticsModule(sdkModule, session);
        }
    }

    private static final class SessionComponentBuilder implements SdkComponent.SdkComponentBuilder {

        private com.zennetec.sdk.SdkSession session;
        private final AppComponent appComponent;

        /**
         * Rejects null immediately with a NullPointerException.
         */
        @Override
        public SessionComponentBuilder session(com.zennetec.sdk.SdkSession value) {
            this.session = Preconditions.checkNotNull(value);
            return this;
        }

        /**
         * Throws IllegalStateException if session() was never called. A new SdkModule is created
         * for each session component.
         */
        @Override
        public SdkComponent build() {
            Preconditions.checkBuilderRequirement(session, com.zennetec.sdk.SdkSession.class);
            return new SessionComponent(appComponent, new SdkModule(), session);
        }

        private SessionComponentBuilder(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

    }

    /**
     * Asks the push module on every get(). There is no caching, and the call throws if the module
     * returns null.
     */
    private static final class PushServiceProvider implements Provider<push.PushService> {
        private final push.PushModule pushModule;

        PushServiceProvider(push.PushModule pushModule) {
            this.pushModule = pushModule;
        }

        @Override
        public push.PushService get() {
            return Preconditions.checkNotNullFromProvides(pushModule.pushService());
        }
    }

    private static final class AppObserverProvider implements Provider<observer.AppObserver> {
        private final app.lifecycle.ObserverComponent observerComponent;

        AppObserverProvider(app.lifecycle.ObserverComponent observerComponent) {
            this.observerComponent = observerComponent;
        }

        @Override
        public observer.AppObserver get() {
            return Preconditions.checkNotNullFromProvides(observerComponent.appObserver());
        }
    }

    private static final class DatabaseFactoryProvider implements Provider<app.di4.DatabaseFactory> {
        private final secure.storage.StorageComponent storageComponent;

        DatabaseFactoryProvider(secure.storage.StorageComponent storageComponent) {
            this.storageComponent = storageComponent;
        }

        @Override
        public app.di4.DatabaseFactory get() {
            return Preconditions.checkNotNullFromProvides(storageComponent.databaseFactory());
        }
    }

    private static final class FileStorageProvider implements Provider<com.zennetec.storage.FileStorage> {
        private final secure.storage.StorageComponent storageComponent;

        FileStorageProvider(secure.storage.StorageComponent storageComponent) {
            this.storageComponent = storageComponent;
        }

        @Override
        public com.zennetec.storage.FileStorage get() {
            return Preconditions.checkNotNullFromProvides(storageComponent.fileStorage());
        }
    }

    private static final class KeyValueStoreProvider implements Provider<store.KeyValueStore> {
        private final secure.storage.StorageComponent storageComponent;

        KeyValueStoreProvider(secure.storage.StorageComponent storageComponent) {
            this.storageComponent = storageComponent;
        }

        @Override
        public store.KeyValueStore get() {
            return Preconditions.checkNotNullFromProvides(storageComponent.keyValueStore());
        }
    }

    /**
     * Collects the external inputs for AppComponent. All ten setters reject null. build() throws
     * IllegalStateException naming the first type that was never supplied. Modules created inside
     * build() are new for each component.
     */
    private static final class AppComponentBuilder implements AppComponent2.AppComponentBuilder {

        private Context context;

        private com.zennetec.sdk.ServiceNow serviceNow;

        private errorreporting.CrashReporter crashReporter;

        private FirebaseAnalytics firebaseAnalytics;

        private app.blackberry.CustomTabsSettings customTabsSettings;

        private app.auth.IntentReceiver intentReceiver;

        private app.support.SessionStore sessionStore;

        private secure.storage.StorageComponent storageComponent;

        private app.lifecycle.ObserverComponent observerComponent;

        private push.PushModule pushModule;

        @Override
        public AppComponent2 build() {
            Preconditions.checkBuilderRequirement(context, Context.class);
            Preconditions.checkBuilderRequirement(serviceNow, com.zennetec.sdk.ServiceNow.class);
            Preconditions.checkBuilderRequirement(crashReporter, errorreporting.CrashReporter.class);
            Preconditions.checkBuilderRequirement(firebaseAnalytics, FirebaseAnalytics.class);

            Preconditions.checkBuilderRequirement(customTabsSettings, app.blackberry.CustomTabsSettings.class);

            Preconditions.checkBuilderRequirement(intentReceiver, app.auth.IntentReceiver.class);

            Preconditions.checkBuilderRequirement(sessionStore, app.support.SessionStore.class);

            Preconditions.checkBuilderRequirement(storageComponent, secure.storage.StorageComponent.class);

            Preconditions.checkBuilderRequirement(observerComponent, app.lifecycle.ObserverComponent.class);

            Preconditions.checkBuilderRequirement(pushModule, push.PushModule.class);

            return new AppComponent(
                    new ServiceModule(),
                    new HttpModule(),
                    new AppModule(),
                    storageComponent,
                    observerComponent,
                    pushModule,
                    context,
                    serviceNow,
                    crashReporter,
                    firebaseAnalytics,
                    customTabsSettings,
                    intentReceiver,
                    sessionStore
            );
        }

        @Override
        public AppComponentBuilder customTabsSettings(app.blackberry.CustomTabsSettings value) {
            this.customTabsSettings = Preconditions.checkNotNull(value);
            return this;
        }

        @Override
        public AppComponentBuilder context(Context value) {
            this.context = Preconditions.checkNotNull(value);
            return this;
        }

        @Override
        public AppComponentBuilder crashReporter(errorreporting.CrashReporter value) {
            this.crashReporter = Preconditions.checkNotNull(value);
            return this;
        }

        @Override
        public AppComponentBuilder sessionStore(app.support.SessionStore value) {
            this.sessionStore = Preconditions.checkNotNull(value);
            return this;
        }

        @Override
        public AppComponentBuilder firebaseAnalytics(FirebaseAnalytics value) {
            this.firebaseAnalytics = Preconditions.checkNotNull(value);
            return this;
        }

        @Override
        public AppComponentBuilder observerComponent(app.lifecycle.ObserverComponent value) {
            this.observerComponent = Preconditions.checkNotNull(value);
            return this;
        }

        @Override
        public AppComponentBuilder intentReceiver(app.auth.IntentReceiver value) {
            this.intentReceiver = Preconditions.checkNotNull(value);
            return this;
        }

        @Override
        public AppComponentBuilder pushModule(push.PushModule value) {
            this.pushModule = Preconditions.checkNotNull(value);
            return this;
        }

        @Override
        public AppComponentBuilder serviceNow(com.zennetec.sdk.ServiceNow value) {
            this.serviceNow = Preconditions.checkNotNull(value);
            return this;
        }

        @Override
        public AppComponentBuilder storageComponent(secure.storage.StorageComponent value) {
            this.storageComponent = Preconditions.checkNotNull(value);
            return this;
        }
    }

}
