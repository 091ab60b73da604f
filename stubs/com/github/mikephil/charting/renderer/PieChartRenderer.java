// Stand-in for the unserved MPAndroidChart library, written from the app's callers.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws pie slices, the hole, the centre text, slice labels and highlighted slices. */
public class PieChartRenderer extends DataRenderer {
    private static final float DEG2RAD = (float) (Math.PI / 180.0);

    protected PieChart mChart;
    protected Paint mHolePaint;
    protected Paint mTransparentCirclePaint;
    protected Paint mEntryLabelsPaint;
    protected Paint mCenterTextPaint;
    /** The canvas the slices are drawn on; set at the start of each drawData pass. */
    protected Canvas mBitmapCanvas;
    protected RectF mDrawHighlightedRectF = new RectF();

    private final Path mPathBuffer = new Path();
    private final RectF mInnerRectBuffer = new RectF();

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        this.mChart = chart;
        mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHolePaint.setColor(Color.WHITE);
        mHolePaint.setStyle(Paint.Style.FILL);
        mTransparentCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTransparentCirclePaint.setColor(Color.WHITE);
        mTransparentCirclePaint.setStyle(Paint.Style.FILL);
        mTransparentCirclePaint.setAlpha(105);
        mCenterTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCenterTextPaint.setColor(Color.BLACK);
        mCenterTextPaint.setTextSize(Utils.convertDpToPixel(12f));
        mCenterTextPaint.setTextAlign(Paint.Align.CENTER);
        mEntryLabelsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mEntryLabelsPaint.setColor(Color.WHITE);
        mEntryLabelsPaint.setTextAlign(Paint.Align.CENTER);
        mEntryLabelsPaint.setTextSize(Utils.convertDpToPixel(13f));
    }

    public Paint getPaintHole() {
        return mHolePaint;
    }

    public Paint getPaintCenterText() {
        return mCenterTextPaint;
    }

    public Paint getPaintEntryLabels() {
        return mEntryLabelsPaint;
    }

    @Override
    public void initBuffers() {
    }

    @Override
    public void drawData(Canvas c) {
        // MPAndroidChart draws the slices onto an offscreen bitmap and copies it to the view in
        // drawExtras. This stub draws them straight onto the canvas it is given.
        mBitmapCanvas = c;
        PieData pieData = mChart.getData();
        for (IPieDataSet set : pieData.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) {
                drawDataSet(c, set);
            }
        }
    }

    /**
     * For a slice of the given angle whose edges were moved apart by the slice spacing, returns the
     * distance from the centre at which the two moved edges meet on the slice's bisector.
     */
    protected float calculateMinimumRadiusForSpacedSlice(MPPointF center, float radius, float angle,
                                                         float arcStartPointX, float arcStartPointY,
                                                         float startAngle, float sweepAngle) {
        float middle = startAngle + sweepAngle / 2f;
        float edge = (middle - angle / 2f) * DEG2RAD;
        float sx = arcStartPointX - center.x;
        float sy = arcStartPointY - center.y;
        float cross = (float) (sx * Math.sin(edge) - sy * Math.cos(edge));
        float half = (float) Math.sin(angle / 2f * DEG2RAD);
        if (half == 0f) {
            return 0f;
        }
        return cross / -half;
    }

    /** The slice spacing, or 0 when automatic disabling applies because a slice is too thin. */
    protected float getSliceSpace(IPieDataSet dataSet) {
        if (!dataSet.isAutomaticallyDisableSliceSpacing()) {
            return dataSet.getSliceSpace();
        }
        float sum = 0f;
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            sum += Math.abs(dataSet.getEntryForIndex(i).getY());
        }
        float spaceSizeRatio = dataSet.getSliceSpace() / Math.min(mViewPortHandler.contentWidth(),
                mViewPortHandler.contentHeight());
        float minValueRatio = sum == 0f ? 0f : dataSet.getYMin() / sum * 2f;
        return spaceSizeRatio > minValueRatio ? 0f : dataSet.getSliceSpace();
    }

    protected void drawDataSet(Canvas c, IPieDataSet dataSet) {
        float angle = 0f;
        float rotationAngle = mChart.getRotationAngle();
        float phaseX = mAnimator.getPhaseX();
        float phaseY = mAnimator.getPhaseY();
        RectF circleBox = mChart.getCircleBox();
        int entryCount = dataSet.getEntryCount();
        float[] drawAngles = mChart.getDrawAngles();
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        boolean drawInnerArc = mChart.isDrawHoleEnabled() && !mChart.isDrawSlicesUnderHoleEnabled();
        float innerRadius = drawInnerArc ? radius * (mChart.getHoleRadius() / 100f) : 0f;

        int visibleAngleCount = 0;
        for (int j = 0; j < entryCount; j++) {
            if (Math.abs(dataSet.getEntryForIndex(j).getY()) > Utils.FLOAT_EPSILON) {
                visibleAngleCount++;
            }
        }
        float sliceSpace = visibleAngleCount <= 1 ? 0f : getSliceSpace(dataSet);

        for (int j = 0; j < entryCount && j < drawAngles.length; j++) {
            float sliceAngle = drawAngles[j];
            PieEntry e = dataSet.getEntryForIndex(j);
            if (Math.abs(e.getY()) > Utils.FLOAT_EPSILON && !mChart.needsHighlight(j)) {
                mRenderPaint.setColor(dataSet.getColor(j));
                float spaceAngle = sliceSpace / (DEG2RAD * radius);
                float startAngle = rotationAngle + (angle + spaceAngle / 2f) * phaseY;
                float sweepAngle = Math.max(0f, (sliceAngle - spaceAngle) * phaseY);
                addSlicePath(center, radius, innerRadius, circleBox, startAngle, sweepAngle, drawInnerArc);
                mBitmapCanvas.drawPath(mPathBuffer, mRenderPaint);
            }
            angle += sliceAngle * phaseX;
        }
        MPPointF.recycleInstance(center);
    }

    private void addSlicePath(MPPointF center, float radius, float innerRadius, RectF box, float startAngle,
                              float sweepAngle, boolean drawInnerArc) {
        mPathBuffer.reset();
        boolean fullCircle = sweepAngle >= 360f && sweepAngle % 360f <= Utils.FLOAT_EPSILON;
        if (fullCircle) {
            mPathBuffer.addCircle(center.x, center.y, radius, Path.Direction.CW);
        } else {
            mPathBuffer.moveTo(center.x + radius * (float) Math.cos(startAngle * DEG2RAD),
                    center.y + radius * (float) Math.sin(startAngle * DEG2RAD));
            mPathBuffer.arcTo(box, startAngle, sweepAngle);
        }
        if (drawInnerArc && innerRadius > 0f) {
            mInnerRectBuffer.set(center.x - innerRadius, center.y - innerRadius,
                    center.x + innerRadius, center.y + innerRadius);
            if (fullCircle) {
                mPathBuffer.addCircle(center.x, center.y, innerRadius, Path.Direction.CCW);
            } else {
                float endAngle = startAngle + sweepAngle;
                mPathBuffer.lineTo(center.x + innerRadius * (float) Math.cos(endAngle * DEG2RAD),
                        center.y + innerRadius * (float) Math.sin(endAngle * DEG2RAD));
                mPathBuffer.arcTo(mInnerRectBuffer, endAngle, -sweepAngle);
            }
        } else if (!fullCircle) {
            // Without a hole, slices always end at the centre here. When slice spacing applies,
            // MPAndroidChart ends them at the point on the bisector found by
            // calculateMinimumRadiusForSpacedSlice, which this stub never calls.
            mPathBuffer.lineTo(center.x, center.y);
        }
        mPathBuffer.close();
    }

    /** Draws highlighted slices on a circle enlarged by the data set's selection shift. */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        float phaseX = mAnimator.getPhaseX();
        float phaseY = mAnimator.getPhaseY();
        float rotationAngle = mChart.getRotationAngle();
        float[] drawAngles = mChart.getDrawAngles();
        float[] absoluteAngles = mChart.getAbsoluteAngles();
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        boolean drawInnerArc = mChart.isDrawHoleEnabled() && !mChart.isDrawSlicesUnderHoleEnabled();
        float innerRadius = drawInnerArc ? radius * (mChart.getHoleRadius() / 100f) : 0f;
        for (Highlight high : indices) {
            int index = (int) high.getX();
            if (index < 0 || index >= drawAngles.length) {
                continue;
            }
            IPieDataSet set = mChart.getData().getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            float shift = set.getSelectionShift();
            float start = index == 0 ? 0f : absoluteAngles[index - 1] * phaseX;
            float startAngle = rotationAngle + start * phaseY;
            // The slice spacing is ignored for highlighted slices, so they span their full angle.
            // MPAndroidChart trims them by the spacing as it does for ordinary slices.
            float sweepAngle = drawAngles[index] * phaseY;
            mDrawHighlightedRectF.set(mChart.getCircleBox());
            mDrawHighlightedRectF.inset(-shift, -shift);
            mRenderPaint.setColor(set.getColor(index));
            addSlicePath(center, radius + shift, innerRadius, mDrawHighlightedRectF, startAngle, sweepAngle,
                    drawInnerArc);
            c.drawPath(mPathBuffer, mRenderPaint);
        }
        MPPointF.recycleInstance(center);
    }

    @Override
    public void drawExtras(Canvas c) {
        drawHole(c);
        // MPAndroidChart draws entry labels from drawValues rather than drawExtras, and in
        // drawExtras it draws the hole, the slice bitmap and then the centre text.
        drawEntryLabels(c);
        drawCenterText(c);
    }

    protected void drawHole(Canvas c) {
        if (!mChart.isDrawHoleEnabled() || mBitmapCanvas == null) {
            return;
        }
        float radius = mChart.getRadius();
        float holeRadius = radius * (mChart.getHoleRadius() / 100f);
        MPPointF center = mChart.getCenterCircleBox();
        if (Color.alpha(mHolePaint.getColor()) > 0) {
            mBitmapCanvas.drawCircle(center.x, center.y, holeRadius, mHolePaint);
        }
        if (Color.alpha(mTransparentCirclePaint.getColor()) > 0
                && mChart.getTransparentCircleRadius() > mChart.getHoleRadius()) {
            float secondHoleRadius = radius * (mChart.getTransparentCircleRadius() / 100f);
            Path ring = new Path();
            ring.addCircle(center.x, center.y, secondHoleRadius, Path.Direction.CW);
            ring.addCircle(center.x, center.y, holeRadius, Path.Direction.CCW);
            // The ring's alpha stays fixed during animation, whereas MPAndroidChart scales the
            // transparent circle's alpha by both animation phases.
            mBitmapCanvas.drawPath(ring, mTransparentCirclePaint);
        }
        MPPointF.recycleInstance(center);
    }

    private void drawEntryLabels(Canvas c) {
        PieData data = mChart.getData();
        if (!mChart.isDrawEntryLabelsEnabled() || data == null
                || Color.alpha(mEntryLabelsPaint.getColor()) == 0) {
            return;
        }
        IPieDataSet set = data.getDataSet();
        float[] drawAngles = mChart.getDrawAngles();
        float[] absoluteAngles = mChart.getAbsoluteAngles();
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        // With a hole, this matches MPAndroidChart's label radius, midway between the hole and the
        // rim. Without a hole, the stub uses half the radius, whereas the library places labels at
        // 0.64 of it (radius minus radius / 10 * 3.6).
        float labelRadius = mChart.isDrawHoleEnabled()
                ? (radius + radius * mChart.getHoleRadius() / 100f) / 2f : radius / 2f;
        for (int j = 0; j < set.getEntryCount() && j < drawAngles.length; j++) {
            String label = set.getEntryForIndex(j).getLabel();
            if (label == null) {
                continue;
            }
            float middle = mChart.getRotationAngle() + (absoluteAngles[j] - drawAngles[j] / 2f)
                    * mAnimator.getPhaseY();
            float x = center.x + labelRadius * (float) Math.cos(middle * DEG2RAD);
            float y = center.y + labelRadius * (float) Math.sin(middle * DEG2RAD);
            c.drawText(label, x, y, mEntryLabelsPaint);
        }
        MPPointF.recycleInstance(center);
    }

    private void drawCenterText(Canvas c) {
        CharSequence text = mChart.getCenterText();
        if (!mChart.isDrawCenterTextEnabled() || text == null || text.length() == 0) {
            return;
        }
        MPPointF center = mChart.getCenterCircleBox();
        Paint.FontMetrics fm = mCenterTextPaint.getFontMetrics();
        // The centre text is drawn as one unwrapped line. MPAndroidChart lays it out with a
        // StaticLayout inside the hole, so it wraps and keeps line breaks.
        c.drawText(text.toString(), center.x, center.y - (fm.ascent + fm.descent) / 2f, mCenterTextPaint);
        MPPointF.recycleInstance(center);
    }
}
