/*
 * Fluent builder for EventBus.register; EventBus.subscribe presets the type, receiver and bus, and
 * register forwards every collected setting to the bus set by withBus.
 */
package com.zennetec.analytics.internal.utils.broadcasts;

import android.os.Handler;

public final class SubscriptionBuilder<T extends BusEvent> {
  private Handler handler;
  private EventBus bus;
  private int priority;
  private EventReceiver<T> receiver;
  private Class<T> eventType;
  private boolean sticky;
  private Object owner;

  public SubscriptionBuilder() {
    owner = null;
    handler = null;
    // The default MIN_PRIORITY means the registry delivers this subscriber directly during
    // dispatch rather than through its sequential queue, unless withPriority changes it.
    priority = EventBus.MIN_PRIORITY;
    sticky = false;
  }

  public SubscriptionBuilder<T> withPriority(int priority) {
    this.priority = priority;
    return this;
  }

  public boolean isSticky() {
    return sticky;
  }

  public SubscriptionBuilder<T> withReceiver(EventReceiver<T> receiver) {
    this.receiver = receiver;
    return this;
  }

  public SubscriptionBuilder<T> withBus(EventBus bus) {
    this.bus = bus;
    return this;
  }

  public SubscriptionBuilder<T> withOwner(Object owner) {
    this.owner = owner;
    return this;
  }

  /**
   * Sets sticky, which both replays stored events at registration and lets delivery run inline
   * when already on this handler's thread.
   */
  public SubscriptionBuilder<T> withStickyHandler(Handler handler, boolean onUiThread) {
    this.handler = handler;
    this.sticky = true;
    return this;
  }

  public SubscriptionBuilder<T> withEventType(Class<T> eventType) {
    this.eventType = eventType;
    return this;
  }

  public SubscriptionBuilder<T> withHandler(Handler handler) {
    this.handler = handler;
    return this;
  }

  public boolean register() {
    return bus.register(owner, eventType, receiver, handler, priority, sticky);
  }
}
