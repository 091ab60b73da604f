/*
 * Maps each room state to a color resource. resolve turns a state into an ARGB color int through
 * ContextCompat, using the context's theme where the platform supports it.
 */
package app.parameter.custommap

import android.content.Context
import androidx.core.content.ContextCompat
import com.zennetec.requestor.mam.blackberry.R

/**
 * Colors of the rooms on a custom map parameter: the selected one, the focused one, ones that
 * cannot be chosen, and ones that can.
 */
enum class Color(val colorRes: Int) {
    Selected(R.color.primary_color),
    Focused(R.color.colorAccent),
    Unselected(R.color.gray_light),
    Available(R.color.positive_color);

    companion object {
        fun resolve(context: Context, color: Color): Int = ContextCompat.getColor(context, color.colorRes)
    }
}
