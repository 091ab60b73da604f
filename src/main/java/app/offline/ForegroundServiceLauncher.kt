package app.offline

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat

/**
 * Facade to handle static interaction with the Android framework.
 */
class ForegroundServiceLauncher {
    fun startForegroundService(context: Context, intent: Intent) {
        // ContextCompat picks the foreground-service start on API levels that need it.
        ContextCompat.startForegroundService(context, intent)
    }
}
