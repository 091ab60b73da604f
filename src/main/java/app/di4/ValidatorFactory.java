/*
 * Passes the Config resolved from rulesProvider through ServiceModule.provideInterceptor and
 * returns the module's Config. Nothing is cached, so each get call reads rulesProvider and calls
 * the module again.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import config.Config;
import javax.inject.Provider;

public final class ValidatorFactory implements Factory<Config> {
  private final ServiceModule module;

  private final Provider<Config> rulesProvider;

  public ValidatorFactory(ServiceModule module, Provider<Config> rulesProvider) {
    this.module = module;
    this.rulesProvider = rulesProvider;
  }

  public static ValidatorFactory create(ServiceModule module,
      Provider<Config> rulesProvider) {
    return new ValidatorFactory(module, rulesProvider);
  }

  /**
   * The rules pass through provideInterceptor, and its result is returned after the Preconditions.checkNotNullFromProvides wrap.
   */
  public static Config provideValidator(ServiceModule instance, Config rules) {
    return Preconditions.checkNotNullFromProvides(instance.provideInterceptor(rules));
  }

  @Override
  public Config get() {
    return provideValidator(module, rulesProvider.get());
  }
}
