/*
 * Supplies the ApiVersion reported by the current ConnectivityMonitor. get resolves the monitor,
 * SdkModule.provideInstanceConfig reads getApiVersion from it, and
 * Preconditions.checkNotNullFromProvides turns a null version into a NullPointerException. Nothing
 * is cached, so each call reads the monitor again.
 */
package app.di4;

import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.ConnectivityMonitor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class InstanceConfigFactory implements Factory<ApiVersion> {
  private final SdkModule module;

  private final Provider<ConnectivityMonitor> connectivityMonitorProvider;

  public InstanceConfigFactory(SdkModule module,
      Provider<ConnectivityMonitor> connectivityMonitorProvider) {
    this.module = module;
    this.connectivityMonitorProvider = connectivityMonitorProvider;
  }

  public static InstanceConfigFactory create(SdkModule module,
      Provider<ConnectivityMonitor> connectivityMonitorProvider) {
    return new InstanceConfigFactory(module, connectivityMonitorProvider);
  }

  public static ApiVersion provideInstanceConfig(SdkModule instance,
      ConnectivityMonitor connectivityMonitor) {
    return Preconditions.checkNotNullFromProvides(instance.provideInstanceConfig(connectivityMonitor));
  }

  @Override
  public ApiVersion get() {
    return provideInstanceConfig(module, connectivityMonitorProvider.get());
  }
}
