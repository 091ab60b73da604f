/*
 * Passes 3, a 2 dp value converted to pixels (twice) and black to BouncingDots.configure. Each of
 * the three constructors calls the same init after the superclass constructor, so every instance
 * gets the same settings.
 */
package com.zennetec.nowchat.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.zennetec.nowchat.utilities.DisplayUtils

internal class LoadingDots : BouncingDots {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init()
    }

    private fun init() {
        val color = ContextCompat.getColor(context, android.R.color.black)
        val padding = DisplayUtils.dpToPx(context.resources, 2)
        configure(3, padding, padding, color)
    }

}
