package app.di4;

import android.content.Context;
import app.api.PushDeactivationApi;
import com.zennetec.sdk.ConnectivityMonitor;
import fg.e_2;
import fg.j_2;
import sh.a_2;

/**
 * Builds the push deactivation api with its own Retrofit builder on every call.
 */
public final class RetrofitServiceFactory implements e_2<PushDeactivationApi> {
  private final SdkModule module;

  private final a_2<Context> contextProvider;

  private final a_2<jj.a0_2.a_2> clientBuilderProvider;

  private final a_2<ConnectivityMonitor> configProvider;

  public RetrofitServiceFactory(SdkModule module, a_2<Context> contextProvider,
      a_2<jj.a0_2.a_2> clientBuilderProvider,
      a_2<ConnectivityMonitor> configProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.clientBuilderProvider = clientBuilderProvider;
    this.configProvider = configProvider;
  }

  public static RetrofitServiceFactory create(SdkModule module, a_2<Context> contextProvider,
      a_2<jj.a0_2.a_2> clientBuilderProvider,
      a_2<ConnectivityMonitor> configProvider) {
    return new RetrofitServiceFactory(module, contextProvider, clientBuilderProvider, configProvider);
  }

  /**
   * The context is passed on but is not used by createRetrofitService.
   */
  public static PushDeactivationApi provideRetrofitService(SdkModule instance, Context context,
      jj.a0_2.a_2 clientBuilder, ConnectivityMonitor config) {
    return j_2.f(instance.createRetrofitService(context, clientBuilder, config));
  }

  @Override
  public PushDeactivationApi get() {
    // All three providers are resolved per call, so each get builds a new client and api.
    return provideRetrofitService(module, contextProvider.get(), clientBuilderProvider.get(), configProvider.get());
  }
}
