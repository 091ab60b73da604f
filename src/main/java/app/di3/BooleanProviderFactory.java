/*
 * Supplies a Boolean: each get() resolves a DebugDrawer and passes it to
 * AppModule.isTrustedDevice.
 */
package app.di3;

import app.performance.DebugDrawer;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BooleanProviderFactory implements Factory<Boolean> {
  private final AppModule module;

  private final Provider<DebugDrawer> provider;

  public BooleanProviderFactory(AppModule module, Provider<DebugDrawer> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Boolean get() {
    return provideFlag(module, provider.get());
  }

  public static BooleanProviderFactory create(AppModule module,
      Provider<DebugDrawer> provider) {
    return new BooleanProviderFactory(module, provider);
  }

  /**
   * Returns a primitive boolean, so no null check applies; get() autoboxes the result into
   * Boolean.
   */
  public static boolean provideFlag(AppModule instance, DebugDrawer debugDrawer) {
    return instance.isTrustedDevice(debugDrawer);
  }
}
