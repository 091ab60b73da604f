/*
 * Adapts AppModule.provideLocalStore to a Dagger Factory of LocalStore: get() resolves a
 * PerformanceTracker, and the static provideService passes it to the module.
 */
package app.di3;

import app.main.LocalStore;
import app.performance.PerformanceTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the LocalStore that AppModule builds using the PerformanceTracker.
 */
public final class LocalStoreFactory implements Factory<LocalStore> {
  private final AppModule module;

  private final Provider<PerformanceTracker> provider;

  public LocalStoreFactory(AppModule module, Provider<PerformanceTracker> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public LocalStore get() {
    // Nothing is cached, so each get() asks the module again; whether that yields one shared store
    // depends on the module or on the binding's scope.
    return provideService(module, provider.get());
  }

  public static LocalStoreFactory create(AppModule module,
      Provider<PerformanceTracker> provider) {
    return new LocalStoreFactory(module, provider);
  }

  /**
   * The tracker is resolved on each get; a null store from the module throws.
   */
  public static LocalStore provideService(AppModule instance,
      PerformanceTracker performanceTracker) {
    return Preconditions.checkNotNull(instance.provideLocalStore(performanceTracker));
  }
}
