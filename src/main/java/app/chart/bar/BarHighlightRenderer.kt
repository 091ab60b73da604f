package app.chart.bar

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import b1.g_2
import app.chart2.ChartUtils
import com.github.mikephil.charting.data.BarEntry
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry
import u0.d_2
import z0.b_2

open class BarHighlightRenderer(chart: v0.a_2, animator: p0.a_2, viewPortHandler: b1.j_2,
    private val drawTopLine: Boolean = true
) : b_2(chart, animator, viewPortHandler) {
    override fun d(c: Canvas, indices: Array<d_2>) {
        val barData = g.barData
        for (high in indices) {
            val set = barData.e(high.d())
            // Skips highlights whose data set is missing or not highlight-enabled.
            if (set == null || !set.L0())
                continue
            val e = set.u(high.h(), high.j())
            if (!h(e, set))
                continue
            val trans = g.a(set.F0())

            var isStack = high.g() >= 0 && e.p()
            // Determine which color to show
            val entry: DataSeriesEntry

            if (e.a() is List<*>) {
                val entries = e.a() as List<DataSeriesEntry>
                // An empty entry list returns from the whole method, so later highlights in the
                // array are not drawn.
                if (entries.isEmpty()) return

                // Out-of-range stack indices fall back to the last entry, and -1 falls back to the
                // first.
                entry = if (high.g() >= entries.size) {
                    entries.last()
                } else if (high.g() == -1) {
                    entries.first()
                } else {
                    entries[high.g()]
                }
            } else {
                entry = e.a() as DataSeriesEntry
            }

            val color = entry.color
            // Without a color the highlight paint keeps whatever color it last had.
            color?.let {
                d.color = it
            }

            var top = 0f
            var bottom = 0f
            // Determine where to draw the highlight
            if (isStack) {
                if (g.e()) {
                    top = e.m()
                    bottom = -e.l()
                } else {
                    val index = ChartUtils.instance.getHighlightIndex(e, high)
                    val range = e.n()[index]
                    top = range.a
                    bottom = range.b
                }
            } else {
                // Non-stacked bars highlight from zero up to the entry value.
                top = e.c()
                bottom = 0.0f
            }

            val barWidthHalf = barData.t() / 2f
            l(e.f(), top, bottom, barWidthHalf, trans)

            m(high, h)

            //Line starting point
            val lineStart = if(isStack) {
                // The top line starts at the last stack range, the top segment, and not at the
                // highlighted one.
                val range = e.n().last()
                getBarTop(e, range, trans, barWidthHalf, bottom)
            } else {
                h.top
            }

            //Draw the highlight fill
            c.drawRect(h, d)

            if (drawTopLine) {
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = 4f
                paint.color = set.D0()

                // The line runs from the bar top up to pixel 0, the top of the canvas.
                c.drawLine(h.centerX(), lineStart, h.centerX(), 0f, paint)
            }
        }
    }

    /**
     * Get the top pixel position of a stacked bar entry.
     */
    fun getBarTop(e: BarEntry, lastRang: u0.j_2, trans: g_2, barHalfWidth: Float, bottom: Float): Float {
        val top: Float
        val barRect = RectF()
        barRect.set(e.f() - barHalfWidth,
            lastRang.b,
            e.f() + lastRang.b,
            bottom)
        trans.n(barRect, b.c())
        top = barRect.top

        return top
    }
}
