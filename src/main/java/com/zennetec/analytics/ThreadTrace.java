/*
 * Records which thread waits on which, plus a slice of the waiter's stack, for the deadlock and
 * timeout logs in HandlerUtils.
 */
package com.zennetec.analytics;

import com.zennetec.analytics.internal.legacy.RemoteClient;

final class ThreadTrace {
   private final Thread creator;
   final Thread target;
   private final StackTraceElement[] stackTrace;

   public ThreadTrace(Thread creator, Thread target, StackTraceElement[] stackTrace) {
      this.creator = creator;
      this.target = target;
      this.stackTrace = stackTrace;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      // The header line is formatted with creator then target; each stored frame follows on its
      // own tab-indented line.
      builder.append(String.format(RemoteClient.decode(""), this.creator, this.target));
      StackTraceElement[] elements = this.stackTrace;
      int length = elements.length;

      for(int i = 0; i < length; ++i) {
         StackTraceElement element = elements[i];
         builder.append('\t');
         builder.append(element.toString());
         builder.append('\n');
      }

      return builder.toString();
   }
}
