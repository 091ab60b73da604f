package com.zennetec.analytics.internal.legacy

import android.view.View
import android.widget.TextView
import com.zennetec.analytics.CoreStrings

/**
 * Delegates touches on TextViews that have a movement method set (for example
 * scrollable or link text); other TextViews are consumed.
 */
object TextViewMovementStrategy : ViewTrackingStrategy() {

    override fun toString(): String = CoreStrings.decode("")

    override fun resolveLevel(view: View): TouchOutcome {
        // Not a TextView: no decision
        if (view !is TextView) return TouchOutcome.NONE
        if (view.movementMethod == null) return TouchOutcome.CONSUME

        // TextView with a movement method
        return TouchOutcome.DELEGATE
    }


}
