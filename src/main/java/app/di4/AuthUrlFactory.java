package app.di4;

import com.zennetec.sdk.ConnectivityMonitor;
import fg.e_2;
import fg.j_2;
import sh.a_2;

/**
 * Provides the token endpoint url.
 */
public final class AuthUrlFactory implements e_2<String> {
  private final SdkModule module;

  private final a_2<ConnectivityMonitor> connectivityMonitorProvider;

  public AuthUrlFactory(SdkModule module,
      a_2<ConnectivityMonitor> connectivityMonitorProvider) {
    this.module = module;
    this.connectivityMonitorProvider = connectivityMonitorProvider;
  }

  public static AuthUrlFactory create(SdkModule module,
      a_2<ConnectivityMonitor> connectivityMonitorProvider) {
    return new AuthUrlFactory(module, connectivityMonitorProvider);
  }

  public static String provideAuthUrl(SdkModule instance,
      ConnectivityMonitor info) {
    return j_2.f(instance.buildTokenUrl(info));
  }

  @Override
  public String get() {
    // The provider is read on every call, so a change in the config is reflected in the url.
    return provideAuthUrl(module, connectivityMonitorProvider.get());
  }
}
