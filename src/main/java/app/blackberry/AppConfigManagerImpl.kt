/*
 * Answers custom-tab and browser settings from a lazily loaded copy of the GD application policy
 * map. Before reading the policy, each getter loads it if the field is still null. Each key is
 * read with a safe cast, so a missing or wrongly typed entry falls back to a default.
 * loadApplicationPolicy replaces the whole map and then pushes the analytics flag into the
 * AuthStateHolder, so that flag is refreshed on every reload. The browser choices check the
 * copyPasteOn config through BlackBerryMAMPropertiesRepo first and consult the policy only when
 * that is off.
 */
package app.blackberry

import com.solmetro.gd.GDAndroid
import com.zennetec.sdk.mam.auth.MamAuth

import app.auth.AuthStateHolder

/**
 * Reads app settings from the GD application policy.
 */
class AppConfigManagerImpl(
    private val blackBerryMAMPropertiesRepo: BlackBerryMAMPropertiesRepo,
    private val mamPropertyHandler: AuthStateHolder
) : CustomTabsSettings {

    /**
     * Holds the last policy map read from GD; it is null until the first load and is replaced only
     * by loadApplicationPolicy.
     */
    var applicationPolicy: Map<String, Any?>? = null
        private set

    //SNAnalyticsAllow
    private fun isAnalyticsAllowed(): Boolean {
        if (applicationPolicy == null) {
            loadApplicationPolicy()
        }
        return applicationPolicy?.get("SNAnalyticsAllow") as? Boolean
            //defaulting to the property handler's value if the policy doesn't have it
            ?: mamPropertyHandler.isAuthenticated()
    }

    private val allowedAuthenticators: List<MamAuth.Authenticator>
        get() {
            //Only BlackBerry Access if the GD config allows it
            if (blackBerryMAMPropertiesRepo.isCollectionAllowed()) {
                return listOf(MamAuth.Authenticator.BLACKBERRY_ACCESS)
            }
            //Get from application policy otherwise
            if (applicationPolicy == null) {
                loadApplicationPolicy()
            }
            // A value such as "A;B" yields the authenticators whose names fromName recognises, in
            // string order; unknown names are dropped, and a missing or non-string entry gives an
            // empty list.
            val value = applicationPolicy?.get("SNAuthenticationBrowserAndroid") as? String
                ?: return emptyList()
            return value.split(";")
                .mapNotNull { MamAuth.Authenticator.fromName(it) }
        }

    private fun matchesDescriptor(descriptor: net.openid.appauth.browser.BrowserDescriptor): Boolean {
        val allowedAuthenticators = allowedAuthenticators
        // An empty list means no restriction, so every browser descriptor matches.
        if (allowedAuthenticators.isEmpty()) return true
        return allowedAuthenticators.any {
            it.descriptorFilter().matches(descriptor)
        }
    }

    //SNAuthenticationBrowserAndroid
    override fun getIntentLauncher(): net.openid.appauth.browser.BrowserMatcher = net.openid.appauth.browser.BrowserMatcher {
        matchesDescriptor(it)
    }


    override fun getPackageLabel(): String {
        val allowedAuthenticators = allowedAuthenticators
        return if (allowedAuthenticators.isEmpty()) {
            "com.android.chrome"
        } else {
            // Only the first allowed authenticator decides the package, so the order in the policy
            // string matters.
            allowedAuthenticators.first().packageName()
        }
    }

    //SNBlackBerryPhoneAllow
    override fun isTitleShown(): Boolean {
        if (applicationPolicy == null) {
            loadApplicationPolicy()
        }
        return applicationPolicy?.get("SNBlackBerryPhoneAllow") as? Boolean ?: false
    }

    override fun getToolbarTheme(): String? {
        //SNDefaultInstanceURL, without surrounding quotes
        if (applicationPolicy == null) {
            loadApplicationPolicy()
        }
        // A value with double quotes at both ends loses them; a value quoted at only one end is
        // returned unchanged.
        return (applicationPolicy?.get("SNDefaultInstanceURL") as? String)
            ?.removeSurrounding("\"")
    }

    //SNBlockInstanceCreate
    override fun isCloseButtonShown(): Boolean {
        if (applicationPolicy == null) {
            loadApplicationPolicy()
        }
        return applicationPolicy?.get("SNBlockInstanceCreate") as? Boolean ?: false
    }

    //SNDefaultInstanceName
    override fun getCustomTabsUrl(): String? {
        if (applicationPolicy == null) {
            loadApplicationPolicy()
        }
        return applicationPolicy?.get("SNDefaultInstanceName") as? String
    }

    //SNExternalBrowserAndroid
    override fun getShareText(): String? {
        //BlackBerry Access if the GD config allows it
        if (blackBerryMAMPropertiesRepo.isCollectionAllowed()) {
            return MamAuth.Authenticator.BLACKBERRY_ACCESS.packageName()
        }
        // else resolve the browser from the application policy
        if (applicationPolicy == null) {
            loadApplicationPolicy()
        }
        // The policy string is handed to MamAuth.resolveBrowser to pick the package; it is null
        // when the entry is absent or not a string.
        return MamAuth.resolveBrowser(applicationPolicy?.get("SNExternalBrowserAndroid") as? String)
    }

    fun loadApplicationPolicy() {
        val apsMap = GDAndroid.getInstance().getApplicationPolicy()
        applicationPolicy = apsMap
        // This runs after the map is assigned, so isAnalyticsAllowed sees the new policy instead
        // of triggering another load.
        mamPropertyHandler.setAuthenticated(isAnalyticsAllowed())
    }
}
