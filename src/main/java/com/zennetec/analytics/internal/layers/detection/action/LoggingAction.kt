/*
 * Handles messages reported through the window callback chain by writing each one to the debug log
 * and, when action detection is enabled, publishing it through the owning ActionDetector.
 */
package com.zennetec.analytics.internal.layers.detection.action

import com.zennetec.analytics.Logger
import com.zennetec.analytics.internal.configs.ConfigFlags
import com.zennetec.analytics.internal.layers.detection.action.broadcasts.ActionEventKeys
import com.zennetec.analytics.internal.layers.detection.action.broadcasts.GestureTarget
import com.zennetec.analytics.internal.layers.detection.base.EventHandler
import com.zennetec.analytics.internal.layers.detection.base.WindowCallbackChain

class LoggingAction(private val layer: ActionDetector, base: WindowCallbackChain) : EventHandler(base) {

    override fun reportMessage(msg: String) {
        Logger.debug(DEBUG_MESSAGE_TAG, DEBUG_MESSAGE_PREFIX + msg)
        // The debug line is written before this check, so messages are still logged while
        // publishing is switched off.
        if (!ConfigFlags.actionDetection.value) {
            return
        }
        layer.publish(GestureTarget(ActionEventKeys.MESSAGE, msg))
    }

    private companion object {
        private const val DEBUG_MESSAGE_TAG = ""

        private const val DEBUG_MESSAGE_PREFIX = ""
    }
}
