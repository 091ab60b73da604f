package app.di4;

import fg.e_2;
import fg.j_2;
import validation.Config;
import validation.ValidationRules;
import sh.a_2;

/**
 * Builds a Config from the validation rules.
 */
public final class ValidatorFactory implements e_2<Config> {
  private final ServiceModule module;

  private final a_2<ValidationRules> rulesProvider;

  public ValidatorFactory(ServiceModule module, a_2<ValidationRules> rulesProvider) {
    this.module = module;
    this.rulesProvider = rulesProvider;
  }

  public static ValidatorFactory create(ServiceModule module,
      a_2<ValidationRules> rulesProvider) {
    return new ValidatorFactory(module, rulesProvider);
  }

  /**
   * The rules pass through provideInterceptor, and its result is returned after the j_2.f wrap.
   */
  public static Config provideValidator(ServiceModule instance, ValidationRules rules) {
    return j_2.f(instance.provideInterceptor(rules));
  }

  @Override
  public Config get() {
    return provideValidator(module, rulesProvider.get());
  }
}
