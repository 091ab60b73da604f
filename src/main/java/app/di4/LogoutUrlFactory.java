/*
 * Builds the logout url on each get call from the client type string and the ConnectivityMonitor,
 * both resolved fresh from their providers and handed to SdkModule.buildLogoutUrl. The client type
 * is appended only when the monitor reports supportsClientType, so the same client type can yield
 * two url shapes depending on the monitor.
 */
package app.di4;

import com.zennetec.sdk.ConnectivityMonitor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LogoutUrlFactory implements Factory<String> {
  private final SdkModule module;

  private final Provider<String> clientTypeProvider;

  private final Provider<ConnectivityMonitor> connectivityMonitorProvider;

  public LogoutUrlFactory(SdkModule module, Provider<String> clientTypeProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider) {
    this.module = module;
    this.clientTypeProvider = clientTypeProvider;
    this.connectivityMonitorProvider = connectivityMonitorProvider;
  }

  public static LogoutUrlFactory create(SdkModule module,
      Provider<String> clientTypeProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider) {
    return new LogoutUrlFactory(module, clientTypeProvider, connectivityMonitorProvider);
  }

  public static String provideLogoutUrl(SdkModule instance, String clientType,
      ConnectivityMonitor config) {
    return Preconditions.checkNotNullFromProvides(instance.buildLogoutUrl(clientType, config));
  }

  @Override
  public String get() {
    return provideLogoutUrl(module, clientTypeProvider.get(), connectivityMonitorProvider.get());
  }
}
