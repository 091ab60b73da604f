/*
 * Keeps dispatched events whose class is sticky: the latest event per class for SINGLE and a set
 * per class for MULTIPLE. It replays them to newly registered sticky subscribers. Every operation
 * first looks up the class's stickiness by reflection. Keys are exact runtime classes, so a
 * subclass event is stored and found under its own class.
 */
package com.zennetec.analytics.internal.utils.broadcasts;

import com.zennetec.analytics.internal.utils.CollectionUtils;
import com.zennetec.analytics.internal.utils.SetMultimap;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class StickyStore {
  final EventBus bus;
  ConcurrentHashMap<Class, BusEvent> singleStickyEvents;
  private SetMultimap<Class, BusEvent> multiStickyEvents;

  StickyStore(EventBus bus) {
    this.bus = bus;
    singleStickyEvents = new ConcurrentHashMap<>();
    multiStickyEvents  = new SetMultimap<>();
  }


  /**
   * Reads a field declared directly on the class; the argument to get is ignored for a static
   * field. getDeclaredField does not search superclasses, and any failure, including a missing
   * field or a non-Stickiness value, falls back to NONE.
   */
  private Stickiness getStickiness(Class<? extends BusEvent> type) {
    Stickiness out = BusEvent.STICKINESS;
    try {
      Field field = type.getDeclaredField(CollectionUtils.decodeString(""));
      field.setAccessible(true);
      out = (Stickiness) field.get(type);

    } catch (Exception e) {
    }

    return out;
  }

  /**
   * Sends both the SINGLE and MULTIPLE stored events of the subscriber's exact type, untracked,
   * each through the bus's handler routing.
   */
  public <T> void deliverStickyTo(Subscriber<T> subscriber) {
    BusEvent event = singleStickyEvents.get(subscriber.getEventType());
    if (event != null) {
      bus.deliverTo(subscriber, event, false, null);
    }
    Set<BusEvent> events = multiStickyEvents.getValues(subscriber.getEventType());
    if (events != null) {
      for (BusEvent e : events) {
        bus.deliverTo(subscriber, e, false, null);
      }
    }
  }

  public List<BusEvent> takeStickyEvents(Class<? extends BusEvent> eventType) {
    List<BusEvent> collection = new ArrayList<>();
    BusEvent ev;
    switch (getStickiness(eventType)) {
      case NONE:
        break;
      case SINGLE:
        ev = singleStickyEvents.remove(eventType);
        if (ev != null) {
          collection.add(ev);
        }
        break;
      case MULTIPLE:
        Set<BusEvent> events = multiStickyEvents.removeAll(eventType);
        if (events != null) {
          collection.addAll(events);
        }
    }
    return collection;

  }

  /**
   * For SINGLE this removes whatever is stored for the class, not necessarily busEvent, and adds
   * null to the list if nothing was stored.
   */
  public List<BusEvent> removeSticky(BusEvent busEvent) {
    List<BusEvent> events = new ArrayList<>();
    switch (getStickiness(busEvent.getClass())) {
      case NONE:
        break;
      case SINGLE:
        events.add(singleStickyEvents.remove(busEvent.getClass()));
        break;
      case MULTIPLE:
        events.add(multiStickyEvents.removeValue(busEvent.getClass(), busEvent));
      default:
        break;
    }

    return events;
  }

  public <T extends BusEvent> List<T> getStickyEvents(Class<T> type) {
    BusEvent event;
    List<T> events = new ArrayList<>();
    switch (getStickiness(type)) {
      case NONE:
        break;
      case SINGLE:
        event = singleStickyEvents.get(type);
        if (event != null) {
          events.add((T) event);
        }
        break;
      case MULTIPLE:
        Set<BusEvent> evs = multiStickyEvents.getValues(type);
        if (evs != null) {
          for (BusEvent ev : evs) {
            events.add((T) ev);
          }
        }
    }
    return events;
  }

  /**
   * Returns whether the event was stored; a SINGLE put replaces the previous event of that class.
   */
  public boolean storeSticky(BusEvent event) {
    // Save sticky event
    switch (getStickiness(event.getClass())) {
      case NONE:
        return false;
      case SINGLE:
        singleStickyEvents.put(event.getClass(), event);
        return true;
      case MULTIPLE:
        multiStickyEvents.put(event.getClass(), event);
        return true;
      default:
        return false;
    }
  }
}
