package app.deeplink

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.zennetec.mobilesky.utils.IntentFactory

class DeepLinkIntentGenerator(
        private val packageManager: PackageManager,
        private val intentFactory: IntentFactory
) {
    fun resolve(uri: Uri): ResolveResult {
        val mobileIntent = intentFactory.createViewIntent(uri)

        // Only activities that match the default category count as able to open the link.
        val resolvedActivities = packageManager.queryIntentActivities(mobileIntent, PackageManager.MATCH_DEFAULT_ONLY)
        return when {
            resolvedActivities.isEmpty() -> ResolveResult.NoApplication
            // A link that any com.zennetec package would handle is treated as invalid, even if
            // other apps also match, so the link never loops back into these apps.
            resolvedActivities.find {
                val packageName = it.activityInfo?.applicationInfo?.packageName
                packageName?.contains("com.zennetec") ?: false
            } != null -> ResolveResult.InvalidLink
            else -> ResolveResult.Success(mobileIntent)
        }
    }

    /**
     * Success carries the intent to launch; the two objects map to separate error messages.
     */
    sealed class ResolveResult {
        data class Success(val intent: Intent) : ResolveResult()
        object InvalidLink : ResolveResult()
        object NoApplication : ResolveResult()
    }
}
