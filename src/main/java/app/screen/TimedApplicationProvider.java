/*
 * Dagger factory that builds a new AppForegroundTracker from an Application and a TimerProvider,
 * both fetched from their providers on each get call. The TimerProvider object itself is passed to
 * the tracker, not a Timer created from it.
 */
package app.screen;

import android.app.Application;

public final class TimedApplicationProvider implements dagger.internal.Factory<AppForegroundTracker> {
  private final javax.inject.Provider<Application> applicationProvider;

  private final javax.inject.Provider<TimerProvider> timerProvider;

  public TimedApplicationProvider(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<TimerProvider> timerProvider) {
    this.applicationProvider = applicationProvider;
    this.timerProvider = timerProvider;
  }

  @Override
  public AppForegroundTracker get() {
    // The application is resolved before the timer provider.
    return newInstance(applicationProvider.get(), timerProvider.get());
  }

  public static TimedApplicationProvider create(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<TimerProvider> timerProvider) {
    return new TimedApplicationProvider(applicationProvider, timerProvider);
  }

  public static AppForegroundTracker newInstance(Application application,
      TimerProvider timerProvider) {
    return new AppForegroundTracker(application, timerProvider);
  }
}
