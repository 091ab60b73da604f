/*
 * Supplies a logging.Logger by passing a Context to ServiceModule.provideLogger. get fetches the
 * context from its provider on each call and forwards it, with the held module, to the static
 * provideLogger, so every get makes a new call into the module.
 */
package app.di4;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Yields a logging.Logger built from a Context.
 */
public final class LoggerFactory implements Factory<logging.Logger> {
  private final ServiceModule module;

  private final Provider<Context> context;

  public LoggerFactory(ServiceModule module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  @Override
  public logging.Logger get() {
    return provideLogger(module, context.get());
  }

  public static LoggerFactory create(ServiceModule module, Provider<Context> context) {
    return new LoggerFactory(module, context);
  }

  public static logging.Logger provideLogger(ServiceModule module, Context context) {
    // Calls the module's provideLogger, and the result goes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(module.provideLogger(context));
  }
}
