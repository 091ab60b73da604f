/*
 * Base event type carried by EventBus. It records its creation time and thread, and it is claimed
 * by the bus that first dispatches it. It also holds the cancel flag and the pending-delivery
 * counter that the bus uses for sticky removal and tracked dispatch.
 */
package com.zennetec.analytics.internal.utils.broadcasts;

import com.zennetec.analytics.Clock;
import com.zennetec.analytics.internal.legacy.LegacyStrings;
import com.zennetec.analytics.internal.utils.JsonUtils;

public class BusEvent implements Comparable<BusEvent> {
  private final long timestamp;

  /**
   * StickyStore falls back to this stickiness when an event class declares no readable stickiness
   * field of its own.
   */
  public static final Stickiness STICKINESS = Stickiness.NONE;

  /** Name of the thread that created the event */
  private final String threadName;

  /** may be null */
  EventBus bus;

  private int pendingCount;

  boolean canceled;

  public BusEvent() {
    this.timestamp = Clock.now();
    this.threadName = Thread.currentThread().getName();
  }

  public String getThreadName() { return threadName; }

  public void post() {
    if (this.bus == null)
      throw new IllegalStateException(JsonUtils.decodeString(""));
    this.bus.postSticky(this);
  }

  public long getTimestamp() {
    return timestamp;
  }

  public boolean isCanceled() {
    if (bus == null)
      throw new IllegalStateException(LegacyStrings.decode(""));

    return canceled;
  }

  @Override
  public int compareTo(BusEvent o) {
    return Long.compare(timestamp, o.timestamp);
  }

  void setPendingCount(int count) {
    this.pendingCount = count;
  }

  @Override
  public String toString() {
    String fullName = super.toString();
    int lastDot = fullName.lastIndexOf('.');
    return fullName.substring(lastDot + 1);
  }

  /**
   * Counts down one finished delivery under the event's lock, since deliveries can finish on
   * different handler threads; starting from 2, calls return false and then true.
   */
  synchronized boolean decrementPending() {
    return --pendingCount == 0;
  }
}
