// Stand-in for the unserved MPAndroidChart library, written from the app's callers.
package com.github.mikephil.charting.listener;

import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.PieRadarChartBase;

/** Taps highlight a slice; drags rotate the chart when rotation is enabled. */
public class PieRadarChartTouchListener extends ChartTouchListener<PieRadarChartBase<?>> {
    private float mStartAngle = 0f;

    public PieRadarChartTouchListener(PieRadarChartBase<?> chart) {
        super(chart);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mGestureDetector.onTouchEvent(event)) {
            return true;
        }
        if (!mChart.isRotationEnabled()) {
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startAction(event);
                mStartAngle = mChart.getAngleForPoint(x, y) - mChart.getRotationAngle();
                break;
            case MotionEvent.ACTION_MOVE:
                // Rotation starts on the first move; MPAndroidChart waits until the finger has
                // moved a few dp, and can keep spinning after release.
                mLastGesture = ChartGesture.ROTATE;
                mChart.setRotationAngle(mChart.getAngleForPoint(x, y) - mStartAngle);
                mChart.invalidate();
                break;
            case MotionEvent.ACTION_UP:
                endAction(event);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent me) {
        mLastGesture = ChartGesture.LONG_PRESS;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) {
            l.onChartLongPressed(me);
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
        return true;
    }
}
