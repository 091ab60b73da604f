package app.di4;

import com.zennetec.sdk.ConnectivityMonitor;
import fg.e_2;
import fg.j_2;
import sh.a_2;

/**
 * Provides the re-authentication url.
 */
public final class ReauthUrlFactory implements e_2<String> {
  private final SdkModule module;

  private final a_2<String> clientTypeProvider;

  private final a_2<ConnectivityMonitor> connectivityMonitorProvider;

  public ReauthUrlFactory(SdkModule module, a_2<String> clientTypeProvider,
      a_2<ConnectivityMonitor> connectivityMonitorProvider) {
    this.module = module;
    this.clientTypeProvider = clientTypeProvider;
    this.connectivityMonitorProvider = connectivityMonitorProvider;
  }

  public static ReauthUrlFactory create(SdkModule module,
      a_2<String> clientTypeProvider,
      a_2<ConnectivityMonitor> connectivityMonitorProvider) {
    return new ReauthUrlFactory(module, clientTypeProvider, connectivityMonitorProvider);
  }

  /**
   * The result depends on config.supportsClientType: the client type is appended only when the
   * instance supports it.
   */
  public static String provideReauthUrl(SdkModule instance, String clientType,
      ConnectivityMonitor config) {
    return j_2.f(instance.buildReauthUrl(clientType, config));
  }

  @Override
  public String get() {
    // Both providers are read per call, so the url always matches the current client type and base
    // url.
    return provideReauthUrl(module, clientTypeProvider.get(), connectivityMonitorProvider.get());
  }
}
