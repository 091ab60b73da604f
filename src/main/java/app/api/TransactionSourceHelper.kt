package app.api

import android.content.Context
import android.os.Build
import com.zennetec.sdk.ClientInfo

/**
 * Helper class for generating transaction source headers.
 */
class TransactionSourceHelper(
    private val constants: ClientInfo,
    context: Context
) {
    /**
     * Both values are fixed for the life of the helper; the value reflects the app version and OS
     * release at construction.
     */
    val transactionSourceHeaderName = "X-Transaction-Source"
    val transactionSourceHeaderValue = buildSourceHeaderValue(context)

    private fun buildSourceEntries(context: Context): List<String> {
        // Get version info from the package manager
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val versionName = packageInfo.versionName

        // Create a map of key-value pairs for transaction source entries
        val entries = mutableMapOf<String, String>()

        // Interface type
        entries["Interface"] = "Mobile-App"
        entries["Interface-Type"] = constants.clientType

        // Version info - use version name from package info
        entries["Interface-Version"] = versionName.orEmpty()

        // Operating system
        entries["OS"] = "Android"

        // System information
        val systemInfo = String.format("Android %s", Build.VERSION.RELEASE)
        entries["System-Information"] = systemInfo

        // Convert entries to formatted strings
        return entries.map { (key, value) -> String.format("%s=%s", key, value) }
    }

    /**
     * Builds a string containing all transaction source properties in a consistent format.
     *
     * @return Formatted string with all transaction source properties
     */
    private fun buildSourceHeaderValue(context: Context): String {
        // Pairs are joined with a comma and a space, for example "Interface=Mobile-App,
        // Interface-Type=...".
        return buildSourceEntries(context).joinToString(separator = ", ")
    }

}
