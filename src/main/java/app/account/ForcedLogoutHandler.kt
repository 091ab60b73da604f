/*
 * Wipes the app on a forced logout. clear logs the denied-access event to both loggers and then
 * asks the system to clear all app user data.
 */
package app.account

import android.app.ActivityManager
import android.content.Context
import android.os.Handler
import app.auth.WipeHandler
import app.main.R
import app.support.FirebaseLogger
import app.support.LogDispatcher

class ForcedLogoutHandler(
        private val context: Context,
        private val handler: Handler,
        private val firebaseLogger: FirebaseLogger
) : WipeHandler {

    override fun clear() {
        logAndNotifyLogout()

        clearAppUserData()
    }

    private fun clearAppUserData() {
        // Clears out the app's internal storage
        val successful = (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)
                ?.clearApplicationUserData() ?: false

        // Keep trying until we are successful at wiping out the data
        if (!successful) {
            // A missing ActivityManager also counts as a failure. Retries therefore run once a
            // second on the handler until a call succeeds.
            val retryDelayMs = 1000L
            handler.postDelayed({ clearAppUserData() }, retryDelayMs)
        }
    }

    private fun logAndNotifyLogout() {
        firebaseLogger.log("Logout: Application Access Denied")
        LogDispatcher.logMessage("wipeDataAndLogout(): " + context.getString(R.string.application_access_denied))
    }

    companion object
}
