/*
 * Supplies Android Resources by calling ServiceModule.provideResources with a Context obtained
 * through a provider.
 */
package app.di4;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ResourcesFactory implements Factory<Resources> {
  private final ServiceModule module;

  private final Provider<Context> context;

  /**
   * Only references are stored and no Context is resolved until get(), so building the factory
   * does not need a live Context.
   */
  public ResourcesFactory(ServiceModule module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  @Override
  public Resources get() {
    return provideResources(module, context.get());
  }

  public static ResourcesFactory create(ServiceModule module, Provider<Context> context) {
    return new ResourcesFactory(module, context);
  }

  public static Resources provideResources(ServiceModule module, Context context) {
    // Gets the context on each call and passes the module's result through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(module.provideResources(context));
  }
}
