/*
 * Declares the application-level Dagger component. Its accessor methods expose shared objects such
 * as the OkHttp builder, Gson and the document deserializer. Its inject methods fill the members
 * of objects the graph does not construct itself. The nested builder takes the Context, the
 * ServiceNow instance and several module or service objects before build() returns the component.
 */
package app.di4;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.offline.db.OfflineTypeConverters;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModelJsonDeserializer;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.ui.videoplayer.SuperVideoView;

import app.auth.IntentReceiver;
import app.blackberry.CustomTabsSettings;
import app.support.NetworkMonitor;
import app.lifecycle.ObserverComponent;
import app.support.SessionStore;
import errorreporting.CrashReporter;
import okhttp3.OkHttpClient;
import push.PushModule;
import com.bumptech.glide.load.engine.cache.DiskCache;
import secure.storage.StorageComponent;

public interface AppComponent {
  /**
   * Exposes the builder for SdkComponent from this component, so that component is created through
   * this graph.
   */
  SdkComponent.SdkComponentBuilder getSettingsBuilder();

  /**
   * Each inject method fills an instance that was created elsewhere, so it must be called before
   * that instance uses its injected members.
   */
  void injectRedirection(Redirection redirection);

  OkHttpClient.Builder getHttpClient();

  DiskCache.Factory getRetryPolicy();

  com.google.gson.Gson getGson();

  FullDocumentNetworkModelJsonDeserializer getDocumentDeserializer();

  void injectVideoView(SuperVideoView videoView);

  void injectParamField(ParamFieldModel paramField);

  void injectOfflineDb(OfflineTypeConverters converters);

  void injectActivity(ServiceNow serviceNow);

  NetworkMonitor getEventTracker();

  /**
   * Every setter returns the builder so calls can be chained; build() comes last and produces the
   * component from the values set.
   */
  public interface AppComponentBuilder {
    AppComponentBuilder setContext(Context context);

    AppComponentBuilder setSdkConfig(ServiceNow serviceNow);

    AppComponentBuilder setAnalyticsModule(FirebaseAnalytics analytics);

    AppComponentBuilder setAuthModule(PushModule pushModule);

    AppComponentBuilder setCacheModule(CrashReporter crashReporter);

    AppComponentBuilder setOfflineModule(IntentReceiver intentReceiver);

    AppComponentBuilder setLoggingModule(CustomTabsSettings customTabsSettings);

    AppComponentBuilder setImageModule(ObserverComponent observerComponent);

    AppComponentBuilder setRedirectModule(StorageComponent storageComponent);

    AppComponentBuilder setTaskModule(SessionStore sessionStore);

    AppComponent build();
  }
}
