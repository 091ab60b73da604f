/*
 * Declares the dependency graph the SDK side reaches into. The getters hand out shared objects
 * such as the Gson instance, the Glide disk cache factory, the OkHttp client builder, the network
 * monitor and the document deserializer. The inject methods fill the dependencies of objects the
 * graph did not create: the ServiceNow instance, offline type converters, redirections, param
 * fields and video views. The nested builder collects the external inputs, and build() returns the
 * finished graph.
 */
package di;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModelJsonDeserializer;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.ui.videoplayer.SuperVideoView;
import app.di4.SdkComponent;

/**
 * The SDK's graph as ServiceNow and the SDK's models reach it (ServiceNow.getAppComponent()).
 * AppComponent implements it; sessionBuilder() builds it.
 */
public interface SdkAppComponent {
    app.di4.SdkComponent.SdkComponentBuilder getSettingsBuilder();

    void injectActivity(com.zennetec.sdk.ServiceNow sdk);

    Gson getGson();

    void injectOfflineDb(com.zennetec.sdk.offline.db.OfflineTypeConverters offlineDb);

    void injectRedirection(Redirection redirection);

    com.bumptech.glide.load.engine.cache.DiskCache.Factory getDiskCacheBuilder();

    /**
     * Returns a builder rather than a client, so the caller finishes configuring it before calling
     * build().
     */
    okhttp3.OkHttpClient.Builder getHttpClient();

    app.support.NetworkMonitor getEventTracker();

    void injectParamField(ParamFieldModel paramField);

    FullDocumentNetworkModelJsonDeserializer getDocumentDeserializer();

    void injectVideoView(SuperVideoView videoView);

    /**
     * Every input is required; build() fails naming the first one missing.
     */
    interface AppComponentBuilder {
        /**
         * The builder takes ten inputs in all, from the Android context to the push module, and
         * the graph is built from exactly these.
         */
        AppComponentBuilder context(Context value);

        AppComponentBuilder serviceNow(com.zennetec.sdk.ServiceNow value);

        AppComponentBuilder crashReporter(errorreporting.CrashReporter value);

        AppComponentBuilder firebaseAnalytics(FirebaseAnalytics value);

        AppComponentBuilder customTabsSettings(app.blackberry.CustomTabsSettings value);

        AppComponentBuilder intentReceiver(app.auth.IntentReceiver value);

        AppComponentBuilder sessionStore(app.support.SessionStore value);

        AppComponentBuilder storageComponent(secure.storage.StorageComponent value);

        AppComponentBuilder observerComponent(app.lifecycle.ObserverComponent value);

        AppComponentBuilder pushModule(push.PushModule value);

        SdkAppComponent build();
    }
}
