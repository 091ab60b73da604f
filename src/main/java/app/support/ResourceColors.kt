/*
 * Kotlin extensions and top-level helpers for colors, view visibility, tag lookup, pairing and dp
 * conversion. The ResourceColors object re-exposes three of them as static methods.
 */
package app.support

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat

fun Context.getColorCompat(colorId: Int): Int {
    return ContextCompat.getColor(this, colorId)
}

// Runs the function once, on the next global layout pass
fun ViewGroup.onNextGlobalLayout(function: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The listener is removed before the function runs, so a layout caused by the function
            // does not call it again.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            function()
        }
    })
}

/**
 * Returns null if either side is null.
 */
fun <T : Any> pairIfNotNull(left: T?, right: T?): Pair<T, T>? = if (left != null && right != null) Pair(left, right) else null

// Depth-first search of this view and its descendants for a matching tag
fun ViewGroup.findViewByTag(tag: String?): View? {
    if (tag == null) return null
    // This view's own tag is checked before any child is searched.
    if (tag == this.tag) return this
    for (childIndex in 0 until childCount) {
        val view = getChildAt(childIndex)
        // Child groups are searched fully, including their own tag, before later siblings are
        // checked.
        if (view is ViewGroup) {
            view.findViewByTag(tag)?.let { return it }
        } else if (tag == view.tag) {
            return view
        }
    }
    return null
}

fun View.isGone(): Boolean = visibility == View.GONE

fun View.isVisible(): Boolean = visibility == View.VISIBLE

fun hide(view: View) {
    view.visibility = View.GONE
}

fun show(view: View) {
    view.visibility = View.VISIBLE
}

/**
 * Only GONE counts as hidden. An INVISIBLE view returns false.
 */
fun isHidden(view: View): Boolean = view.visibility == View.GONE

/**
 * Uses the system display density rather than a given context, and returns a Float. For example,
 * 10 dp at density 2.0 gives 20f.
 */
fun dpToPx(dps: Int) = dps * Resources.getSystem().displayMetrics.density

/**
 * The helpers above under one name, for callers that reach them as ResourceColors.x, Java included.
 */
object ResourceColors {

    @JvmStatic
    fun getColor(context: Context, colorId: Int): Int = context.getColorCompat(colorId)

    @JvmStatic
    fun dpToPx(dps: Int): Float = app.support.dpToPx(dps)

    @JvmStatic
    fun <T : Any> pairIfNotNull(left: T?, right: T?): Pair<T, T>? = app.support.pairIfNotNull(left, right)
}
