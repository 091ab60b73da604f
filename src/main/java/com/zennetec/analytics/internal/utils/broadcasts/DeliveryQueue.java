/*
 * Runs one dispatch's queued deliveries strictly one after another. Each task delivers to a
 * subscriber, either inline or on its handler, and deliverAndNext starts the next task only after
 * that delivery returns. The chain therefore moves onto whichever thread finished the previous
 * delivery.
 */
package com.zennetec.analytics.internal.utils.broadcasts;

import android.os.Handler;

import com.zennetec.analytics.HandlerUtils;

import java.util.LinkedList;

final class DeliveryQueue {
  private LinkedList<Runnable> pendingTasks;
  final SubscriberRegistry dispatcher;

  DeliveryQueue(SubscriberRegistry registry) {
    this.dispatcher = registry;
    pendingTasks = new LinkedList<>();
  }

  final void deliverAndNext(BusEvent event, EventReceiver subscriber, boolean allowCanceled, Completion callback) {
    dispatcher.bus.invokeReceiver(subscriber, event, allowCanceled, callback);

    runNext();
  }

  private void deliverLater(BusEvent event, EventReceiver subscriber, boolean allowCanceled, Completion callback) {
    deliverAndNext(event, subscriber, allowCanceled, callback);
  }

  private void runQueued(BusEvent event, Handler handler, EventReceiver subscriber, boolean allowCanceled, Completion callback) {
    deliverOnHandler(event, handler, subscriber, allowCanceled, callback);
  }

  /**
   * A null handler, or already being on the handler's thread, delivers inline; the main handler
   * gets a PostDelivery action, and any other handler gets a posted lambda. Every path ends in
   * deliverAndNext.
   */
  private void deliverOnHandler(BusEvent event, Handler handler, EventReceiver subscriber, boolean allowCanceled, Completion callback) {
    if( handler == null || HandlerUtils.isHandlerThread(handler) ) {
      deliverAndNext(event, subscriber, allowCanceled, callback);
    } else if(HandlerUtils.isMainHandler(handler)) {
      HandlerUtils.postMain(new PostDelivery(this, event, subscriber, allowCanceled, callback));
    } else {
      HandlerUtils.postChecked(handler, () -> deliverLater(event, subscriber, allowCanceled, callback));
    }
  }

  public void runNext() {
    Runnable task = pendingTasks.pollFirst();
    if (task != null) {
      task.run();
    }
  }

  public void enqueue(Subscriber subscriber, BusEvent event, boolean allowCanceled, Completion callback) {
    Handler handler = subscriber.getHandler();
    EventReceiver receiver = subscriber.getReceiver();
    // Handler and receiver are read now, but nothing runs until runNext polls this task.
    pendingTasks.add(() -> runQueued(event, handler, receiver, allowCanceled, callback));
  }
}
