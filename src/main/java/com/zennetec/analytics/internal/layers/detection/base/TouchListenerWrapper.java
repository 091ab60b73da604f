package com.zennetec.analytics.internal.layers.detection.base;

import android.view.MotionEvent;
import android.view.View;

public final class TouchListenerWrapper implements GestureTouchListener {
    final TouchTracker tracker;
    private final View.OnTouchListener delegate;

    public TouchListenerWrapper(TouchTracker tracker, View.OnTouchListener delegate) {
      this.tracker = tracker;
      this.delegate = delegate;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
      tracker.onTouchBefore(motionEvent, view, ++tracker.sequence);
      boolean consumed = delegate != null && delegate.onTouch(view, motionEvent);
      tracker.onTouchAfter(motionEvent, view, consumed, tracker.sequence);
      return consumed;
    }
  }
