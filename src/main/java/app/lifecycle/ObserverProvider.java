/*
 * Dagger factory that turns a TimedBackgroundLifecycleObserver into a BackgroundTimer through
 * LifecycleObserverConverter.toObserver. get() pulls an observer from the injected provider on
 * every call and delegates to the static provideObserver, which callers holding an observer can
 * also use directly.
 */
package app.lifecycle;

import com.zennetec.lifecycle.TimedBackgroundLifecycleObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ObserverProvider implements Factory<BackgroundTimer> {
  private final LifecycleObserverConverter module;

  private final Provider<TimedBackgroundLifecycleObserver> observerProvider;

  public ObserverProvider(
      LifecycleObserverConverter module,
      Provider<TimedBackgroundLifecycleObserver> observerProvider) {
    this.module = module;
    this.observerProvider = observerProvider;
  }

  @Override
  public BackgroundTimer get() {
    // With no caching around it, each get() asks the provider again and converts the result;
    // ObserverComponentImpl wraps this factory in DoubleCheck so the conversion happens once per
    // component.
    return provideObserver(module, observerProvider.get());
  }

  public static ObserverProvider create(LifecycleObserverConverter module,
      Provider<TimedBackgroundLifecycleObserver> observerProvider) {
    return new ObserverProvider(module, observerProvider);
  }

  public static BackgroundTimer provideObserver(LifecycleObserverConverter module,
      TimedBackgroundLifecycleObserver observer) {
    // The result is passed through Preconditions.checkNotNullFromProvides before it is returned, so it is checked rather
    // than handed back directly.
    return Preconditions.checkNotNullFromProvides(module.toObserver(observer));
  }
}
