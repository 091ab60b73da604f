/*
 * Draws a horizontal bar split into colored segments whose widths are proportional to each
 * section's value, with separator strips between them. Setting timelineViewSections rebuilds the
 * cached segments (weight, paint, corner radii) and one separator per gap, then invalidates.
 * onDraw only lays the cached pieces out left to right. Only the bar's outer corners are rounded.
 */
package com.zennetec.mobilesky.ui.core.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import app.di.AttributeIds

/**
 * This timeline view shows an horizontal bar representing differently colored parts
 * divided proportionally like a timeline. See [timelineViewSections]
 */
class TimelineView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) : View(context, attributeSet, defStyle) {
    /**
     * A value counts only as its share of the sum of all section values.
     */
    data class TimelineViewSection(@ColorInt val color: Int, val value: Float)
    /**
     * Cached draw state for one segment: its fraction of the drawable width, its paint and eight
     * corner radii, plus a path and rect reused on every draw.
     */
    private class TimelineSegment(
            val weight: Float, val paint: Paint, val corners: FloatArray,
            val path: Path = Path(), val rect: RectF = RectF()
    )
    private data class SeparatorSection(val path: Path = Path(), val paint: Paint)

    private var sections = listOf<TimelineViewSection>()
    private val segments = ArrayList<TimelineSegment>()
    private val separators = ArrayList<SeparatorSection>()
    private var separatorWidth = 0.0f
    @ColorInt
    private var separatorColor = 0
    private var cornerRadius = 0.0f
    @ColorInt
    private var emptyColor: Int = 0

    init {
        // Attributes are read by position in AttributeIds.ATTRS_TOOLBAR. The defaults are
        // separator width 0, white separators, radius 10 and a white empty color.
        val attrArray = context.theme.obtainStyledAttributes(attributeSet, AttributeIds.ATTRS_TOOLBAR, 0, 0)
        try {
            separatorWidth = attrArray.getDimension(3, 0f)
            separatorColor = attrArray.getColor(2, Color.WHITE)
            cornerRadius = attrArray.getDimension(0, 10f)
            emptyColor = attrArray.getColor(1, Color.WHITE)
        } finally {
            attrArray.recycle()
        }
    }

    private fun rebuildSeparators() {
        separators.clear()
        // One separator per gap between segments, so none for a single segment. It must run after
        // rebuildSegments because it counts the segments.
        for (i in 0 until segments.size - 1) {
            separators.add(SeparatorSection(paint = Paint().apply { color = separatorColor } ))
        }
    }

    private fun rebuildSegments() {
        segments.clear()

        // addRoundRect reads these as x/y radius pairs for top-left, top-right, bottom-right and
        // bottom-left, so leftRadius rounds only the left side.
        val fullRadius = floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius)
        val zeroRadius = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
        val leftRadius = floatArrayOf(cornerRadius, cornerRadius, 0f, 0f, 0f, 0f, cornerRadius, cornerRadius)
        val rightRadius = floatArrayOf(0f, 0f, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f)

        // For example, values 1, 1 and 2 give a total of 4 and weights 0.25, 0.25 and 0.5.
        val total = sections.foldRight(0f) { sect, acc -> acc + sect.value }

        when {
            sections.isEmpty() -> {
                // With no sections the bar is one full-width rounded segment in the empty color.
                segments.add(TimelineSegment(1.0f, Paint().apply { color = emptyColor }, fullRadius))
            }
            sections.size == 1 -> {
                val sect = sections.first()
                // A lone section's weight is value over itself, so it is 1 whenever the value is
                // non-zero.
                segments.add(TimelineSegment(sect.value / total, Paint().apply { color = sect.color }, fullRadius))
            }
            sections.size > 1 -> {
                var s: TimelineViewSection
                var weight: Float
                var paint: Paint
                // Add the leftmost segment of the bar as the first section
                // will have round left corners
                s = sections.first()
                weight = s.value / total
                paint = Paint().apply { color = s.color }
                segments.add(TimelineSegment(weight, paint, leftRadius))
                // Add the middle segments of the bar without rounded corners
                for (i in 1 until sections.size - 1) {
                    s = sections[i]
                    weight = s.value / total
                    paint = Paint().apply { color = s.color }
                    segments.add(TimelineSegment(weight, paint, zeroRadius))
                }
                // Add the rightmost segment of the bar as the last section
                // will have round right corners
                s = sections.last()
                weight = s.value / total
                paint = Paint().apply { color = s.color }
                segments.add(TimelineSegment(weight, paint, rightRadius))
            }
        }
    }

    var timelineViewSections: List<TimelineViewSection>
        get() = sections
        set(timelineViewSections) {
            this.sections = timelineViewSections
            // Segments are rebuilt first because the separator count is taken from them.
            rebuildSegments()
            rebuildSeparators()
            invalidate()
            requestLayout()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas?.run {
            if (segments.isEmpty()) return

            // Width left after one separator per gap; for example, width 300, three segments and
            // separator width 2 give 296.
            val totalWidth = width - (segments.size - 1).toFloat() * separatorWidth

            var xOffset = 0.0f
            var separatorIndex = 0
            segments.forEachIndexed { segmentIndex, segment ->
                if (segmentIndex != 0) {
                    // A separator is drawn before every segment except the first and advances
                    // xOffset by its width.
                    val separator = separators[separatorIndex++]
                    separator.path.reset()
                    separator.path.addRect(xOffset, 0f, xOffset + separatorWidth, height.toFloat(), Path.Direction.CW)
                    drawPath(separator.path, separator.paint)
                    xOffset += separatorWidth
                }
                segment.path.reset()
                // With weights 0.25, 0.25, 0.5 of 296 and separator width 2, the segments span
                // 0–74, 76–150 and 152–300.
                segment.rect.set(xOffset, 0f, xOffset+totalWidth*segment.weight, height.toFloat())
                segment.path.addRoundRect(segment.rect, segment.corners, Path.Direction.CW)
                drawPath(segment.path, segment.paint)

                xOffset += totalWidth*segment.weight
            }
        }
    }
}
