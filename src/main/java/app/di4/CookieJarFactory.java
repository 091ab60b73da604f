/*
 * Builds the OkHttp CookieJar by giving a java.net.CookieManager and a ConnectivityMonitor to
 * SdkModule.provideCookieHandler. The manager has the same type that CookieManagerFactory
 * produces. Each get() resolves both providers and asks the module again, because nothing is
 * stored between calls.
 */
package app.di4;

import java.net.CookieManager;

import com.zennetec.sdk.ConnectivityMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CookieJarFactory implements Factory<okhttp3.CookieJar> {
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
  public okhttp3.CookieJar get() {
    // A null jar from the module makes checkNotNullFromProvides throw a NullPointerException, so
    // null never enters the graph.
    return provideCookieJar(component, cookieManager.get(), sdkConfig.get());
  }

  public static CookieJarFactory create(SdkModule component,
      Provider<CookieManager> cookieManager, Provider<ConnectivityMonitor> sdkConfig) {
    return new CookieJarFactory(component, cookieManager, sdkConfig);
  }

  public static okhttp3.CookieJar provideCookieJar(SdkModule component, CookieManager cookieManager,
      ConnectivityMonitor sdkConfig) {
    // The manager and the monitor are passed in that order, and the jar goes through
    // Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(component.provideCookieHandler(cookieManager, sdkConfig));
  }
}
