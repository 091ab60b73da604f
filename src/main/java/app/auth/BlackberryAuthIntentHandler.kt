/*
 * Rewrites a nested "authIntent" extra in place. When that extra is an Intent aimed at
 * com.solmetro.gdgma and carries a data URI, it is replaced by an Intent for
 * BlackberryAuthLaunchActivity with the same URI.
 */
package app.auth

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.zennetec.sdk.mam.auth.BlackberryAuthLaunchActivity

class BlackberryAuthIntentHandler : IntentReceiver {
    override fun handleIntent(context: Context, intent: Intent?) {
        val extrasBundle = intent?.extras ?: return
        if (!extrasBundle.containsKey("authIntent")) {
            return
        }
        // A value under the key that is not an Intent ends handling, and nothing is changed.
        val gbbIntent = extrasBundle.getParcelable<Parcelable>("authIntent") as? Intent ?: return
        // Only an authIntent aimed at the com.solmetro.gdgma package is rewritten; anything else is
        // left as it arrived.
        when {
            gbbIntent.`package` != "com.solmetro.gdgma"

                -> return
        }
        val uri = gbbIntent.data ?: return
        val blackBerryAuthLaunchActivity =
            Intent(context, BlackberryAuthLaunchActivity::class.java)
        blackBerryAuthLaunchActivity.data = uri
        // Writes under the same key, so later readers of this intent get the launch-activity
        // intent.
        intent.putExtra("authIntent", blackBerryAuthLaunchActivity)
    }

    companion object {
    }
}
