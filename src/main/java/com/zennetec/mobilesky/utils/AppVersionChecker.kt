package com.zennetec.mobilesky.utils

import logging.Logger

/**
 * AppVersionChecker is responsible for detecting application version changes across
 * launches and performing necessary cleanup to prevent cache inconsistencies.
 */
class AppVersionChecker(
    private val appPreferenceManager: AppPreferences,
    private val parcelBox: ParcelableCache,
    private val currentVersion: Int
) {
    /**
     * Clears the parcel box cache when the app version changes.
     */
    private fun clearParcelBoxCache() {
        Logger.debug("Clearing parcelBox cache due to app version change")
        parcelBox.clear()
    }

    /**
     * Called when an app version change is detected. Performs necessary cleanup.
     */
    private fun onVersionChanged() {
        clearParcelBoxCache()
    }

    /**
     * Returns whether the stored version code differs from the current one.
     */
    private fun hasVersionChanged(): Boolean {
        // A first launch with no stored code counts as a change whenever the stored default
        // differs from currentVersion.
        return currentVersion != appPreferenceManager.getLastVersionCode()
    }

    /**
     * Stores the current app version code.
     */
    private fun storeCurrentVersion() {
        appPreferenceManager.setLastVersionCode(currentVersion)
    }

    /**
     * Checks if the app version has been updated and clears caches if needed.
     */
    fun clearCacheIfVersionChanged() {
        if (hasVersionChanged()) {
            // The version is saved before clearing, so if clearing throws the cache is not cleared
            // again on the next launch.
            storeCurrentVersion()
            onVersionChanged()
        }
    }
}
