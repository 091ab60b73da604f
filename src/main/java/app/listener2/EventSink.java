package app.listener2;

import app.reactive.PrefFlowable;

/** Accepts refresh events and exposes them as a stream. */
public interface EventSink {
  /** Returns the stream of refresh events. */
  PrefFlowable<RefreshEvent> subscribe();

  /** Accepts a refresh event. */
  void accept(RefreshEvent refreshEvent);
}
