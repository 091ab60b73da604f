/*
 * Routes an authentication Intent through a chosen activity. putAuthIntent finds an Intent in the
 * "authIntent" extra of a given Intent. It replaces it with one that opens the return activity and
 * carries the original under "intent". When that activity is created, launchAuthIntent unwraps and
 * starts the original, or shows a toast if nothing on the device can handle it.
 */
package app.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.main.R

class AuthIntentLauncher {
    private var firstLaunch: Boolean = false

    fun launchAuthIntent(activity: AppCompatActivity, savedInstanceState: Bundle?) {
        // A null saved state means a fresh creation, so recreation such as a rotation does not
        // start the intent a second time.
        firstLaunch = savedInstanceState == null
        if (firstLaunch) {
            activity.intent.extras?.getParcelable<Intent>("intent")?.let { intent ->
                if (intent.resolveActivity(activity.packageManager) != null) {
                    activity.startActivity(intent)
                } else {
                    Toast.makeText(activity.applicationContext, R.string.sn_service_package_not_found, Toast.LENGTH_LONG)
                            .show()
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun <T : AppCompatActivity> startAuthIntent(context: Context, intent: Intent?, activityClass: Class<T>)
                = putAuthIntent(context, intent, activityClass)

        fun <T : AppCompatActivity> putAuthIntent(context: Context, intent: Intent?, returnActivityClass: Class<T>) {
            // Returns without changing anything when the extra is missing or is not an Intent.
            val authIntent: Intent = intent?.extras
                    ?.takeIf { it.containsKey("authIntent") }
                    ?.getParcelable<Parcelable>("authIntent") as? Intent ?: return

            intent?.putExtra("authIntent", wrapAuthIntent(context, authIntent, returnActivityClass))
        }

        private fun <T : AppCompatActivity> wrapAuthIntent(context: Context, intent: Intent, activityClass: Class<T>): Intent {
            return Intent(context, activityClass).apply {
                putExtra("intent", intent)
            }
        }
    }
}
