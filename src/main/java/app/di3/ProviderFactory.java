package app.di3;

import app.auth.Repository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Repository from AppModule; it needs no other dependencies.
 */
public final class ProviderFactory implements Factory<Repository> {
  private final AppModule module;

  public ProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Repository get() {
    return provideService(module);
  }

  public static ProviderFactory create(AppModule module) {
    return new ProviderFactory(module);
  }

  /**
   * Throws if the module returns null instead of passing a null repository on.
   */
  public static Repository provideService(AppModule instance) {
    return Preconditions.checkNotNull(instance.createEmptyCallback());
  }
}
