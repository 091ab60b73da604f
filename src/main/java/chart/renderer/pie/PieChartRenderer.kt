/*
 * Draws MPAndroidChart pie and donut slices onto the renderer's bitmap canvas, filling each slice
 * with a bitmap pattern shader chosen by the entry's label, then stroking borders and the hole
 * outline. drawDataSet walks the entries, adding up each slice's angle, and builds one closed path
 * per slice in the shared pathBuffer: an outer arc, optional rounded caps, and then either an
 * inner arc, a line to the centre, or a line to the spaced tip. drawHighlighted rebuilds
 * highlighted slices with an outer radius enlarged by the selection shift and paints them in
 * white. getShaderForLabel fixes a pattern index for each label the first time it is seen and
 * creates one shader per pattern index, so the caches persist across draws. drawDataSet casts its
 * data set to CategoryPieDataSet, so it requires that type.
 */
package chart.renderer.pie

import android.content.Context
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import app.chart2.ChartPatternDrawables
import app.chart2.ChartUtils
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieEntry
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.rest.models.clp.chart.ReportType
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

class PieChartRenderer(
    context: Context,
    private val patternsProvider: ChartPatternDrawables,
    chart: PieChart,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler?,
    isWatch: Boolean = false
) : com.github.mikephil.charting.renderer.PieChartRenderer(chart, animator, viewPortHandler) {

    /**
     * Assigned in init from the constructor parameter; the paint initialisers below read the
     * constructor parameter directly.
     */
    private val context: Context
    /**
     * Scratch path shared by drawHighlighted and drawDataSet; each slice resets it before
     * building, so no slice's geometry carries over to the next.
     */
    private val pathBuffer = Path()
    /**
     * Square around the chart centre, sized to the current inner radius; it serves as the oval
     * that arcTo uses for each slice's inner edge.
     */
    private val innerBounds = RectF()
    private val holePath = Path()
    /**
     * Keyed by pattern index, not by label, so labels that map to the same pattern share one
     * shader instance.
     */
    private val shaderCache = mutableMapOf<Int, BitmapShader>()
    /**
     * Label-to-pattern-index memo; the first index recorded for a label is used for the life of
     * the renderer, even if the data set's mapping changes later.
     */
    private val labelIndexMap = mutableMapOf<String, Int>()
    /**
     * The pattern for ReportType.Pie, cast to BitmapShader; construction throws ClassCastException
     * if the provider returns another shader type.
     */
    private val defaultShader: BitmapShader
    private val borderPaint = ChartUtils.createStrokePaint(context.resources.getDimension(R.dimen.dount_border_width))
    private val holeBorderPaint = ChartUtils.createStrokePaint(context.resources.getDimension(R.dimen.dount_hole_border_width))
    /**
     * drawHighlighted only checks whether this is null; the entry itself is never read.
     */
    private var highlightEntry: PieEntry? = null

    init {
        this.context = context
        this.defaultShader = this.patternsProvider.getChartPattern(ReportType.Pie) as BitmapShader
    }

    /**
     * Draws on mBitmapCanvas, not on c. Highlights are skipped entirely for donuts with rounded
     * slices, because drawDataSet already draws those highlighted slices itself.
     */
    override fun drawHighlighted(c: Canvas?, indices: Array<Highlight>) {
        val drawInnerArc = this.mChart.isDrawHoleEnabled() && !this.mChart.isDrawSlicesUnderHoleEnabled()
        if (drawInnerArc && this.mChart.isDrawRoundedSlicesEnabled()) {
            return;
        }
        val phaseX = mAnimator.getPhaseX()
        val phaseY = mAnimator.getPhaseY()
        val angle = mChart.getRotationAngle();
        val drawAngles = mChart.getDrawAngles();
        val absoluteAngles = mChart.getAbsoluteAngles();
        val center = mChart.getCenterCircleBox();
        val radius = mChart.getRadius();
        // The hole radius is a percentage of the outer radius, e.g. radius 200 with hole 50 gives
        // an inner radius of 100; it is 0 when no inner arc is drawn.
        var _innerRadius = if (drawInnerArc) (radius * (mChart.getHoleRadius() / 100)) else 0.0f
        var userInnerRadius = radius + 0f

        val highlightedCircleBox = mDrawHighlightedRectF;
        highlightedCircleBox.set(0f, 0f, 0f, 0f);
        for (i: Int in 0..indices.size - 1) {

            // get the index to highlight
            val xIndex = indices[i].getX().toInt();
            // Skips highlights that point past the current draw angles, such as a stale highlight
            // left after the data shrank.
            if (xIndex >= drawAngles.size) continue;

            var dataSet: IPieDataSet? = mChart.getData().getDataSetByIndex(indices[i].getDataSetIndex())
            if (dataSet == null) continue;

            if (!dataSet.isHighlightEnabled()) continue;

            // explode the highlighted slice
            val entryValueCount = dataSet.getEntryCount();
            // Counts the slices that actually take up space; when at most one is non-zero there
            // are no neighbours to separate, so the slice gap is dropped below.
            var nonZeroEntries = 0;
            if (entryValueCount > 0) {
                for (entr_index in 0..entryValueCount - 1) {
                    if (abs(dataSet.getEntryForIndex(entr_index).getY()) > Utils.FLOAT_EPSILON) nonZeroEntries++;
                }
            }
            // Start angle of the slice, taken as the cumulative end angle of the previous entry.
            // For example, with draw angles [90, 120, 150] and xIndex 2, absoluteAngles[1] = 210.
            val offset: Float = if (xIndex == 0) 0f else absoluteAngles[xIndex - 1] * phaseX;  // entry start angle
            val sliceSpace: Float = if (nonZeroEntries <= 1) 0f else dataSet.getSliceSpace(); // entry sliced arc length space


            var sliceAngle = drawAngles[xIndex]      // entry arc length
            val shift = dataSet.getSelectionShift()            // Inner width 원 translate

            // Outer edge of the highlight grows by the selection shift; a negative inset enlarges
            // the circle box by shift on every side to match.
            userInnerRadius = radius + shift
            highlightedCircleBox.set(mChart.getCircleBox());
            highlightedCircleBox.inset(-shift, -shift)

            // Gap geometry is only handled for slices of 180° or less, where the spaced edges meet
            // at a computable minimum radius.
            val highlighted = sliceSpace > 0.0f && sliceAngle <= 180f
            this.mRenderPaint.color = dataSet.getColor(xIndex)
            this.mRenderPaint.alpha = 100
            // Draw pie slice arc
            var _angleOffset = if (nonZeroEntries == 1) 0.0f else sliceSpace / (radius * 0.017453292f)
            // The same conversion at the enlarged radius, so the gap keeps the same pixel width on
            // the bigger outer arc.
            val _user_angleOffset = if (nonZeroEntries == 1) 0.0f else (sliceSpace / (userInnerRadius*0.017453292f));

            // Half of the gap is added to the start so that the gap is split evenly between this
            // slice and the previous one.
            var sliceAngleOffset = angle + (offset + _angleOffset / 2.0f) * phaseY

            var sliceAngleWidth = (sliceAngle - _angleOffset) * phaseY
            if (sliceAngleWidth < 0.0f) sliceAngleWidth = 0.0f;

            val sliceAngleOffset_user = angle + (offset + _user_angleOffset / 2.0f) * phaseY;
            var sliceAngleWidth_user = (sliceAngle - _user_angleOffset) * phaseY
            if (sliceAngleWidth_user < 0.0f) sliceAngleWidth_user = 0.0f

            pathBuffer.reset();
            // arcTo takes its sweep modulo 360, so a full 360° slice has to be added as a whole
            // circle instead.
            if (sliceAngleWidth >= 360f && (sliceAngleWidth % 360f) <= Utils.FLOAT_EPSILON) {
                // draw the whole pie when the angle is an integral
                // multiple of 360
                pathBuffer.addCircle(
                    center.x,
                    center.y, userInnerRadius, Path.Direction.CW
                )
            } else {
                // Starts the outline on the enlarged outer circle at the slice's start angle; the
                // constant converts degrees to radians.
                pathBuffer.moveTo(
                    center.x + userInnerRadius * cos(sliceAngleOffset_user * 0.01745329238474369).toFloat(),
                    center.y + userInnerRadius * sin(sliceAngleOffset_user * 0.01745329238474369).toFloat()
                )

                pathBuffer.arcTo(
                    highlightedCircleBox,
                    sliceAngleOffset_user,
                    sliceAngleWidth_user,
                )
            }
            // Holds the radius returned by the base renderer's
            // calculateMinimumRadiusForSpacedSlice, computed from the unshifted radius and angles;
            // it stays 0 when there is no gap geometry.
            var arcEndPointX = 0f
            if (highlighted) {
                arcEndPointX = calculateMinimumRadiusForSpacedSlice(
                    center, radius,
                    sliceAngle * phaseY,
                    center.x + radius * cos(sliceAngleOffset * 0.01745329238474369).toFloat(),
                    center.y + radius * sin(sliceAngleOffset * 0.01745329238474369).toFloat(),
                    sliceAngleOffset,
                    sliceAngleWidth
                );
            }
            innerBounds.set(
                center.x - _innerRadius,
                center.y - _innerRadius,
                center.x + _innerRadius,
                center.y + _innerRadius
            )
            // The inner side is only built when a hole is drawn and there is either a real hole or
            // spaced edges that need a tip radius.
            if (drawInnerArc && (_innerRadius > 0.0f || highlighted)) {
                var _minRadius = _innerRadius
                if (highlighted) {
                    if (arcEndPointX < 0f) arcEndPointX *= -1;
                    // The inner edge is pushed out to where the spaced edges meet, so the gap does
                    // not taper to a point inside the hole.
                    _minRadius = max(_innerRadius, arcEndPointX)
                }
                val angleOffset =
                    if (nonZeroEntries == 1 || _minRadius == 0.0f) 0.0f else sliceSpace / (_minRadius * 0.017453292f);
                val innerSliceAngleOffset = angle + (offset + angleOffset / 2.0f) * phaseY;
                var innerSliceAngleWidth = (sliceAngle - angleOffset) * phaseY;
                if (innerSliceAngleWidth < 0.0f) innerSliceAngleWidth = 0.0f;
                // The inner arc is traced backwards from the end angle (negative sweep), so the
                // outer arc, the connecting line and the inner arc form one closed ring segment.
                val sliceAngleEndOffset = innerSliceAngleOffset + innerSliceAngleWidth

                if (sliceAngleWidth >= 360f && (sliceAngleWidth % 360f) <= Utils.FLOAT_EPSILON) {
                    // draw the whole pie when the angle is an integral
                    // multiple of 360
                    pathBuffer.addCircle(
                        center.x,
                        center.y, _minRadius, Path.Direction.CCW
                    )
                } else {
                    pathBuffer.lineTo(
                        center.x + _minRadius * cos(sliceAngleEndOffset * 0.01745329238474369).toFloat(),
                        center.y + _minRadius * sin(sliceAngleEndOffset * 0.01745329238474369).toFloat()
                    );
                    pathBuffer.arcTo(
                        innerBounds,
                        sliceAngleEndOffset,
                        -innerSliceAngleWidth
                    )
                }
            } else {
                // Without a hole, a partial slice closes at its spaced tip along the mid-angle, or
                // at the centre when there is no gap; a full circle needs no closing line.
                if (sliceAngleWidth % 360f > Utils.FLOAT_EPSILON) {
                    if (highlighted) {
                        pathBuffer.lineTo(
                            center.x + arcEndPointX * cos((sliceAngleOffset + sliceAngleWidth / 2.0f) * 0.01745329238474369).toFloat(),
                            center.y + arcEndPointX * sin((sliceAngleOffset + sliceAngleWidth / 2.0f) * 0.01745329238474369).toFloat()
                        )
                    } else {
                        pathBuffer.lineTo(
                            center.x,
                            center.y
                        )
                    }
                }
            }
            pathBuffer.close();


            // The default pie pattern is applied only when a highlight entry has been set;
            // otherwise the paint keeps whatever shader it already carries.
            if (highlightEntry != null) {
                this.mRenderPaint.setShader(defaultShader)
            }
            this.mRenderPaint.color = Color.WHITE
            mBitmapCanvas.drawPath(pathBuffer, this.mRenderPaint);
        }

        // The centre point comes from MPPointF's pool and goes back to it after the loop.
        MPPointF.recycleInstance(center);
    }


    /**
     * Draws each non-zero slice with its label's pattern, dimming the other slices when a
     * highlight exists. Highlighted slices are left to drawHighlighted unless rounded edges are
     * on. Draws on mBitmapCanvas, not on c.
     */
    override fun drawDataSet(c: Canvas?, dataSet: IPieDataSet) {
        var angle = 0f;
        val rotationAngle = mChart.getRotationAngle();

        val phaseX = mAnimator.getPhaseX()
        val phaseY = mAnimator.getPhaseY()

        val circleBox = mChart.getCircleBox();

        val entryCount = dataSet.getEntryCount();
        val drawAngles = mChart.getDrawAngles();
        val center = mChart.getCenterCircleBox();
        val radius = mChart.getRadius();
        val drawInnerArc = mChart.isDrawHoleEnabled() && !mChart.isDrawSlicesUnderHoleEnabled();
        val _innerRadius = if (drawInnerArc) radius * (mChart.getHoleRadius() / 100.0f) else 0.0f
        // Ring thickness, e.g. radius 200 with hole 50 gives 100. Half of it (50) becomes the
        // radius of the round cap, centred on the ring's midline at radius 150.
        val arcBoundingRectWidth = radius - mChart.getHoleRadius() * radius / 100.0f
        val roundedEdgeRadius = arcBoundingRectWidth / 2.0f
        val roundEdgeRectBound = RectF()
        // Rounded caps are only possible on a donut, since they span the ring between the hole and
        // the outer edge.
        var roundedEdges = drawInnerArc && mChart.isDrawRoundedSlicesEnabled()
        var nonZeroEntries = 0;
        if (entryCount > 0) {
            for (entry_index in 0..entryCount - 1) {
                if (abs(dataSet.getEntryForIndex(entry_index).getY()) > Utils.FLOAT_EPSILON) nonZeroEntries++;
            }
        }
        val sliceSpace: Float = if (nonZeroEntries <= 1) 0.0f else getSliceSpace(dataSet);

        if (entryCount > 0) {
            for (index in 0..entryCount - 1) {
                var sliceAngle = drawAngles[index]
                var accountForSliceSpacing = sliceSpace > 0.0f && sliceAngle <= 180f
                val entry = dataSet.getEntryForIndex(index)
                // Zero-valued entries draw nothing, but they still advance the running angle so
                // that later slices stay aligned with the chart's draw angles.
                if (abs(entry.getY()) <= Utils.FLOAT_EPSILON) {
                    angle += sliceAngle * phaseX
                    continue
                }

                val highlighted = mChart.needsHighlight(index);
                // A highlighted slice is drawn here only with rounded edges; otherwise
                // drawHighlighted paints it.
                if (!highlighted || roundedEdges) {
                    if (highlighted || mChart.getHighlighted() == null) {
                        this.mRenderPaint.alpha = 100
                        this.mRenderPaint.color = -1
                    } else {
                        // When some other slice is highlighted, this slice is dimmed to alpha 50.
                        this.mRenderPaint.alpha = 50
                    }
                    val sliceSpaceOffset = if (nonZeroEntries == 1) 0.0f else sliceSpace / (radius * 0.017453292f);
                    // As in drawHighlighted, half the gap is added to the start. For example,
                    // rotation 270, accumulated angle 90 and a 2° gap give 270 + 91 = 361 at full
                    // phase.
                    val startAngle = rotationAngle + (angle + sliceSpaceOffset / 2.0f) * phaseY
                    var sweepAngle = (sliceAngle - sliceSpaceOffset) * phaseY;

                    if (sweepAngle < 0f) sweepAngle = 0f

                    pathBuffer.reset();
                    if (roundedEdges) {
                        // Square box for the start cap: side 2·roundedEdgeRadius, centred on the
                        // ring's midline at the start angle.
                        roundEdgeRectBound.set(
                            center.x + (radius - roundedEdgeRadius) * cos(startAngle * 0.01745329238474369).toFloat() - roundedEdgeRadius,
                            center.y + (radius - roundedEdgeRadius) * sin(startAngle * 0.01745329238474369).toFloat() - roundedEdgeRadius,
                            center.x + (radius - roundedEdgeRadius) * cos(startAngle * 0.01745329238474369).toFloat() + roundedEdgeRadius,
                            center.y + (radius - roundedEdgeRadius) * sin(startAngle * 0.01745329238474369).toFloat() + roundedEdgeRadius
                        )
                    }

                    // Outer-edge point at the start angle; it feeds the base class's
                    // minimum-radius calculation for spaced slices.
                    val sliceEndPointX = center.x + radius * cos(startAngle * 0.01745329238474369).toFloat()
                    val sliceEndPointY = center.y + radius * sin(startAngle * 0.01745329238474369).toFloat()
                    if (sweepAngle >= 360f && (sweepAngle % 360f) <= Utils.FLOAT_EPSILON) {
                        // draw the whole pie when the angle is an integral
                        // multiple of 360
                        pathBuffer.addCircle(
                            center.x,
                            center.y, radius, Path.Direction.CW
                        )
                    } else {
                        if (roundedEdges) {
                            // Half-circle cap at the start angle, from the inner ring edge (180°
                            // from the start angle around the cap centre) to the outer ring edge.
                            pathBuffer.arcTo(roundEdgeRectBound, 180+startAngle, -180f)
                        }
                        pathBuffer.arcTo(
                            circleBox,
                            startAngle,
                            sweepAngle,
                        )
                    }
                    // the inner radius only widens for the current slice
                    var innerRadius = _innerRadius
                    innerBounds.set(
                        center.x - innerRadius,
                        center.y - innerRadius,
                        center.x + innerRadius,
                        center.y + innerRadius
                    )
                    if (drawInnerArc && (innerRadius > 0.0f || accountForSliceSpacing)) {
                        if (accountForSliceSpacing) {
                            var minSpacedRadius = calculateMinimumRadiusForSpacedSlice(
                                center,
                                radius,
                                sliceAngle * phaseY,
                                sliceEndPointX,
                                sliceEndPointY,
                                startAngle,
                                sweepAngle
                            )
                            // The tip radius is made non-negative before it is compared with the
                            // hole radius.
                            if (minSpacedRadius < 0f) minSpacedRadius *= -1;
                            innerRadius = max(innerRadius, minSpacedRadius)
                        }

                        val innerAngleOffset =
                            if (nonZeroEntries == 1 || innerRadius == 0.0f) 0.0f else sliceSpace / (innerRadius * 0.017453292f);
                        // The inner edge uses its own gap offset in degrees, so both edges of the
                        // gap stay parallel in pixels.
                        val innerStartAngle = rotationAngle + (angle + innerAngleOffset / 2.0f) * phaseY
                        var innerSweepAngle = (sliceAngle - innerAngleOffset) * phaseY;
                        if (innerSweepAngle < 0f) innerSweepAngle = 0f
                        val endAngle = innerStartAngle + innerSweepAngle
                        if (sweepAngle >= 360f && (sweepAngle % 360f) <= Utils.FLOAT_EPSILON) {
                            pathBuffer.addCircle(
                                center.x,
                                center.y,
                                innerRadius,
                                Path.Direction.CCW
                            )
                        } else {
                            if (roundedEdges) {
                                roundEdgeRectBound.set(
                                    center.x + (radius - roundedEdgeRadius) * cos(endAngle * 0.01745329238474369).toFloat() - roundedEdgeRadius,
                                    center.y + (radius - roundedEdgeRadius) * sin(endAngle * 0.01745329238474369).toFloat() - roundedEdgeRadius,
                                    center.x + (radius - roundedEdgeRadius) * cos(endAngle * 0.01745329238474369).toFloat() + roundedEdgeRadius,
                                    center.y + (radius - roundedEdgeRadius) * sin(endAngle * 0.01745329238474369).toFloat() + roundedEdgeRadius
                                )
                                // With rounded edges no inner arc is added: this end cap runs from
                                // the outer edge to the inner edge, and close() then joins it
                                // straight back to the start cap.
                                pathBuffer.arcTo(roundEdgeRectBound, endAngle, 180f)
                            } else {
                                pathBuffer.lineTo(
                                    center.x + innerRadius * cos(endAngle * 0.01745329238474369).toFloat(),
                                    center.y + innerRadius * sin(endAngle * 0.01745329238474369).toFloat()
                                )
                                // Traced backwards from the end angle so the path returns toward
                                // its start along the inner edge.
                                pathBuffer.arcTo(
                                    innerBounds,
                                    endAngle,
                                    -innerSweepAngle
                                );
                            }
                        }
                    } else {
                        // Without a hole, a partial slice closes toward the point where its spaced
                        // edges meet, on the mid-angle, or toward the centre when there is no gap.
                        if (sweepAngle % 360f > Utils.FLOAT_EPSILON) {
                            if (accountForSliceSpacing) {
                                var minSpacedRadius = calculateMinimumRadiusForSpacedSlice(
                                    center,
                                    radius,
                                    sliceAngle * phaseY,
                                    sliceEndPointX,
                                    sliceEndPointY,
                                    startAngle,
                                    sweepAngle
                                )
                                pathBuffer.lineTo(
                                    center.x + minSpacedRadius * cos((startAngle + sweepAngle / 2.0f) * 0.01745329238474369).toFloat(),
                                    center.y + minSpacedRadius * sin((startAngle + sweepAngle / 2.0f) * 0.01745329238474369).toFloat()
                                );
                            } else {
                                pathBuffer.lineTo(
                                    center.x,
                                    center.y
                                )
                            }
                        }
                    }
                    pathBuffer.close();

                    // The cast requires a CategoryPieDataSet; any other IPieDataSet throws
                    // ClassCastException here.
                    this.mRenderPaint.shader = getShaderForLabel(index, dataSet as CategoryPieDataSet)
                    mBitmapCanvas.drawPath(pathBuffer, this.mRenderPaint);
                    // The same path is stroked after filling, so each slice gets an outline on top
                    // of its pattern.
                    mBitmapCanvas.drawPath(pathBuffer, borderPaint);
                }
                // Advances by the unmodified draw angle times phaseX, so skipped highlighted
                // slices still reserve their space.
                angle += sliceAngle * phaseX;
            }
        }
        MPPointF.recycleInstance(center);
    }

    /**
     * Replaces the base hole drawing with outlines only: the hole edge is always stroked with the
     * slice border paint, a second stroke is added when the hole colour is not fully transparent,
     * and a translucent ring is filled between the hole and the transparent-circle radius.
     */
    override fun drawHole(c: Canvas?) {
        if (mChart.isDrawHoleEnabled() && mBitmapCanvas != null) {
            val radius = mChart.getRadius();
            val holeRadius = mChart.getHoleRadius() / 100f;
            val center = mChart.getCenterCircleBox();

            val innerRadius = radius * holeRadius

            // Hole edge stroked with the same paint as the slice borders, so the inner edges of
            // the slices get a continuous outline.
            mBitmapCanvas.drawCircle(
                center.x,
                center.y, innerRadius, borderPaint
            )
            if (Color.alpha(mHolePaint.getColor()) > 0) {
                mBitmapCanvas.drawCircle(
                    center.x,
                    center.y, innerRadius, holeBorderPaint
                )
            }
            // The ring is drawn only when its paint is visible and its radius exceeds the hole,
            // since otherwise the annulus would be empty.
            if (Color.alpha(mTransparentCirclePaint.getColor()) > 0 && mChart.getTransparentCircleRadius() > mChart.getHoleRadius()) {
                val alpha = mTransparentCirclePaint.getAlpha();
                val secondHoleRadius = radius * (mChart.getTransparentCircleRadius() / 100f)

                holePath.reset()
                // Opposite directions for the two circles leave only the band between them filled,
                // e.g. radius 200 with 55% and 50% gives a band from 100 to 110.
                holePath.addCircle(
                    center.x,
                    center.y, secondHoleRadius, Path.Direction.CW
                )
                holePath.addCircle(
                    center.x,
                    center.y, innerRadius, Path.Direction.CCW
                )
                mBitmapCanvas.drawPath(holePath, mTransparentCirclePaint)
            }
            MPPointF.recycleInstance(center);
        }
    }

    /**
     * Returns the cached shader for the entry's label. For example, labels A and B both mapped to
     * pattern 2 cause one getPatternShader(2) call and share its result. Labels missing from the
     * data set's map fall back to pattern 1 through getPatternIndex.
     */
    fun getShaderForLabel(index: Int, chartDountData: CategoryPieDataSet) : BitmapShader? {
        val category = chartDountData.getEntryForIndex(index).getLabel()
        val patternIndex = chartDountData.getPatternIndex(category)
        // A label seen before returns its first recorded pattern's shader, ignoring the index just
        // looked up.
        if (labelIndexMap.containsKey(category)) {
            return shaderCache[labelIndexMap[category]]
        } else {
            labelIndexMap[category] = patternIndex
        }

        // Shaders are created lazily, once per pattern index.
        if (!shaderCache.containsKey(patternIndex)) {
            shaderCache[patternIndex] = patternsProvider.getPatternShader(patternIndex)
        }
        return shaderCache[labelIndexMap[category]]

    }

    /**
     * drawHighlighted only uses this to decide whether to switch to the default shader.
     */
    fun setHighlightEntry(entry: PieEntry?) {
        highlightEntry = entry
    }

}
