/*
 * Supplies the objects the Factory classes in this package ask for: Android system services and
 * Resources from a Context, account storage built through Room, a GsonBuilder loaded with custom
 * JSON adapters, Retrofit builders and API proxies, HTTP loaders, and values read off a ServiceNow
 * instance. Several methods chain through other factories: RoomDatabaseFactory goes to
 * buildAccountDatabase, then provideAccountDao, then provideRepositoryImpl; createGsonBuilder
 * feeds buildGson, whose Gson feeds provideRetrofitBuilder, whose builder feeds provideApiService
 * and provideAuthService. The class has no fields, so each result depends only on the arguments
 * passed in. The factories wrap most results in Dagger's checkNotNullFromProvides, so a null
 * return fails there rather than in the consumer.
 */
package app.di4;

import android.app.AlarmManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import app.account.AccountManagerFacade;
import app.account.AccountManagerStore;
import app.account.AccountStore;
import app.account.FileVaultDiskCache;
import app.api.AppseeConsentApi;
import app.api.PreAuthApi;
import app.blackberry.ProxySocketFactory;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zennetec.sdk.ClientInfo;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.auth.AccountManagerDatabase;
import com.zennetec.sdk.properties.mobileProperties.ClientRefreshMobilePropertyEntity;
import com.zennetec.sdk.rest.UserAgentBuilder;
import com.zennetec.sdk.rest.deserializers.ActionModelDeserializer;
import com.zennetec.sdk.rest.deserializers.ActivityModelDeserializer;
import com.zennetec.sdk.rest.deserializers.AttributesDeserializer;
import com.zennetec.sdk.rest.deserializers.AxisValueDeserializer;
import com.zennetec.sdk.rest.deserializers.CellDeserializer;
import com.zennetec.sdk.rest.deserializers.CellsItemDeserializer;
import com.zennetec.sdk.rest.deserializers.ChartReportModelDeserializer;
import com.zennetec.sdk.rest.deserializers.ChartStyleConfigurationDeserializer;
import com.zennetec.sdk.rest.deserializers.ClientRefreshMobilePropertyEntityDeserializer;
import com.zennetec.sdk.rest.deserializers.CustomMapDetailsDeserializer;
import com.zennetec.sdk.rest.deserializers.FavoritesModelDeserializer;
import com.zennetec.sdk.rest.deserializers.FiltersModelDeserializer;
import com.zennetec.sdk.rest.deserializers.HomepageSectionModelDeserializer;
import com.zennetec.sdk.rest.deserializers.IconModelAdapterFactory;
import com.zennetec.sdk.rest.deserializers.ItemSortingModelDeserializer;
import com.zennetec.sdk.rest.deserializers.OperandDeserializer;
import com.zennetec.sdk.rest.deserializers.ParamValueDeserializer;
import com.zennetec.sdk.rest.deserializers.ParameterDataValueMapDeserializer;
import com.zennetec.sdk.rest.deserializers.ParameterRenderTypeDeserializer;
import com.zennetec.sdk.rest.deserializers.SGVDeserializer;
import com.zennetec.sdk.rest.deserializers.ServerParamValueDeserializer;
import com.zennetec.sdk.rest.deserializers.SignDeserializer;
import com.zennetec.sdk.rest.deserializers.StatementDeserializer;
import com.zennetec.sdk.rest.deserializers.TabModelDeserializer;
import com.zennetec.sdk.rest.deserializers.TemplateModelDeserializer;
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModel;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FiltersModel;
import com.zennetec.sdk.rest.models.application.report.documents.filters.ItemSorting;
import com.zennetec.sdk.rest.models.application.report.documents.templates.CellsItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.ActivityModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapDetails;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterDataValueMap;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.RenderType;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.Operand;
import com.zennetec.sdk.rest.models.application.report.params.policies.statements.Statement;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue;
import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel;
import com.zennetec.sdk.rest.models.clp.chart.ChartStyleConfiguration;
import com.zennetec.sdk.rest.models.clp.chart.line.AxisValue;
import com.zennetec.sdk.rest.models.clp.sections.AlpSectionModel;
import com.zennetec.sdk.rest.models.dynamic_menu.TabModel;
import com.zennetec.sdk.rest.models.general.signature.Sign;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;
import com.zennetec.sdk.rest.models.sgv.views.SGVModel;
import com.zennetec.sdk.rest.responces.ZonedDate;
import com.zennetec.sdk.rest.serializers.ActionModelSerializer;
import com.zennetec.sdk.rest.serializers.ActivityModelSerializer;
import com.zennetec.sdk.rest.serializers.CellSerializer;
import com.zennetec.sdk.rest.serializers.CellsItemSerializer;
import com.zennetec.sdk.rest.serializers.HomepageSectionModelSerializer;
import com.zennetec.sdk.rest.serializers.OperandSerializer;
import com.zennetec.sdk.rest.serializers.ParamValueSerializer;
import com.zennetec.sdk.rest.serializers.SGVSerializer;
import com.zennetec.sdk.rest.serializers.SignSerializer;
import com.zennetec.sdk.rest.serializers.StatementSerializer;
import com.zennetec.sdk.rest.serializers.TabModelSerializer;
import com.zennetec.sdk.rest.serializers.TemplateModelSerializer;
import com.zennetec.sdk.rest.serializers.UTCDateTypeAdapter;
import com.zennetec.sdk.rest.serializers.ZonedDateTypeAdapter;
import com.zennetec.sdk.utils.ByteArrayToBase64TypeAdapter;
import com.zennetec.storage.FileStorage;
import config.Config;
import retrofit2.converter.gson.GsonConverterFactory;
import httploading.HttpUriLoader;
import java.net.HttpURLConnection;
import net.openid.appauth.connectivity.ConnectionBuilder;
import logging.Logger;
import app.main.AvailabilityCheck;
import app.main.EventListener;
import app.main.LocalStore;
import okhttp3.OkHttpClient;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import secure.storage.RoomDatabaseFactory;

import java.io.IOException;
import java.util.Date;

import javax.net.SocketFactory;

/**
 * Most providers return a new object on each call; only scoping outside this class can make one
 * shared.
 */
public class ServiceModule {

    /**
     * Static, so AlarmManagerFactory calls it without a module instance; the cast matches the
     * service that ALARM_SERVICE names.
     */
    static AlarmManager provideAlarmManager(Context context) {

        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Static like provideAlarmManager; the cast matches the service that JOB_SCHEDULER_SERVICE
     * names.
     */
    static JobScheduler provideJobScheduler(Context context) {

        return (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    /**
     * Returns a new Glide SafeKeyGenerator on each call; newCacheBuilder receives this type as its
     * retryPolicy argument.
     */
    SafeKeyGenerator provideRetryPolicy() {
        return new SafeKeyGenerator();
    }

    /**
     * Wraps the DAO that provideAccountDao takes from the Room database, ending the account chain
     * that starts at buildAccountDatabase.
     */
    AccountManagerFacade provideRepositoryImpl(AccountStore repository) {
        return new AccountManagerStore(repository);
    }

    /**
     * The LocalStore is whatever the SDK reports as its environment settings, so its lifetime is
     * tied to the ServiceNow instance.
     */
    LocalStore provideRestClient(ServiceNow sdk) {
        return sdk.getLocalStore();
    }

    /**
     * UserAgentFactory calls this and rejects a null string.
     */
    String provideUserAgent(Context context) {
        return UserAgentBuilder.build(context);
    }

    /**
     * Retrofit.Builder is mutable, so baseUrl and client are set on the passed builder itself, and
     * clientBuilder.build() makes a new OkHttpClient on every call.
     */
    PreAuthApi provideApiService(Retrofit.Builder builder, Gson gson, Context context, OkHttpClient.Builder clientBuilder) {
        return builder.baseUrl("https://www.platform.example/").client(clientBuilder.build()).build().create(PreAuthApi.class);
    }

    /**
     * AccountDaoFactory calls this with the database from buildAccountDatabase and rejects a null
     * DAO.
     */
    AccountStore provideAccountDao(AccountManagerDatabase database) {
        return database.accountDao();
    }

    /**
     * Each call builds a new Room database object, but the fixed name "account-db" makes every
     * build open the same database file.
     */
    AccountManagerDatabase buildAccountDatabase(RoomDatabaseFactory databaseBuilder) {
        return databaseBuilder.createBuilder(AccountManagerDatabase.class, "account-db").build();
    }

    /**
     * No client is set here, so Retrofit uses whatever client the passed builder already holds, or
     * its own default OkHttpClient if it holds none.
     */
    AppseeConsentApi provideAuthService(Retrofit.Builder builder) {
        return builder.baseUrl("https://www.platform.example/").build().create(AppseeConsentApi.class);
    }

    /**
     * Returns a fresh builder each call, so settings a caller adds stay private to it.
     * registerTypeAdapter matches only the exact class, so subclasses of these models do not pick
     * up these adapters. GsonFactory wraps this method, and buildGson turns its result into the
     * Gson given to provideRetrofitBuilder.
     */
    public GsonBuilder createGsonBuilder() {
        return new GsonBuilder()
                .registerTypeAdapterFactory(new IconModelAdapterFactory())
                .registerTypeHierarchyAdapter(byte[].class, new ByteArrayToBase64TypeAdapter())
                .registerTypeAdapter(ZonedDate.class, new ZonedDateTypeAdapter())
                .registerTypeAdapter(Date.class, new UTCDateTypeAdapter())
                .registerTypeAdapter(SGVModel.class, new SGVDeserializer())
                .registerTypeAdapter(SGVModel.class, new SGVSerializer())
                .registerTypeAdapter(Cell.class, new CellDeserializer())
                .registerTypeAdapter(Cell.class, new CellSerializer())
                .registerTypeAdapter(ActivityModel.class, new ActivityModelDeserializer())
                .registerTypeAdapter(ActivityModel.class, new ActivityModelSerializer())
                .registerTypeAdapter(TemplateModel.class, new TemplateModelDeserializer())
                .registerTypeAdapter(TemplateModel.class, new TemplateModelSerializer())
                .registerTypeAdapter(Statement.class, new StatementDeserializer())
                .registerTypeAdapter(Statement.class, new StatementSerializer())
                .registerTypeAdapter(Operand.class, new OperandDeserializer())
                .registerTypeAdapter(Operand.class, new OperandSerializer())
                .registerTypeAdapter(ActionModel.class, new ActionModelDeserializer())
                .registerTypeAdapter(ActionModel.class, new ActionModelSerializer())
                .registerTypeAdapter(AlpSectionModel.class, new HomepageSectionModelDeserializer())
                .registerTypeAdapter(AlpSectionModel.class, new HomepageSectionModelSerializer())
                .registerTypeAdapter(TabModel.class, new TabModelDeserializer())
                .registerTypeAdapter(TabModel.class, new TabModelSerializer())
                .registerTypeAdapter(ServerParamValue.class, new ServerParamValueDeserializer())
                .registerTypeAdapter(Sign.class, new SignDeserializer())
                .registerTypeAdapter(Sign.class, new SignSerializer())
                .registerTypeAdapter(FavoriteModel.class, new FavoritesModelDeserializer())
                .registerTypeAdapter(CellsItem.class, new CellsItemDeserializer())
                .registerTypeAdapter(CellsItem.class, new CellsItemSerializer())
                .registerTypeAdapter(ChartReportModel.class, new ChartReportModelDeserializer())
                .registerTypeAdapter(AxisValue.class, new AxisValueDeserializer())
                .registerTypeAdapter(ChartStyleConfiguration.class, new ChartStyleConfigurationDeserializer())
                .registerTypeAdapter(FiltersModel.class, new FiltersModelDeserializer())
                .registerTypeAdapter(ItemSorting.class, new ItemSortingModelDeserializer())
                .registerTypeAdapter(Attributes.class, new AttributesDeserializer())
                .registerTypeAdapter(CustomMapDetails.class, new CustomMapDetailsDeserializer())
                .registerTypeAdapter(RenderType.class, new ParameterRenderTypeDeserializer())
                .registerTypeAdapter(ParameterDataValueMap.class, new ParameterDataValueMapDeserializer())
                .registerTypeAdapter(ParamValue.class, new ParamValueSerializer())
                .registerTypeAdapter(ParamValue.class, new ParamValueDeserializer())
                .registerTypeAdapter(ClientRefreshMobilePropertyEntity.class, new ClientRefreshMobilePropertyEntityDeserializer());
    }

    /**
     * The converter uses the passed Gson with its custom adapters, and the RxJava 3 call adapter
     * lets service interfaces return RxJava 3 types; both provideApiService and provideAuthService
     * start from a builder of this kind.
     */
    public Retrofit.Builder provideRetrofitBuilder(Gson gson) {
        return new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(gson)).addCallAdapterFactory(RxJava3CallAdapterFactory.create());
    }

    /**
     * The client type is taken from the SDK's client info.
     */
    public String provideClientType(ServiceNow sdk){
        return sdk.getClientInfo().getClientType();
    }

    /**
     * The lambda reads clientBuilder.build() on every load, never once up front, so each URI
     * uses whatever client the builder holds at that moment.
     */
    public ConnectionBuilder provideUriLoaderFactory(OkHttpClient.Builder clientBuilder) {
        return uri -> openUri(clientBuilder, uri);
    }

    /**
     * ContextCompat.getSystemService returns null when the service is not available, and this
     * method passes that null on unchecked.
     */
    public ConnectivityManager provideConnectivityManager(Context context) {
        return ContextCompat.getSystemService(context, ConnectivityManager.class);
    }

    /**
     * Returns the same ClientInfo object whose client type provideClientType reads.
     */
    ClientInfo provideSdkConfig(ServiceNow sdk){
        return sdk.getClientInfo();
    }

    /**
     * A new Date on each call, so the value is the time at which it is injected, not the time the
     * module was created.
     */
    Date currentDate() {
        return new Date();
    }

    /**
     * The anonymous factory holds fileStorage and retryPolicy, so every DiskCache it builds shares
     * those two objects.
     */
    DiskCache.Factory newCacheBuilder(FileStorage fileStorage, SafeKeyGenerator retryPolicy) {
        return new DiskCache.Factory() {

            @Override
            public DiskCache build() {
                return new FileVaultDiskCache(fileStorage, retryPolicy);
            }
        };
    }

    /**
     * Passes through the SDK's event listener, so its lifetime follows the ServiceNow instance,
     * like provideRestClient.
     */
    EventListener provideSdkStore(ServiceNow sdk) {
        return sdk.getEventListener();
    }


    /**
     * Each call makes a new Gson from the builder; the builder can still be changed afterwards
     * without affecting Gson objects already made.
     */
    public Gson buildGson(GsonBuilder builder) {

        return builder.create();
    }

    /**
     * IOException from the load is passed through to the caller of the ConnectionBuilder.
     */
    private static HttpURLConnection openUri(OkHttpClient.Builder clientBuilder, Uri uri) throws IOException {
        // A new OkHttpClient is built for each load, so changes made to the builder between loads
        // take effect on the next URI.
        return new HttpUriLoader(clientBuilder.build()).load(uri);
    }

    CoroutineDispatcher provideSchedulers() {
        // Dispatchers.getIO() is the Java accessor for the coroutine IO dispatcher, which is
        // shared process-wide rather than created here.
        return Dispatchers.getIO();
    }

    boolean isCacheEnabled() {
        // A constant, so the cache flag is always on wherever this value is injected.
        return true;
    }

    Config provideInterceptor(Config source) {
        // Returns its argument unchanged, exposing the given Config under this provider.
        return source;
    }

    Handler provideMainHandler() {

        // Bound to the main looper, so anything posted through this handler runs on the main
        // thread, whichever thread created it.
        return new Handler(Looper.getMainLooper());
    }

    // Uses the context itself when it implements the check, otherwise a check that always answers false.
    AvailabilityCheck provideNetworkChecker(Context context) {

        // The method reference fits AvailabilityCheck only because its single abstract method
        // takes no arguments and returns a boolean.
        return context instanceof AvailabilityCheck ? (AvailabilityCheck) context : ServiceModule::isFeatureDisabled;
    }

    Resources provideResources(Context context) {

        // Goes through getApplicationContext(), so the Resources come from the application even
        // when an Activity context is passed; AppStringFactory hands these Resources to
        // resolveLoginTitle.
        return context.getApplicationContext().getResources();
    }

    Logger provideLogger(Context context) {

        // A new Logger on each call, built with the passed Context.
        return new Logger(context);
    }

    private static boolean isFeatureDisabled() {
        // Backs the fallback in provideNetworkChecker, so that check answers false every time.
        return false;
    }

    SocketFactory provideSocketFactory(ProxySocketFactory socketFactory){
        // Returns the same proxy factory object under the SocketFactory type, which is the type
        // ServiceClientFactory requests.
        return socketFactory;
    }
}
