/*
 * Stores two per-user offline switches, background downloading and Wi-Fi-only background
 * downloading, in the "offline_user_prefs" store. Each key is a constant name followed by the
 * server instance id and the user's sys id, so each instance and user pair keeps its own value.
 * Reads default to false, and setters write nothing when no user id is available.
 */
package app.offline2

import app.support.PrefsStore
import com.zennetec.sdk.properties.ServerPropertiesPreferences
import com.zennetec.sdk.properties.UserRepository
import secure.storage.PreferenceProvider

open class UserOfflinePreferences(
        preferenceProvider: PreferenceProvider,
        private val userRepository: UserRepository,
        private val serverPropertiesRepo: javax.inject.Provider<ServerPropertiesPreferences>) : PrefsStore(preferenceProvider) {

    override fun getPrefsName() = "offline_user_prefs"

    open fun isBackgroundDownloadingEnabled(): Boolean {
        val instanceId = serverPropertiesRepo.get().instanceId
        val sysUserId = userRepository.getUserSysId() ?: ""

        // A missing user id is only logged; the read still goes ahead with a key ending in the
        // instance id, which no setter here writes, so it returns the false default unless
        // something else stored it.
        if (sysUserId.isEmpty()) {
            timber.log.Timber.e("Cannot get offline background downloading preference due to missing userid")
        }

        // E.g. instance "inst" and user "u1" read the key
        // "offline_background_downloading_enabled_keyinstu1".
        return prefs.getBoolean(OFFLINE_BACKGROUND_DOWNLOADING_ENABLED_KEY + instanceId + sysUserId, false)
    }

    open fun isBackgroundDownloadOverWifiOnly(): Boolean {

        val instanceId = serverPropertiesRepo.get().instanceId
        val sysUserId = userRepository.getUserSysId() ?: ""

        if (sysUserId.isEmpty()) {
            timber.log.Timber.e("Cannot get background download using wifi only preference due to missing missing userid")
        }

        return prefs.getBoolean(BACKGROUND_DOWNLOAD_OVER_WIFI_ONLY_KEY + instanceId + sysUserId, false)
    }

    open fun setBackgroundDownloadingEnabled(enabled: Boolean) {
        val instanceId = serverPropertiesRepo.get().instanceId
        val sysUserId = userRepository.getUserSysId() ?: ""

        if (sysUserId.isEmpty()) {
            timber.log.Timber.e("Cannot save offline background downloading preference due to missing userid")
            // Returning here keeps a value from being stored under a key that every user of the
            // instance would share.
            return
        }

        putBoolean(OFFLINE_BACKGROUND_DOWNLOADING_ENABLED_KEY + instanceId + sysUserId, enabled)
    }

    open fun setBackgroundDownloadOverWifiOnly(enabled: Boolean) {
        val instanceId = serverPropertiesRepo.get().instanceId
        val sysUserId = userRepository.getUserSysId() ?: ""

        if (sysUserId.isEmpty()) {
            timber.log.Timber.e("Cannot save background download over wifi only preference due to missing userid")
            return
        }

        putBoolean(BACKGROUND_DOWNLOAD_OVER_WIFI_ONLY_KEY + instanceId + sysUserId,
                enabled)
    }

    companion object {
        private const val OFFLINE_BACKGROUND_DOWNLOADING_ENABLED_KEY = "offline_background_downloading_enabled_key"
        private const val BACKGROUND_DOWNLOAD_OVER_WIFI_ONLY_KEY = "offline_background_download_over_wifi_only"
    }
}
