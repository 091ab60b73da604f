package app.offline

import android.annotation.SuppressLint
import app.offline2.OfflineDownloadStatusRepository
import app.offline2.UserOfflinePreferences
import javax.inject.Provider

/**
 * inspector to see if there has been a toggle on the user offline settings
 */
class OfflineSettingsObserver(
    private val offlineUserPreferencesProvider: Provider<UserOfflinePreferences>,
    private val offlineSettingsRepositoryProvider: Provider<OfflineDownloadStatusRepository>
) {

    /** public binding to settings */
    @SuppressLint("CheckResult")
    fun observeSettings() {
        // The preferences are fetched once here, so every later value goes into this same
        // instance.
        val offlineUserPreferences = offlineUserPreferencesProvider.get()
        // The subscription is never disposed, hence the CheckResult suppression; each true or
        // false value is written straight into the user preferences.
        offlineSettingsRepositoryProvider.get().getUserEnabledIncrementalStatus().subscribe({
                                                                                    // persist any change to the offline user preferences
                                                                                    offlineUserPreferences.setBackgroundDownloadingEnabled(it)
                                                                                }, timber.log.Timber::e)
    }
}
