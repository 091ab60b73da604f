/*
 * Builds and holds the app's object graph in two levels. The app level wires networking, storage,
 * auth support, offline preferences, push and analytics once. The per-session level comes from
 * getSettingsBuilder() and adds the authenticated HTTP client, API client, offline sync,
 * scripting, push registration and impersonation on top of the parent's providers.
 * AppComponentBuilder collects ten required instances, and the private constructor stores the few
 * that are read directly, then calls initializeProviders to assign every provider field in
 * dependency order. Memoized providers (DoubleCheck) give out one instance per component, and
 * unscoped ones build a new object on each get(). The inject methods fill members of objects
 * created elsewhere, and SessionComponent reads the parent's provider fields directly, so the
 * parent must be fully wired before any session is built.
 */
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
 * App-level graph. The constructor is private, so instances come only from the builder that
 * sessionBuilder() returns. In the code shown, every provider field is assigned once inside
 * initializeProviders and never again, so code running after construction can treat none of them
 * as null.
 */
public final class AppComponent implements SdkAppComponent {
    /**
     * Unscoped, so each get() asks the module for a new GsonBuilder. Its only reader here is the
     * memoized gsonProvider, so in practice one builder is consumed.
     */
    private Provider<GsonBuilder> gsonBuilderProvider;

    /**
     * Memoized, so one Gson is shared by the Retrofit builders, the document deserializer, every
     * member injector, and all session components that read appComponent.gsonProvider.
     */
    private Provider<Gson> gsonProvider;

    /**
     * Unscoped, so each get() builds a new Retrofit.Builder around the shared Gson. Callers
     * therefore never share mutable builder state.
     */
    private Provider<Retrofit.Builder> retrofitBuilderProvider;

    /**
     * Wraps the Context given to the builder, and every get() returns that same object.
     */
    private Provider<Context> contextProvider;

    /**
     * Unscoped, so each get() constructs a new UserAgentInterceptor. It is consumed by the
     * client-builder factory, which is itself unscoped.
     */
    private Provider<com.zennetec.sdk.rest.UserAgentInterceptor> userAgentInterceptorProvider;

    /**
     * Returns the root SDK instance supplied to the builder on every get(). Many app and session
     * factories read it through this provider rather than through the serviceNow field, and both
     * refer to the same object.
     */
    private Provider<com.zennetec.sdk.ServiceNow> serviceNowProvider;

    /**
     * Memoized. ClientInfo is derived once from the root SDK instance and reused by the
     * transaction-source helper and by createAnalyticsParams in each session.
     */
    private Provider<com.zennetec.sdk.ClientInfo> clientInfoProvider;

    /**
     * Unscoped. Besides the memoized interceptor, each session's NowChatSdk factory also receives
     * this provider, so that consumer may get a different helper from the one inside the
     * interceptor.
     */
    private Provider<app.api.TransactionSourceHelper> transactionSourceHelperProvider;

    private Provider<app.api.TransactionSourceInterceptor> transactionSourceInterceptorProvider;

    private Provider<com.zennetec.sdk.rest.ClientTypeInterceptor> clientTypeInterceptorProvider;

    private Provider<app.api.EpochDateInterceptor> epochDateInterceptorProvider;

    /**
     * Unscoped. It is read by the client-builder factory and by each session's HTTP client
     * factory, while injectSdk and getHttpClient build their socket factories through
     * createSocketFactory instead.
     */
    private Provider<SocketFactory> socketFactoryProvider;

    /**
     * Unscoped. The same factory object is also kept in a typed local inside initializeProviders
     * and handed to HttpClientFactory.create.
     */
    private Provider<List<okhttp3.ConnectionSpec>> connectionSpecsProvider;

    /**
     * Base builder for every client built from this graph: the pre-auth API, the connection
     * builder for authorization, and, per session, the logout, push-deactivation and venue APIs
     * and the authenticated session client.
     */
    private Provider<okhttp3.OkHttpClient.Builder> httpClientBuilderProvider;

    /**
     * Memoized, so every PreAuthRepository that createPreAuthRepository builds wraps this one API
     * instance.
     */
    private Provider<app.api.PreAuthApi> preAuthApiProvider;

    private Provider<logging.Logger> loggerProvider;

    /**
     * Not memoized. Each get() asks storageComponent.getStorage() again and throws
     * NullPointerException if it returns null. Whether two calls return the same store depends on
     * the storage component.
     */
    private Provider<secure.storage.PreferenceProvider> keyValueStoreProvider;

    /**
     * Wraps the SessionStore given to the builder. The same instance also reaches UserRepository,
     * each session's AuthManager and the API client.
     */
    private Provider<app.support.SessionStore> sessionStoreProvider;

    private Provider<com.zennetec.sdk.properties.UserRepository> userRepositoryProvider;

    /**
     * Memoized, so the user-agent string is computed once from the context and reused by every
     * injectSdk call.
     */
    private Provider<String> userAgentProvider;

    /**
     * Memoized Boolean. The same value feeds the SDK's initialized flag in injectSdk, each
     * session's auth-header interceptor and each ImpersonationManager, so these consumers always
     * agree.
     */
    private Provider<Boolean> cacheEnabledProvider;

    /**
     * Memoized singleton shared by injectSdk, the geolocation uploader and each session's
     * AnalyticsManager.
     */
    private Provider<app.rest.MobileDeviceInfo> mobileDeviceInfoProvider;

    /**
     * Memoized, so the Lazy injected into the SDK and each session's NowChatSdk reach one
     * visibility object.
     */
    private Provider<app.main.NowChatVisibility> nowChatVisibilityProvider;

    /**
     * Not memoized. Each get() calls storageComponent.getDatabase(), the same call that injectSdk
     * and the session helper methods make directly, with the same null check.
     */
    private Provider<com.zennetec.storage.FileStorage> fileStorageProvider;

    /**
     * Memoized, and also captured in a local before the disk-cache factory is created.
     */
    private Provider<com.bumptech.glide.load.engine.cache.SafeKeyGenerator> safeKeyGeneratorProvider;

    /**
     * Memoized, so getDiskCacheBuilder returns one DiskCache.Factory for the component's lifetime.
     */
    private Provider<com.bumptech.glide.load.engine.cache.DiskCache.Factory> diskCacheBuilderProvider;

    /**
     * Memoized, so the ConnectivityManager is requested from the module only once, on first use.
     */
    private Provider<ConnectivityManager> connectivityManagerProvider;

    /**
     * Memoized and exposed through getEventTracker, so every caller observes the same monitor.
     */
    private Provider<app.support.NetworkMonitor> networkMonitorProvider;

    private Provider<FullDocumentNetworkModelJsonDeserializer> documentDeserializerProvider;

    /**
     * Not memoized. Each get() calls storageComponent.getHelper(). The account database and each
     * session's script, offline and write-back databases are all built through it.
     */
    private Provider<secure.storage.RoomDatabaseFactory> roomDatabaseFactoryProvider;

    private Provider<AccountManagerDatabase> accountManagerDatabaseProvider;

    /**
     * Unscoped. Its only reader here is the memoized facade factory, so one store ends up inside
     * the one facade.
     */
    private Provider<app.account.AccountStore> accountStoreProvider;

    private Provider<app.account.AccountManagerFacade> accountManagerFacadeProvider;

    /**
     * Wraps the CustomTabsSettings given to the builder, and it is read by the authorization
     * service and each session's AuthManager.
     */
    private Provider<app.blackberry.CustomTabsSettings> customTabsSettingsProvider;

    /**
     * Unscoped lambda. Each get() takes a new client builder from httpClientBuilderProvider and
     * passes it to the module's provideUriLoaderFactory.
     */
    private Provider<net.openid.appauth.connectivity.ConnectionBuilder> connectionBuilderProvider;

    /**
     * Unscoped. Since each session's AuthManager is memoized, one service is built per session
     * when its AuthManager is first created.
     */
    private Provider<net.openid.appauth.AuthorizationService> authorizationServiceProvider;

    /**
     * Memoized String derived from the root SDK instance on first get(), and it is used by each
     * session's reauth and logout URL factories.
     */
    private Provider<String> clientTypeProvider;

    /**
     * Unscoped, so a new AvailabilityCheck is built whenever one is requested, at most once per
     * session through the memoized AuthManager.
     */
    private Provider<app.main.AvailabilityCheck> availabilityCheckProvider;

    private Provider<app.main.LocalStore> localStoreProvider;

    private Provider<Resources> resourcesProvider;

    private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

    private Provider<app.support.JsonFileReader> jsonFileReaderProvider;

    private Provider<app.main.EventListener> eventListenerProvider;

    private Provider<com.zennetec.sdk.offline.OfflinePrefs> offlinePreferencesProvider;

    private Provider<app.offline2.EntityStoreRepository> entityStoreRepositoryProvider;

    /**
     * Unscoped, so each get() looks up the JobScheduler again from the context.
     */
    private Provider<JobScheduler> jobSchedulerProvider;

    private Provider<app.api.AppseeConsentApi> appseeConsentApiProvider;

    private Provider<app.lifecycle.BackgroundTimer> backgroundTimerProvider;

    /**
     * Unscoped, so each get() asks the module again instead of reusing a Date captured at wiring
     * time.
     */
    private Provider<Date> dateProvider;

    /**
     * Delegates each get() to the push module through PushServiceFactoryProvider, with a null
     * check.
     */
    private Provider<push.PushServiceFactory> pushServiceFactoryProvider;

    /**
     * Memoized method reference, so pushModule.provideCoroutineDispatcher runs once and every
     * PushRegistrationManager shares the result.
     */
    private Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider;

    /**
     * Memoized. The lambda captures the raw context parameter, not contextProvider, and the two
     * refer to the same object.
     */
    private Provider<com.scottyab.rootbeer.RootBeer> rootBeerProvider;

    /**
     * Unscoped, so each get() looks up the AlarmManager again from the context.
     */
    private Provider<AlarmManager> alarmManagerProvider;

    /**
     * Same object as this. It is handed to each SessionComponentBuilder so sessions can reach the
     * parent's fields.
     */
    private final AppComponent self = this;

    /**
     * Read directly by injectSdk and by several session helper methods. Each read calls
     * getDatabase, getStorage or getHelper anew.
     */
    private final secure.storage.StorageComponent storageComponent;

    /**
     * Kept so injectSdk, createSocketFactory and injectSdkSession can call the module outside the
     * providers.
     */
    private final app.di4.ServiceModule serviceModule;

    /**
     * Kept so injectSdk and getHttpClient can ask it for connection specs and build clients
     * directly.
     */
    private final app.di4.NetworkClientFactory httpModule;

    /**
     * The same FirebaseAnalytics that firebaseAnalyticsProvider wraps, and injectSdk sets it
     * without going through the provider.
     */
    private final FirebaseAnalytics firebaseAnalytics;

    /**
     * Read by createUserAgentInterceptor, and it is the same object that contextProvider returns.
     */
    private final Context context;

    /**
     * Read by injectSdkSession for the background timer, with the same null check that
     * BackgroundTimerProvider applies.
     */
    private final app.lifecycle.ObserverComponent observerComponent;

    /**
     * Handed straight to SSOLoginActivity by the session component, and it is the same object that
     * serviceNowProvider wraps.
     */
    private final com.zennetec.sdk.ServiceNow serviceNow;

    /**
     * Only read by injectSsoActivity in each session component.
     */
    private final app.auth.IntentReceiver intentReceiver;

    /**
     * Entry point of the graph. The returned builder starts empty, and all ten setters must be
     * called before build(), or build() throws IllegalStateException naming the first missing
     * type.
     */
    public static SdkAppComponent.AppComponentBuilder sessionBuilder() {
        return new AppComponentBuilder();
    }

    /**
     * Each statement passes field values that are read at that moment, so every provider must be
     * assigned before a later factory captures it, or the factory would hold null. Cycles exist
     * only in the session graph, so this method needs no DelegateFactory.
     */
    private void initializeProviders(
            app.di4.ServiceModule serviceModule, app.di4.NetworkClientFactory httpModule, app.di4.AuthServiceModule authServiceModule,
            secure.storage.StorageComponent storageComponent, app.lifecycle.ObserverComponent observerComponent,
            push.PushModule pushModule, Context context, com.zennetec.sdk.ServiceNow serviceNow,
            errorreporting.CrashReporter crashReporter, FirebaseAnalytics analytics,
            app.blackberry.CustomTabsSettings customTabsSettings, app.auth.IntentReceiver intentReceiver,
            app.support.SessionStore sessionStore
    ) {
        // One nested expression sets three fields, innermost first: gsonBuilderProvider, then the
        // memoized gsonProvider over it, then retrofitBuilderProvider over that. The nesting
        // guarantees gsonProvider is non-null when provideRetrofitBuilder captures it.
        this.retrofitBuilderProvider = provideRetrofitBuilder(serviceModule,
                this.gsonProvider = DoubleCheck.provider(app.di4.GsonProviderFactory.create(serviceModule,
                        this.gsonBuilderProvider = app.di4.GsonFactory.create(serviceModule))));
        // contextProvider is assigned inside this argument, so it is set before the next
        // statement, which passes it to the transaction-source helper factory.
        this.userAgentInterceptorProvider = userAgentInterceptor(this.contextProvider = InstanceFactory.create(context));
        // The ServiceNow instance is wrapped first so ClientInfo can be derived from it.
        // TransactionSourceHelper is unscoped and rebuilt on each get(). The interceptor holding it is
        // memoized, so in practice it keeps the first TransactionSourceHelper it receives.
        this.transactionSourceInterceptorProvider = DoubleCheck.provider(app.api.PreAuthClientFactory.create(
                this.transactionSourceHelperProvider = app.api.SessionHelperFactory.create(
                        this.clientInfoProvider = DoubleCheck.provider(app.di4.ClientProviderFactory.create(serviceModule,
                                this.serviceNowProvider = InstanceFactory.create(serviceNow))),
                        contextProvider)));
        // Memoized. The client-type interceptor reads the root SDK instance through its provider
        // and is created at most once.
        this.clientTypeInterceptorProvider = DoubleCheck.provider(app.api.RestClientFactory.create(serviceNowProvider));
        // Memoized around a shared factory instance, so every client builder gets the same
        // EpochDateInterceptor.
        this.epochDateInterceptorProvider = DoubleCheck.provider(app.api.InstanceFactory.getInstance());
        // The constructor reference is only a recipe: a ProxySocketFactory is constructed when the
        // reference is invoked, not at this point.
        this.socketFactoryProvider = app.di4.SocketFactoryProvider.create(serviceModule,
                app.blackberry.ProxySocketFactory::new);
        // Kept as its concrete factory type so this same object, not a second factory, is passed
        // to HttpClientFactory.create below. The field keeps the Provider view.
        app.di4.ConnectionSpecsFactory connectionSpecsFactory =
                (app.di4.ConnectionSpecsFactory) (this.connectionSpecsProvider = app.di4.ConnectionSpecsFactory.create(httpModule));
        // The HTTP client builder is unscoped. Every get() assembles a new builder from the shared
        // interceptors, a new UserAgentInterceptor and a new socket factory, so session components can add
        // their own interceptors without touching each other's builders.
        app.di4.HttpClientFactory httpClientBuilderFactory =
                (app.di4.HttpClientFactory) (this.httpClientBuilderProvider = app.di4.HttpClientFactory
                        .create(httpModule, userAgentInterceptorProvider, transactionSourceInterceptorProvider, clientTypeInterceptorProvider,
                                epochDateInterceptorProvider, socketFactoryProvider, connectionSpecsFactory));
        // The PreAuthApi is memoized, so all endpoints share the Retrofit builder, Gson and
        // client builder captured here.
        this.preAuthApiProvider = DoubleCheck.provider(app.di4.PreAuthApiFactory.create(serviceModule,
                retrofitBuilderProvider, gsonProvider, contextProvider, httpClientBuilderFactory));
        // Memoized, so injectSdk and any other reader share one Logger built from the context.
        this.loggerProvider = DoubleCheck.provider(app.di4.LoggerFactory.create(serviceModule,
                contextProvider));
        // Wraps the storage component directly, without memoization.
        this.keyValueStoreProvider = new KeyValueStoreProvider(storageComponent);
        // The raw Factory cast lets the same instance factory be passed to the
        // UserRepository factory, whose parameter type is Factory rather than Provider.
        Factory sessionStoreFactory = (Factory) (this.sessionStoreProvider = InstanceFactory.create(sessionStore));
        // Memoized. injectSdk, each session's AuthManager, analytics, offline and uploader
        // factories all share one UserRepository over the key-value store and session store.
        this.userRepositoryProvider = DoubleCheck.provider(
                com.zennetec.sdk.properties.UserRepositoryFactory.create(keyValueStoreProvider, sessionStoreFactory));
        // Memoized user-agent string. The module builds it from the context on first use.
        this.userAgentProvider = DoubleCheck.provider(app.di4.UserAgentFactory.create(serviceModule, contextProvider));
        // Memoized. The module produces the flag once, and every consumer listed at its field
        // reads that one value.
        this.cacheEnabledProvider = DoubleCheck.provider(app.di4.FlagProviderFactory.create(serviceModule));
        // Memoized around a shared factory instance, so one MobileDeviceInfo serves the whole app.
        this.mobileDeviceInfoProvider = DoubleCheck.provider(app.rest.DeviceInfoFactory.getInstance());
        // Memoized, so the visibility object is created on first use and then reused.
        this.nowChatVisibilityProvider = DoubleCheck.provider(app.main.DefaultProvider.getInstance());
        // Not memoized. Every get() reads the storage component's database again.
        this.fileStorageProvider = new FileStorageProvider(storageComponent);
        // The SafeKeyGenerator is held in a local as well as the field, so the disk cache builder
        // below captures the exact memoized provider.
        Provider safeKeyGenerator = this.safeKeyGeneratorProvider = DoubleCheck.provider(app.di4.RepositoryFactory.create(serviceModule));
        // Memoized disk-cache factory built from file storage and the exact SafeKeyGenerator held
        // in the local above.
        this.diskCacheBuilderProvider = DoubleCheck.provider(app.di4.StorageComponentFactory.create(serviceModule,
                fileStorageProvider, safeKeyGenerator));
        // Both layers are memoized. The ConnectivityManager lambda resolves contextProvider only
        // on first use, and the NetworkMonitor is then built over that single manager.
        this.networkMonitorProvider = DoubleCheck.provider(app.support.ConnectivityMonitorFactory.create(
                this.connectivityManagerProvider = DoubleCheck.provider(
                        () -> serviceModule.provideConnectivityManager(contextProvider.get()))));
        // Memoized deserializer over the shared Gson, returned by getDocumentDeserializer.
        this.documentDeserializerProvider = DoubleCheck.provider(FullDocumentNetworkModelJsonDeserializer_Factory.create(gsonProvider));
        // Built innermost first: database factory, then the memoized account database, then the
        // unscoped account store, then the memoized facade. Because the store is unscoped,
        // each facade creation gets a new store. The facade is memoized, so only one
        // facade is ever created.
        this.accountManagerFacadeProvider = DoubleCheck.provider(app.di4.AccountManagerFacadeFactory.create(serviceModule,
                this.accountStoreProvider = app.di4.AccountDaoFactory.create(serviceModule,
                        this.accountManagerDatabaseProvider = DoubleCheck.provider(app.di4.AccountDatabaseFactory
                                .create(serviceModule, this.roomDatabaseFactoryProvider = new RoomDatabaseFactoryProvider(storageComponent))))));
        // Wraps the settings instance so factories can take it as a provider.
        this.customTabsSettingsProvider = InstanceFactory.create(customTabsSettings);
        // Kept in a typed local so the lambda's target type is Provider<ConnectionBuilder> when it
        // is passed to AuthServiceFactory, and the field holds that same lambda.
        Provider<net.openid.appauth.connectivity.ConnectionBuilder> connectionBuilderFactory =
                (this.connectionBuilderProvider = () -> serviceModule.provideUriLoaderFactory(httpClientBuilderProvider.get()));
        // The AuthorizationService provider is unscoped. Each get() rebuilds it from the context,
        // the custom-tabs settings and a connection builder.
        this.authorizationServiceProvider = app.di4.AuthServiceFactory.create(authServiceModule, contextProvider,
                customTabsSettingsProvider, connectionBuilderFactory);
        // Memoized lambda. The root SDK instance is read once and the module derives the
        // client-type string from it.
        this.clientTypeProvider = DoubleCheck.provider(() -> serviceModule.provideClientType(serviceNowProvider.get()));
        // Unscoped. Each get() builds a new AvailabilityCheck from the context.
        this.availabilityCheckProvider = app.di4.StorageFactory.create(serviceModule, contextProvider);
        // Memoized LocalStore derived from the root SDK instance. Each session's
        // transaction-timing interceptor reads it.
        this.localStoreProvider = DoubleCheck.provider(app.di4.SdkClientFactory.create(serviceModule, serviceNowProvider));
        // Memoized Resources from the context, and it is shared by every session factory that
        // takes resources.
        this.resourcesProvider = DoubleCheck.provider(app.di4.ResourcesFactory.create(serviceModule, contextProvider));
        // Wraps the analytics instance so each session's FirebaseLogger factory can take it as a
        // provider.
        this.firebaseAnalyticsProvider = InstanceFactory.create(analytics);
        // Memoized reader built from the context and the shared Gson.
        this.jsonFileReaderProvider = DoubleCheck.provider(app.support.JsonFileReaderFactory.create(contextProvider, gsonProvider));
        // Memoized. The same EventListener reaches each session's ApiProvider, venue API and push
        // registration manager.
        this.eventListenerProvider = DoubleCheck.provider(app.di4.SdkSettingsFactory.create(serviceModule, serviceNowProvider));
        // Memoized offline preferences over the key-value store, shared by every session's offline
        // components.
        this.offlinePreferencesProvider = DoubleCheck.provider(app.offline2.OfflineSyncFactory.create(keyValueStoreProvider));
        // Memoized, so all sessions share one EntityStoreRepository.
        this.entityStoreRepositoryProvider = DoubleCheck.provider(app.offline2.CacheEntryFactory.create());
        // Unscoped JobScheduler lookup, read by each session's refresh-cache scheduler.
        this.jobSchedulerProvider = app.di4.JobSchedulerFactory.create(contextProvider);
        // Memoized consent API built from a new Retrofit builder on first use.
        this.appseeConsentApiProvider = DoubleCheck.provider(app.di4.AppseeConsentApiFactory.create(serviceModule, retrofitBuilderProvider));
        // Delegates to the observer component on each get(), with a null check.
        this.backgroundTimerProvider = new BackgroundTimerProvider(observerComponent);
        // Unscoped date source read by each session's sync error handler and cache manager.
        this.dateProvider = app.di4.DateProviderFactory.create(serviceModule);
        // Delegates to the push module on each get(), with a null check.
        this.pushServiceFactoryProvider = new PushServiceFactoryProvider(pushModule);
        // Memoized, so the module's dispatcher is requested once.
        this.dispatcherProvider = DoubleCheck.provider(pushModule::provideCoroutineDispatcher);
        // Memoized, so one RootBeer is created over the raw context.
        this.rootBeerProvider = DoubleCheck.provider(() -> new com.scottyab.rootbeer.RootBeer(context));
        // Unscoped AlarmManager lookup read by each session's impersonation timeout alarm.
        this.alarmManagerProvider = app.di4.AlarmManagerFactory.create(contextProvider);
    }

    /**
     * Each get() resolves the memoized Gson and asks the module for a new Retrofit.Builder, so
     * builders are never shared between callers.
     */
    private static Provider<Retrofit.Builder> provideRetrofitBuilder(app.di4.ServiceModule module, Provider<Gson> gson) {
        return () -> module.provideRetrofitBuilder(gson.get());
    }

    /**
     * Each get() resolves the context and constructs a new UserAgentInterceptor.
     */
    private static Provider<com.zennetec.sdk.rest.UserAgentInterceptor> userAgentInterceptor(Provider<Context> context) {
        return () -> new com.zennetec.sdk.rest.UserAgentInterceptor(context.get());
    }

    /**
     * Sets the shared Gson on the instance and returns the same instance.
     */
    private com.zennetec.sdk.offline.db.OfflineTypeConverters injectOfflineTypeConverters(
            com.zennetec.sdk.offline.db.OfflineTypeConverters instance) {
        com.zennetec.sdk.offline.db.OfflineTypeConvertersMembersInjector.injectGson(instance, gsonProvider.get());
        return instance;
    }

    /**
     * Sets the shared Gson on the instance and returns the same instance.
     */
    private ParamFieldModel injectParamFieldModel(ParamFieldModel instance) {
        ParamFieldModel_MembersInjector.injectGson(instance, gsonProvider.get());
        return instance;
    }

    /**
     * Sets the shared Gson on the instance and returns the same instance.
     */
    private Redirection injectRedirection2(Redirection instance) {
        Redirection_MembersInjector.injectGson(instance, gsonProvider.get());
        return instance;
    }

    /**
     * Fills every injectable member of the ServiceNow instance. Some members are built fresh here
     * rather than read from the providers above: the PreAuthRepository, the socket factory, the
     * HTTP specs and the AuthStatus. Each call therefore gives the instance new copies of these,
     * while memoized members such as Gson, logger and MobileDeviceInfo are shared.
     */
    private com.zennetec.sdk.ServiceNow injectSdk(com.zennetec.sdk.ServiceNow instance) {
        // Resolves the memoized Gson, which may be the first get() and so builds the GsonBuilder
        // and Gson.
        com.zennetec.sdk.ServiceNowMembersInjector.setGson(instance, this.gsonProvider.get());
        // The repository is new on each call, but it wraps the memoized PreAuthApi, whose first
        // get() builds the Retrofit builder and the HTTP client builder.
        com.zennetec.sdk.ServiceNowMembersInjector.setPreAuthRepository(instance, createPreAuthRepository());
        // Read from the storage component directly, the same call keyValueStoreProvider makes, so
        // both paths return whatever getStorage() returns.
        com.zennetec.sdk.ServiceNowMembersInjector.setPreferenceProvider(instance,
                Preconditions.checkNotNullFromProvides(this.storageComponent.getStorage()));
        com.zennetec.sdk.ServiceNowMembersInjector.setAppLogger(instance, this.loggerProvider.get());
        // Built through createSocketFactory, so this socket factory is not the one
        // socketFactoryProvider would supply.
        com.zennetec.sdk.ServiceNowMembersInjector.setSocketFactory(instance, createSocketFactory());
        // Goes to the module directly instead of connectionSpecsProvider. The result is whatever the
        // module returns on this call.
        com.zennetec.sdk.ServiceNowMembersInjector.setConnectionSpecs(instance, this.httpModule.createConnectionSpecs());
        // The same getDatabase() call used by FileStorageProvider, so a null result throws
        // NullPointerException here as well.
        com.zennetec.sdk.ServiceNowMembersInjector.setStorage(instance,
                Preconditions.checkNotNullFromProvides(this.storageComponent.getDatabase()));
                // A new AuthStatus on each injection, so a second call replaces the instance's
                // previous status object.
                com.zennetec.sdk.ServiceNowMembersInjector.setAuthStatus(instance, new storage.AuthStatus());
        // The same getHelper() source that roomDatabaseFactoryProvider uses.
        com.zennetec.sdk.ServiceNowMembersInjector.setRoomDatabaseFactory(instance,
                Preconditions.checkNotNullFromProvides(this.storageComponent.getHelper()));
        // Memoized, so the SDK instance and every session share this UserRepository.
        com.zennetec.sdk.ServiceNowMembersInjector.setUserRepository(instance, this.userRepositoryProvider.get());
        com.zennetec.sdk.ServiceNowMembersInjector.setUserAgent(instance, this.userAgentProvider.get());
        // The memoized Boolean is unboxed here, so the SDK sees the same value as the session's
        // auth-header interceptor and impersonation manager.
        com.zennetec.sdk.ServiceNowMembersInjector.setInitialized(instance, this.cacheEnabledProvider.get().booleanValue());
        com.zennetec.sdk.ServiceNowMembersInjector.setDeviceInfo(instance, this.mobileDeviceInfoProvider.get());
        com.zennetec.sdk.ServiceNowMembersInjector.setFirebaseAnalytics(instance, this.firebaseAnalytics);
        // The NowChatVisibility is wrapped in a Lazy. It is created on the first get()
        // the SDK makes, not at injection time. Because the provider is memoized, the Lazy and any
        // other reader share one instance.
        com.zennetec.sdk.ServiceNowMembersInjector.setVisibility(instance, DoubleCheck.lazy(this.nowChatVisibilityProvider));
        // Returned only for call chaining. injectActivity discards it.
        return instance;
    }

    /**
     * Builds a new ProxySocketFactory and passes it through the module's static provide method, so
     * each call returns whatever the module makes of a fresh factory.
     */
    private SocketFactory createSocketFactory() {
        return app.di4.SocketFactoryProvider.provideSocketFactory(serviceModule, new app.blackberry.ProxySocketFactory());
    }

    /**
     * Each call returns a new UserAgentInterceptor bound to the application context.
     */
    private com.zennetec.sdk.rest.UserAgentInterceptor createUserAgentInterceptor() {
        // Uses the stored context field, the same object contextProvider returns.
        return new com.zennetec.sdk.rest.UserAgentInterceptor(context);
    }

    /**
     * Builds a new endpoint on every call around the single memoized PreAuthApi.
     */
    private app.api.PreAuthRepository createPreAuthRepository() {
        // Resolving preAuthApiProvider triggers construction of the Retrofit and client builders
        // on the first call only.
        return new app.api.PreAuthRepository(preAuthApiProvider.get());
    }

    @Override
    public app.di4.SdkComponent.SdkComponentBuilder getSettingsBuilder() {
        // Each call returns a new builder, and each SessionComponent it builds has its own
        // memoized instances. Sessions share only what the parent memoizes.
        return new SessionComponentBuilder(this.self);
    }

    @Override
    public void injectActivity(com.zennetec.sdk.ServiceNow sdk) {
        // Fills the given instance in place, and the injected copy is discarded.
        injectSdk(sdk);
    }

    @Override
    public Gson getGson() {
        // Always returns the one memoized Gson.
        return gsonProvider.get();
    }

    @Override
    public void injectOfflineDb(com.zennetec.sdk.offline.db.OfflineTypeConverters offlineDb) {
        // Only Gson is injected here.
        injectOfflineTypeConverters(offlineDb);
    }

    @Override
    public void injectRedirection(Redirection redirection) {
        // Only Gson is injected here.
        injectRedirection2(redirection);
    }

    @Override
    public com.bumptech.glide.load.engine.cache.DiskCache.Factory getDiskCacheBuilder() {
        // Memoized, so every call returns the same DiskCache.Factory.
        return diskCacheBuilderProvider.get();
    }

    /**
     * Assembles a new client builder on every call, with a new UserAgentInterceptor, a new socket factory
     * and the module's specs. Only the three interceptors are shared, because their providers are
     * memoized.
     */
    @Override
    public okhttp3.OkHttpClient.Builder getHttpClient() {
        // Parallels httpClientBuilderProvider but builds the parts inline instead of through the
        // provider, so its result is never cached by the graph.
        return app.di4.HttpClientFactory.provideHttpClient(httpModule,
                createUserAgentInterceptor(),
                transactionSourceInterceptorProvider.get(),
                clientTypeInterceptorProvider.get(),
                epochDateInterceptorProvider.get(),
                createSocketFactory(),
                httpModule.createConnectionSpecs()
        );
    }

    @Override
    public app.support.NetworkMonitor getEventTracker() {
        // Returns the memoized NetworkMonitor. It is built over the memoized ConnectivityManager
        // on the first call.
        return networkMonitorProvider.get();
    }

    @Override
    public void injectParamField(ParamFieldModel paramField) {
        // Only Gson is injected here.
        injectParamFieldModel(paramField);
    }

    @Override
    public FullDocumentNetworkModelJsonDeserializer getDocumentDeserializer() {
        // Memoized, so every call returns the same deserializer.
        return documentDeserializerProvider.get();
    }

    /**
     * Stores only the instances read directly later, then wires every provider from the same
     * arguments. Once this returns, no provider field is null and the component can serve requests
     * and build sessions.
     */
    private AppComponent(
            app.di4.ServiceModule serviceModule, app.di4.NetworkClientFactory httpModule, app.di4.AuthServiceModule authServiceModule,
            secure.storage.StorageComponent storageComponent, app.lifecycle.ObserverComponent observerComponent,
            push.PushModule pushModule, Context context, com.zennetec.sdk.ServiceNow serviceNow,
            errorreporting.CrashReporter crashReporter, FirebaseAnalytics analytics,
            app.blackberry.CustomTabsSettings customTabsSettings, app.auth.IntentReceiver intentReceiver,
            app.support.SessionStore sessionStore) {

        // Read later by injectSdk and the session helper methods, never through a provider field.
        this.storageComponent = storageComponent;
        this.serviceModule = serviceModule;
        this.httpModule = httpModule;
        this.firebaseAnalytics = analytics;
        this.context = context;
        this.observerComponent = observerComponent;
        this.serviceNow = serviceNow;
        this.intentReceiver = intentReceiver;

        // Receives the raw arguments rather than the fields, so wiring does not depend on which
        // parameters were kept as fields.
        initializeProviders(
                serviceModule, httpModule, authServiceModule,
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
     * Per-session graph. It holds its parent and reads the parent's provider fields directly.
     * Memoized providers here live as long as this component, so two sessions get separate
     * AuthManagers, HTTP clients, API clients and Room databases, while sharing the parent's Gson,
     * storage, UserRepository and preferences.
     */
    private static final class SessionComponent implements app.di4.SdkComponent {

        /**
         * Wraps the ConnectivityMonitor given to the builder, the same object injectSdkSession
         * later fills. Nearly every session factory reads it.
         */
        private Provider<com.zennetec.sdk.ConnectivityMonitor> sessionProvider;

        private Provider<String> tokenEndpointProvider;

        private Provider<String> reauthEndpointProvider;

        private Provider<net.openid.appauth.AuthorizationServiceConfiguration> loginConfigurationProvider;

        private Provider<net.openid.appauth.AuthorizationServiceConfiguration> localLoginConfigurationProvider;

        private Provider<String> logoutEndpointProvider;

        private Provider<net.openid.appauth.AuthorizationServiceConfiguration> logoutConfigurationProvider;

        private Provider<app.api.LogoutApi> logoutApiProvider;

        /**
         * Memoized per session, and it is the hub that the interceptors, authenticator, push,
         * analytics and impersonation parts share.
         */
        private Provider<com.zennetec.sdk.auth.SsoAuthManager> authManagerProvider;

        /**
         * Unscoped, so each get() builds a new interceptor around the same AuthManager.
         */
        private Provider<com.zennetec.sdk.auth.AuthInterceptor> authInterceptorProvider;

        private Provider<com.zennetec.sdk.auth.SessionContextInterceptor> sessionContextInterceptorProvider;

        private Provider<app.account.AuthTokenInterceptor> authTokenInterceptorProvider;

        private Provider<com.zennetec.sdk.auth.AuthHeaderInterceptor> authHeaderInterceptorProvider;

        private Provider<com.zennetec.sdk.rest.OfflineInterceptor> offlineInterceptorProvider;

        private Provider<com.zennetec.sdk.rest.ForbiddenResponseInterceptor> forbiddenResponseInterceptorProvider;

        private Provider<app.api.TransactionTimingInterceptor> transactionTimingInterceptorProvider;

        private Provider<String> loginTitleProvider;

        private Provider<app.support.FirebaseLogger> firebaseLoggerProvider;

        private Provider<com.zennetec.sdk.auth.TokenAuthenticator> tokenAuthenticatorProvider;

        private Provider<CookieManager> cookieManagerProvider;

        private Provider<okhttp3.CookieJar> cookieJarProvider;

        /**
         * Memoized per session. Its first get() builds the whole interceptor chain and the
         * authenticator.
         */
        private Provider<okhttp3.OkHttpClient> httpClientProvider;

        /**
         * Unscoped. It is read only by the memoized nowApiProvider, so one ApiProvider ends up
         * captured.
         */
        private Provider<app.api.ApiProvider> apiProviderProvider;

        private Provider<app.api.NowApi> nowApiProvider;

        private Provider<com.zennetec.sdk.utils.FileUploader> fileUploaderProvider;

        private Provider<app.download.FileDownloader> fileDownloaderProvider;

        private Provider<app.api.GeolocationUploader> geolocationUploaderProvider;

        private Provider<app.rest.WriteBackActionBuilder> writeBackActionBuilderProvider;

        private Provider<ScriptDatabase> scriptDatabaseProvider;

        private Provider<app.script.ScriptDao> scriptDaoProvider;

        private Provider<app.script.ScriptVersionManager> scriptVersionManagerProvider;

        private Provider<WebView> webViewProvider;

        private Provider<app.script.ScriptWebView> scriptWebViewProvider;

        /**
         * DelegateFactory placeholder until initAuthModule sets its delegate. Many factories
         * capture it earlier, and any get() before that throws.
         */
        private Provider<com.zennetec.sdk.NowApiClient> nowApiClientProvider;

        private Provider<app.script.ScriptDownloader> scriptDownloaderProvider;

        private Provider<app.script.JsEnvironmentManager> jsEnvironmentManagerProvider;

        private Provider<document.rules.DocumentRulesProcessor> documentRulesProcessorProvider;

        /**
         * Unscoped DocumentLoader built over the memoized rules processor.
         */
        private Provider<com.zennetec.sdk.NowApiClient.DocumentLoader> documentLoaderProvider;

        private Provider<app.api.CustomMapServiceProvider> customMapServiceProviderProvider;

        private Provider<app.api.VenueApi> venueApiProvider;

        private Provider<app.main.MapDownloader> mapDownloaderProvider;

        private Provider<io.reactivex.rxjava3.subjects.Subject<com.zennetec.sdk.properties.ServerPropertiesPreferences.PropertyChanges>> propertyChangesProvider;

        private Provider<com.zennetec.sdk.properties.ServerPropertiesPreferences> serverPropertiesPreferencesProvider;

        private Provider<OfflineDatabase> offlineDatabaseProvider;

        private Provider<com.zennetec.sdk.offline.db.OfflineDocumentDao> offlineDaoProvider;

        private Provider<app.offline2.DisposableContainer> disposableContainerProvider;

        private Provider<com.zennetec.sdk.offline.OfflineAttachmentManager> offlineAttachmentManagerProvider;

        private Provider<com.zennetec.sdk.offline.OfflineFeedRepository> offlineFeedRepositoryProvider;

        private Provider<app.offline2.UserOfflinePreferences> userOfflinePreferencesProvider;

        private Provider<schedule.AgentPreferences> agentPreferencesProvider;

        private Provider<schedule.ScheduleManager> scheduleManagerProvider;

        private Provider<app.offline2.PlaceholderReplacer> placeholderReplacerProvider;

        private Provider<app.offline2.RefreshCacheScheduler> refreshCacheSchedulerProvider;

        private Provider<com.zennetec.sdk.properties.AnalyticsPropertiesPreferences> analyticsPropertiesPreferencesProvider;

        private Provider<app.support.HostUrlUtils> hostUrlUtilsProvider;

        private Provider<com.zennetec.sdk.analytics.AppseePropertiesProvider> analyticsContextProvider;

        private Provider<com.zennetec.sdk.analytics.AppseePreferences> appseePreferencesProvider;

        private Provider<AnalyticsRepository> analyticsRepositoryProvider;

        private Provider<com.zennetec.sdk.analytics.AnalyticsFacade> analyticsFacadeProvider;

        /**
         * DelegateFactory placeholder, filled in initAuthModule right after the ConsentHelper is
         * created with it.
         */
        private Provider<com.zennetec.sdk.analytics.AnalyticsTracker2> analyticsTracker2Provider;

        private Provider<com.zennetec.sdk.analytics.ConsentHelper> consentHelperProvider;

        /**
         * DelegateFactory placeholder, filled in initAuthModule after the poll scheduler and data
         * syncer exist.
         */
        private Provider<com.zennetec.sdk.offline.OfflineManager> offlineManagerProvider;

        private Provider<app.offline2.OfflinePollScheduler> offlinePollSchedulerProvider;

        private Provider<app.offline2.OfflineSyncStateHolder> offlineSyncStateHolderProvider;

        private Provider<app.offline2.OfflineCacheTimes> offlineCacheTimesProvider;

        private Provider<List<Integer>> statusCodesProvider;

        private Provider<com.zennetec.sdk.offline.OfflineCacheExpiryPolicy> syncErrorHandlerProvider;

        private Provider<com.zennetec.sdk.offline.OfflineDataSyncer> offlineDataSyncerProvider;

        private Provider<app.offline2.OfflineDownloadStatusRepository> offlineDownloadStatusRepositoryProvider;

        private Provider<com.zennetec.sdk.ApiVersion> apiVersionProvider;

        private Provider<app.api.PushDeactivationApi> pushDeactivationApiProvider;

        private Provider<push2.PushRegistrationRepository> pushRegistrationRepositoryProvider;

        private Provider<push.CommonPushService> commonPushServiceProvider;

        private Provider<push2.PushRegistrationManager> pushRegistrationManagerProvider;

        private Provider<com.zennetec.sdk.push.PushSettingsRepository> pushSettingsRepositoryProvider;

        private Provider<upload.ScriptExecutor> scriptExecutorProvider;

        private Provider<com.zennetec.sdk.offline.OfflineActionRunner> offlineActionRunnerProvider;

        private Provider<OfflineWriteBackActionsDatabase> writeBackDatabaseProvider;

        private Provider<data.items.ItemRepository> writeBackDaoProvider;

        /**
         * DelegateFactory placeholder, filled in initAuthModule once the offline repository
         * exists.
         */
        private Provider<com.zennetec.sdk.offline.OutboxViewModel> outboxViewModelProvider;

        private Provider<com.zennetec.sdk.offline.WriteBackSyncer> writeBackSyncerProvider;

        private Provider<com.zennetec.sdk.offline.OfflineActionCoordinator> offlineActionCoordinatorProvider;

        private Provider<PendingOfflineAttachmentSyncManager> pendingAttachmentSyncManagerProvider;

        private Provider<com.zennetec.sdk.offline.OfflineRepository> offlineRepositoryProvider;

        private Provider<com.zennetec.sdk.offline.OfflineCacheManager> offlineCacheManagerProvider;

        /**
         * Wraps this component so the analytics tracker factory can take the component as a
         * provider.
         */
        private Provider<app.di4.SdkComponent> sdkComponentProvider;

        private Provider<com.zennetec.sdk.analytics.AnalyticsTracker.DispatchMode> analyticsModeProvider;

        /**
         * Unscoped. injectSdkSession does not use it and builds its tracker through
         * createAnalyticsTracker instead.
         */
        private Provider<com.zennetec.sdk.analytics.AnalyticsTracker> analyticsTrackerProvider;

        private Provider<com.zennetec.sdk.analytics.AnalyticsPrefs> analyticsPrefsProvider;

        private Provider<com.zennetec.sdk.analytics.SearchAnalyticsReporter> searchAnalyticsReporterProvider;

        private Provider<com.zennetec.sdk.analytics.AnalyticsManager> analyticsManagerProvider;

        private Provider<com.zennetec.sdk.utils.RootDeviceGuard> rootDeviceGuardProvider;

        private Provider<com.zennetec.sdk.NowChatSdk> nowChatSdkProvider;

        /**
         * DelegateFactory placeholder, filled only in initAnalyticsModule.
         */
        private Provider<impersonation2.ImpersonationManager> impersonationManagerProvider;

        private Provider<impersonation.ImpersonationTimeoutAlarm> impersonationTimeoutAlarmProvider;

        private Provider<com.zennetec.sdk.analytics.ElapsedTimer> elapsedTimerProvider;

        private Provider<impersonation2.ImpersonationAnalytics> impersonationAnalyticsProvider;

        private Provider<impersonation.ImpersonationRefresher> impersonationRefresherProvider;

        private Provider<app.script.ScriptLibraryLoader> scriptLibraryLoaderProvider;

        private Provider<com.zennetec.sdk.analytics.AnalyticsUploader> analyticsUploaderProvider;

        /**
         * Same object as this, assigned by the field initializer before the constructor body runs,
         * so it is already non-null when initAuthModule wraps it in InstanceFactory.
         */
        private final SessionComponent sessionComponent = this;

        /**
         * Parent whose provider fields this session reads. Constructing a session before the
         * parent finished wiring would capture nulls.
         */
        private final AppComponent appComponent;

        /**
         * The session's own module. Helper methods read it after construction, for example
         * createAnalyticsTracker and createAnalyticsParams.
         */
        private final app.di4.SdkModule module;

        /**
         * Passes this component directly, the same object sdkComponentProvider wraps, and computes
         * the analytics mode anew on each call, so each call returns a new tracker.
         */
        private com.zennetec.sdk.analytics.AnalyticsTracker createAnalyticsTracker() {
            app.di4.SdkModule sdkModule = this.module;
            return app.di4.AnalyticsTrackerFactory.provideAnalyticsTracker(
                    sdkModule,
                    this,
                    app.di4.AnalyticsModeFactory.provideAnalyticsMode(sdkModule));
        }

        /**
         * New downloader per call. It uses a new FileDownloader and the session's memoized HTTP
         * client.
         */
        private app.download.AttachmentDownloader createAttachmentDownloader() {
            // Uses the storage component's database directly, the same source fileStorageProvider
            // reads.
            return new app.download.AttachmentDownloader(createFileDownloader(),
                    Preconditions.checkNotNullFromProvides(this.appComponent.storageComponent.getDatabase())
            );
        }

        /**
         * Builds a new builder on each call through newInstance, from the same storage source that
         * writeBackActionBuilderProvider uses.
         */
        private app.rest.WriteBackActionBuilder createWriteBackActionBuilder() {
            return app.rest.WriteBackActionBuilderFactory.newInstance(
                    Preconditions.checkNotNullFromProvides(this.appComponent.storageComponent.getDatabase()));
        }

        /**
         * Resolving httpClientProvider here builds the session client and its whole chain on first
         * use.
         */
        private app.download.FileDownloader createFileDownloader() {
            return new app.download.FileDownloader(
                    Preconditions.checkNotNullFromProvides(this.appComponent.storageComponent.getDatabase()),
                    this.httpClientProvider.get());
        }

        /**
         * Each get() asks the module for a new database through the factory. Only the DoubleCheck
         * wrapper in initAuthModule makes it one per session.
         */
        private static Provider<com.zennetec.sdk.offline.db.OfflineDatabase> buildOfflineDatabase(
                app.di4.SdkModule module, Provider<secure.storage.RoomDatabaseFactory> factory) {
            return () -> module.buildOfflineDatabase(factory.get());
        }

        /**
         * Each get() asks the module for a DAO over whatever database the given provider returns.
         */
        private static Provider<com.zennetec.sdk.offline.db.OfflineDocumentDao> provideOfflineDao(
                app.di4.SdkModule module, Provider<com.zennetec.sdk.offline.db.OfflineDatabase> database) {
            return () -> module.provideOfflineDao(database.get());
        }

        /**
         * Each get() builds a new write-back database unless memoized by the caller, as it is in
         * initAuthModule.
         */
        private static Provider<OfflineWriteBackActionsDatabase> buildWriteBackDatabase(
                app.di4.SdkModule module, Provider<secure.storage.RoomDatabaseFactory> factory) {
            return () -> module.buildWriteBackDatabase(factory.get());
        }

        /**
         * Each get() asks the module for an ItemRepository over the given database provider.
         */
        private static Provider<data.items.ItemRepository> provideWriteBackDao(
                app.di4.SdkModule module, Provider<OfflineWriteBackActionsDatabase> database) {
            return () -> module.provideWriteBackDao(database.get());
        }

        /**
         * All six providers are resolved only when the returned provider's get() runs. One of them
         * is the API-client placeholder, so this must not run before its delegate is set.
         */
        private static Provider<com.zennetec.sdk.offline.OfflineAttachmentManager> createOfflineAttachmentManager(
                app.di4.SdkModule module, Provider<com.zennetec.sdk.offline.db.OfflineDocumentDao> offlineDao,
                Provider<com.zennetec.sdk.NowApiClient> nowApiClient, Provider<app.support.TempFileNamer> tempFileNamer,
                Provider<com.zennetec.storage.FileStorage> fileStorage, Provider<com.zennetec.sdk.ConnectivityMonitor> config,
                Provider<app.offline2.DisposableContainer> disposableContainer) {
            return () -> module.createOfflineManager(offlineDao.get(), nowApiClient.get(), tempFileNamer.get(),
                    fileStorage.get(), config.get(), disposableContainer.get());
        }

        /**
         * The demo instance of the current app variant, as the app graph names it
         * (AppModule.provideDemoEnvironment, AppComponentImpl.appConstants); worked out here so that
         * the SDK graph does not load the app graph.
         */
        private static com.zennetec.sdk.AppConstants demoAppConstants(Resources resources) {
            String demoEnvUrl;
            // A variant outside the three cases falls through to default and gets both values as
            // null.
            switch (com.zennetec.mobilesky.utils.AppVariant.getCurrent()) {
                case FULFILLER:
                    demoEnvUrl = "https://demoagent.example";
                    break;
                case REQUESTOR:
                    demoEnvUrl = "https://demomobile.example";
                    break;
                case ONBOARDING:
                    demoEnvUrl = "https://demoonboarding.example";
                    break;
                default:
                    // Returns early with null host and null label, so Uri parsing and the string
                    // lookup are skipped.
                    return new com.zennetec.sdk.AppConstants(null, null);
            }
            // getHost() keeps only the host part of the parsed URL, dropping the scheme, and the
            // label comes from resources at call time.
            return new com.zennetec.sdk.AppConstants(android.net.Uri.parse(demoEnvUrl).getHost(),
                    resources.getString(com.zennetec.requestor.mam.blackberry.R.string.mobile_demo));
        }

        /**
         * Each get() resolves the DAO and builds a new ScriptVersionManager, and the caller
         * memoizes it.
         */
        private static Provider<app.script.ScriptVersionManager> scriptVersionManager(Provider<app.script.ScriptDao> scriptDao) {
            return () -> new app.script.ScriptVersionManager(scriptDao.get());
        }

        /**
         * Passes the WebView provider itself, not a WebView, so the ScriptWebView can obtain new
         * WebViews from the unscoped factory.
         */
        private static Provider<app.script.ScriptWebView> scriptWebView(Provider<WebView> webView) {
            return () -> new app.script.ScriptWebView(webView);
        }

        private static Provider<app.script.ScriptDownloader> scriptDownloader(Provider<app.support.TempFileNamer> namer,
                Provider<com.zennetec.sdk.NowApiClient> client, Provider<com.zennetec.storage.FileStorage> storage) {
            // All three dependencies are resolved at get() time. One is the API-client
            // placeholder, so the first get() must follow setDelegate.
            return () -> new app.script.ScriptDownloader(namer.get(), client.get(), storage.get());
        }

        private static Provider<app.script.JsEnvironmentManager> jsEnvironmentManager(
                Provider<app.script.ScriptVersionManager> versions, Provider<app.script.ScriptWebView> webViews,
                Provider<app.script.ScriptDownloader> downloader) {
            // Only the version manager is resolved now, while the web-view and downloader
            // providers are passed through so the manager can resolve them later.
            return () -> new app.script.JsEnvironmentManager(versions.get(), webViews, downloader);
        }

        private static Provider<document.rules.DocumentRulesProcessor> documentRulesProcessor(
                Provider<app.script.JsEnvironmentManager> scripts, Provider<Gson> gson) {
            // Each get() resolves the script environment and Gson, and the caller memoizes the
            // result.
            return () -> new document.rules.DocumentRulesProcessor(scripts.get(), gson.get());
        }

        private static Provider<app.script.ScriptLibraryLoader> scriptLibraryLoader(Provider<app.script.JsEnvironmentManager> scripts) {
            // Resolves the memoized JsEnvironmentManager at get() time.
            return () -> new app.script.ScriptLibraryLoader(scripts.get());
        }

        private static Provider<app.download.FileDownloader> fileDownloader(Provider<com.zennetec.storage.FileStorage> storage,
                Provider<okhttp3.OkHttpClient> client) {
            // Resolves file storage and the session HTTP client on each get(), so each
            // FileDownloader shares the memoized client.
            return () -> new app.download.FileDownloader(storage.get(), client.get());
        }

        private static Provider<app.main.MapDownloader> mapDownloader(Provider<app.api.VenueApi> api) {
            // Resolves the memoized VenueApi at get() time.
            return () -> new app.main.MapDownloader(api.get());
        }

        private static Provider<schedule.AgentPreferences> agentPreferences(Provider<Gson> gson,
                Provider<secure.storage.PreferenceProvider> preferences) {
            // Resolves Gson and the key-value store when get() runs.
            return () -> new schedule.AgentPreferences(gson.get(), preferences.get());
        }

        private static Provider<schedule.ScheduleManager> scheduleManager(Provider<schedule.AgentPreferences> preferences,
                Provider<app.support.Clock> clock) {
            // Resolves the memoized AgentPreferences and a clock at get() time.
            return () -> new schedule.ScheduleManager(preferences.get(), clock.get());
        }

        private static Provider<push2.PushRegistrationRepository> pushRegistrationRepository(Provider<app.api.NowApi> api,
                Provider<com.zennetec.sdk.ApiVersion> apiVersion, Provider<app.api.PushDeactivationApi> deregisterApi) {
            // Resolves the API, API version and deactivation API at get() time. The API version
            // provider is unscoped.
            return () -> new push2.PushRegistrationRepository(api.get(), apiVersion.get(), deregisterApi.get());
        }

        private static Provider<push2.PushRegistrationManager> pushRegistrationManager(Provider<app.main.EventListener> tracker,
                Provider<push2.PushRegistrationRepository> repository, Provider<com.zennetec.sdk.auth.SsoAuthManager> authManager,
                Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher) {
            // Each dependency is resolved at get() time, and the caller memoizes the result.
            return () -> new push2.PushRegistrationManager(tracker.get(), repository.get(), authManager.get(), dispatcher.get());
        }

        private static Provider<impersonation.ImpersonationTimeoutAlarm> impersonationTimeoutAlarm(
                Provider<AlarmManager> alarmManager, Provider<impersonation2.ImpersonationManager> impersonation,
                Provider<app.support.Clock> clock) {
            // Gets the impersonation provider, not an instance, which lets the alarm be built
            // before the ImpersonationManager delegate exists.
            return () -> new impersonation.ImpersonationTimeoutAlarm(alarmManager.get(), impersonation, clock.get());
        }

        private static Provider<impersonation2.ImpersonationAnalytics> impersonationAnalytics(
                Provider<com.zennetec.sdk.analytics.AnalyticsTracker2> tracker, Provider<com.zennetec.sdk.analytics.ElapsedTimer> timer) {
            // Resolves the memoized tracker and an elapsed timer at get() time. The timer provider
            // is unscoped.
            return () -> new impersonation2.ImpersonationAnalytics(tracker.get(), timer.get());
        }

        private static Provider<impersonation2.ImpersonationManager> impersonationManager(
                Provider<com.zennetec.sdk.NowApiClient> client, Provider<Boolean> enabled,
                Provider<impersonation.ImpersonationTimeoutAlarm> alarm, Provider<impersonation2.ImpersonationAnalytics> analytics) {
            // Analytics is wrapped in a Lazy, so ImpersonationAnalytics is built only when the
            // manager first asks for it. The alarm is resolved now, and both are memoized.
            return () -> new impersonation2.ImpersonationManager(client.get(), enabled.get(), alarm.get(), DoubleCheck.lazy(analytics));
        }

        private static Provider<impersonation.ImpersonationRefresher> impersonationRefresher(
                Provider<app.lifecycle.BackgroundTimer> timer, Provider<impersonation.ImpersonationTimeoutAlarm> alarm,
                Provider<impersonation2.ImpersonationManager> impersonation) {
            // Only the timer is resolved. The alarm and impersonation providers are passed through
            // so the refresher resolves them when needed.
            return () -> new impersonation.ImpersonationRefresher(timer.get(), alarm, impersonation);
        }

        /**
         * First half of session wiring. Several providers here are DelegateFactory placeholders
         * that exist to break dependency cycles: nowApiClient, analyticsTracker2, offlineManager,
         * outboxViewModel and impersonationManager. They are handed to other factories before their real
         * delegate exists. No get() may run on them until setDelegate has been called, or the call
         * throws. setDelegate may be called only once per placeholder. impersonationManager receives its
         * delegate in initAnalyticsModule, so both init methods must complete before anything is
         * resolved.
         */
        private void initAuthModule(app.di4.SdkModule sdkModule, com.zennetec.sdk.ConnectivityMonitor session) {
            // The session is wrapped first so the token, reauth and logout endpoints can be derived from
            // it.
            this.tokenEndpointProvider = DoubleCheck.provider(app.di4.AuthUrlFactory.create(sdkModule,
                    this.sessionProvider = InstanceFactory.create(session)));
            // Login and local-login configurations share one memoized reauth endpoint. Logout uses its
            // own endpoint.
            Provider reauthEndpoint = this.reauthEndpointProvider = DoubleCheck.provider(app.di4.ReauthUrlFactory
                    .create(sdkModule, appComponent.clientTypeProvider, sessionProvider));
            // Login configuration from the token endpoint and the shared reauth endpoint.
            this.loginConfigurationProvider = DoubleCheck.provider(app.di4.AuthRequestFactory
                    .create(sdkModule, tokenEndpointProvider, reauthEndpoint));
            // Reads reauthEndpointProvider, the same memoized object held in the local
            // reauthEndpoint.
            this.localLoginConfigurationProvider = DoubleCheck.provider(app.di4.LocalLoginRequestFactory
                    .create(sdkModule, tokenEndpointProvider, reauthEndpointProvider));
            // Logout endpoint derived from the app's client type and this session.
            Provider logoutEndpoint = this.logoutEndpointProvider = DoubleCheck.provider(app.di4.LogoutUrlFactory
                    .create(sdkModule, appComponent.clientTypeProvider, sessionProvider));
            // Logout configuration from the token endpoint and the logout endpoint above.
            this.logoutConfigurationProvider = DoubleCheck.provider(app.di4.LogoutConfigurationFactory
                    .create(sdkModule, tokenEndpointProvider, logoutEndpoint));
            // The logout API gets an unscoped client builder from the application component. Its
            // client is therefore separate from the session's authenticated HTTP client below.
            this.logoutApiProvider = DoubleCheck.provider(app.di4.ApiServiceFactory.create(sdkModule,
                    appComponent.retrofitBuilderProvider, appComponent.contextProvider, appComponent.httpClientBuilderProvider,
                    sessionProvider));
            // AuthManager is memoized per session and shared by the auth, session-context,
            // auth-token and auth-header interceptors, the token authenticator and the push and analytics parts. The
            // auth and session-context interceptor factories are unscoped, so each get() creates a new
            // one around that same manager.
            this.authInterceptorProvider = com.zennetec.sdk.auth.AuthInterceptorFactory.create(
                    this.authManagerProvider = DoubleCheck.provider(app.account.AuthenticatorFactory.create(
                            appComponent.serviceNowProvider, sessionProvider, appComponent.accountManagerFacadeProvider,
                            appComponent.authorizationServiceProvider, appComponent.clientInfoProvider,
                            appComponent.userRepositoryProvider, loginConfigurationProvider,
                            localLoginConfigurationProvider, logoutConfigurationProvider, appComponent.customTabsSettingsProvider,
                            app.support.ClockFactory.getInstance(), logoutApiProvider, appComponent.availabilityCheckProvider,
                            appComponent.sessionStoreProvider)));
            // Unscoped, so each get() wraps the same AuthManager in a new interceptor.
            this.sessionContextInterceptorProvider = com.zennetec.sdk.auth.SessionContextInterceptorFactory.create(authManagerProvider);
            // Memoized, so the auth-header interceptor and the token authenticator share one
            // AuthTokenInterceptor.
            Provider authTokenInterceptor = this.authTokenInterceptorProvider = DoubleCheck.provider(app.account.SessionFactory.create(authManagerProvider));
            // Unscoped. Each get() combines the AuthManager, the shared token interceptor and the
            // app's cached flag.
            this.authHeaderInterceptorProvider = app.account.AuthStateFactory.create(authManagerProvider, authTokenInterceptor,
                    appComponent.cacheEnabledProvider);
            // Unscoped offline interceptor reading this session.
            this.offlineInterceptorProvider = com.zennetec.sdk.rest.OfflineInterceptorFactory.create(sessionProvider);
            // Unscoped. Each interceptor uses the shared Gson.
            this.forbiddenResponseInterceptorProvider = com.zennetec.sdk.rest.ForbiddenResponseInterceptorFactory.create(appComponent.gsonProvider);
            // Unscoped timing interceptor over the app's memoized LocalStore.
            this.transactionTimingInterceptorProvider = app.api.SettingsClientFactory.create(appComponent.localStoreProvider);
            // Memoized title derived from this session and resources.
            this.loginTitleProvider = DoubleCheck.provider(app.di4.AppStringFactory.create(sdkModule, sessionProvider,
                    appComponent.resourcesProvider));
            // Unscoped. Each get() wraps the app's FirebaseAnalytics in a new FirebaseLogger.
            this.firebaseLoggerProvider = app.support.AnalyticsTrackerFactory.create(appComponent.firebaseAnalyticsProvider);
            // Memoized. The authenticator uses the same AuthManager and token interceptor as the
            // request interceptors.
            this.tokenAuthenticatorProvider = DoubleCheck.provider(com.zennetec.sdk.auth.AuthSessionFactory.create(
                    authManagerProvider, appComponent.serviceNowProvider, loginTitleProvider, authTokenInterceptorProvider,
                    firebaseLoggerProvider));
            // The cookie jar and the NowChatSdk below share one memoized CookieManager, so
            // cookies set through HTTP are visible to the SDK.
            this.cookieJarProvider = DoubleCheck.provider(app.di4.CookieJarFactory.create(sdkModule,
                    this.cookieManagerProvider = DoubleCheck.provider(app.di4.CookieManagerFactory.create(sdkModule)),
                    sessionProvider));
            // One HTTP client per session, with the auth, session-context, auth-header, offline, forbidden-response and
            // transaction-timing layers added to a fresh application-level builder. Downloads, images,
            // services and script loading all reuse this client.
            this.httpClientProvider = DoubleCheck.provider(app.di4.ServiceClientFactory.create(sdkModule,
                    appComponent.httpClientBuilderProvider, authInterceptorProvider, sessionContextInterceptorProvider,
                    authHeaderInterceptorProvider, offlineInterceptorProvider, forbiddenResponseInterceptorProvider,
                    transactionTimingInterceptorProvider, tokenAuthenticatorProvider, appComponent.socketFactoryProvider,
                    cookieJarProvider));
            // ApiProvider is unscoped, but the memoized NowApi captures a single instance the
            // first time it is needed.
            this.nowApiProvider = DoubleCheck.provider(app.di4.SessionProviderFactory.create(sdkModule,
                    this.apiProviderProvider = app.api.ApiProviderFactory.create(sessionProvider, appComponent.gsonProvider,
                            httpClientProvider, appComponent.jsonFileReaderProvider, appComponent.eventListenerProvider)));
            // Unscoped. Each FileUploader shares the memoized session client.
            this.fileUploaderProvider = com.zennetec.sdk.utils.FileUploaderFactory.create(appComponent.contextProvider,
                    httpClientProvider);
            // Unscoped, so each get() builds a new FileDownloader over the shared client.
            this.fileDownloaderProvider = fileDownloader(appComponent.fileStorageProvider, httpClientProvider);
            // Unscoped, and it captures nowApiProvider, so every uploader shares one NowApi.
            this.geolocationUploaderProvider = app.api.GeolocationUploaderFactory.create(appComponent.mobileDeviceInfoProvider,
                    nowApiProvider, appComponent.contextProvider);
            // Unscoped. Each get() builds a new builder over file storage.
            this.writeBackActionBuilderProvider = app.rest.WriteBackActionBuilderFactory.create(appComponent.fileStorageProvider);
            // Script database, DAO and version manager are each memoized, so one database instance
            // backs all script access in the session.
            this.scriptVersionManagerProvider = DoubleCheck.provider(scriptVersionManager(
                    this.scriptDaoProvider = DoubleCheck.provider(app.di4.ScriptManagerFactory.create(sdkModule,
                            this.scriptDatabaseProvider = DoubleCheck.provider(app.di4.ScriptDatabaseFactory
                                    .create(sdkModule, appComponent.roomDatabaseFactoryProvider))))));
            // The WebView factory is unscoped, so each ScriptWebView gets a new WebView built from the
            // application context.
            this.scriptWebViewProvider = scriptWebView(
                    this.webViewProvider = app.di4.WebViewFactory.create(sdkModule, appComponent.contextProvider));
            // Placeholder for NowApiClient. ScriptDownloader needs the client, and the client depends
            // indirectly on JsEnvironmentManager, which depends on ScriptDownloader. The real provider is
            // attached a few statements below.
            this.nowApiClientProvider = new DelegateFactory<>();
            // Kept in a typed local so the exact downloader provider, which already holds the
            // API-client placeholder, is passed to the JsEnvironmentManager factory.
            Provider<app.script.ScriptDownloader> scriptDownloaderFactory =
                    (this.scriptDownloaderProvider = scriptDownloader(
                            app.support.TempFileNamerFactory.getInstance(), nowApiClientProvider, appComponent.fileStorageProvider));
            // Builds the document chain innermost first: the memoized JsEnvironmentManager, then
            // the memoized rules processor, then the unscoped loader, all before the placeholder's
            // delegate is set.
            this.documentLoaderProvider = app.di4.SdkConfigFactory.create(sdkModule,
                    this.documentRulesProcessorProvider = DoubleCheck.provider(documentRulesProcessor(
                            this.jsEnvironmentManagerProvider = DoubleCheck.provider(jsEnvironmentManager(
                                    scriptVersionManagerProvider, scriptWebViewProvider, scriptDownloaderFactory)),
                            appComponent.gsonProvider)));
            // Closes the API-client cycle. From here on the placeholder resolves to one memoized
            // client per session, and calling setDelegate again would fail.
            DelegateFactory.setDelegate(nowApiClientProvider, DoubleCheck.provider(com.zennetec.sdk.NowApiClientFactory.createFactory(
                    nowApiProvider, appComponent.resourcesProvider, fileUploaderProvider, fileDownloaderProvider,
                    geolocationUploaderProvider, writeBackActionBuilderProvider, documentLoaderProvider,
                    appComponent.fileStorageProvider, appComponent.sessionStoreProvider)));
            // Built innermost first: the unscoped map service, then the memoized VenueApi, then
            // the memoized MapDownloader over it.
            this.mapDownloaderProvider = DoubleCheck.provider(mapDownloader(
                    this.venueApiProvider = DoubleCheck.provider(app.di4.ApiClientFactory.create(sdkModule,
                            this.customMapServiceProviderProvider = app.api.ApiServiceFactory.create(appComponent.retrofitBuilderProvider,
                                    appComponent.httpClientBuilderProvider, appComponent.eventListenerProvider)))));
            // Memoized subject, so the preferences below and any other reader share one change
            // stream.
            this.propertyChangesProvider = DoubleCheck.provider(app.di4.PropertiesProviderFactory.create(sdkModule));
            // Memoized. It holds the API-client placeholder, which is already delegated at this
            // point.
            this.serverPropertiesPreferencesProvider = DoubleCheck.provider(com.zennetec.sdk.properties.UserSettingsFactory.create(
                    appComponent.keyValueStoreProvider, propertyChangesProvider, nowApiClientProvider));
            // Both layers are memoized: one offline Room database per session, and one DAO over
            // it.
            this.offlineDaoProvider = DoubleCheck.provider(provideOfflineDao(sdkModule,
                    this.offlineDatabaseProvider = DoubleCheck.provider(buildOfflineDatabase(sdkModule,
                            appComponent.roomDatabaseFactoryProvider))));
            // Memoized around a fresh factory, so this session holds a single container.
            this.disposableContainerProvider = DoubleCheck.provider(app.offline2.DefaultConfigFactory.create());
            // The OfflineAttachmentManager and the OfflineDataSyncer share one memoized
            // DisposableContainer, so clearing it disposes the subscriptions of both.
            this.offlineAttachmentManagerProvider = DoubleCheck.provider(createOfflineAttachmentManager(sdkModule,
                    offlineDaoProvider, nowApiClientProvider, app.support.TempFileNamerFactory.getInstance(),
                    appComponent.fileStorageProvider, sessionProvider, disposableContainerProvider));
            // Unscoped. Each get() builds a new repository over the shared DAO and script
            // downloader.
            this.offlineFeedRepositoryProvider = app.offline2.OfflineRepositoryFactory.create(offlineDaoProvider,
                    scriptDownloaderProvider);
            // Unscoped. Each get() builds a new object over the key-value store, user repository
            // and server preferences.
            this.userOfflinePreferencesProvider = app.offline2.SyncFactory.create(appComponent.keyValueStoreProvider,
                    appComponent.userRepositoryProvider, serverPropertiesPreferencesProvider);
            // Built innermost first: memoized AgentPreferences, then the memoized ScheduleManager
            // over it and a clock.
            this.scheduleManagerProvider = DoubleCheck.provider(scheduleManager(
                    this.agentPreferencesProvider = DoubleCheck.provider(agentPreferences(
                            appComponent.gsonProvider, appComponent.keyValueStoreProvider)),
                    app.support.ClockFactory.getInstance()));
            // PlaceholderReplacer is unscoped. The OfflineDataSyncer and OfflineManager each hold their
            // own instance built over the same database.
            this.placeholderReplacerProvider = app.offline2.OfflineDaoFactory.create(offlineDatabaseProvider,
                    appComponent.gsonProvider, app.offline2.ModuleFactory.getInstance(), appComponent.entityStoreRepositoryProvider);
            // Unscoped scheduler over the parent's unscoped JobScheduler lookup.
            this.refreshCacheSchedulerProvider = app.offline2.JobSchedulerFactory.create(appComponent.jobSchedulerProvider);
            // Memoized analytics preferences over the key-value store.
            this.analyticsPropertiesPreferencesProvider = DoubleCheck.provider(com.zennetec.sdk.properties.ServicePropertiesFactory.create(
                    appComponent.keyValueStoreProvider));
            // The lambda recomputes the demo constants from the variant and resources each time it
            // is invoked. Whether the result is cached depends on SdkWrapperFactory.
            this.hostUrlUtilsProvider = app.support.SdkWrapperFactory.create(() -> demoAppConstants(appComponent.resourcesProvider.get()));
            // The SdkConstants is constructed once, here at wiring time, and wrapped so the
            // memoized analytics context receives that one object.
            this.analyticsContextProvider = DoubleCheck.provider(com.zennetec.sdk.analytics.AnalyticsSettingsFactory.create(
                    analyticsPropertiesPreferencesProvider, sessionProvider, appComponent.resourcesProvider, hostUrlUtilsProvider,
                    appComponent.contextProvider, InstanceFactory.create(new com.zennetec.sdk.SdkConstants())));
            // Memoized event store over the key-value store and Gson.
            this.appseePreferencesProvider = DoubleCheck.provider(com.zennetec.sdk.analytics.AnalyticsEventStoreFactory.create(
                    appComponent.keyValueStoreProvider, appComponent.gsonProvider));
            // Memoized repository combining the consent API, NowApi, analytics context and stored
            // preferences.
            this.analyticsRepositoryProvider = DoubleCheck.provider(com.zennetec.sdk.analytics.AnalyticsRepositoryFactory.create(
                    appComponent.appseeConsentApiProvider, nowApiProvider, analyticsContextProvider,
                    appseePreferencesProvider, appComponent.userRepositoryProvider, sessionProvider,
                    app.support.ClockFactory.getInstance()));
            // Memoized around a shared factory instance.
            this.analyticsFacadeProvider = DoubleCheck.provider(com.zennetec.sdk.analytics.AnalyticsRepositoryHolderFactory.getInstance());
            // Placeholder for AnalyticsTracker2. The ConsentHelper needs the tracker, and the tracker
            // needs the ConsentHelper.
            DelegateFactory analyticsTracker2Delegate = (DelegateFactory) (this.analyticsTracker2Provider = new DelegateFactory<>());
            // Memoized ConsentHelper created with the tracker placeholder. It must not be resolved
            // before the delegate is set on the next statement.
            Provider consentHelper = this.consentHelperProvider = DoubleCheck.provider(
                    com.zennetec.sdk.analytics.AnalyticsTrackerFactory.create(analyticsContextProvider,
                            analyticsTracker2Delegate, analyticsRepositoryProvider, appseePreferencesProvider, sessionProvider));
            // Closes the analytics cycle. The tracker and the ConsentHelper both end up memoized and
            // refer to each other.
            DelegateFactory.setDelegate(analyticsTracker2Provider,
                    DoubleCheck.provider(com.zennetec.sdk.analytics.AnalyticsTracker_Factory.create(analyticsContextProvider,
                            analyticsRepositoryProvider, analyticsFacadeProvider, appseePreferencesProvider, consentHelper,
                            appComponent.userRepositoryProvider, appComponent.serviceNowProvider, hostUrlUtilsProvider,
                            analyticsPropertiesPreferencesProvider, app.support.IdleTimerFactory.getInstance())));
            // Placeholder for OfflineManager. OfflinePollScheduler is created with the placeholder
            // before the manager exists.
            this.offlineManagerProvider = new DelegateFactory<>();
            // Memoized poll scheduler holding the OfflineManager placeholder, so its creation is
            // deferred until first get().
            this.offlinePollSchedulerProvider = DoubleCheck.provider(app.offline2.ActionFactory.create(
                    appComponent.backgroundTimerProvider, offlineManagerProvider));
            // Memoized, so the data syncer and the OfflineManager share one sync state.
            this.offlineSyncStateHolderProvider = DoubleCheck.provider(app.offline2.OfflineSyncStateHolderFactory.create());
            // Memoized cache times over the parent's offline preferences.
            this.offlineCacheTimesProvider = DoubleCheck.provider(app.offline2.OfflineItemStoreFactory.create(
                    appComponent.offlinePreferencesProvider));
            // Memoized list of status codes from the module, read by the sync error handler.
            this.statusCodesProvider = DoubleCheck.provider(app.di4.IntegerListFactory.create(sdkModule));
            // Memoized. The cache manager reads it as well as the data syncer.
            this.syncErrorHandlerProvider = DoubleCheck.provider(com.zennetec.sdk.offline.OfflineManagerProvider.create(
                    appComponent.offlinePreferencesProvider, appComponent.dateProvider, statusCodesProvider));
            // Memoized data syncer. It shares the DisposableContainer with the attachment manager
            // and is passed to the OfflineManager below.
            this.offlineDataSyncerProvider = DoubleCheck.provider(app.offline2.OfflineManagerFactory.create(
                    appComponent.serviceNowProvider, offlineDatabaseProvider, appComponent.gsonProvider,
                    offlineFeedRepositoryProvider, offlineAttachmentManagerProvider, offlineSyncStateHolderProvider,
                    appComponent.offlinePreferencesProvider, appComponent.entityStoreRepositoryProvider,
                    placeholderReplacerProvider, offlineCacheTimesProvider, syncErrorHandlerProvider, disposableContainerProvider));
            // Closes the OfflineManager cycle. Poll scheduler, offline repository, action coordinator,
            // cache manager and session consumers all reach this one memoized manager.
            DelegateFactory.setDelegate(offlineManagerProvider,
                    DoubleCheck.provider(app.offline2.OfflineCoordinatorFactory.create(nowApiClientProvider, offlineDatabaseProvider,
                            appComponent.offlinePreferencesProvider, appComponent.gsonProvider, offlineAttachmentManagerProvider,
                            offlineFeedRepositoryProvider, jsEnvironmentManagerProvider, appComponent.contextProvider,
                            appComponent.serviceNowProvider, userOfflinePreferencesProvider, scheduleManagerProvider,
                            app.support.ClockFactory.getInstance(), appComponent.entityStoreRepositoryProvider,
                            placeholderReplacerProvider, refreshCacheSchedulerProvider, serverPropertiesPreferencesProvider,
                            analyticsTracker2Provider, documentRulesProcessorProvider, offlinePollSchedulerProvider, offlineSyncStateHolderProvider,
                            offlineDataSyncerProvider, offlineCacheTimesProvider, disposableContainerProvider)));
            // Memoized. It resolves the API-client placeholder only when first read.
            this.offlineDownloadStatusRepositoryProvider = DoubleCheck.provider(
                    app.offline2.SyncClientFactory.create(nowApiClientProvider));
            // Unscoped. Each get() asks the module to derive an ApiVersion from this session.
            this.apiVersionProvider = app.di4.InstanceConfigFactory.create(sdkModule, sessionProvider);
            // Memoized deactivation API built over a new client builder from the parent, separate
            // from the session's authenticated client.
            Provider pushDeactivationApi = this.pushDeactivationApiProvider = DoubleCheck.provider(app.di4.RetrofitServiceFactory.create(sdkModule,
                    appComponent.contextProvider, appComponent.httpClientBuilderProvider, sessionProvider));
            // Memoized repository, so the push service and the registration manager share one.
            this.pushRegistrationRepositoryProvider = DoubleCheck.provider(pushRegistrationRepository(
                    nowApiProvider, apiVersionProvider, pushDeactivationApi));
            // Memoized push service built from the parent's push factory and the shared
            // registration repository.
            this.commonPushServiceProvider = DoubleCheck.provider(app.di4.SessionFactory.create(sdkModule,
                    appComponent.pushServiceFactoryProvider, pushRegistrationRepositoryProvider));
            // Memoized manager using the parent's memoized dispatcher and event listener.
            this.pushRegistrationManagerProvider = DoubleCheck.provider(pushRegistrationManager(
                    appComponent.eventListenerProvider, pushRegistrationRepositoryProvider, authManagerProvider, appComponent.dispatcherProvider));
            // Memoized settings repository over the shared NowApi.
            this.pushSettingsRepositoryProvider = DoubleCheck.provider(
                    com.zennetec.sdk.push.PushSettingsRepositoryFactory.create(nowApiProvider));
            // Memoized constructor reference, so one ScriptExecutor serves this session.
            this.scriptExecutorProvider = DoubleCheck.provider(upload.ScriptExecutor::new);
            // Memoized runner over the script environment, Gson and the single executor.
            this.offlineActionRunnerProvider = DoubleCheck.provider(com.zennetec.sdk.offline.OfflineActionRunnerFactory.create(
                    jsEnvironmentManagerProvider, appComponent.gsonProvider, scriptExecutorProvider));
            // Both layers are memoized: one write-back database and one ItemRepository over it.
            this.writeBackDaoProvider = DoubleCheck.provider(provideWriteBackDao(sdkModule,
                    this.writeBackDatabaseProvider = DoubleCheck.provider(buildWriteBackDatabase(
                            sdkModule, appComponent.roomDatabaseFactoryProvider))));
            // Placeholder for OutboxViewModel. WriteBackSyncer receives it as a provider, and
            // the OutboxViewModel itself depends on the OfflineActionCoordinator that holds the syncer.
            this.outboxViewModelProvider = new DelegateFactory<>();
            // Kept as the concrete factory type so this same syncer factory is passed to the
            // coordinator factory. It captures the OutboxViewModel placeholder.
            app.offline2.OfflineWriteBackFactory writeBackSyncerFactory =
                    (app.offline2.OfflineWriteBackFactory) (this.writeBackSyncerProvider = app.offline2.OfflineWriteBackFactory.create(
                            writeBackDatabaseProvider, nowApiClientProvider, appComponent.fileStorageProvider,
                            appComponent.gsonProvider, outboxViewModelProvider));
            // Unscoped. Each get() builds a new coordinator from the placeholder-backed
            // OfflineManager and the syncer factory.
            this.offlineActionCoordinatorProvider = app.offline2.OfflineActionCoordinatorFactory.create(offlineManagerProvider,
                    offlineActionRunnerProvider, writeBackDaoProvider, writeBackActionBuilderProvider, writeBackSyncerFactory,
                    appComponent.resourcesProvider, appComponent.gsonProvider);
            // Kept as its concrete factory type so the exact factory is passed to
            // AttachmentSyncFactory below.
            app.offline2.AttachmentSyncManagerFactory pendingSyncFactory =
                    (app.offline2.AttachmentSyncManagerFactory) (this.pendingAttachmentSyncManagerProvider =
                            app.offline2.AttachmentSyncManagerFactory.create(offlineDaoProvider,
                                    nowApiClientProvider, offlineAttachmentManagerProvider, appComponent.fileStorageProvider));
            // Memoized repository. The local holds the same object that is later passed into the
            // OutboxViewModel factory.
            Provider offlineRepository = this.offlineRepositoryProvider = DoubleCheck.provider(
                    app.offline2.AttachmentSyncFactory.create(offlineDaoProvider, offlineAttachmentManagerProvider,
                            pendingSyncFactory, appComponent.resourcesProvider, offlineActionRunnerProvider,
                            offlineManagerProvider, appComponent.fileStorageProvider));
            // Closes the write-back cycle with the memoized OutboxViewModel. The OfflineRepository passed
            // in is the same instance other session consumers receive.
            DelegateFactory.setDelegate(outboxViewModelProvider, DoubleCheck.provider(app.offline2.OfflineStoreFactory.create(
                    offlineActionCoordinatorProvider, offlineRepository)));
            // Memoized cache manager holding the OfflineManager and OutboxViewModel placeholders.
            // Both are delegated by now.
            this.offlineCacheManagerProvider = DoubleCheck.provider(app.offline2.OfflineSessionFactory.create(
                    appComponent.offlinePreferencesProvider, offlineManagerProvider, outboxViewModelProvider,
                    appComponent.dateProvider, syncErrorHandlerProvider));
            // Wraps this component so the analytics tracker factory can receive it.
            this.sdkComponentProvider = InstanceFactory.create(sessionComponent);
            // Unscoped. Each get() asks the module for the analytics dispatch mode.
            app.di4.AnalyticsModeFactory analyticsModeFactory =
                    (app.di4.AnalyticsModeFactory) (this.analyticsModeProvider = app.di4.AnalyticsModeFactory
                            .create(sdkModule));
            // Unscoped. Each get() builds a tracker from this component and a freshly read mode.
            this.analyticsTrackerProvider = app.di4.AnalyticsTrackerFactory.create(sdkModule, sdkComponentProvider,
                    analyticsModeFactory);
            // Unscoped preferences over the key-value store.
            this.analyticsPrefsProvider = com.zennetec.sdk.analytics.AnalyticsPrefsFactory.create(
                    appComponent.keyValueStoreProvider);
            // Memoized reporter, and injectSdkSession also sets it as the event sink.
            this.searchAnalyticsReporterProvider = DoubleCheck.provider(com.zennetec.sdk.analytics.SearchAnalyticsReporterFactory.create(
                    nowApiClientProvider));
            // Memoized. It combines a new unscoped tracker with user, device, session, search and
            // auth data.
            this.analyticsManagerProvider = DoubleCheck.provider(com.zennetec.sdk.analytics.AnalyticsManagerFactory.create(
                    analyticsTrackerProvider, appComponent.resourcesProvider, appComponent.userRepositoryProvider,
                    appComponent.mobileDeviceInfoProvider, analyticsPrefsProvider, sessionProvider, searchAnalyticsReporterProvider,
                    authManagerProvider));
            // Memoized guard using the parent's single RootBeer and a new FirebaseLogger.
            this.rootDeviceGuardProvider = DoubleCheck.provider(com.zennetec.sdk.utils.RootDeviceGuardFactory.create(
                    appComponent.rootBeerProvider, appComponent.serviceNowProvider, appComponent.resourcesProvider,
                    firebaseLoggerProvider));
            // Memoized. It shares cookieManagerProvider with the cookie jar, and it receives the
            // parent's unscoped transaction-source helper.
            this.nowChatSdkProvider = DoubleCheck.provider(app.main.ServiceClientFactory.create(sessionProvider,
                    appComponent.contextProvider, authManagerProvider, appComponent.serviceNowProvider,
                    analyticsTracker2Provider, appComponent.transactionSourceHelperProvider, appComponent.eventListenerProvider,
                    cookieManagerProvider, appComponent.nowChatVisibilityProvider));
            // Placeholder for ImpersonationManager. ImpersonationTimeoutAlarm captures it here, and the delegate is
            // set in initAnalyticsModule. The alarm must not be resolved before that method has
            // run.
            this.impersonationManagerProvider = new DelegateFactory<>();
            // Memoized alarm holding the impersonation placeholder as a provider.
            this.impersonationTimeoutAlarmProvider = DoubleCheck.provider(impersonationTimeoutAlarm(
                    appComponent.alarmManagerProvider, impersonationManagerProvider, app.support.ClockFactory.getInstance()));
            // Unscoped, so each ImpersonationAnalytics gets its own timer.
            this.elapsedTimerProvider = com.zennetec.sdk.analytics.AnalyticsClientFactory.create(
                    app.support.ClockFactory.getInstance());
        }

        /**
         * Second half of wiring, and it must run after initAuthModule because it reads providers
         * assigned there. The parameters are not read here.
         */
        private void initAnalyticsModule(app.di4.SdkModule sdkModule, com.zennetec.sdk.ConnectivityMonitor session) {
            // Memoized analytics over the tracker, whose delegate was set in initAuthModule.
            this.impersonationAnalyticsProvider = DoubleCheck.provider(impersonationAnalytics(analyticsTracker2Provider,
                    elapsedTimerProvider));
            // Supplies the ImpersonationManager that ImpersonationTimeoutAlarm has held as a placeholder since
            // initAuthModule.
            DelegateFactory.setDelegate(impersonationManagerProvider, DoubleCheck.provider(impersonationManager(
                    nowApiClientProvider, appComponent.cacheEnabledProvider, impersonationTimeoutAlarmProvider, impersonationAnalyticsProvider)));
            // Memoized refresher over the parent's background timer and the alarm and manager
            // providers.
            this.impersonationRefresherProvider = DoubleCheck.provider(impersonationRefresher(
                    appComponent.backgroundTimerProvider, impersonationTimeoutAlarmProvider, impersonationManagerProvider));
            // Memoized loader over the shared JsEnvironmentManager.
            this.scriptLibraryLoaderProvider = DoubleCheck.provider(scriptLibraryLoader(jsEnvironmentManagerProvider));
            // Memoized uploader returned by analytics(). It resolves the API-client placeholder
            // only on first use.
            this.analyticsUploaderProvider = DoubleCheck.provider(com.zennetec.sdk.analytics.AnalyticsUploader_Factory.create(
                    nowApiClientProvider, appComponent.userRepositoryProvider, authManagerProvider, sessionProvider,
                    appComponent.contextProvider, app.di4.UtilProviderFactory.getInstance(), appComponent.backgroundTimerProvider));
        }

        /**
         * Sets the session's AuthManager and the storage component's database on the resolver,
         * which are the same sources the session's own helpers use.
         */
        private com.zennetec.sdk.ui.views.ImageUrlResolver injectImageUrlResolver(
                com.zennetec.sdk.ui.views.ImageUrlResolver instance) {
            instance.setAuthenticationManager(this.authManagerProvider.get());
            instance.setFileVault(
                    Preconditions.checkNotNullFromProvides(this.appComponent.storageComponent.getDatabase()));
            return instance;
        }

        /**
         * Populates the session object. ServerPropertiesPreferences is passed as a Provider, so it is
         * resolved only when the session asks for it. The action coordinator, analytics tracker,
         * client params and attachment downloader are built new on each call. Everything else is the
         * memoized per-session instance.
         */
        private com.zennetec.sdk.ConnectivityMonitor injectSdkSession(com.zennetec.sdk.ConnectivityMonitor instance) {
            // Often the first resolution in a session. Building the AuthManager also builds the
            // login and logout configurations and the logout API.
            com.zennetec.sdk.SdkMembersInjector.setAuthManager(instance, this.authManagerProvider.get());
            // Resolves the API-client placeholder, which builds NowApi, the session HTTP client
            // and its interceptors on first use.
            com.zennetec.sdk.SdkMembersInjector.setNowApiClient(instance, this.nowApiClientProvider.get());
            com.zennetec.sdk.SdkMembersInjector.setMapDownloader(instance, this.mapDownloaderProvider.get());
            com.zennetec.sdk.SdkMembersInjector.setPropertiesProvider(instance, this.serverPropertiesPreferencesProvider);
            // Resolves the OfflineManager delegate, building it with its dependencies and, through
            // it, the data syncer and attachment manager.
            com.zennetec.sdk.SdkMembersInjector.setOfflineManager(instance, this.offlineManagerProvider.get());
            com.zennetec.sdk.SdkMembersInjector.setOfflineDownloadStatusRepository(instance,
                    this.offlineDownloadStatusRepositoryProvider.get());
            com.zennetec.sdk.SdkMembersInjector.setPushRegistrationManager(instance,
                    this.pushRegistrationManagerProvider.get());
            com.zennetec.sdk.SdkMembersInjector.setPushSettingsRepository(instance,
                    this.pushSettingsRepositoryProvider.get());
            com.zennetec.sdk.SdkMembersInjector.setOfflineActionCoordinator(instance, createOfflineActionCoordinator());
            com.zennetec.sdk.SdkMembersInjector.setOfflineCacheManager(instance, this.offlineCacheManagerProvider.get());
            com.zennetec.sdk.SdkMembersInjector.setOfflineRepository(instance,
                    this.offlineRepositoryProvider.get());
            com.zennetec.sdk.SdkMembersInjector.setScheduleManager(instance, this.scheduleManagerProvider.get());
            // Shares the memoized OutboxViewModel that the coordinator's syncers also reach
            // through their placeholder.
            com.zennetec.sdk.SdkMembersInjector.setOutboxViewModel(instance, this.outboxViewModelProvider.get());
            com.zennetec.sdk.SdkMembersInjector.setAnalyticsTracker(instance, createAnalyticsTracker());
            com.zennetec.sdk.SdkMembersInjector.setAnalyticsManager(instance, this.analyticsManagerProvider.get());
            com.zennetec.sdk.SdkMembersInjector.setEventSink(instance, this.searchAnalyticsReporterProvider.get());
            com.zennetec.sdk.SdkMembersInjector.setRootDeviceGuard(instance, this.rootDeviceGuardProvider.get());
            com.zennetec.sdk.SdkMembersInjector.setNowChatSdk(instance, this.nowChatSdkProvider.get());
            // Read from the observer component directly, the same call BackgroundTimerProvider
            // makes.
            com.zennetec.sdk.SdkMembersInjector.setBackgroundTimer(instance,
                    Preconditions.checkNotNullFromProvides(this.appComponent.observerComponent.getBackgroundTimer()));
            com.zennetec.sdk.SdkMembersInjector.setCookieManager(instance, this.cookieManagerProvider.get());
            com.zennetec.sdk.SdkMembersInjector.setAttributes(instance, createAnalyticsParams());
            com.zennetec.sdk.SdkMembersInjector.setAnalyticsTracker2(instance, this.analyticsTracker2Provider.get());
            // Asks the parent's module for the main handler on each injection.
            com.zennetec.sdk.SdkMembersInjector.setHandler(instance,
                    app.di4.MainHandlerFactory.provideMainHandler(this.appComponent.serviceModule));
            com.zennetec.sdk.SdkMembersInjector.setAppseePropertiesProvider(instance, this.analyticsContextProvider.get());
            // Resolves the impersonation delegate set in initAnalyticsModule, which is safe
            // because the constructor runs both init methods.
            com.zennetec.sdk.SdkMembersInjector.setImpersonationManager(instance, this.impersonationManagerProvider.get());
            com.zennetec.sdk.SdkMembersInjector.setImpersonationRefresher(instance, this.impersonationRefresherProvider.get());
            com.zennetec.sdk.SdkMembersInjector.setScriptLoader(instance, this.scriptLibraryLoaderProvider.get());
            com.zennetec.sdk.SdkMembersInjector.setJsEnvironmentManager(instance, this.jsEnvironmentManagerProvider.get());
            com.zennetec.sdk.SdkMembersInjector.setDocumentRulesProcessor(instance, this.documentRulesProcessorProvider.get());
            com.zennetec.sdk.SdkMembersInjector.setAttachmentDownloader(instance, createAttachmentDownloader());
            com.zennetec.sdk.SdkMembersInjector.setCommonPushService(instance, this.commonPushServiceProvider.get());
            return instance;
        }

        /**
         * Fills the login activity with this session's AuthManager and the parent's root SDK
         * instance and intent receiver.
         */
        private SSOLoginActivity injectSsoActivity(SSOLoginActivity instance) {
            com.zennetec.sdk.auth.SsoLoginActivityMembersInjector.injectSsoAuthManager(instance, this.authManagerProvider.get());
            com.zennetec.sdk.auth.SsoLoginActivityMembersInjector.injectServiceNow(instance, this.appComponent.serviceNow);
            com.zennetec.sdk.auth.SsoLoginActivityMembersInjector.injectIntentReceiver(instance,
                    this.appComponent.intentReceiver);
            return instance;
        }

        /**
         * Client params are derived from the memoized ClientInfo on every call.
         */
        private Map<String, Object> createAnalyticsParams() {
            return app.di4.ParamsFactory.provideClientParams(
                    module,
                    this.appComponent.clientInfoProvider.get());
        }

        /**
         * Builds a new coordinator, with a new WriteBackSyncer and WriteBackActionBuilder, on each call. The
         * manager, runner and DAO are the shared per-session ones.
         */
        private com.zennetec.sdk.offline.OfflineActionCoordinator createOfflineActionCoordinator() {
            return new com.zennetec.sdk.offline.OfflineActionCoordinator(
                    this.offlineManagerProvider.get(),
                    this.offlineActionRunnerProvider.get(),
                    this.writeBackDaoProvider.get(),
                    createWriteBackActionBuilder(),
                    createWriteBackSyncer(),
                    this.appComponent.resourcesProvider.get(),
                    this.appComponent.gsonProvider.get()
            );
        }

        /**
         * The OutboxViewModel is passed as a provider. The syncer resolves it later, after its
         * delegate has been set.
         */
        private com.zennetec.sdk.offline.WriteBackSyncer createWriteBackSyncer() {
            return new com.zennetec.sdk.offline.WriteBackSyncer(
                    this.writeBackDatabaseProvider.get(),
                    this.nowApiClientProvider.get(),
                    Preconditions.checkNotNullFromProvides(this.appComponent.storageComponent.getDatabase()),
                    this.appComponent.gsonProvider.get(),
                    this.outboxViewModelProvider
            );
        }

        /**
         * Returns the memoized uploader, built on its first call.
         */
        @Override
        public com.zennetec.sdk.analytics.AnalyticsUploader analytics() {
            return analyticsUploaderProvider.get();
        }

        /**
         * Fills the given activity in place.
         */
        @Override
        public void injectSsoLogin(SSOLoginActivity activity) {
            injectSsoActivity(activity);
        }

        /**
         * Fills the given session object in place, and each call replaces its per-call members
         * with new ones.
         */
        @Override
        public void injectConfig(com.zennetec.sdk.ConnectivityMonitor session) {
            injectSdkSession(session);
        }

        /**
         * Fills the resolver in place.
         */
        @Override
        public void injectView(com.zennetec.sdk.ui.views.ImageUrlResolver resolver) {
            injectImageUrlResolver(resolver);
        }

        /**
         * Wiring order matters. The module and the parent component must be set before
         * initAuthModule reads them, and initAnalyticsModule must follow it to supply the
         * ImpersonationManager delegate.
         */
        private SessionComponent(AppComponent appComponent,
                                 app.di4.SdkModule sdkModule,
                                 com.zennetec.sdk.ConnectivityMonitor session) {
            // Both fields must be set first, because the init methods read appComponent and later
            // helpers read module.
            this.appComponent = appComponent;
            this.module = sdkModule;
            // Assigns the auth, network, script, offline, push and analytics providers and
            // delegates three of the four placeholders.
            this.initAuthModule(sdkModule, session);
            // Delegates the impersonation placeholder, completing wiring before any provider is
            // read.
            this.initAnalyticsModule(sdkModule, session);
        }
    }

    /**
     * Collects the one required session input and builds a SessionComponent under the given
     * parent.
     */
    private static final class SessionComponentBuilder implements app.di4.SdkComponent.SdkComponentBuilder {

        /**
         * Stays null until setConfig is called, and build() rejects that case.
         */
        private com.zennetec.sdk.ConnectivityMonitor session;
        /**
         * The parent passed in by getSettingsBuilder.
         */
        private final AppComponent appComponent;

        @Override
        public SessionComponentBuilder setConfig(com.zennetec.sdk.ConnectivityMonitor value) {
            // A null value throws NullPointerException here, and a second call replaces the
            // earlier session.
            this.session = Preconditions.checkNotNull(value);
            return this;
        }

        @Override
        public app.di4.SdkComponent build() {
            // Throws IllegalStateException if setConfig was never called.
            Preconditions.checkBuilderRequirement(session, com.zennetec.sdk.ConnectivityMonitor.class);
            // Each build uses a new SdkModule, so calling build twice gives two independent
            // sessions over the same ConnectivityMonitor.
            return new SessionComponent(appComponent, new app.di4.SdkModule(), session);
        }

        private SessionComponentBuilder(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

    }

    /**
     * Unscoped provider that asks the push module on every get() and throws NullPointerException
     * if the result is null.
     */
    private static final class PushServiceFactoryProvider implements Provider<push.PushServiceFactory> {
        private final push.PushModule pushModule;

        PushServiceFactoryProvider(push.PushModule pushModule) {
            this.pushModule = pushModule;
        }

        @Override
        public push.PushServiceFactory get() {
            return Preconditions.checkNotNullFromProvides(pushModule.pushService());
        }
    }

    /**
     * Unscoped provider that reads the observer component's timer on every get(), with the same
     * null check.
     */
    private static final class BackgroundTimerProvider implements Provider<app.lifecycle.BackgroundTimer> {
        private final app.lifecycle.ObserverComponent observerComponent;

        BackgroundTimerProvider(app.lifecycle.ObserverComponent observerComponent) {
            this.observerComponent = observerComponent;
        }

        @Override
        public app.lifecycle.BackgroundTimer get() {
            return Preconditions.checkNotNullFromProvides(observerComponent.getBackgroundTimer());
        }
    }

    /**
     * Unscoped provider over the storage component's helper. It is the single source of Room
     * database factories for both components.
     */
    private static final class RoomDatabaseFactoryProvider implements Provider<secure.storage.RoomDatabaseFactory> {
        private final secure.storage.StorageComponent storageComponent;

        RoomDatabaseFactoryProvider(secure.storage.StorageComponent storageComponent) {
            this.storageComponent = storageComponent;
        }

        @Override
        public secure.storage.RoomDatabaseFactory get() {
            return Preconditions.checkNotNullFromProvides(storageComponent.getHelper());
        }
    }

    /**
     * Unscoped provider that reads the storage component's database on every get(), returning it
     * as FileStorage.
     */
    private static final class FileStorageProvider implements Provider<com.zennetec.storage.FileStorage> {
        private final secure.storage.StorageComponent storageComponent;

        FileStorageProvider(secure.storage.StorageComponent storageComponent) {
            this.storageComponent = storageComponent;
        }

        @Override
        public com.zennetec.storage.FileStorage get() {
            return Preconditions.checkNotNullFromProvides(storageComponent.getDatabase());
        }
    }

    /**
     * Unscoped provider that reads the storage component's key-value store on every get().
     */
    private static final class KeyValueStoreProvider implements Provider<secure.storage.PreferenceProvider> {
        private final secure.storage.StorageComponent storageComponent;

        KeyValueStoreProvider(secure.storage.StorageComponent storageComponent) {
            this.storageComponent = storageComponent;
        }

        @Override
        public secure.storage.PreferenceProvider get() {
            return Preconditions.checkNotNullFromProvides(storageComponent.getStorage());
        }
    }

    /**
     * Collects the instances the app graph cannot create itself. Each setter rejects null at once,
     * and build() rejects any that were never set.
     */
    private static final class AppComponentBuilder implements SdkAppComponent.AppComponentBuilder {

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

        /**
         * Checks all ten required values in a fixed order and reports only the first missing one,
         * then builds a fresh component with new modules.
         */
        @Override
        public SdkAppComponent build() {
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

            // Each build creates its own ServiceModule, NetworkClientFactory and
            // AuthServiceModule, so two components from one builder share only the supplied
            // instances.
            return new AppComponent(
                    new app.di4.ServiceModule(),
                    new app.di4.NetworkClientFactory(),
                    new app.di4.AuthServiceModule(),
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
            // A null argument throws NullPointerException at once, and calling the setter again
            // keeps only the last value.
            this.customTabsSettings = Preconditions.checkNotNull(value);
            return this;
        }

        @Override
        public AppComponentBuilder context(Context value) {
            // A null argument throws NullPointerException at once, and calling the setter again
            // keeps only the last value.
            this.context = Preconditions.checkNotNull(value);
            return this;
        }

        @Override
        public AppComponentBuilder crashReporter(errorreporting.CrashReporter value) {
            // A null argument throws NullPointerException at once, and calling the setter again
            // keeps only the last value.
            this.crashReporter = Preconditions.checkNotNull(value);
            return this;
        }

        @Override
        public AppComponentBuilder sessionStore(app.support.SessionStore value) {
            // A null argument throws NullPointerException at once, and calling the setter again
            // keeps only the last value.
            this.sessionStore = Preconditions.checkNotNull(value);
            return this;
        }

        @Override
        public AppComponentBuilder firebaseAnalytics(FirebaseAnalytics value) {
            // A null argument throws NullPointerException at once, and calling the setter again
            // keeps only the last value.
            this.firebaseAnalytics = Preconditions.checkNotNull(value);
            return this;
        }

        @Override
        public AppComponentBuilder observerComponent(app.lifecycle.ObserverComponent value) {
            // A null argument throws NullPointerException at once, and calling the setter again
            // keeps only the last value.
            this.observerComponent = Preconditions.checkNotNull(value);
            return this;
        }

        @Override
        public AppComponentBuilder intentReceiver(app.auth.IntentReceiver value) {
            // A null argument throws NullPointerException at once, and calling the setter again
            // keeps only the last value.
            this.intentReceiver = Preconditions.checkNotNull(value);
            return this;
        }

        @Override
        public AppComponentBuilder pushModule(push.PushModule value) {
            // A null argument throws NullPointerException at once, and calling the setter again
            // keeps only the last value.
            this.pushModule = Preconditions.checkNotNull(value);
            return this;
        }

        @Override
        public AppComponentBuilder serviceNow(com.zennetec.sdk.ServiceNow value) {
            // A null argument throws NullPointerException at once, and calling the setter again
            // keeps only the last value.
            this.serviceNow = Preconditions.checkNotNull(value);
            return this;
        }

        @Override
        public AppComponentBuilder storageComponent(secure.storage.StorageComponent value) {
            // A null argument throws NullPointerException at once, and calling the setter again
            // keeps only the last value.
            this.storageComponent = Preconditions.checkNotNull(value);
            return this;
        }
    }

}
