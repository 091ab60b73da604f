/*
 * Collects the PointerEvents of one gesture in the order addEvent receives them. It also remembers
 * the last one and the set of pointer ids seen across all of them. Iteration, forEach and
 * spliterator all read the same event list, so they see that order. State, phase and type are
 * public fields written from outside. isReady needs phase STARTED and state COMPLETED together,
 * and the sequence reports itself sticky exactly while phase is STARTED.
 */
package com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts;

import android.graphics.Rect;

import com.zennetec.analytics.TouchPoint;
import com.zennetec.analytics.internal.LayerFactory;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.GestureState;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.GestureType;
import com.zennetec.analytics.internal.layers.detection.broadcasts.SessionBroadcast;
import com.zennetec.analytics.internal.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Spliterator;
import java.util.function.Consumer;

public final class GestureSequence extends SessionBroadcast
    implements Iterable<PointerEvent> {
  private ArrayList<PointerEvent> events = new ArrayList<>();

  /**
   * Duplicate ids collapse, so events with pointers {0} and then {0, 1} leave {0, 1}.
   */
  private Set<Short> pointerIds = new HashSet<>();
  /**
   * Null until setBounds is called.
   */
  private Rect bounds;
  public GestureState state = GestureState.IDLE;
  public GestureStatus phase = GestureStatus.NONE;
  public GestureType type = GestureType.NONE;
  /**
   * Defaults to true; nothing in this class reads it except isEnabled.
   */
  private boolean enabled = true;
  /**
   * Null until the first addEvent.
   */
  private PointerEvent lastEvent;

  public boolean isReady() {
    return isStarted() && state == GestureState.COMPLETED;
  }
  public boolean isStarted() {
    return GestureStatus.STARTED == phase;
  }

  /**
   * Returns the field itself rather than a copy, so callers see later additions.
   */
  public Collection<Short> getPointerIds() {
    return pointerIds;
  }

  public void setBounds(Rect bounds) {
    this.bounds = bounds;
  }

  @Override
  public void forEach(Consumer<? super PointerEvent> consumer) {
    events.forEach(consumer);
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public boolean isEnabled() {
    return enabled;
  }

  @Override
  public Iterator<PointerEvent> iterator() {
    return events.iterator();
  }

  public Rect getBounds() {
    return bounds;
  }

  @Override
  public Spliterator<PointerEvent> spliterator() {
    return events.spliterator();
  }

  public GestureStatus getPhase() {
    return phase;
  }

  public PointerEvent getLastEvent() {
    return lastEvent;
  }

  public String toString() {
    return super.toString() + JsonUtils.decodeString("") + state + LayerFactory.decode("") + phase;
  }

  /**
   * Walks the event's touch points through its iterator, so an event with no points still becomes
   * the last event but adds no ids.
   */
  public void addEvent(PointerEvent event) {
    events.add(event);
    lastEvent = event;
    for (TouchPoint atom : event) {
      pointerIds.add(atom.getPointerId());
    }
  }

  public GestureState getState() {
    return state;
  }

  public GestureType getGestureType() {
    return type;
  }

  @Override
  public boolean isSticky() {
    return isStarted();
  }
}
