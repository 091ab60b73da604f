/*
 * Holds registrations in three maps kept in step under the registry's lock: subscribers by exact
 * event type, event type by receiver, and receivers by owner. dispatch collects and sorts the
 * subscribers found along the event's class hierarchy. It then delivers MIN_PRIORITY subscribers
 * directly and chains the rest through a fresh DeliveryQueue. Registration rejects a receiver
 * already present.
 */
package com.zennetec.analytics.internal.utils.broadcasts;

import android.os.Handler;

import com.zennetec.analytics.ClassHierarchy;
import com.zennetec.analytics.internal.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

final class SubscriberRegistry {
  final EventBus bus;
  /** The registry for registered subscribers */
  private HashMap<Class, List<Subscriber>> subscribersByType;
  /** Stores subscriber eventtype by receiver */
  private HashMap<EventReceiver, Class> eventTypeByReceiver;
  /** Stores receivers by receiver object's owner */
  private HashMap<Object, List<EventReceiver>> receiversByOwner;

  SubscriberRegistry(EventBus bus) {
    this.bus = bus;
    subscribersByType = new HashMap<>();
    eventTypeByReceiver = new HashMap<>();
    receiversByOwner = new HashMap<>();
  }

  /**
   * The destination is a separate list, so the sorted result does not change when registrations
   * change during delivery.
   */
  private static void copyInto(final ArrayList destination, List toCopy) {
    for (Subscriber n : (Subscriber[]) toCopy.toArray(new Subscriber[toCopy.size()])) {
      destination.add(n);
    }
  }

  private void unregisterAll(final List receivers) {
    for (EventReceiver r : (List<EventReceiver>) receivers) {
      unregister(r);
    }
  }

  private boolean collectSubtypeSubscriptions(final ArrayList destination, Class type) {
    CollectionUtils.ifKeyPresent(subscribersByType, type, entry -> {
      copyInto(destination, entry);
    });

    return false;
  }

  private void addToSubtypes(EventReceiver receiver, Class target) {
    for (Class c : subscribersByType.keySet()) {
      if (target.isAssignableFrom(c)) {
        CollectionUtils.updateMappedList(subscribersByType, c, receiver, true);
      }
    }
  }

  private synchronized Collection<Subscriber> collectSubscriptions(Class<? extends BusEvent> type) {
    ArrayList<Subscriber> subscriptions = new ArrayList<>();
    ClassHierarchy.forEachInHierarchy(type, t -> collectSubtypeSubscriptions(subscriptions, t));
    Collections.sort(subscriptions);

    return subscriptions;
  }

  private static List newSubscriberList() { return new ArrayList<>(); }
  private static List newReceiverList() { return new ArrayList<>(); }

  /**
   * A StickyEvent is unwrapped recursively, so subscribers of the inner event's type receive the
   * cancelled original. The pending count is set to the full subscriber count before any delivery,
   * because posted deliveries may decrement it on other threads. MIN_PRIORITY subscribers are
   * handed to the bus inside the loop, before runNext starts the queue of the others.
   */
  public void dispatch(BusEvent event, boolean ignoreCanceled, Completion callback) {
    if (event instanceof StickyEvent) {
      dispatch(((StickyEvent) event).getEvent(), ignoreCanceled, callback);
      return;
    }

    Collection<Subscriber> subscribers = collectSubscriptions(event.getClass());
    if (ignoreCanceled) {
     event.setPendingCount(subscribers.size());
    }
    DeliveryQueue scheduler = new DeliveryQueue(this);
    for (Subscriber subscriber : subscribers) {
      if (subscriber.priority == EventBus.MIN_PRIORITY) {
        bus.deliverTo(subscriber, event, ignoreCanceled, callback);
      } else {
        scheduler.enqueue(subscriber, event, ignoreCanceled, callback);
      }
    }
    scheduler.runNext();
  }

  /**
   * Returns null for a receiver already registered under any type and leaves all maps untouched; a
   * null owner is allowed and only skips owner tracking.
   */
  public synchronized <T> Subscriber<T> addSubscriber(Object owner, Class<T> eventType, EventReceiver<T> receiver, Handler handler, int priority, boolean stickyAllowed) {
    // receivers must not be reused
    if (eventTypeByReceiver.containsKey(receiver)) {
      return null;
    }
    if (owner != null) {
      CollectionUtils.addToMappedList(receiversByOwner, owner, receiver, SubscriberRegistry::newReceiverList);
    }
    Subscriber newSubscriber = new Subscriber<T>(bus, eventType, receiver, handler, priority, stickyAllowed);
    // actually add subscriber
    CollectionUtils.addToMappedList(subscribersByType, eventType, newSubscriber, SubscriberRegistry::newSubscriberList);
    eventTypeByReceiver.put(receiver, eventType);

    return newSubscriber;
  }

  /**
   * Removing the receiver from eventTypeByReceiver is what lets addSubscriber accept it again.
   */
  public synchronized <T> boolean unregister(EventReceiver<T> receiver) {
    return CollectionUtils.ifKeyPresent(eventTypeByReceiver, receiver, eventType -> {
      addToSubtypes(receiver, eventType);
      eventTypeByReceiver.remove(receiver);
    });
  }

  public synchronized boolean unregisterOwner(Object owner) {
    return CollectionUtils.ifKeyPresent(receiversByOwner, owner, receivers -> {
      unregisterAll(receivers);
      receiversByOwner.remove(owner);
    });
  }
}
