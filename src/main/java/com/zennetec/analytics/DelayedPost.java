/*
 * Posts a task built from an action and interval to the main looper, and removes it again on
 * cancel; the scheduled flag, read and written only under lock, makes repeated schedule or cancel
 * calls do nothing.
 */
package com.zennetec.analytics;

import android.os.Handler;
import android.os.Looper;

final class DelayedPost {
   Handler handler;
   final Object lock = new Object();
   boolean scheduled;
   private Runnable pendingTask;

   DelayedPost(ThrowingAction action, int interval) {
      this.handler = new Handler(Looper.getMainLooper());
      this.scheduled = false;
      this.pendingTask = null;
      this.pendingTask = new PeriodicTask(this, action, interval);
   }

   public synchronized void cancel() {
      synchronized(this.lock) {
         // The callback is removed only if schedule posted it.
         if (this.scheduled) {
            this.scheduled = false;
            this.handler.removeCallbacks(this.pendingTask);
         }

      }
   }

   public synchronized void schedule() {
      synchronized(this.lock) {
         if (!this.scheduled) {
            this.scheduled = true;
            this.handler.post(this.pendingTask);
         }

      }
   }
}
