/*
 * Posted action that hands one event to one receiver through EventBus.invokeReceiver on the
 * handler's thread; the field named sticky carries the bus's ignoreCanceled tracking flag.
 */
package com.zennetec.analytics.internal.utils.broadcasts;

import com.zennetec.analytics.Action;

final class DirectDelivery extends Action {
  final EventBus bus;
  final BusEvent event;
  final EventReceiver receiver;
  final Completion callback;
  final boolean sticky;

  DirectDelivery(EventBus bus, EventReceiver receiver, BusEvent event, boolean sticky, Completion callback) {
    this.bus = bus;
    this.receiver = receiver;
    this.event = event;
    this.sticky = sticky;
    this.callback = callback;
  }

  @Override
  public void execute() {
    bus.invokeReceiver(receiver, event, sticky, callback);
  }
}
