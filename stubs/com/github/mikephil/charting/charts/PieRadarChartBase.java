// Stand-in for the unserved MPAndroidChart library, written from the app's callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.PieRadarChartTouchListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

/** A round chart that can be rotated; angles are in degrees, clockwise from 3 o'clock. */
public abstract class PieRadarChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    private float mRotationAngle = 270f;
    protected boolean mRotateEnabled = true;
    protected float mMinOffset = 0f;

    public PieRadarChartBase(Context context) {
        super(context);
    }

    public PieRadarChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieRadarChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mChartTouchListener = new PieRadarChartTouchListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mTouchEnabled && mChartTouchListener != null) {
            return mChartTouchListener.onTouch(this, event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        calcMinMax();
        computeLegend();
        calculateOffsets();
    }

    @Override
    protected void calculateOffsets() {
        float minOffset = Utils.convertDpToPixel(mMinOffset);
        // In this stub only the extra offsets and the minimum offset limit the content area,
        // unlike MPAndroidChart, whose PieRadarChartBase also reserves room here for a legend
        // drawn outside the chart.
        mViewPortHandler.restrainViewPort(
                Math.max(minOffset, mExtraLeftOffset), Math.max(minOffset, mExtraTopOffset),
                Math.max(minOffset, mExtraRightOffset), Math.max(minOffset, mExtraBottomOffset));
    }

    /** The angle of the point as seen from the centre. */
    public float getAngleForPoint(float x, float y) {
        MPPointF c = getCenterOffsets();
        float angle = (float) Math.toDegrees(Math.atan2(y - c.y, x - c.x));
        if (angle < 0f) {
            angle += 360f;
        }
        MPPointF.recycleInstance(c);
        return angle;
    }

    public float distanceToCenter(float x, float y) {
        MPPointF c = getCenterOffsets();
        float dist = (float) Math.hypot(x - c.x, y - c.y);
        MPPointF.recycleInstance(c);
        return dist;
    }

    public MPPointF getCenterOffsets() {
        return mViewPortHandler.getContentCenter();
    }

    public void setRotationAngle(float angle) {
        float a = angle % 360f;
        mRotationAngle = a < 0f ? a + 360f : a;
    }

    public float getRotationAngle() {
        return mRotationAngle;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotateEnabled = enabled;
    }

    public boolean isRotationEnabled() {
        return mRotateEnabled;
    }

    /** The index of the entry at the given angle, or -1. */
    public abstract int getIndexForAngle(float angle);

    public abstract float getRadius();
}
