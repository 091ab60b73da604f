/*
 * Derives the SDK's OAuth token, logout and re-auth urls and AppAuth configurations from a
 * ConnectivityMonitor's base url. It also builds Retrofit services and the OkHttp client with its
 * interceptor chain and cookie handling, and opens the Room databases with their migrations. The
 * factory classes in this package call these methods with values resolved from their providers.
 * The module keeps no fields, so each result depends only on the arguments and on what they
 * return.
 */
package app.di4;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.webkit.WebView;
import app.api.ApiProvider;
import app.api.CustomMapServiceProvider;
import app.api.LogoutApi;
import app.api.NowApi;
import app.api.PushDeactivationApi;
import app.api.SessionCookieJar;
import app.api.TransactionTimingInterceptor;
import app.api.VenueApi;
import app.main.DatabaseMigrations;
import resources.R;
import app.offline2.DisposableContainer;
import app.support.TempFileNamer;
import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.ClientInfo;
import com.zennetec.sdk.ConnectivityMonitor;
import com.zennetec.sdk.NowApiClient;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.auth.AuthHeaderInterceptor;
import com.zennetec.sdk.auth.AuthInterceptor;
import com.zennetec.sdk.auth.SessionContextInterceptor;
import com.zennetec.sdk.auth.TokenAuthenticator;
import com.zennetec.sdk.offline.OfflineAttachmentManager;
import com.zennetec.sdk.offline.db.OfflineDatabase;
import com.zennetec.sdk.offline.db.OfflineDocumentDao;
import com.zennetec.sdk.offline.db.OfflineWriteBackActionsDatabase;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;
import com.zennetec.sdk.rest.ForbiddenResponseInterceptor;
import com.zennetec.sdk.rest.OfflineInterceptor;
import com.zennetec.sdk.scripts.ScriptDatabase;
import com.zennetec.storage.FileStorage;
import data.items.ItemRepository;
import app.script.ScriptDao;
import document.rules.DocumentRulesProcessor;
import push.CommonPushService;
import push.PushServiceFactory;
import push2.PushRegistrationRepository;
import secure.storage.RoomDatabaseFactory;
import net.openid.appauth.AuthorizationServiceConfiguration;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.net.SocketFactory;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.Subject;
import io.reactivex.rxjava3.subjects.PublishSubject;

public class SdkModule {
    /**
     * Static so UtilProviderFactory can call it without a module; Schedulers.single is RxJava's
     * shared single-thread scheduler, so tasks on it run one at a time.
     */
    static Scheduler provideRuntime() {
        return Schedulers.single();
    }

    /**
     * Example: a base url "<base>" gives "<base>/oauth_token.do"; the base is used as returned,
     * with no slash handling.
     */
    String buildTokenUrl(ConnectivityMonitor config) {
        return config.getBaseUrl() + "/oauth_token.do";
    }

    AnalyticsTracker.DispatchMode provideAnalyticsMode() {
        return AnalyticsTracker.DispatchMode.NOW;
    }

    /**
     * Builds a new mutable map on each call with the single key "clientType"; HashMap accepts a
     * null client type as the value.
     */
    Map<String, Object> buildClientParams(ClientInfo sdk) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("clientType", sdk.getClientType());
        return properties;
    }

    /**
     * Builds on the caller's Retrofit.Builder and adds no converter or call adapter itself, so any
     * it needs must already be on that builder; each call builds a new OkHttpClient.
     */
    LogoutApi createAuthApi(Retrofit.Builder builder,
                            Context context,
                            okhttp3.OkHttpClient.Builder clientBuilder,
                            ConnectivityMonitor config) {
        return builder
                .baseUrl(config.getBaseUrl())
                .client(clientBuilder.build())
                .build()
                .create(LogoutApi.class);
    }

    /**
     * Compiles only because AnalyticsUploader is assignable to AnalyticsTracker; the component's
     * uploader serves as the tracker.
     */
    AnalyticsTracker provideAnalytics(SdkComponent sdkComponent,
                                      AnalyticsTracker.DispatchMode dispatchMode) {
        return sdkComponent.analytics();
    }

    ApiVersion provideInstanceConfig(ConnectivityMonitor config) {
        return config.getApiVersion();
    }

    /**
     * Example: base "<base>", client type "mobile" and supportsClientType true give
     * "<base>/oauth_auth.do?logoutfirst=true&client_type=mobile"; when it is false, the
     * client_type pair is left off. The client type is appended exactly as given.
     */
    String buildLogoutUrl(String clientType,
                          ConnectivityMonitor config) {
        String url = config.getBaseUrl() + "/oauth_auth.do?logoutfirst=true";
        if (config.supportsClientType()) {
            url += "&client_type=" + clientType;
        }
        return url;
    }

    /**
     * Unlike createAuthApi, this starts from a new Retrofit.Builder and adds a default Gson
     * converter and an RxJava 3 call adapter. Retrofit rejects a base url whose path does not end
     * in a slash by throwing IllegalArgumentException from baseUrl.
     */
    PushDeactivationApi createRetrofitService(Context context,
                                              okhttp3.OkHttpClient.Builder clientBuilder,
                                              ConnectivityMonitor config) {
        return new Retrofit.Builder()
                .baseUrl(config.getBaseUrl())
                .client(clientBuilder.build())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(PushDeactivationApi.class);
    }

    /**
     * AppAuth's constructor takes the authorization endpoint first and the token endpoint second,
     * the reverse of this method's parameter order.
     */
    AuthorizationServiceConfiguration createAuthRequest(String tokenUrl,
                                                        String authUrl) {
        return new AuthorizationServiceConfiguration(
                Uri.parse(authUrl),
                Uri.parse(tokenUrl)
        );
    }

    /**
     * The "&" assumes authUrl already has a query, as the logout and re-auth urls do; for example,
     * "<base>/oauth_auth.do?reauth=true" becomes
     * "<base>/oauth_auth.do?reauth=true&force_local_login=true".
     */
    AuthorizationServiceConfiguration createLocalLoginRequest(String tokenUrl,
                                                              String authUrl) {
        authUrl = authUrl + "&force_local_login=true";
        return new AuthorizationServiceConfiguration(
                Uri.parse(authUrl),
                Uri.parse(tokenUrl)
        );
    }

    /**
     * The logout url fills the authorization endpoint slot, so an authorization request on this
     * configuration opens the logout page.
     */
    AuthorizationServiceConfiguration createLogoutRequest(String tokenUrl,
                                                          String logoutUrl) {
        return new AuthorizationServiceConfiguration(
                Uri.parse(logoutUrl),
                Uri.parse(tokenUrl)
        );
    }

    /**
     * Arrays.asList gives a fixed-size list in descending order, 60, 30, 15, 5; add or remove on
     * it throws UnsupportedOperationException.
     */
    List<Integer> provideRetryDelays() {
        return Arrays.asList(60, 30, 15, 5);
    }

    CommonPushService createCommonPushService(PushServiceFactory pushServiceFactory,
                                              PushRegistrationRepository pushRegistrationRepository) {
        return pushServiceFactory.create(pushRegistrationRepository);
    }

    /**
     * JavaNetCookieJar adapts the java.net CookieManager to OkHttp's CookieJar, and
     * SessionCookieJar wraps that adapter together with the monitor.
     */
    okhttp3.CookieJar provideCookieHandler(CookieManager cookieManager, ConnectivityMonitor config) {
        return new SessionCookieJar(new okhttp3.JavaNetCookieJar(cookieManager), config);
    }

    /**
     * A new manager is created per call. ACCEPT_ORIGINAL_SERVER accepts only cookies whose domain
     * matches the server that set them, and the default store keeps them in memory only.
     */
    CookieManager provideCookieManager() {
        final CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
        return cookieManager;
    }

    VenueApi provideSessionProvider(CustomMapServiceProvider customMapServiceProvider) {
        return customMapServiceProvider.get();
    }

    @SuppressLint("MAMProgrammaticViewDerivationIssue")
    WebView createWebView(Context context) {
        return new WebView(context);
    }

    /**
     * Mutates the given builder before building; calling this twice on one builder registers each
     * interceptor twice, since addInterceptor appends.
     */
    okhttp3.OkHttpClient buildHttpClient(okhttp3.OkHttpClient.Builder clientBuilder,
                            AuthInterceptor authInterceptor,
                            SessionContextInterceptor sessionContextInterceptor,
                            AuthHeaderInterceptor authHeaderInterceptor,
                            OfflineInterceptor offlineInterceptor,
                            ForbiddenResponseInterceptor forbiddenResponseInterceptor,
                            TransactionTimingInterceptor txLoggingInterceptor,
                            TokenAuthenticator tokenAuthenticator,
                            SocketFactory socketFactory,
                            okhttp3.CookieJar cookieJar) {
        clientBuilder.cookieJar(cookieJar);
        clientBuilder.socketFactory(socketFactory);
        // OkHttp runs application interceptors in the order added on the way out and in reverse on
        // the way back, so reordering these lines changes which interceptor sees a request or
        // response first.
        clientBuilder.addInterceptor(authInterceptor);
        clientBuilder.addInterceptor(sessionContextInterceptor);
        clientBuilder.addInterceptor(authHeaderInterceptor);
        clientBuilder.addInterceptor(offlineInterceptor);
        clientBuilder.addInterceptor(forbiddenResponseInterceptor);
        clientBuilder.addInterceptor(txLoggingInterceptor);
        // OkHttp calls the authenticator on a 401 response; it returns a request to retry, or null
        // to stop.
        clientBuilder.authenticator(tokenAuthenticator);
        return clientBuilder.build();
    }

    String resolveLoginTitle(ConnectivityMonitor config,
                             Resources resources) {
        if (config.supportsClientType()) {
            return resources.getString(R.string.login_title_sso);
        } else {
            return resources.getString(R.string.login_title_default);
        }
    }

    /**
     * The base url is read once and passed as a string, so the manager keeps that value even if
     * the monitor later reports another.
     */
    public OfflineAttachmentManager createOfflineManager(OfflineDocumentDao offlineDao,
                                                  NowApiClient nowApiClient,
                                                  TempFileNamer tempFileNamer,
                                                  FileStorage fileStorage,
                                                  ConnectivityMonitor config,
                                                  DisposableContainer disposableContainer) {
        return new OfflineAttachmentManager(
                offlineDao,
                nowApiClient,
                tempFileNamer,
                fileStorage,
                config.getBaseUrl(),
                disposableContainer
        );
    }

    public OfflineDocumentDao provideOfflineDao(OfflineDatabase database) {
        return database.getOfflineDao();
    }

    /**
     * Room applies the registered migrations that lead from the stored version to the current one.
     * If none covers a needed step and the builder has no destructive fallback, opening the
     * database fails.
     */
    public OfflineDatabase buildOfflineDatabase(RoomDatabaseFactory factory) {
        return factory.createBuilder(OfflineDatabase.class, "offline-db")
                .addMigrations(DatabaseMigrations.offlineUserClientMigration)
                .addMigrations(DatabaseMigrations.offlineAlpFeedMigration)
                .addMigrations(DatabaseMigrations.pendingFlagMigration)
                .build();
    }

    public ItemRepository provideWriteBackDao(OfflineWriteBackActionsDatabase database) {
        return database.getWriteBackDao();
    }

    /**
     * A separate file, "offline-wb-db", is versioned apart from "offline-db", so each migration
     * belongs in the list of the database whose schema it changes.
     */
    public OfflineWriteBackActionsDatabase buildWriteBackDatabase(RoomDatabaseFactory factory) {
        return factory.createBuilder(OfflineWriteBackActionsDatabase.class, "offline-wb-db")
                .addMigrations(DatabaseMigrations.paramValueListColumnMigration)
                .addMigrations(DatabaseMigrations.redirectionColumnMigration)
                .addMigrations(DatabaseMigrations.parameterMetaDataColumnMigration)
                .build();
    }

    /**
     * Each call makes a new PublishSubject, which relays changes only to observers subscribed at
     * emission time and replays nothing; senders and receivers must share one returned instance.
     */
    Subject<ServerPropertiesPreferences.PropertyChanges> provideProperties() {
        return PublishSubject.create();
    }

    /**
     * Same shape as buildLogoutUrl, with "reauth=true" in place of "logoutfirst=true".
     */
    String buildReauthUrl(String clientType,
                          ConnectivityMonitor config) {
        String url = config.getBaseUrl() + "/oauth_auth.do?reauth=true";
        if (config.supportsClientType()) {
            url += "&client_type=" + clientType;
        }
        return url;
    }

    NowApi provideNowApi(ApiProvider apiProvider) {
        return apiProvider.get();
    }

    ScriptDao provideScriptDao(ScriptDatabase scriptDatabase) {
        return scriptDatabase.getScriptDao();
    }

    ScriptDatabase buildScriptDatabase(RoomDatabaseFactory factory) {
        return factory.createBuilder(ScriptDatabase.class, "script-db")
                .addMigrations(DatabaseMigrations.scriptVariablesColumnMigration)
                .build();
    }

    /**
     * Returns the processor itself, so DocumentRulesProcessor must implement
     * NowApiClient.DocumentLoader for this to compile.
     */
    NowApiClient.DocumentLoader provideSdkSettingsBuilder(DocumentRulesProcessor documentRulesProcessor) {
        return documentRulesProcessor;
    }

}
