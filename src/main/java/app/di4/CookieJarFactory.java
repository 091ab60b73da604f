package app.di4;

import java.net.CookieManager;

import com.zennetec.sdk.ConnectivityMonitor;

import fg.Factory;
import fg.Preconditions;
import sh.Provider;

/**
 * Builds the cookie jar from a CookieManager and the connectivity monitor.
 */
public final class CookieJarFactory implements Factory<jj.CookieJar> {
  private final SdkModule component;

  private final Provider<CookieManager> cookieManager;

  private final Provider<ConnectivityMonitor> sdkConfig;

  public CookieJarFactory(SdkModule component, Provider<CookieManager> cookieManager,
      Provider<ConnectivityMonitor> sdkConfig) {
    this.component = component;
    this.cookieManager = cookieManager;
    this.sdkConfig = sdkConfig;
  }

  @Override
  public jj.CookieJar get() {
    // The cookie manager comes from its provider, and CookieManagerFactory supplies that type.
    return provideCookieJar(component, cookieManager.get(), sdkConfig.get());
  }

  public static CookieJarFactory create(SdkModule component,
      Provider<CookieManager> cookieManager, Provider<ConnectivityMonitor> sdkConfig) {
    return new CookieJarFactory(component, cookieManager, sdkConfig);
  }

  public static jj.CookieJar provideCookieJar(SdkModule component, CookieManager cookieManager,
      ConnectivityMonitor sdkConfig) {
    // The manager and the monitor are passed in that order, and the jar goes through
    // Preconditions.f.
    return Preconditions.f(component.provideCookieHandler(cookieManager, sdkConfig));
  }
}
