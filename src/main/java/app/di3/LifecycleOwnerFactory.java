/*
 * Supplies a LifecycleOwner from AppModule.getProcessLifecycleOwner; get() needs no provider and
 * only forwards the held module to the static provideLifecycleOwner.
 */
package app.di3;

import androidx.lifecycle.LifecycleOwner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LifecycleOwnerFactory implements Factory<LifecycleOwner> {
  private final AppModule module;

  public LifecycleOwnerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public LifecycleOwner get() {
    // Each call asks the module again rather than keeping the owner in this factory.
    return provideLifecycleOwner(module);
  }

  public static LifecycleOwnerFactory create(AppModule module) {
    return new LifecycleOwnerFactory(module);
  }

  public static LifecycleOwner provideLifecycleOwner(AppModule instance) {
    // Preconditions.checkNotNullFromProvides rejects a null owner.
    return Preconditions.checkNotNullFromProvides(instance.getProcessLifecycleOwner());
  }
}
