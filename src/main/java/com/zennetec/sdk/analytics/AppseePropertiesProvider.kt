/*
 * Supplies analytics settings (enabled flag, instance id, endpoint, API key, API auth, video
 * recording) from one of two sources. When SdkConstants carries a non-empty API auth, a built-in
 * table holds a single entry under constants.instanceKey. Every getter re-checks on each call
 * whether the current base URL's host domain is in that table and the API version is present and
 * not disabled. If so, the table's constant values are returned; otherwise the values come from
 * AnalyticsPropertiesPreferences.
 */
package com.zennetec.sdk.analytics

import android.content.Context
import android.content.res.Resources
import com.zennetec.sdk.ConnectivityMonitor
import com.zennetec.sdk.SdkConstants
import com.zennetec.sdk.properties.AnalyticsPropertiesPreferences
import com.zennetec.sdk.properties.PropertiesUpdatedEvent
import io.reactivex.rxjava3.core.Observable
import app.support.HostUrlUtils

class AppseePropertiesProvider(
    private val analyticsPropertiesRepo: AnalyticsPropertiesPreferences,
    private val environment: ConnectivityMonitor,
    resources: Resources,
    private val urlUtils: HostUrlUtils,
    context: Context,
    private val constants: SdkConstants
) {
    private val propertiesStream: Observable<PropertiesUpdatedEvent<AnalyticsPropertiesPreferences.AnalyticsPropertyKey>> =
        analyticsPropertiesRepo.getChangesStream()
    /**
     * Evaluated once at construction, so a later change to the constants does not rebuild the
     * table.
     */
    private val hasAnalyticsApiAuth: Boolean = constants.analyticsApiAuth.isNotEmpty()

    data class AppseeProperties(
        val isAnalyticsEnabled: Boolean,
        val instanceId: String?,
        val analyticsEndpointUrl: String?,
        val analyticsApiKey: String?,
        val analyticsApiAuth: String?,
        val isVideoRecordingEnabled: Boolean
    )

    /**
     * Has one entry or none. Its key is compared against the host domain resolved from
     * ConnectivityMonitor.baseUrl.
     */
    private val propertiesByInstance: Map<String, AppseeProperties> =
        if (hasAnalyticsApiAuth)
            mapOf(constants.instanceKey to AppseeProperties(
                true,
                constants.instanceId,
                constants.analyticsEndpointUrl,
                constants.analyticsApiKey,
                constants.analyticsApiAuth,
                true
            ))
        else
            emptyMap()

    /**
     * Null when the host domain cannot be resolved or is not a key in the table.
     */
    private fun getInstanceProperties(): AppseeProperties? {
        val instanceUrl = environment.baseUrl
        val instanceKey = urlUtils.resolveHostDomain(instanceUrl)
            ?: return null
        return propertiesByInstance[instanceKey]
    }

    /**
     * False when the API version is missing or disabled, or when the host resolves to null, empty
     * or an unknown key. Nothing is cached, so a change of base URL switches the source on the
     * next call.
     */
    private fun isInstanceConfigured(): Boolean {
        val apiVersion = environment.apiVersion
            ?: return false
        if (apiVersion.isDisabled)
            return false

        val instanceHost = urlUtils.resolveHostDomain(environment.baseUrl)
        if (instanceHost.isNullOrEmpty()) return false
        return propertiesByInstance.containsKey(instanceHost)
    }

    val analyticsApiAuth: String?
        get() = if (isInstanceConfigured())
            getInstanceProperties()?.analyticsApiAuth
        else
            analyticsPropertiesRepo.getApiAuth()

    val analyticsApiKey: String?
        get() = if (isInstanceConfigured()) {
            getInstanceProperties()?.analyticsApiKey
        } else {
            analyticsPropertiesRepo.getApiKey()
        }

    val analyticsEndpointUrl: String?
        get() = if (isInstanceConfigured())
            getInstanceProperties()?.analyticsEndpointUrl
        else
            analyticsPropertiesRepo.getEndpointUrl()

    fun getPropertiesRepo(): AnalyticsPropertiesPreferences = analyticsPropertiesRepo

    fun getInstanceId(): String? = if (isInstanceConfigured())
        getInstanceProperties()?.instanceId
    else
        analyticsPropertiesRepo.getInstanceId()

    /**
     * The stream was taken from the repository once at construction and is returned unchanged.
     */
    fun getPropertiesStream(): Observable<PropertiesUpdatedEvent<AnalyticsPropertiesPreferences.AnalyticsPropertyKey>> =
        propertiesStream

    val isAnalyticsEnabled: Boolean
        get() = if (isInstanceConfigured())
            /**
             * Falls back to false if no table entry is found, even after the configured check
             * passed.
             */
            getInstanceProperties()?.isAnalyticsEnabled ?: false
        else
            analyticsPropertiesRepo.isAnalyticsEnabled()

    val isVideoRecordingEnabled: Boolean
        get() = if (isInstanceConfigured())
            getInstanceProperties()?.isVideoRecordingEnabled ?: false
        else
            analyticsPropertiesRepo.isVideoRecordingEnabled()
}
