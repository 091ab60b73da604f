package com.zennetec.analytics.internal.utils.broadcasts;

/**
 * Receivers of events passed through an event bus
 *
 * @param <T> The target event type.
 */
public interface EventReceiver<T> {
  /**
   * @param event The passed event
   */
  void onEvent(T event) throws Exception;
}
