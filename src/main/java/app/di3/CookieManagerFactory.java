/*
 * Supplies Android's CookieManager through AppModule.getCookieManager, with get() forwarding the
 * held module to the static provideCookieManager.
 */
package app.di3;

import android.webkit.CookieManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CookieManagerFactory implements Factory<CookieManager> {
  private final AppModule module;

  public CookieManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CookieManager get() {
    // Each call reaches the module again; this factory stores no CookieManager of its own.
    return provideCookieManager(module);
  }

  public static CookieManagerFactory create(AppModule module) {
    return new CookieManagerFactory(module);
  }

  public static CookieManager provideCookieManager(AppModule instance) {
    // Preconditions.checkNotNullFromProvides rejects a null CookieManager.
    return Preconditions.checkNotNullFromProvides(instance.getCookieManager());
  }
}
