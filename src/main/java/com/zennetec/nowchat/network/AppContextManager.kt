/*
 * Reports device context to a server in two forms: a map saying which requested context keys are
 * permitted, and a map of data gathered from permitted items merged with the host app's custom
 * context. Each key in contextItems maps to a ContextItem that may require an Android permission
 * and may supply data. generateContextPermissionResponse starts a permission request activity for
 * any missing permissions and waits for a local "permissions" broadcast before it builds the
 * permission map. When there is nothing to ask for, it builds the map at once.
 */
package com.zennetec.nowchat.network

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.utilities.DeviceInfo
import dagger.Lazy
import io.reactivex.rxjava3.core.Single

internal class AppContextManager(
    val deviceInfo: DeviceInfo,
    private val nowChat: Lazy<NowChat>,
    private val context: Context,
    internal val localBroadcastManager: LocalBroadcastManager,
    private val permissionHelper: PermissionHelper
) {
    /**
     * Keys are the names the server uses in its context request, and a requested key absent here
     * is reported as not permitted.
     */
    internal val contextItems: Map<String, ContextItem> = mapOf(
        "location" to LocationContextItem(),
        "MobileAppVersion" to MobileAppVersionContextItem(),
        "deviceTimeZone" to DeviceTimeZoneContextItem(),
        "DeviceType" to DeviceTypeContextItem(),
        "permissionToUseCamera" to CameraContextItem(),
        "permissionToUsePhoto" to PhotoContextItem(),
        "MobileOS" to MobileOSContextItem()
    )

    internal fun buildContextMap(serverContextReq: Map<String, Any?>, contextItems: Map<String, ContextItem>): Map<String, Boolean> {
        return serverContextReq.map { serverContext ->
            val permitted : Boolean = contextItems[serverContext.key]?.run {
                this.isPermitted(permissionHelper)
            } ?: false

            serverContext.key to permitted
        }.toMap()
    }

    /**
     * Returns the requiredAndroidPermission for the given serverContext item
     */
    private fun getRequiredAndroidPermission(serverContext: String) : String? {
        return contextItems[serverContext]?.androidPermission
    }

    /**
     * Generates context data from the custom context and all permitted ContextItems
     */
    fun generateContextData() : Map<String, Any> {
        // Custom context goes in first, so a permitted item that emits the same key overwrites the
        // host app's value.
        val contextData = mutableMapOf<String, Any>()
        contextData += nowChat.get().nowChatCallback?.provideCustomContext() ?: mapOf()

        // Each permitted item adds its data, while items whose contextData is null, such as
        // location and camera, add nothing even when their permission is granted.
        contextItems
            .map { it.value }
            .filter { it.isPermitted(permissionHelper) }
            .forEach { contextItem -> contextData += contextItem.contextData ?: mapOf() }

        return contextData
    }

    abstract class ContextItem {

        open val contextData: Map<String, Any>?
            get() = null

        /**
         * An item that declares no Android permission counts as permitted, so the data-only items
         * are permitted without any check.
         */
        open fun isPermitted(permissionHelper: PermissionHelper): Boolean {
            return androidPermission?.let { permissionHelper.isPermissionGranted(it) } ?: true
        }

        open val androidPermission: String?
            get() = null
    }

    inner class LocationContextItem : ContextItem() {
        override val androidPermission: String?
            get() = Manifest.permission.ACCESS_FINE_LOCATION
    }

    inner class MobileAppVersionContextItem : ContextItem() {
        override val contextData: Map<String, Any>?
            get() = mutableMapOf(
                "mobileAppVersion" to (nowChat.get().nowChatCallback?.provideMobileAppVersion() ?: "")
            )
    }

    class DeviceTimeZoneContextItem : ContextItem() {
        override val contextData: Map<String, Any>?
            get() = mutableMapOf(
                "timeZone" to java.util.TimeZone.getDefault().id
            )
    }

    inner class DeviceTypeContextItem : ContextItem() {
        override val contextData: Map<String, Any>?
            get() = mutableMapOf(
                "deviceType" to deviceInfo.deviceType
            )
    }

    class CameraContextItem : ContextItem() {
        override val androidPermission: String?
            get() = Manifest.permission.CAMERA
    }

    /**
     * Declares no permission and no data, so it is reported as permitted and adds nothing to the
     * context data.
     */
    class PhotoContextItem : ContextItem()

    inner class MobileOSContextItem : ContextItem() {
        override val contextData: Map<String, Any>?
            get() = mutableMapOf(
                "mobileOS" to deviceInfo.osVersion
            )
    }

    /**
     * Generates a context map of permissions for the given serverContextReq
     */
    fun generateContextPermissionResponse(serverContextReq: Map<String, Any?>): Single<Map<String, Boolean>> {
        return Single.create { emitter ->
            val permissionReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    emitter.onSuccess(buildContextMap(serverContextReq, contextItems))
                    localBroadcastManager.unregisterReceiver(this)
                }
            }
            // Registered before the permission activity is started, so the result broadcast has a
            // listener.
            localBroadcastManager.registerReceiver(
                permissionReceiver,
                IntentFilter("permissions")
            )

            // Get the android permissions required for the requested context items
            val requiredPermissions = serverContextReq.keys.mapNotNull {
                // Keys with no matching item, or with an item that declares no permission, add
                // nothing to the list.
                getRequiredAndroidPermission(it)
            }

            // Filter out permission which are not in Android Manifest or
            // have already been granted
            val filteredPermissions = requiredPermissions
                .filter { permissionHelper.existsInManifest(it) }
                .filter { !permissionHelper.isPermissionGranted(it) }

            // If we do not have any permissions to ask for, immediately run success callback on single
            if (filteredPermissions.isEmpty()) {
                NowChatLog.d("PERMISSIONS: Not asking for permissions, all have been filtered out as granted or not in manifest.")
                // Every requested key is still reported, each one marked as granted or not.
                emitter.onSuccess(buildContextMap(serverContextReq, contextItems))
            } else {
                NowChatLog.d("PERMISSIONS: requesting permissions for: $filteredPermissions")

                // The result arrives as a broadcast handled by permissionReceiver
                context.startActivity(
                    permissionHelper.getPermissionRequestIntent(filteredPermissions, true)
                )
            }
        }
    }
}
