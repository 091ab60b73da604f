/*
 * Creates the PushDeactivationApi client by resolving the context, an OkHttp client builder and
 * the ConnectivityMonitor on each get call and passing them to SdkModule.createRetrofitService.
 * That method builds a new Retrofit instance against the monitor's base url, with Gson conversion
 * and RxJava 3 call adaptation. Every get therefore yields a freshly built service and
 * OkHttpClient. A null service raises a NullPointerException.
 */
package app.di4;

import android.content.Context;
import app.api.PushDeactivationApi;
import com.zennetec.sdk.ConnectivityMonitor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RetrofitServiceFactory implements Factory<PushDeactivationApi> {
  private final SdkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<okhttp3.OkHttpClient.Builder> clientBuilderProvider;

  private final Provider<ConnectivityMonitor> configProvider;

  public RetrofitServiceFactory(SdkModule module, Provider<Context> contextProvider,
      Provider<okhttp3.OkHttpClient.Builder> clientBuilderProvider,
      Provider<ConnectivityMonitor> configProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.clientBuilderProvider = clientBuilderProvider;
    this.configProvider = configProvider;
  }

  public static RetrofitServiceFactory create(SdkModule module, Provider<Context> contextProvider,
      Provider<okhttp3.OkHttpClient.Builder> clientBuilderProvider,
      Provider<ConnectivityMonitor> configProvider) {
    return new RetrofitServiceFactory(module, contextProvider, clientBuilderProvider, configProvider);
  }

  public static PushDeactivationApi provideRetrofitService(SdkModule instance, Context context,
      okhttp3.OkHttpClient.Builder clientBuilder, ConnectivityMonitor config) {
    return Preconditions.checkNotNullFromProvides(instance.createRetrofitService(context, clientBuilder, config));
  }

  @Override
  public PushDeactivationApi get() {
    // Providers are read in the module's parameter order: context, client builder, then
    // configuration.
    return provideRetrofitService(module, contextProvider.get(), clientBuilderProvider.get(), configProvider.get());
  }
}
