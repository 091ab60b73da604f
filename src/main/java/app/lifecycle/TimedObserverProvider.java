/*
 * Stateless factory whose get() and static createObserver both return a brand-new
 * TimedBackgroundLifecycleObserver on each call; only the factory itself is shared.
 */
package app.lifecycle;

import com.zennetec.lifecycle.TimedBackgroundLifecycleObserver;

import dagger.internal.Factory;

public final class TimedObserverProvider implements Factory<TimedBackgroundLifecycleObserver> {
  @Override
  public TimedBackgroundLifecycleObserver get() {
    return createObserver();
  }

  public static TimedObserverProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static TimedBackgroundLifecycleObserver createObserver() {
    return new TimedBackgroundLifecycleObserver();
  }

  /**
   * Holder idiom: INSTANCE is created when getInstance first touches this class.
   */
  private static final class InstanceHolder {
    private static final TimedObserverProvider INSTANCE = new TimedObserverProvider();
  }
}
