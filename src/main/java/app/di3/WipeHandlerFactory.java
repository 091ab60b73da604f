/*
 * Supplies the WipeHandler that AppModule.asWipeHandler derives from a ForcedLogoutHandler. get
 * fetches the logout handler from its provider and passes it, with the held module, to the static
 * provideService, which direct callers can also use.
 */
package app.di3;

import app.account.ForcedLogoutHandler;
import app.auth.WipeHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the WipeHandler that AppModule builds with the ForcedLogoutHandler.
 */
public final class WipeHandlerFactory implements Factory<WipeHandler> {
  private final AppModule module;

  private final Provider<ForcedLogoutHandler> provider;

  public WipeHandlerFactory(AppModule module, Provider<ForcedLogoutHandler> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public WipeHandler get() {
    // asWipeHandler runs again on every get, because this factory keeps no handler of its own.
    return provideService(module, provider.get());
  }

  public static WipeHandlerFactory create(AppModule module,
      Provider<ForcedLogoutHandler> provider) {
    return new WipeHandlerFactory(module, provider);
  }

  /**
   * The logout handler is resolved on each get; a null wipe handler from the module throws.
   */
  public static WipeHandler provideService(AppModule instance,
      ForcedLogoutHandler forcedLogoutHandler) {
    return Preconditions.checkNotNull(instance.asWipeHandler(forcedLogoutHandler));
  }
}
