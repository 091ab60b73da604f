package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import validation.Config;
import validation.ValidationRules;
import javax.inject.Provider;

/**
 * Builds a Config from the validation rules.
 */
public final class ValidatorFactory implements Factory<Config> {
  private final ServiceModule module;

  private final Provider<ValidationRules> rulesProvider;

  public ValidatorFactory(ServiceModule module, Provider<ValidationRules> rulesProvider) {
    this.module = module;
    this.rulesProvider = rulesProvider;
  }

  public static ValidatorFactory create(ServiceModule module,
      Provider<ValidationRules> rulesProvider) {
    return new ValidatorFactory(module, rulesProvider);
  }

  /**
   * The rules pass through provideInterceptor, and its result is returned after the Preconditions.checkNotNullFromProvides wrap.
   */
  public static Config provideValidator(ServiceModule instance, ValidationRules rules) {
    return Preconditions.checkNotNullFromProvides(instance.provideInterceptor(rules));
  }

  @Override
  public Config get() {
    return provideValidator(module, rulesProvider.get());
  }
}
