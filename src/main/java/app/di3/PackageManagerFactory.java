/*
 * Supplies Android's PackageManager by resolving a Context from its provider and handing it, with
 * the held module, to AppModule.providePackageManager through the static providePackageManager.
 */
package app.di3;

import android.content.Context;
import android.content.pm.PackageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PackageManagerFactory implements Factory<PackageManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public PackageManagerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PackageManager get() {
    // A new provider lookup happens on each call; the factory keeps no PackageManager, so every
    // get() reaches the module again.
    return providePackageManager(module, contextProvider.get());
  }

  public static PackageManagerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new PackageManagerFactory(module, contextProvider);
  }

  /**
   * Preconditions.checkNotNullFromProvides makes a null PackageManager fail here.
   */
  public static PackageManager providePackageManager(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providePackageManager(context));
  }
}
