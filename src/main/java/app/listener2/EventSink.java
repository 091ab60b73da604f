package app.listener2;

import io.reactivex.rxjava3.core.Flowable;

/** Accepts refresh events and exposes them as a stream. */
public interface EventSink {
  /** Returns the stream of refresh events. */
  Flowable<RefreshEvent> subscribe();

  /** Accepts a refresh event. */
  void accept(RefreshEvent refreshEvent);
}
