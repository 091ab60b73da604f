/*
 * Opens a URL in a Custom Tab, pinned to a browser package that handles ACTION_VIEW for the URL
 * and also exposes the Custom Tabs service. launchWithOptions takes a package from the settings
 * and passes it to findBrowserPackage, which uses hasSpecializedHandler to choose among supporting
 * browsers. If no browser qualifies, launchUrlFallback sends a plain VIEW intent after
 * ensureScheme. If the configured package differs from the chosen browser, the Play Store page for
 * the configured package opens instead.
 */
package app.blackberry

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.text.TextUtils
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import com.zennetec.requestor.mam.blackberry.R
import logging.Logger
import java.util.Objects

/**
 * CustomTabsLauncher used to open urls within the context of an app.
 */
open class UrlLauncher(private val appConfigManager: CustomTabsSettings) : CustomTabsLauncher {

    override fun launch(url: String, context: Context) {
        launchWithOptions(context, null, url, R.string.err_open_url)
    }

    override fun launchWithOptions(context: Context, customTabsOptions: CustomTabsIntentBuilder?, url: String, errorRes: Int) {

        // This value is both the preferred package for findBrowserPackage and the package the
        // resolved browser must match; null or empty means no preference.
        val customTabsPackage = appConfigManager.shareText
        val browserPkg = findBrowserPackage(context, url, customTabsPackage)
        // Branch order matters: with configured "com.x" lacking Custom Tabs support and "com.y"
        // supporting it, findBrowserPackage returns "com.y", so the Play Store page for "com.x"
        // opens; with no supporting browser at all, the fallback runs whatever is configured.
        when {
            // No browser supporting Custom Tabs present
            browserPkg == null -> launchUrlFallback(context, url, errorRes)

            // Chosen provider differs from the resolved browser, open its Play Store page
            customTabsPackage != null && customTabsPackage.isNotEmpty() && customTabsPackage != browserPkg -> context.startActivity(playStoreIntent(customTabsPackage))

            // open custom tab
            else -> {

                // Without caller options, a default Custom Tab that shows the page title is used.
                val customTabsIntent = customTabsOptions?.buildIntent(context)
                        ?: CustomTabsIntent.Builder().apply { setShowTitle(true) }.build()

                customTabsIntent.intent.apply {
                    setPackage(browserPkg)
                    // setFlags replaces any flags already on the intent before CLEAR_TOP is added.
                    setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }

                customTabsIntent.launchUrl(context, Uri.parse(url))
            }
        }

    }

    fun ensureScheme(fullUrl: String): String {

        val schemes = listOf("http://", "https://", "tel:", "sms:", "mailto:", "geo:")
        // URL with a scheme are intent friendly
        return if (schemes.any { fullUrl.startsWith(it) }) {
            fullUrl
        } else {
            "https://$fullUrl"
        }
    }


    fun findBrowserPackage(context: Context, url: String, preferredPackage: String?): String? {
        val pm = context.packageManager

        val activityIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        val defaultViewHandlerInfo = pm.resolveActivity(activityIntent, 0)
        // A non-null preferred package takes precedence over the system's default VIEW handler.
        var defaultViewHandlerPackageName: String? = preferredPackage
        if (defaultViewHandlerPackageName == null && defaultViewHandlerInfo != null) {
            defaultViewHandlerPackageName = defaultViewHandlerInfo.activityInfo.packageName
        }
        val resolvedActivityList = pm.queryIntentActivities(activityIntent, 0)
        val packagesSupportingCustomTabs = ArrayList<String>()
        // Each activity that handles the VIEW intent is kept only if its package also resolves the
        // Custom Tabs service action.
        for (info in resolvedActivityList) {
            val serviceIntent = Intent()
            serviceIntent.action = "android.support.customtabs.action.CustomTabsService"
            serviceIntent.setPackage(info.activityInfo.packageName)
            // Check if this package also resolves the Custom Tabs service.
            if (pm.resolveService(serviceIntent, 0) != null) {
                packagesSupportingCustomTabs.add(info.activityInfo.packageName)
            }
        }

        if (packagesSupportingCustomTabs.isEmpty()) {
            return null
        }

        // The first supporting package is used when there is no default name, when the URL has a
        // specialized handler, or when the default does not support Custom Tabs.
        return if (defaultViewHandlerPackageName.isNullOrEmpty() || hasSpecializedHandler(context, activityIntent) || !packagesSupportingCustomTabs.contains(defaultViewHandlerPackageName)) {
            packagesSupportingCustomTabs[0]
        } else {
            defaultViewHandlerPackageName

        }
    }

    fun hasSpecializedHandler(context: Context, intent: Intent): Boolean {
        return try {
            // GET_RESOLVED_FILTER fills resolveInfo.filter, which is needed to inspect the
            // declared authorities and paths.
            val handlers: List<ResolveInfo> = context.packageManager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER)
            if (handlers.size == 0) {
                false
            } else {
                for (resolveInfo in handlers) {
                    val filter = resolveInfo.filter ?: continue
                    val data = filter.countDataAuthorities()
                    // A handler counts as specialized only if its filter declares at least one
                    // data authority and one data path, so filters without them are skipped.
                    if (data == 0 || filter.countDataPaths() == 0 || resolveInfo.activityInfo == null) continue
                    return true
                }
                false
            }
        } catch (ex: RuntimeException) {
            // Any RuntimeException from the package manager is logged and treated as having no
            // specialized handler.
            Logger.d("Runtime exception while getting specialized handlers")
            false
        }
    }


    /**
     * Targets the Play Store app package directly, so only that app is asked to show the details
     * page.
     */
    open fun playStoreIntent(packageName: String) = Intent(Intent.ACTION_VIEW).apply {

        data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
        `package` = "com.android.vending"
    }

    fun launchUrlFallback(context: Context, url: String, errorRes: Int) {
        // An empty URL returns without opening anything or showing a toast.
        if (TextUtils.isEmpty(url)) return

        val schemedUrl = ensureScheme(url)

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(schemedUrl))
        Objects.requireNonNull(context, "Context not found.")
        // Checking for a resolving activity first lets the error toast replace a failed start.
        if (intent.resolveActivity(context.packageManager) != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivity(intent)
        } else {
            Toast.makeText(context, errorRes, Toast.LENGTH_LONG).show()
        }
    }
}
