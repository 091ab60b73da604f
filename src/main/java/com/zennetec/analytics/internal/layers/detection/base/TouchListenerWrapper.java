/*
 * Wraps a View.OnTouchListener so that each touch is bracketed by tracker calls. It increments the
 * tracker's shared sequence counter, records the touch and runs the delegate, where a null
 * delegate counts as not consumed. Then it passes the result and the same sequence to finishTouch.
 * If the delegate throws, finishTouch is skipped.
 */
package com.zennetec.analytics.internal.layers.detection.base;

import android.view.MotionEvent;
import android.view.View;

public final class TouchListenerWrapper implements GestureTouchListener {
    final DefaultWindowCallbackChain tracker;
    private final View.OnTouchListener delegate;

    public TouchListenerWrapper(DefaultWindowCallbackChain tracker, View.OnTouchListener delegate) {
      this.tracker = tracker;
      this.delegate = delegate;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
      long sequence = ++tracker.sequence;
      tracker.recordTouch(motionEvent, view, sequence);
      boolean consumed = delegate != null && delegate.onTouch(view, motionEvent);
      tracker.finishTouch(motionEvent, view, consumed, sequence);
      return consumed;
    }
  }
