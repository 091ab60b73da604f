package app.di4;

import com.zennetec.sdk.ConnectivityMonitor;
import fg.e_2;
import fg.j_2;
import sh.a_2;

/**
 * Builds the logout url from the client type and the config.
 */
public final class LogoutUrlFactory implements e_2<String> {
  private final SdkModule module;

  private final a_2<String> clientTypeProvider;

  private final a_2<ConnectivityMonitor> connectivityMonitorProvider;

  public LogoutUrlFactory(SdkModule module, a_2<String> clientTypeProvider,
      a_2<ConnectivityMonitor> connectivityMonitorProvider) {
    this.module = module;
    this.clientTypeProvider = clientTypeProvider;
    this.connectivityMonitorProvider = connectivityMonitorProvider;
  }

  public static LogoutUrlFactory create(SdkModule module,
      a_2<String> clientTypeProvider,
      a_2<ConnectivityMonitor> connectivityMonitorProvider) {
    return new LogoutUrlFactory(module, clientTypeProvider, connectivityMonitorProvider);
  }

  /**
   * The client type is appended only when config.supportsClientType is true.
   */
  public static String provideLogoutUrl(SdkModule instance, String clientType,
      ConnectivityMonitor config) {
    return j_2.f(instance.buildLogoutUrl(clientType, config));
  }

  @Override
  public String get() {
    // The client type is read before the config, following Java's left-to-right argument order.
    return provideLogoutUrl(module, clientTypeProvider.get(), connectivityMonitorProvider.get());
  }
}
