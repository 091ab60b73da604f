package com.zennetec.analytics.internal.utils.broadcasts;

/**
 * Wraps a canceled sticky event so that it is dispatched again without being stored.
 */
public final class StickyEvent<T extends BusEvent> extends BusEvent {
  private final T event;

  StickyEvent(T event) {
    this.event = event;
  }

  public T getEvent() { return event; }
}
