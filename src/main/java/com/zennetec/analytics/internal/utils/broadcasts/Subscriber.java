/*
 * One registration binding a receiver to an event type, an optional handler and a priority.
 * Subscribers sort highest priority first, then oldest first, and compare equal by receiver.
 */
package com.zennetec.analytics.internal.utils.broadcasts;

import android.os.Handler;

import com.zennetec.analytics.Clock;

final class Subscriber<T> implements Comparable<Subscriber> {
  final EventBus bus;

  private final Handler handler;
  final int priority;
  private final EventReceiver<T> receiver;
  final boolean sticky;

  private final Class<T> eventType;
  private final long timestamp;


  public Subscriber(EventBus bus, Class eventType, EventReceiver receiver, Handler handler, int priority, boolean sticky) {
    this.bus = bus;
    this.handler = handler;
    this.receiver = receiver;
    this.priority = priority;
    this.sticky = sticky;
    this.timestamp = Clock.now();
    this.eventType = eventType;
  }

  public Class<T> getEventType() { return eventType; }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Equal to another Subscriber with an equal receiver, or to an EventReceiver equal to this
    // one's receiver, matching hashCode's use of the receiver.
    if( o.getClass() == Subscriber.class) {
      Subscriber other = (Subscriber) o;
      return receiver.equals(other.receiver);
    } else if( EventReceiver.class.isAssignableFrom( o.getClass() ) ) {
      return receiver.equals(o);
    }

    return false;
  }

  @Override
  public int compareTo(Subscriber other) {
    // The arguments are reversed so that higher priority sorts first: priorities 5 and 1 give
    // compare(1, 5) = -1, putting 5 ahead. Equal priorities fall back to the earlier timestamp.
    int order = Integer.compare(other.priority, priority);
    if (order == 0)
      return Long.compare(timestamp, other.timestamp);

    return order;
  }

  @Override
  public int hashCode() {
    return receiver.hashCode();
  }

  public Handler getHandler() { return handler; }

  public int getPriority() { return priority; }

  public EventReceiver<T> getReceiver() { return receiver; }

  @Override
  public String toString() {
    return receiver.getClass().getSimpleName();
  }
}
