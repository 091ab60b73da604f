package app.push

import android.os.Bundle
import com.zennetec.mobilesky.database.app.PushAction
import com.zennetec.sdk.analytics.AnalyticsTracker2
import javax.inject.Provider

/**
 * Every method does nothing when the provider returns null.
 */
class ActionLauncher (private val appseeAnalyticsTracker: Provider<AnalyticsTracker2>) {

    fun initialize() {
        // The version number is set before the tracker is started; trackNotificationAction repeats
        // both steps before logging.
        appseeAnalyticsTracker.get()?.setVersionNumber("13.4.0")
        appseeAnalyticsTracker.get()?.startAppsee()
    }

    /**
     * Track All Notifications Disabled
     *
     * @param properties Additional properties to send along with base properties
     */
    fun trackAllNotificationsDisabled(properties: MutableMap<String, Any> = hashMapOf()) {
        // Defaults create a fresh map on each call, so calls without properties never share state.
        appseeAnalyticsTracker.get()?.logEvent(
            AnalyticsTracker2.EventName.ALL_NOTIFICATIONS_DISABLED.eventName,
            properties
        )
    }

    /**
     * Track Notification Action
     * Simple option for when details are not known (e.g. launched from background)
     *
     * @param notificationAction details of the notification action
     * @param success whether it succeeded
     */
    fun trackNotificationActionSimple(notificationAction: PushAction, success: Boolean) {
        // Uses the default, empty property map.
        trackNotificationAction(notificationAction, success)
    }

    /**
     * Track Notification Action
     *
     * @param notificationAction details of the notification action
     * @param success whether it succeeded
     * @param analyticsProperties Additional properties to send along with base properties
     */
    fun trackNotificationAction(
        notificationAction: PushAction,
        success: Boolean = false,
        analyticsProperties: MutableMap<String, Any> = hashMapOf()
    ) {
        // The caller's map is filled in place; fields that are null on the action or its entity
        // are left out rather than stored as null.
        appseeAnalyticsTracker.get()?.let {appseeTracker ->
            // Send the event to Appsee
            appseeTracker.setVersionNumber("13.4.0")
            appseeTracker.startAppsee()
            notificationAction.pushNotificationEntity?.instanceName?.let {
                analyticsProperties[AnalyticsTracker2.EventKey.INSTANCE_NAME.key] = it
            }
            notificationAction.pushNotificationEntity?.instanceId?.let {
                analyticsProperties[AnalyticsTracker2.EventKey.INSTANCE_ID.key] = it
            }
            notificationAction.label?.let {
                analyticsProperties[AnalyticsTracker2.EventKey.ACTION_LABEL.key] = it
            }
            // A true foreground flag maps to FOREGROUND, false to BACKGROUND, and a null flag adds
            // no state key.
            notificationAction.foreground?.let {
                analyticsProperties[AnalyticsTracker2.EventKey.ACTION_STATE.key] =
                    if (it) {
                        AnalyticsTracker2.AppState.FOREGROUND.stringValue
                    } else {
                        AnalyticsTracker2.AppState.BACKGROUND.stringValue
                    }
            }
            notificationAction.type?.let {
                analyticsProperties[AnalyticsTracker2.EventKey.ACTION_TYPE.key] = it
            }
            // Status is always set, so the default success of false reports ERROR.
            analyticsProperties[AnalyticsTracker2.EventKey.ACTION_STATUS.key] = if (success) {
                AnalyticsTracker2.ResultStatus.SUCCESS.stringValue
            } else {
                AnalyticsTracker2.ResultStatus.ERROR.stringValue
            }
            appseeTracker.logEvent(
                AnalyticsTracker2.EventName.NOTIFICATION_ACTION.eventName,
                analyticsProperties
            )
        }
    }

    /**
     * Track Local Notification Tapped
     * Simple option for when details are not known (e.g. launched from background)
     *
     * @param extras saved extra data for reference
     */
    fun trackLocalNotificationTappedDefault(extras: Bundle?) {
        // Logs only when extras carry the cache expiry source.
        trackLocalNotificationTapped(extras)
    }

    /**
     * Track Local Notification Tapped
     *
     * @param extras saved extra data for reference
     * @param properties Additional properties to send along with base properties
     */
    fun trackLocalNotificationTapped(extras: Bundle?, properties: MutableMap<String, Any> = hashMapOf()) {

        // Only a screen source extra of FLAG_CACHE_EXPIRY_NOTIFICATION logs an event; null extras,
        // a missing key or any other value log nothing.
        appseeAnalyticsTracker.get()?.let {appseeTracker ->
            // Send the event to Appsee
            val screenInfo = extras?.getString("key_screen_source")
            screenInfo?.let {
                when (it) {
                    "FLAG_CACHE_EXPIRY_NOTIFICATION" -> {
                        properties[AnalyticsTracker2.EventKey.LOCAL_NOTIFICATION_TYPE.key] =
                            AnalyticsTracker2.OfflineCacheState.CACHE_EXPIRED.value
                        appseeTracker.logEvent(
                            AnalyticsTracker2.EventName.LOCAL_NOTIFICATION_TAPPED.eventName,
                            properties
                        )
                    }
                }
            }
        }
    }

    /**
     * Track Individual Notification Disabled
     *
     * @param notificationName name of the individual notification disabled
     * @param properties Additional properties to send along with base properties
     */
    fun trackIndividualNotificationDisabled(
        notificationName: String,
        properties: MutableMap<String, Any> = hashMapOf()
    ) {

        // The name overwrites any NOTIFICATION_NAME entry already in the passed map.
        appseeAnalyticsTracker.get()?.let {appseeTracker ->
            // Send the event to Appsee
            properties[AnalyticsTracker2.EventKey.NOTIFICATION_NAME.key] = notificationName
            appseeTracker.logEvent(
                AnalyticsTracker2.EventName.INDIVIDUAL_NOTIFICATION_DISABLED.eventName,
                properties
            )
        }
    }
}
