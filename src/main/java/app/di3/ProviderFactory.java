package app.di3;

import app.auth.PolicyUpdateHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the PolicyUpdateHandler from AppModule; it needs no other dependencies.
 */
public final class ProviderFactory implements Factory<PolicyUpdateHandler> {
  private final AppModule module;

  public ProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PolicyUpdateHandler get() {
    return provideService(module);
  }

  public static ProviderFactory create(AppModule module) {
    return new ProviderFactory(module);
  }

  /**
   * Throws if the module returns null instead of passing a null policy update handler on.
   */
  public static PolicyUpdateHandler provideService(AppModule instance) {
    return Preconditions.checkNotNull(instance.createEmptyCallback());
  }
}
