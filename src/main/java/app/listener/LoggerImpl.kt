/*
 * Logs each session event at debug level under a ClientRefresh prefix, and adds the screen id for
 * menu requests.
 */
package app.listener

import logging.Logger

/**
 * Writes each screen refresh session event to the app log.
 */
class LoggerImpl : ResultListener {

    override fun onResult(result: SessionListener) {
        // A menu request's destination stack is not logged, and a null screen id prints as null.
        when (result) {
            is SessionListener.Connected -> Logger.debug("ClientRefresh: enabled")
            is SessionListener.Disconnected -> Logger.debug("ClientRefresh: disabled")
            is SessionListener.MenuRequest -> Logger.debug("ClientRefresh: menu requested for screen %s", result.screenId)
        }
    }
}
