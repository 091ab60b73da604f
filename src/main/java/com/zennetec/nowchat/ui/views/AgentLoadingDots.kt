package com.zennetec.nowchat.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.zennetec.nowchat.utilities.DisplayUtils

/**
 * A wrapper around [BouncingDots] that is pre-configured to announce that the agent is
 * typing/"thinking".
 *
 * @see [BouncingDots]
 */
class AgentLoadingDots : BouncingDots {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // Three dots with a 1dp radius and 8dp spacing, drawn in black.
        configure(
            3,
            DisplayUtils.dpToPx(context.resources, 1),
            DisplayUtils.dpToPx(context.resources, 8),
            ContextCompat.getColor(context, android.R.color.black)
        )
    }
}
