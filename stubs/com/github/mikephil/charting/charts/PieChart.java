// Stand-in for the unserved MPAndroidChart library, written from the app's callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import androidx.annotation.Nullable;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.highlight.PieHighlighter;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

/** A pie or donut chart. */
public class PieChart extends PieRadarChartBase<PieData> {
    private final RectF mCircleBox = new RectF();
    private float[] mDrawAngles = new float[1];
    private float[] mAbsoluteAngles = new float[1];
    private boolean mDrawEntryLabels = true;
    private boolean mDrawHole = true;
    private boolean mDrawSlicesUnderHole = false;
    private boolean mUsePercentValues = false;
    private boolean mDrawRoundedSlices = false;
    private CharSequence mCenterText = "";
    protected float mHoleRadiusPercent = 50f;
    protected float mTransparentCircleRadiusPercent = 55f;
    protected boolean mDrawCenterText = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mRenderer = new PieChartRenderer(this, mAnimator, mViewPortHandler);
        mHighlighter = new PieHighlighter(this);
    }

    @Override
    protected void onDraw(@Nullable Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        mRenderer.drawData(canvas);
        if (valuesToHighlight()) {
            mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        }
        // Values, legend and description are not drawn here, unlike MPAndroidChart's PieChart,
        // whose onDraw also calls the renderer's drawValues, renders the legend and draws the
        // description before the markers.
        mRenderer.drawExtras(canvas);
        drawMarkers(canvas);
    }

    /** Places the circle in the middle of the content area, leaving room for the selection shift. */
    @Override
    protected void calculateOffsets() {
        super.calculateOffsets();
        if (mData == null) {
            return;
        }
        float diameter = Math.min(mViewPortHandler.contentWidth(), mViewPortHandler.contentHeight());
        float radius = diameter / 2f;
        MPPointF c = getCenterOffsets();
        float shift = mData.getDataSet().getSelectionShift();
        mCircleBox.set(c.x - radius + shift, c.y - radius + shift, c.x + radius - shift, c.y + radius - shift);
        MPPointF.recycleInstance(c);
    }

    @Override
    protected void calcMinMax() {
        calcAngles();
    }

    /** Each slice gets an angle proportional to its absolute value. */
    private void calcAngles() {
        IPieDataSet set = mData.getDataSet();
        int entryCount = set.getEntryCount();
        mDrawAngles = new float[entryCount];
        mAbsoluteAngles = new float[entryCount];
        float sum = 0f;
        for (int i = 0; i < entryCount; i++) {
            sum += Math.abs(set.getEntryForIndex(i).getY());
        }
        for (int i = 0; i < entryCount; i++) {
            float value = Math.abs(set.getEntryForIndex(i).getY());
            mDrawAngles[i] = sum == 0f ? 0f : value / sum * 360f;
            mAbsoluteAngles[i] = i == 0 ? mDrawAngles[i] : mAbsoluteAngles[i - 1] + mDrawAngles[i];
        }
    }

    /** Markers point at the middle of the highlighted slice. */
    @Override
    protected float[] getMarkerPosition(Highlight highlight) {
        MPPointF center = getCenterCircleBox();
        float r = getRadius();
        float off = r / 10f * 3.6f;
        if (isDrawHoleEnabled()) {
            off = (r - (r / 100f * getHoleRadius())) / 2f;
        }
        r -= off;
        int index = (int) highlight.getX();
        float offset = mDrawAngles[index] / 2f;
        double angle = Math.toRadians((getRotationAngle() + mAbsoluteAngles[index] - offset)
                * mAnimator.getPhaseY());
        float x = (float) (r * Math.cos(angle) + center.x);
        float y = (float) (r * Math.sin(angle) + center.y);
        MPPointF.recycleInstance(center);
        return new float[]{x, y};
    }

    public boolean needsHighlight(int index) {
        if (!valuesToHighlight()) {
            return false;
        }
        for (Highlight h : mIndicesToHighlight) {
            if ((int) h.getX() == index) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getIndexForAngle(float angle) {
        float a = (angle - getRotationAngle()) % 360f;
        if (a < 0f) {
            a += 360f;
        }
        for (int i = 0; i < mAbsoluteAngles.length; i++) {
            if (mAbsoluteAngles[i] > a) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public float getRadius() {
        return Math.min(mCircleBox.width() / 2f, mCircleBox.height() / 2f);
    }

    public RectF getCircleBox() {
        return mCircleBox;
    }

    public MPPointF getCenterCircleBox() {
        return MPPointF.getInstance(mCircleBox.centerX(), mCircleBox.centerY());
    }

    public float[] getDrawAngles() {
        return mDrawAngles;
    }

    public float[] getAbsoluteAngles() {
        return mAbsoluteAngles;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public boolean isDrawCenterTextEnabled() {
        return mDrawCenterText;
    }

    public void setCenterTextTypeface(Typeface t) {
        PieChartRenderer renderer = pieRenderer();
        if (renderer != null) {
            renderer.getPaintCenterText().setTypeface(t);
        }
    }

    /** Centre text size in dp. */
    public void setCenterTextSize(float sizeDp) {
        PieChartRenderer renderer = pieRenderer();
        if (renderer != null) {
            renderer.getPaintCenterText().setTextSize(Utils.convertDpToPixel(sizeDp));
        }
    }

    public void setCenterTextColor(int color) {
        PieChartRenderer renderer = pieRenderer();
        if (renderer != null) {
            renderer.getPaintCenterText().setColor(color);
        }
    }

    public void setHoleColor(int color) {
        PieChartRenderer renderer = pieRenderer();
        if (renderer != null) {
            renderer.getPaintHole().setColor(color);
        }
    }

    public void setEntryLabelColor(int color) {
        PieChartRenderer renderer = pieRenderer();
        if (renderer != null) {
            renderer.getPaintEntryLabels().setColor(color);
        }
    }

    /** Entry label size in dp. */
    public void setEntryLabelTextSize(float size) {
        PieChartRenderer renderer = pieRenderer();
        if (renderer != null) {
            renderer.getPaintEntryLabels().setTextSize(Utils.convertDpToPixel(size));
        }
    }

    public void setEntryLabelTypeface(Typeface tf) {
        PieChartRenderer renderer = pieRenderer();
        if (renderer != null) {
            renderer.getPaintEntryLabels().setTypeface(tf);
        }
    }

    private PieChartRenderer pieRenderer() {
        return mRenderer instanceof PieChartRenderer ? (PieChartRenderer) mRenderer : null;
    }

    public boolean isDrawEntryLabelsEnabled() {
        return mDrawEntryLabels;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return mDrawHole;
    }

    public boolean isDrawSlicesUnderHoleEnabled() {
        return mDrawSlicesUnderHole;
    }

    public boolean isDrawRoundedSlicesEnabled() {
        return mDrawRoundedSlices;
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return mUsePercentValues;
    }

    /** Hole radius in percent of the chart radius. */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public float getHoleRadius() {
        return mHoleRadiusPercent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public float getTransparentCircleRadius() {
        return mTransparentCircleRadiusPercent;
    }
}
