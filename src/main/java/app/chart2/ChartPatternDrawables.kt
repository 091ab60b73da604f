/*
 * Maps a numeric chart pattern index to drawable, color and border resources, and turns them into
 * bitmaps, tiled drawables or shaders for filling chart areas. Most public getters first fold the
 * index with wrapPatternIndex, then resolve a resource id through getPatternResId or
 * getFilterBorderResId, and rasterize it with drawableToBitmap. The useFilterBorder flag is fixed
 * at construction and switches pattern lookups to the border set. The bitmap getters render a new
 * bitmap on every call, and nothing is cached.
 */
package app.chart2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.rest.models.clp.chart.ReportType

class ChartPatternDrawables(
    private val context: Context,
    private val useFilterBorder: Boolean = false
) {

    /**
     * Expects an index that is already wrapped. The id comes from getPatternResId, so
     * useFilterBorder decides which set gets drawn.
     */
    private fun loadPatternBitmap(index: Int): Bitmap {
        val resId = getPatternResId(index)
        return drawableToBitmap(context, resId)
    }

    /**
     * Only indices above 10 are reduced: 13 becomes 3, 10 stays 10, and 20 becomes 0, which each
     * lookup sends to its else default. Zero and negative values pass through unchanged.
     */
    private fun wrapPatternIndex(index: Int): Int =
        if (index > 10) index % 10 else index

    /**
     * REPEAT on both axes makes the bitmap fill bounds larger than itself by tiling rather than
     * stretching.
     */
    fun getTiledPatternDrawable(index: Int): BitmapDrawable {
        val bitmap = loadPatternBitmap(wrapPatternIndex(index))
        return BitmapDrawable(context.resources, bitmap).apply {
            setTileModeX(Shader.TileMode.REPEAT)
            setTileModeY(Shader.TileMode.REPEAT)
        }
    }

    /**
     * Renders the drawable at its intrinsic size into an ARGB_8888 bitmap. The !! throws if the
     * resource cannot be resolved, and createBitmap rejects drawables that lack a positive
     * intrinsic width and height.
     */
    fun drawableToBitmap(context: Context, drawableResId: Int): Bitmap {
        val drawable: Drawable = ContextCompat.getDrawable(context, drawableResId)!!
        val bitmap: Bitmap =
            Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Indices 1, 5 and 8 have no color of their own and fall to pattern 1's color, as do 0 and
     * negative values.
     */
    fun getPatternColorRes(index: Int): Int {
        val wrapped = wrapPatternIndex(index)
        if (useFilterBorder) return getFilterBorderResId(wrapped)
        return when (wrapped) {
            2 -> R.color.ic_chart_pattern_2
            3 -> R.color.ic_chart_pattern_3
            4 -> R.color.ic_chart_pattern_4
            6 -> R.color.ic_chart_pattern_6
            7 -> R.color.ic_chart_pattern_7
            9 -> R.color.ic_chart_pattern_9
            10 -> R.color.ic_chart_pattern_10
            else -> R.color.ic_chart_pattern_1
        }
    }

    fun getWrappedFilterBorderRes(index: Int): Int =
        getFilterBorderResId(wrapPatternIndex(index))

    companion object

    /**
     * Wrapped values 5 and 8 are rejected, so 15 and 18 are rejected too, while 10 and 20 pass.
     */
    fun isPatternAllowed(index: Int): Boolean {
        val wrapped = wrapPatternIndex(index)
        return wrapped != 5 && wrapped !=8
    }

    /**
     * Takes the index as given, so unwrapped values such as 11 map to border 01.
     */
    fun getFilterBorderResId(index: Int): Int = when (index) {
        1 -> R.drawable.ic_chart_pattern_filter_border_01
        2 -> R.drawable.ic_chart_pattern_filter_border_02
        3 -> R.drawable.ic_chart_pattern_filter_border_03
        4 -> R.drawable.ic_chart_pattern_filter_border_04
        5 -> R.drawable.ic_chart_pattern_filter_border_05
        6 -> R.drawable.ic_chart_pattern_filter_border_06
        7 -> R.drawable.ic_chart_pattern_filter_border_07
        8 -> R.drawable.ic_chart_pattern_filter_border_08
        9 -> R.drawable.ic_chart_pattern_filter_border_09
        10 -> R.drawable.ic_chart_pattern_filter_border_10
        else -> R.drawable.ic_chart_pattern_filter_border_01
    }


    /**
     * No tile mode is set here, unlike getTiledPatternDrawable, so the bitmap is scaled to the
     * bounds instead of repeated.
     */
    fun getPatternDrawable(index: Int): BitmapDrawable {
        val bitmap = loadPatternBitmap(wrapPatternIndex(index))
        return BitmapDrawable(context.resources, bitmap)
    }

    /**
     * Applies no wrapping. When useFilterBorder is set, it passes the same index to
     * getFilterBorderResId.
     */
    fun getPatternResId(index: Int): Int =
        if (useFilterBorder) getFilterBorderResId(index)
        else when (index) {
            1 -> R.drawable.ic_chart_pattern_1
            2 -> R.drawable.ic_chart_pattern_2
            3 -> R.drawable.ic_chart_pattern_3
            4 -> R.drawable.ic_chart_pattern_4
            5 -> R.drawable.ic_chart_pattern_5
            6 -> R.drawable.ic_chart_pattern_6
            7 -> R.drawable.ic_chart_pattern_7
            8 -> R.drawable.ic_chart_pattern_8
            9 -> R.drawable.ic_chart_pattern_9
            10 -> R.drawable.ic_chart_pattern_10
            else -> R.drawable.ic_chart_pattern_1
        }


        /**
         * Uses one fixed resource and ignores any pattern index. Pie yields a BitmapShader, and
         * every other type yields a tiled BitmapDrawable. The cast to T is unchecked, so a caller
         * expecting the other type gets a ClassCastException where it uses the result.
         */
        @Suppress("UNCHECKED_CAST")
        fun<T> getChartPattern(chartType: ReportType) : T {
        val drawableResId = R.drawable.ic_selected_chart_pattern
        val bitmap = drawableToBitmap(context, drawableResId)
        if (chartType == ReportType.Pie ){
            val shader = BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
            return shader as T
        }
        val drawable = BitmapDrawable(context.resources, bitmap).apply {
            tileModeX = Shader.TileMode.REPEAT
            tileModeY = Shader.TileMode.REPEAT
        }
        return drawable as T
    }

    /**
     * Intended for Paint-based fills: the shader repeats the pattern bitmap in both directions.
     */
    fun getPatternShader(index: Int): BitmapShader {
        val bitmap = loadPatternBitmap(wrapPatternIndex(index))
        return BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
    }

}
