/*
 * Builds a Bundle holding the logout explanation, an optional error message and the current epoch
 * time in milliseconds, and sends it as a "forced_logout" event to FirebaseAnalytics.
 */
package app.support

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Date

class FirebaseLogger constructor(private val analytics: FirebaseAnalytics) {

    fun log(logoutExplanation: String, errorMessage: String? = null): Bundle {
        return Bundle().apply {
            putString("logout_explanation", logoutExplanation)

            // A null message leaves the key out of the Bundle rather than storing a null.
            if (errorMessage != null) {
                putString("error_message", errorMessage)
            }

            putLong("log_time", Date().time)

            // The event is sent inside apply, before the Bundle is returned to the caller.
            logEvent("forced_logout", this)
        }
    }

    private fun logEvent(name: String, bundle: Bundle) {
        analytics.logEvent(name, bundle)
    }

    companion object
}
