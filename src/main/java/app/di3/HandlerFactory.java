/*
 * Supplies the Handler from AppModule.provideMainHandler; with no other dependency, get() just
 * calls the static provideHandler.
 */
package app.di3;

import android.os.Handler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HandlerFactory implements Factory<Handler> {
  private final AppModule module;

  public HandlerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Handler get() {
    return provideHandler(module);
  }

  public static HandlerFactory create(AppModule module) {
    return new HandlerFactory(module);
  }

  public static Handler provideHandler(AppModule instance) {
    // A null Handler from the module raises NullPointerException here.
    return Preconditions.checkNotNull(instance.provideMainHandler());
  }
}
