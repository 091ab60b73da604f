package com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts;

import android.view.MotionEvent;

import com.zennetec.analytics.BuildInfo;
import com.zennetec.analytics.PointerSource;
import com.zennetec.analytics.TouchPoint;
import com.zennetec.analytics.internal.layers.detection.broadcasts.SessionBroadcast;
import com.zennetec.analytics.internal.legacy.ClassMatcher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Spliterator;
import java.util.function.Consumer;

/**
 * An event to model a series of one or more touch points. It can be used to represent either a
 * partial gesture as it is happening, or a complete gesture.
 */
public final class PointerEvent extends SessionBroadcast implements Iterable<TouchPoint> {
  private final MotionEvent event;
  private boolean complete = false;
  private boolean handled;

  private List<TouchPoint> points = new ArrayList<>(2);

  public PointerEvent(MotionEvent event) {
    this.event = event;
  }

  public MotionEvent getEvent() {
    return event;
  }

  @Override
  public void forEach(Consumer<? super TouchPoint> consumer) {
    points.forEach(consumer);
  }

  public void setComplete(boolean complete) {
    this.complete = complete;
  }

  @Override
  public Iterator<TouchPoint> iterator() {
    return points.iterator();
  }

  /**
   * @return True if this event represents the completion of a gesture.
   */
  public boolean getComplete() {
    return complete;
  }

  public void addPoint(short x, short y, short id, PointerSource source, boolean pressed) {
    points.add(new TouchPoint(x, y, id, getTimestamp(), source, pressed));
  }

  @Override
  public Spliterator<TouchPoint> spliterator() {
    return points.spliterator();
  }

  @Override
  public String toString() {
    return BuildInfo.unscramble("")
        + complete
        + ClassMatcher.decode("")
        + (event == null ? BuildInfo.unscramble("") : event.getAction());
  }

  public boolean getHandled() {
    return handled;
  }

  public void setHandled(boolean handled) {
    this.handled = handled;
  }

  @Override
  public boolean isSticky() {
    return getComplete();
  }
}
