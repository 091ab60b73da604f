/*
 * Decides whether an incoming push should be dropped, working from either a raw FCM message or a
 * parsed entity. Both paths first require the SDK to be online and the push's instance id to pass
 * the validator. An entity is also dropped when impersonation is active and its type is one of the
 * three silent types in filteredTypes.
 */
package app.push

import com.google.firebase.messaging.RemoteMessage
import com.zennetec.mobilesky.database.app.PushNotificationEntity
import com.zennetec.mobilesky.utils.InstanceIdValidator
import com.zennetec.sdk.ServiceNow
import logging.Logger

class PushFilter(
    private val serviceNow: ServiceNow,
    private val instanceMatchChecker: InstanceIdValidator
) {
    private val filteredTypes = listOf(
        PushNotificationEntity.PushType.FORCE_LOGOUT,
        PushNotificationEntity.PushType.SCHEDULED_DOWNLOAD,
        PushNotificationEntity.PushType.INCREMENTAL_DOWNLOAD
    )

    private fun shouldFilterInstance(instance: String?): Boolean {
        if (!serviceNow.isOnline) {
            Logger.log("Push notification marked as should filter due to user not authorized")
            return true
        }

        return !instanceMatchChecker.isInstanceIdValid(instance, true)
    }

    fun shouldFilterMessage(remoteMessage: RemoteMessage): Boolean {
        val instance = remoteMessage.data["instance_id"]
        return shouldFilterInstance(instance)
    }

    fun shouldFilterEntity(pushNotificationEntity: PushNotificationEntity): Boolean {
        val instance = pushNotificationEntity.instanceId
        return if (shouldFilterInstance(instance)) {
            true
        } else if (serviceNow.impersonationManager?.isImpersonating() == true) {
            filteredTypes.contains(pushNotificationEntity.type)
        } else {
            false
        }
    }
}
