/*
 * Builds the re-authentication url on each get call by resolving the client type and
 * ConnectivityMonitor providers and passing both to SdkModule.buildReauthUrl. The url varies with
 * the monitor: when supportsClientType is false, the client type is dropped.
 */
package app.di4;

import com.zennetec.sdk.ConnectivityMonitor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the re-authentication url.
 */
public final class ReauthUrlFactory implements Factory<String> {
  private final SdkModule module;

  private final Provider<String> clientTypeProvider;

  private final Provider<ConnectivityMonitor> connectivityMonitorProvider;

  public ReauthUrlFactory(SdkModule module, Provider<String> clientTypeProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider) {
    this.module = module;
    this.clientTypeProvider = clientTypeProvider;
    this.connectivityMonitorProvider = connectivityMonitorProvider;
  }

  public static ReauthUrlFactory create(SdkModule module,
      Provider<String> clientTypeProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider) {
    return new ReauthUrlFactory(module, clientTypeProvider, connectivityMonitorProvider);
  }

  public static String provideReauthUrl(SdkModule instance, String clientType,
      ConnectivityMonitor config) {
    return Preconditions.checkNotNullFromProvides(instance.buildReauthUrl(clientType, config));
  }

  @Override
  public String get() {
    // The client type provider is read even when the monitor will not use the value, so its cost
    // is paid on every call.
    return provideReauthUrl(module, clientTypeProvider.get(), connectivityMonitorProvider.get());
  }
}
