/*
 * Carries one lifecycle update on the event bus: a mode, an optional state, an optional tracking
 * level and an enabled flag, all fixed when it is built. Receivers can read the state's key
 * through sessionState.
 */
package com.zennetec.analytics.internal.layers.lifecycle.sdk.broadcasts

import com.zennetec.analytics.CoreStrings
import com.zennetec.analytics.SNAnalyticsTrackingLevel
import com.zennetec.analytics.internal.layers.lifecycle.sdk.ConfigKey
import com.zennetec.analytics.internal.layers.lifecycle.sdk.LifecycleMode
import com.zennetec.analytics.internal.layers.lifecycle.sdk.LifecycleState
import com.zennetec.analytics.internal.utils.broadcasts.BusEvent
import com.zennetec.analytics.internal.utils.broadcasts.Stickiness
import com.zennetec.analytics.internal.utils.broadcasts.Subscribe
import com.zennetec.analytics.internal.utils.concurrency.MutableRef

@Subscribe
class LifecycleBroadcast(
    val manager: LifecycleMode,
    val session: LifecycleState?,
    val trackingLevel: SNAnalyticsTrackingLevel? = null,
    val isEnabled: Boolean
) : BusEvent() {
    /**
     * This is computed on each read, not stored. It is null whenever session is null.
     */
    val sessionState: ConfigKey?
        get() = session?.key

    /**
     * Joins the decoded separators with each field in declared order. Null fields come out as
     * "null" through string concatenation.
     */
    override fun toString(): String =
        MutableRef.decode("") + manager + CoreStrings.decode("") + session +
            MutableRef.decode("") + trackingLevel + CoreStrings.decode("") + isEnabled + ')'

    companion object {
        @JvmStatic
        val stickiness: Stickiness = Stickiness.SINGLE
    }
}
