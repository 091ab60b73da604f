/*
 * Keeps the current identity (a primary and a secondary key) and hands out a storage object and a
 * store for it, each cached per primary key in two maps. When no primary key is set, getStore
 * falls back to a single default store. switchIdentity sets the identity, then runs a one-time
 * migration of unkeyed storage into the new identity's storage, then copies the user id and the
 * two consent values from the default store into the identity's store. reset clears the identity
 * and resets several other singletons but keeps both caches.
 */
package com.zennetec.analytics.internal.legacy

import com.zennetec.analytics.Logger

import com.zennetec.analytics.CoreStrings

object AnalyticsManager {

    val userKey: String get() = identity.primary

    /**
     * An empty primary key means no identity is set; getStorage and requireStore throw in that
     * state, and getStore returns defaultStore.
     */
    private var identity = DetectionKey("", "")
    private const val DEFAULT_KEY = "default"

    val secret: String get() = identity.secondary

    var defaultStore: RemoteClient = DelegatingFileStore(this, FileUtils.fileFor(DEFAULT_KEY, StorageConfig.baseDir))


    private var initialized = false
    /**
     * Entries are never removed, not even by reset, so switching back to an earlier primary key
     * returns the same store instance.
     */
    private val storesByKey = HashMap<String, RemoteClient>()
    private val storageByKey = HashMap<String, FileUtils>()

    fun getStore(): RemoteClient {
        if (identity.primary.isEmpty()) {
            return defaultStore
        }
        return storesByKey.getOrPut(identity.primary) {
            RemoteClient(getStorage().withBaseDir(StorageConfig.baseDir))
        }
    }

    private fun requireIdentity() {
        if (identity.primary.isEmpty()) {
            throw IllegalArgumentException(CoreStrings.decodeString(""))
        }
    }

    fun requireStore(): RemoteClient {
        requireIdentity()
        return getStore()
    }

    fun reset() {
        identity = DetectionKey("", "")
        AnalyticsSettings.resetInstance()
        SessionTracker.reset()
        ReportUploader.reset()
        FrameRenderer.reset()
        ItemViewModel.reset()
        EventDispatcher2.reset()
        TouchEventDispatcher.reset()
        defaultStore.flush()
    }

    private fun initializeStorage() {
        // initialized is only set after the migration succeeds, so a failed migration runs again
        // on the next switchIdentity; reset does not clear the flag.
        if (initialized) return
        val defaultStorage = FileUtils("")
        val masterStorage = getStorage()
        try {
            // Moves data from storage built with an empty key into the current identity's storage;
            // a true result only adds a warning log.
            if (FileUtils.migrate(defaultStorage, masterStorage)) {
                Logger.warn(1, TouchClassifier.decodeString(""))
            }
            initialized = true
        } catch (_: Exception) {
            Logger.warn(1, CoreStrings.decodeString(""))
        }
    }

    fun switchIdentity(primary: String, secondary: String) {
        identity = DetectionKey(primary, secondary)
        // The order matters: storage is migrated before restoreSettings reads and writes through
        // getStore.
        initializeStorage()
        restoreSettings()

        Logger.warn(1, CoreStrings.decodeString("") + identity)
    }

    private fun restoreSettings() {
        val store = getStore()
        // Each of the three values is copied only if the default store has it, so a missing key
        // leaves the identity's current value unchanged.
        if (defaultStore.hasKey("SNAnalytics_UserId")) {
            store.setUserId(defaultStore.readUserId())
        }
        if (defaultStore.hasKey("SNAnalytics_TrackingConsent")) {
            store.setTrackingConsent(defaultStore.readTrackingConsent())
        }
        if (defaultStore.hasKey("SNAnalytics_RecordingConsent")) {
            store.setRecordingConsent(defaultStore.readRecordingConsent())
        }
        defaultStore.flush()
    }

    fun getStorage(): FileUtils {
        requireIdentity()
        val key = identity.primary
        return storageByKey.getOrPut(key) {
            FileUtils(identity.primary)
        }
    }
}
