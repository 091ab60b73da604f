/*
 * Owns a SubscriberRegistry and a StickyStore and sends every dispatch through dispatchEvent,
 * which claims the event, stores it if its class is sticky, then lets the registry deliver it
 * along the event's class hierarchy. Cancelling a sticky event re-dispatches it wrapped in
 * StickyEvent, so only StickyReceivers hear of it. Tracked dispatch counts deliveries down on the
 * event and finishes the Completion after the last one.
 */
package com.zennetec.analytics.internal.utils.broadcasts;

import android.os.Handler;

import com.zennetec.analytics.HandlerUtils;
import com.zennetec.analytics.MethodStrings;
import com.zennetec.analytics.SdkLogger;
import com.zennetec.analytics.internal.legacy.SessionTracker;

import java.util.List;

/**
 * An event bus allows passing data between publishers and receivers.
 * It supports specifying an optional target thread for delivery, even if the publisher
 * lives on another thread.
 */
public final class EventBus {
  /**
   * Subscribers at exactly this priority skip the registry's sequential queue and are delivered
   * directly during dispatch.
   */
  public static final int MIN_PRIORITY = Integer.MIN_VALUE;
  public static final int MAX_PRIORITY = Integer.MAX_VALUE;

  public static final int MIN_PRIORITY_PLUS_ONE = MIN_PRIORITY + 1;
  /**
   * With integer division, MIN_VALUE / 2 - 1 = -1073741825, and HALF_MAX_PRIORITY below is
   * 2147483647 / 2 = 1073741823.
   */
  public static final int HALF_MIN_PRIORITY_MINUS_ONE = MIN_PRIORITY / 2 - 1;
  public static final int HALF_MAX_PRIORITY = MAX_PRIORITY/2;

  public static final int DEFAULT_PRIORITY = 0;

  public static final String EMPTY = "";

  private SubscriberRegistry registry;
  private StickyStore stickyStore;

  public EventBus() {
    registry = new SubscriberRegistry(this);
    stickyStore = new StickyStore(this);
  }

  /**
   * Delivery is inline when there is no handler, or when a sticky subscriber is already on its
   * handler's thread. Otherwise it is posted: as a DirectDelivery for the main handler or as a
   * lambda for other handlers. A non-sticky subscriber is therefore posted to even from its own
   * handler thread.
   */
  private void deliverOnHandler(BusEvent event, Handler handler, EventReceiver subscriber, boolean sticky, boolean ignoreCanceled, Completion callback) {
    if( handler != null ) {
      if (sticky && HandlerUtils.isHandlerThread(handler)) {
        invokeReceiver(subscriber, event, ignoreCanceled, callback);
      } else if( HandlerUtils.isMainHandler(handler)) {
        HandlerUtils.postChecked(handler, new DirectDelivery(this, subscriber, event, ignoreCanceled, callback));
      } else {
        HandlerUtils.postChecked(handler, () -> deliverNow(subscriber, event, ignoreCanceled, callback));
      }
    } else {
      invokeReceiver(subscriber, event, ignoreCanceled, callback);
    }
  }

  private void deliverNow(EventReceiver subscriber, BusEvent event, boolean sticky, Completion callback) {
    invokeReceiver(subscriber, event, sticky, callback);
  }

  private void dispatchEvent(BusEvent event, boolean force, boolean ignoreCanceled, Completion callback) {
    // An event belongs to the first bus that dispatches it, and another bus may not reuse it.
    if( event.bus != null && event.bus != this) {
      throw new UnsupportedOperationException(SessionTracker.decodeString(""));
    }
    // Assume this owns event
    event.bus = this;

    // Fail silently
    if (!force && event.isCanceled()) {
      return;
    }

    stickyStore.storeSticky(event);
    registry.dispatch(event, ignoreCanceled, callback);
  }

  final void deliverTo(Subscriber subscriber, BusEvent event, boolean ignoreCanceled, Completion callback) {
    deliverOnHandler(event, subscriber.getHandler(), subscriber.getReceiver(), subscriber.sticky, ignoreCanceled, callback);
  }

  /**
   * ignoreCanceled is the tracking flag: when it is set, every delivery, even one that throws,
   * decrements the event's pending count in finally. The delivery that reaches zero finishes the
   * callback, so with 3 subscribers the third one calls finish. Receiver exceptions are logged,
   * not rethrown.
   */
  final void invokeReceiver(EventReceiver<Object> subscriber, BusEvent event, boolean ignoreCanceled, Completion callback) {
    try {
      if (!event.isCanceled()) {
        subscriber.onEvent(event);
      } else if(subscriber instanceof StickyReceiver) {
        ((StickyReceiver) subscriber).onStickyEvent(event);
      }
    } catch (Exception e) {
      SdkLogger.logError(e, MethodStrings.decode(""));
    } finally {
      if (ignoreCanceled && event.decrementPending()) {
        callback.finish();
      }
    }
  }

  /**
   * Takes the stored events of this type out of the store, marks each one cancelled and
   * re-dispatches it wrapped, so StickyReceivers get onStickyEvent.
   */
  public void removeStickyEvents(Class<? extends BusEvent> eventType) {
    List<BusEvent> removed = stickyStore.takeStickyEvents(eventType);
    for (BusEvent event : removed) {
      event.canceled = true;
      dispatchEvent(new StickyEvent(event), true, false, null);
    }
  }

  /**
   * Returns false if the receiver is already registered; a sticky subscription at once receives
   * the stored events of its exact event type.
   */
  public <T> boolean register(Object owner, Class<T> eventType, EventReceiver<T> receiver, Handler handler, int priority, boolean allowSticky) {
    Subscriber<T> subscriber = registry.addSubscriber(owner, eventType, receiver, handler, priority, allowSticky);
    if (subscriber == null) {
      return false;
    }
    if (allowSticky) {
      stickyStore.deliverStickyTo(subscriber);
    }
    return true;
  }

  public void postSticky(BusEvent event) {
    // Mark canceled and notify receivers of the removal
    event.canceled = true;
    stickyStore.removeSticky(event);

    // The wrapper is new and unclaimed, so dispatchEvent accepts it; the registry unwraps it and
    // delivers the cancelled original.
    dispatchEvent(new StickyEvent(event), true, false, null);
  }

  public <T extends BusEvent> boolean unregister(EventReceiver<T> receiver) {
    return registry.unregister(receiver);
  }

  public void dispatchNonSticky(BusEvent event) {
    dispatchEvent(event, false, false, null);
  }

  public synchronized <T extends BusEvent> List<T> getStickyEvents(Class<T> type) {
    return stickyStore.getStickyEvents(type);
  }

  public void unregisterOwner(Object owner) {
    registry.unregisterOwner(owner);
  }

  public <T extends BusEvent> SubscriptionBuilder<T> subscribe(Class<T> type, EventReceiver<T> receiver) {
    return new SubscriptionBuilder<T>()
      .withEventType(type)
      .withReceiver(receiver)
      .withBus(this);
  }

  /**
   * Reads only the SINGLE map, keyed by exact class, so MULTIPLE or non-sticky types give null.
   */
  public synchronized <T extends BusEvent> T getStickyEvent(Class<T> eventType) {
    return (T)stickyStore.singleStickyEvents.get(eventType);
  }

  /**
   * With no subscribers nothing is delivered, so the tracker is not finished.
   */
  public void dispatchTracked(BusEvent event, Completion tracker) {
    dispatchEvent(event, false, true, tracker);
  }
  /**
   * Builds a string of the same length from the last character backwards, XORing characters
   * alternately with 42 and 4; for length 3, indexes 2, 1 and 0 use 42, 4 and 42.
   */
  public static String decode(Object obj) {
    String str = (String) obj;
    int length = str.length();
    char[] out = new char[length];
    int i = length - 1;
    while (i >= 0) {
      char c = str.charAt(i);
      int i2 = i - 1;
      out[i] = (char) (c ^ 42);
      if (i2 < 0) {
        break;
      }
      i = i2 - 1;
      out[i2] = (char) (str.charAt(i2) ^ 4);
    }
    return new String(out);
  }
}
