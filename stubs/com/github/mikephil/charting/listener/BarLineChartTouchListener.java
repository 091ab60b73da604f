// Stand-in for the unserved MPAndroidChart library, written from the app's callers.
package com.github.mikephil.charting.listener;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.highlight.Highlight;

/** Taps highlight, drags pan or highlight, pinches and double taps zoom. */
public class BarLineChartTouchListener extends ChartTouchListener<BarLineChartBase<?>> {
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int PINCH_ZOOM = 4;

    private Matrix mMatrix;
    private final Matrix mSavedMatrix = new Matrix();
    private float mStartX;
    private float mStartY;
    private float mSavedDist = 1f;
    private float mMidX;
    private float mMidY;
    private int mTouchMode = NONE;
    private final float mTouchSlop;

    public BarLineChartTouchListener(BarLineChartBase<?> chart, Matrix touchMatrix) {
        super(chart);
        this.mMatrix = touchMatrix;
        mTouchSlop = ViewConfiguration.get(chart.getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mTouchMode == NONE) {
            mGestureDetector.onTouchEvent(event);
        }
        if (!mChart.isDragEnabled() && !mChart.isScaleXEnabled() && !mChart.isScaleYEnabled()
                && !mChart.isHighlightPerDragEnabled()) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startAction(event);
                mSavedMatrix.set(mMatrix);
                mStartX = event.getX();
                mStartY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2) {
                    mSavedDist = spacing(event);
                    // Both enabled axes always scale by one factor and the pinch-zoom setting is
                    // ignored; MPAndroidChart, with pinch zoom off, zooms one axis chosen by
                    // finger direction.
                    if (mSavedDist > 10f && (mChart.isScaleXEnabled() || mChart.isScaleYEnabled())) {
                        mSavedMatrix.set(mMatrix);
                        mMidX = toTouchX((event.getX(0) + event.getX(1)) / 2f);
                        mMidY = toTouchY((event.getY(0) + event.getY(1)) / 2f);
                        mTouchMode = PINCH_ZOOM;
                        mLastGesture = ChartGesture.PINCH_ZOOM;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTouchMode == DRAG) {
                    performDrag(event);
                } else if (mTouchMode == PINCH_ZOOM) {
                    performZoom(event);
                } else if (Math.abs(event.getX() - mStartX) > mTouchSlop
                        || Math.abs(event.getY() - mStartY) > mTouchSlop) {
                    boolean zoomedOut = mChart.getViewPortHandler().isFullyZoomedOut();
                    if (mChart.isDragEnabled() && (!zoomedOut || !mChart.isHighlightPerDragEnabled())) {
                        mLastGesture = ChartGesture.DRAG;
                        mTouchMode = DRAG;
                        mSavedMatrix.set(mMatrix);
                        mStartX = event.getX();
                        mStartY = event.getY();
                    } else if (mChart.isHighlightPerDragEnabled()) {
                        mLastGesture = ChartGesture.DRAG;
                        Highlight h = mChart.getHighlightByTouchPoint(event.getX(), event.getY());
                        if (h != null && !h.equalTo(mLastHighlighted)) {
                            mLastHighlighted = h;
                            mChart.highlightValue(h, true);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Resetting to NONE lets the next moves reach the gesture detector again;
                // MPAndroidChart enters a post-zoom state until the last finger lifts.
                mTouchMode = NONE;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // There is no drag deceleration, which MPAndroidChart applies after release when
                // it is enabled.
                mTouchMode = NONE;
                endAction(event);
                break;
            default:
                break;
        }
        mMatrix = mChart.getViewPortHandler().refresh(mMatrix, mChart, true);
        return true;
    }

    private void performDrag(MotionEvent event) {
        mMatrix.set(mSavedMatrix);
        float dX = event.getX() - mStartX;
        float dY = event.getY() - mStartY;
        // dX and dY go through unchanged; MPAndroidChart zeroes a direction whose drag is disabled
        // and flips the sign on an inverted axis.
        mMatrix.postTranslate(dX, dY);
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) {
            l.onChartTranslate(event, dX, dY);
        }
    }

    private void performZoom(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            return;
        }
        float totalDist = spacing(event);
        if (totalDist <= 10f) {
            return;
        }
        float scale = totalDist / mSavedDist;
        float scaleX = mChart.isScaleXEnabled() ? scale : 1f;
        float scaleY = mChart.isScaleYEnabled() ? scale : 1f;
        mMatrix.set(mSavedMatrix);
        mMatrix.postScale(scaleX, scaleY, mMidX, mMidY);
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) {
            l.onChartScale(event, scaleX, scaleY);
        }
    }

    /** The touch matrix works relative to the bottom left corner of the content area. */
    private float toTouchX(float x) {
        return x - mChart.getViewPortHandler().offsetLeft();
    }

    private float toTouchY(float y) {
        // This always measures from the bottom, while MPAndroidChart measures from the content top
        // when the touched axis is inverted.
        return -(mChart.getMeasuredHeight() - y - mChart.getViewPortHandler().offsetBottom());
    }

    private static float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        mLastGesture = ChartGesture.DOUBLE_TAP;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) {
            l.onChartDoubleTapped(e);
        }
        if (mChart.isDoubleTapToZoomEnabled() && mChart.getData() != null) {
            float scaleX = mChart.isScaleXEnabled() ? 1.4f : 1f;
            float scaleY = mChart.isScaleYEnabled() ? 1.4f : 1f;
            mMatrix.set(mChart.getViewPortHandler().zoom(scaleX, scaleY, toTouchX(e.getX()), toTouchY(e.getY())));
            mMatrix = mChart.getViewPortHandler().refresh(mMatrix, mChart, true);
            if (l != null) {
                l.onChartScale(e, scaleX, scaleY);
            }
        }
        return super.onDoubleTap(e);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        mLastGesture = ChartGesture.LONG_PRESS;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) {
            l.onChartLongPressed(e);
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        mLastGesture = ChartGesture.SINGLE_TAP;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) {
            l.onChartSingleTapped(e);
        }
        if (!mChart.isHighlightPerTapEnabled()) {
            return false;
        }
        performHighlight(mChart.getHighlightByTouchPoint(e.getX(), e.getY()), e);
        return super.onSingleTapUp(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        mLastGesture = ChartGesture.FLING;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) {
            l.onChartFling(e1, e2, velocityX, velocityY);
        }
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
