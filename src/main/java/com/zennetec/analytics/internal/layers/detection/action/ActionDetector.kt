/*
 * Wires action detection into the window callback chain: as an activatable component on the event
 * bus, it supplies one LoggingAction, which publishes through this detector.
 */
package com.zennetec.analytics.internal.layers.detection.action

import com.zennetec.analytics.internal.layers.detection.base.ActivatableComponent
import com.zennetec.analytics.internal.layers.detection.base.DetectionAction
import com.zennetec.analytics.internal.layers.detection.base.WindowCallbackChain
import com.zennetec.analytics.internal.utils.broadcasts.EventBus

class ActionDetector(bus: EventBus, private val context: WindowCallbackChain) :
    ActivatableComponent(bus) {

    override fun createComponents(): Array<DetectionAction> {
        return arrayOf(LoggingAction(this, context))
    }
}
