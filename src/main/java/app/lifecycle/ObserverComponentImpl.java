/*
 * Dagger component that builds a BackgroundTimer once: builder().build() creates the component,
 * and initialize wires an ObserverProvider fed by the TimedObserverProvider singleton. DoubleCheck
 * caches the first result, so every getBackgroundTimer call on one component returns the same
 * instance.
 */
package app.lifecycle;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ObserverComponentImpl implements ObserverComponent {
  private Provider<BackgroundTimer> provider;

  private ObserverComponentImpl(LifecycleObserverConverter converterParam) {

    initialize(converterParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final LifecycleObserverConverter converterParam) {
    this.provider = DoubleCheck.provider(ObserverProvider.create(converterParam, TimedObserverProvider.getInstance()));

  }

  @Override
  public BackgroundTimer getBackgroundTimer() {
    return provider.get();
  }

  public static final class Builder {
    private LifecycleObserverConverter converterParam;

    private Builder() {
    }

    public ObserverComponent build() {
      // Nothing in Builder assigns converterParam, so build() always creates a fresh
      // LifecycleObserverConverter.
      if (converterParam == null) {
       this.converterParam = new LifecycleObserverConverter();
      }
      return new ObserverComponentImpl(converterParam);
    }
  }
}
