/*
 * Supplies an Android Handler from ServiceModule.provideMainHandler, with no other dependencies.
 * Unlike the other factories here it has no static create method, so it is built through its
 * constructor.
 */
package app.di4;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainHandlerFactory implements Factory<Handler> {
  private final ServiceModule module;

  public MainHandlerFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public Handler get() {
    return provideMainHandler(module);
  }

  public static Handler provideMainHandler(ServiceModule instance) {
    // The module's handler is passed through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideMainHandler());
  }
}
