/*
 * Adds pinch zoom to a nested RecyclerView: every touch event goes first to a
 * ScaleGestureDetector, whose listener multiplies a running scale factor and applies it to the
 * view's X and Y scale.
 */
package com.zennetec.mobilesky.ui.core.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * RecyclerView that can be zoomed.
 */
public class ZoomableRecyclerView extends NestedRecyclerView {

    private ScaleGestureDetector scaleDetector;
    /**
     * Running product of all pinch factors so far, kept within 0.1 to 10.
     */
    private float scaleFactor = 1f;

    public ZoomableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDetector();
    }

    private void initDetector() {
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        scaleDetector.onTouchEvent(ev);
        // Scrolling still gets the event after the detector, and returning true keeps the
        // gesture's later events coming whatever the parent handled.
        super.onTouchEvent(ev);

        return true;
    }

    public ZoomableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDetector();
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            scaleFactor *= detector.getScaleFactor();

            // Example: a factor of 8 pinched further by 1.5 gives 12, which clamps to 10.
            scaleFactor = Math.max(0.1f, Math.min(scaleFactor, 10.0f));

            setScaleX(scaleFactor);
            setScaleY(scaleFactor);

            return true;
        }
    }

}
