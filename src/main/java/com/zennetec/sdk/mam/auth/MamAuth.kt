/*
 * Maps the browser names found in MAM policy values to Android package names and AppAuth browser
 * matchers. resolveBrowser gives null for a null or unknown name; otherwise it returns the package
 * of the Authenticator that fromName finds by comparing normalized names.
 */
package com.zennetec.sdk.mam.auth

import net.openid.appauth.browser.BrowserMatcher

/**
 * The browsers a MAM application policy may name for authentication and external links.
 */
object MamAuth {

    enum class Authenticator(private val packageName: String) {
        CHROME("com.android.chrome"),
        BLACKBERRY_ACCESS("com.solmetro.gdgma");

        fun packageName(): String = packageName

        /** Matches the browser installed under this authenticator's package. */
        fun descriptorFilter(): BrowserMatcher = BrowserMatcher { it.packageName == packageName }

        companion object {
            /**
             * The authenticator a policy entry names, ignoring case, spaces and underscores
             * ("BlackBerry Access" or "BLACKBERRY_ACCESS"); null for an unknown name.
             */
            fun fromName(name: String): Authenticator? {
                val key = normalize(name)
                return values().firstOrNull { normalize(it.name) == key }
            }

            /**
             * Keeps only letters and digits, then lowercases, so other punctuation is ignored too:
             * "Blackberry-Access" and "blackberry access" both become "blackberryaccess" and match
             * BLACKBERRY_ACCESS.
             */
            private fun normalize(name: String) = name.filter { it.isLetterOrDigit() }.lowercase()
        }
    }

    /**
     * The package of the browser a policy value names, or null when it names none we know.
     */
    fun resolveBrowser(name: String?): String? = name?.let { Authenticator.fromName(it)?.packageName() }
}
