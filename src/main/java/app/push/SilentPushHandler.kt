/*
 * Carries out the three silent push types. Scheduled and incremental downloads are passed to the
 * offline sync manager along with the push's token. A forced logout selects the named environment,
 * stores the explanation message, marks loading, logs to Firebase and tells the SDK the
 * environment is gone. handleRemotePush returns true for those three types, even when the logout
 * is skipped because the instance URL is missing, and false for every other type.
 */
package app.push

import app.offline.OfflineBackgroundSyncManager
import app.support.FirebaseLogger
import com.google.firebase.messaging.RemoteMessage
import com.zennetec.mobilesky.database.app.PushNotificationEntity
import com.zennetec.mobilesky.repository.EnvironmentRepository
import com.zennetec.mobilesky.utils.AppPreferences
import logging.Logger

/**
 * Acts on silent push notifications; these include types of [PushNotificationEntity.PushType]
 * 'SCHEDULED_DOWNLOAD', 'INCREMENTAL_DOWNLOAD', and 'FORCE_LOGOUT'
 */
class SilentPushHandler(
    private val offlineSyncTracker: OfflineBackgroundSyncManager,
    private val environmentRepository: EnvironmentRepository,
    private val preferenceManager: AppPreferences,
    private val firebaseLogger: FirebaseLogger,
    private val silentPushLogoutDelegate: SilentPushLogoutDelegate
) {
    private fun performForcedLogout(instanceId: String) {
        firebaseLogger.log("Logout: Forced logout from the instance");

        // Report the logout to the ServiceNow SDK
        silentPushLogoutDelegate.logout(instanceId)
    }

    private fun handleForceLogout(pushNotificationEntity: PushNotificationEntity) {
        val instanceId: String? = pushNotificationEntity.data?.instanceUrl
        // Without an instance URL nothing happens, but the caller still sees the push as handled.
        if (instanceId != null) {
            // Select the environment of the instance that is being logged out
            environmentRepository.selectEnvironment(instanceId, false, "")
            preferenceManager.setForceLogoutExplanationMsg(pushNotificationEntity.data?.silentPushMessage)

            environmentRepository.setLoading(true)
            performForcedLogout(instanceId)
        }
    }

    /**
     * Handler for ['SCHEDULED_DOWNLOAD', 'INCREMENTAL_DOWNLOAD', and 'FORCE_LOGOUT']
     * return true if a silent push is handled here, else false
     */
    fun handleRemotePush(remoteMessage: RemoteMessage, notificationEntity: PushNotificationEntity): Boolean {
        // A delivered priority lower than the original means FCM deprioritised the message; this
        // is only logged, and handling continues.
        if (remoteMessage.originalPriority > remoteMessage.priority) {
            Logger.d("FCM message priority is being downgraded, background offline sync is probably broken as a result")
        }

        // Placeholder printed in place of a null token; the sync calls still receive the null
        // itself.
        val tokenOrNullString = "{null}"
        when (notificationEntity.type) {
            PushNotificationEntity.PushType.SCHEDULED_DOWNLOAD -> {
                Logger.log("Start fetching with token: %s",  notificationEntity.scheduledDownloadToken ?: tokenOrNullString)
                offlineSyncTracker.startScheduledSync(notificationEntity.scheduledDownloadToken)
            }
            PushNotificationEntity.PushType.INCREMENTAL_DOWNLOAD -> {
                Logger.log("Start fetching incremental cache with token: %s", notificationEntity.scheduledDownloadToken ?: tokenOrNullString)
                offlineSyncTracker.startIncrementalSync(notificationEntity.scheduledDownloadToken)
            }
            PushNotificationEntity.PushType.FORCE_LOGOUT -> {
                Logger.log("Force logout with custom message")
                handleForceLogout(notificationEntity)
            }
            else -> {
                return false
            }
        }

        return true
    }
}
