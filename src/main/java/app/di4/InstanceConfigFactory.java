package app.di4;

import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.ConnectivityMonitor;
import fg.e_2;
import fg.j_2;
import sh.a_2;

/**
 * Supplies the ApiVersion reported by the connectivity config.
 */
public final class InstanceConfigFactory implements e_2<ApiVersion> {
  private final SdkModule module;

  private final a_2<ConnectivityMonitor> connectivityMonitorProvider;

  public InstanceConfigFactory(SdkModule module,
      a_2<ConnectivityMonitor> connectivityMonitorProvider) {
    this.module = module;
    this.connectivityMonitorProvider = connectivityMonitorProvider;
  }

  public static InstanceConfigFactory create(SdkModule module,
      a_2<ConnectivityMonitor> connectivityMonitorProvider) {
    return new InstanceConfigFactory(module, connectivityMonitorProvider);
  }

  /**
   * The version is read from the monitor passed in, so it follows that monitor's current state.
   */
  public static ApiVersion provideInstanceConfig(SdkModule instance,
      ConnectivityMonitor connectivityMonitor) {
    return j_2.f(instance.provideInstanceConfig(connectivityMonitor));
  }

  @Override
  public ApiVersion get() {
    // The monitor is resolved on each get, so the version is never stored here.
    return provideInstanceConfig(module, connectivityMonitorProvider.get());
  }
}
