/*
 * Main-thread action queued by DeliveryQueue. After delivering, deliverAndNext starts the queue's
 * next task; the field named sticky only carries the allowCanceled tracking flag through.
 */
package com.zennetec.analytics.internal.utils.broadcasts;

import com.zennetec.analytics.Action;

final class PostDelivery extends Action {
  final BusEvent event;
  final EventReceiver receiver;
  final DeliveryQueue poster;
  final Completion callback;
  final boolean sticky;


  PostDelivery(DeliveryQueue runner, BusEvent event, EventReceiver receiver, boolean sticky, Completion callback) {
    this.poster = runner;
    this.event = event;
    this.receiver = receiver;
    this.sticky = sticky;
    this.callback = callback;
  }

  @Override
  public void execute() {
    poster.deliverAndNext(event, receiver, sticky, callback);
  }
}
