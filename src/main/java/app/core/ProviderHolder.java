package app.core;

import io.reactivex.rxjava3.core.Flowable;

/**
 * Exposes a screen stack's push and removal events through a Flowable.
 */
public interface ProviderHolder {

    Flowable<StackEvent> getEvents();
}
