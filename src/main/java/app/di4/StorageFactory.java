/*
 * Supplies an AvailabilityCheck from ServiceModule.provideNetworkChecker, which receives a Context
 * resolved from the provider at each get().
 */
package app.di4;

import android.content.Context;

import app.main.AvailabilityCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StorageFactory implements Factory<AvailabilityCheck> {
  private final ServiceModule module;

  private final Provider<Context> context;

  public StorageFactory(ServiceModule module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  @Override
  public AvailabilityCheck get() {
    // No instance is held between calls, so each get() asks the module again. A null result makes
    // checkNotNullFromProvides throw a NullPointerException.
    return provideStorage(module, context.get());
  }

  public static StorageFactory create(ServiceModule module, Provider<Context> context) {
    return new StorageFactory(module, context);
  }

  public static AvailabilityCheck provideStorage(ServiceModule module, Context context) {
    // The context reaches the module unchanged, and the result goes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(module.provideNetworkChecker(context));
  }
}
