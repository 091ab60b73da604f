package app.di4;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The class is named for preferences, but it yields a logging.Logger built from a Context.
 */
public final class PreferencesFactory implements Factory<logging.Logger> {
  private final ServiceModule module;

  private final Provider<Context> context;

  public PreferencesFactory(ServiceModule module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  @Override
  public logging.Logger get() {
    return providePreferences(module, context.get());
  }

  public static PreferencesFactory create(ServiceModule module, Provider<Context> context) {
    return new PreferencesFactory(module, context);
  }

  public static logging.Logger providePreferences(ServiceModule module, Context context) {
    // Calls the module's provideLogger, and the result goes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(module.provideLogger(context));
  }
}
