package app.di4;

import android.app.AlarmManager;
import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A {@link Factory} implementation that provides the {@link AlarmManager}.
 * <p>
 * This factory retrieves a {@link Context} instance from a {@link Provider} and ensures that the
 * resulting {@link AlarmManager} is not null before returning it.
 */
public final class AlarmManagerFactory implements Factory<AlarmManager> {

  /** The provider for the {@link Context} instance. */
  private final Provider<Context> contextProvider;

  /**
   * Constructs a new {@link AlarmManagerFactory}.
   *
   * @param contextProvider The provider for the {@link Context} instance.
   */
  public AlarmManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Creates a new {@link AlarmManagerFactory} instance.
   *
   * @param contextProvider The provider for the {@link Context} instance.
   * @return A new {@link AlarmManagerFactory} instance.
   */
  public static AlarmManagerFactory create(Provider<Context> contextProvider) {
    return new AlarmManagerFactory(contextProvider);
  }

  /**
   * Provides the {@link AlarmManager}.
   *
   * @param context The {@link Context} instance.
   * @return The {@link AlarmManager} instance.
   */
  public static AlarmManager provideAlarmManager(Context context) {

    // Uses the static module method, which is why this factory holds no module field.
    return Preconditions.checkNotNullFromProvides(ServiceModule.provideAlarmManager(context));
  }

  /**
   * Returns the {@link AlarmManager}.
   *
   * @return The {@link AlarmManager} instance.
   */
  @Override
  public AlarmManager get() {

    // The context provider is queried on each call.
    return provideAlarmManager(contextProvider.get());
  }
}
