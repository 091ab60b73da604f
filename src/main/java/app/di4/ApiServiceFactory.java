/*
 * Supplies a LogoutApi to the Dagger graph by resolving four dependencies from their providers and
 * passing them, with the SdkModule instance, to SdkModule.createAuthApi. The class keeps no result
 * between calls, so every get() resolves the providers again and calls the module method again.
 * The constructor and create only store the references.
 */
package app.di4;

import android.content.Context;

import com.zennetec.sdk.ConnectivityMonitor;

import app.api.LogoutApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit.Builder;
import javax.inject.Provider;

public final class ApiServiceFactory implements Factory<LogoutApi> {
  private final SdkModule component;

  private final Provider<Builder> retrofitBuilder;

  private final Provider<Context> context;

  private final Provider<okhttp3.OkHttpClient.Builder> clientBuilder;

  private final Provider<ConnectivityMonitor> sdkConfig;

  public ApiServiceFactory(SdkModule component, Provider<Builder> retrofitBuilder,
      Provider<Context> context, Provider<okhttp3.OkHttpClient.Builder> clientBuilder,
      Provider<ConnectivityMonitor> sdkConfig) {
    this.component = component;
    this.retrofitBuilder = retrofitBuilder;
    this.context = context;
    this.clientBuilder = clientBuilder;
    this.sdkConfig = sdkConfig;
  }

  @Override
  public LogoutApi get() {
    // Providers are resolved left to right: Retrofit builder, context, OkHttp builder, then the
    // ConnectivityMonitor. Whether those objects are shared across calls is decided by the
    // providers, not here. A null result makes checkNotNullFromProvides throw a
    // NullPointerException.
    return provideApiService(component, retrofitBuilder.get(), context.get(), clientBuilder.get(), sdkConfig.get());
  }

  public static ApiServiceFactory create(SdkModule component,
      Provider<Builder> retrofitBuilder, Provider<Context> context,
      Provider<okhttp3.OkHttpClient.Builder> clientBuilder, Provider<ConnectivityMonitor> sdkConfig) {
    return new ApiServiceFactory(component, retrofitBuilder, context, clientBuilder, sdkConfig);
  }

  public static LogoutApi provideApiService(SdkModule component, Builder retrofitBuilder,
      Context context, okhttp3.OkHttpClient.Builder clientBuilder, ConnectivityMonitor sdkConfig) {
    // The module's result passes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(component.createAuthApi(retrofitBuilder, context, clientBuilder, sdkConfig));
  }
}
