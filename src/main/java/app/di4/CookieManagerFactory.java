/*
 * Supplies the java.net.CookieManager from SdkModule.provideCookieManager, which takes no inputs.
 * Its output type matches the manager that CookieJarFactory takes.
 */
package app.di4;

import java.net.CookieManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CookieManagerFactory implements Factory<CookieManager> {
  private final SdkModule component;

  public CookieManagerFactory(SdkModule component) {
    this.component = component;
  }

  @Override
  public CookieManager get() {
    // There is no caching here; each get() calls the module method again.
    return provideCookieManager(component);
  }

  public static CookieManagerFactory create(SdkModule component) {
    return new CookieManagerFactory(component);
  }

  public static CookieManager provideCookieManager(SdkModule component) {
    // It is created by the module and passed through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(component.provideCookieManager());
  }
}
