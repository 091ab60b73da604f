/*
 * Resolves the ConnectivityMonitor on each get call and passes it to SdkModule.buildTokenUrl,
 * which appends "/oauth_token.do" to the monitor's base url. Because the monitor is read per call,
 * the url reflects the base url at the time of that call.
 */
package app.di4;

import com.zennetec.sdk.ConnectivityMonitor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the token endpoint url.
 */
public final class AuthUrlFactory implements Factory<String> {
  private final SdkModule module;

  private final Provider<ConnectivityMonitor> connectivityMonitorProvider;

  public AuthUrlFactory(SdkModule module,
      Provider<ConnectivityMonitor> connectivityMonitorProvider) {
    this.module = module;
    this.connectivityMonitorProvider = connectivityMonitorProvider;
  }

  public static AuthUrlFactory create(SdkModule module,
      Provider<ConnectivityMonitor> connectivityMonitorProvider) {
    return new AuthUrlFactory(module, connectivityMonitorProvider);
  }

  public static String provideAuthUrl(SdkModule instance,
      ConnectivityMonitor info) {
    return Preconditions.checkNotNullFromProvides(instance.buildTokenUrl(info));
  }

  @Override
  public String get() {
    return provideAuthUrl(module, connectivityMonitorProvider.get());
  }
}
