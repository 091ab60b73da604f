/*
 * Wraps SdkProviderHelpers.provideScheduler as a Dagger Factory of Scheduler; get() delegates to
 * provideSingleton, which calls the helper each time and rejects null.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;

/**
 * Stateless, so create always returns one shared instance held lazily.
 */
public final class IoSchedulerFactory implements Factory<Scheduler> {
  @Override
  public Scheduler get() {
    return provideSingleton();
  }

  public static IoSchedulerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws if the SDK helper returns no scheduler holder.
   */
  public static Scheduler provideSingleton() {
    return Preconditions.checkNotNull(SdkProviderHelpers.provideScheduler());
  }

  /**
   * The holder class is initialized on first access to INSTANCE, and JVM class initialization
   * makes that creation thread-safe without locking.
   */
  private static final class InstanceHolder {
    private static final IoSchedulerFactory INSTANCE = new IoSchedulerFactory();
  }
}
