package com.zennetec.analytics.internal.utils.broadcasts;

/**
 * Receivers that register to receive notice from sticky events that have been canceled
 *
 * @param <T> The target event type.
 */
public interface StickyReceiver<T> extends EventReceiver<T> {
  /**
   * This gets triggered if an event has been canceled.
   * Receivers can use this to clean up any stored events.
   *
   * @param event The passed event
   */
  void onStickyEvent(T event) throws Exception;
}
