/*
 * Exposes the static SNAnalytics calls through an instance that callers can hold. Most methods
 * pass their arguments straight through, and a few log first. Two methods filter input:
 * setListener ignores null, and setUserProperty drops null values. setTrackingLevel translates the
 * app's AnalyticsOptLevel into the SDK's tracking level before passing it on.
 */
package com.zennetec.sdk.analytics

import android.webkit.WebView
import com.zennetec.analytics.SNAnalytics
import com.zennetec.analytics.SNAnalyticsListener
import com.zennetec.analytics.SNAnalyticsTrackingLevel
import com.zennetec.analytics.StartOptions
import logging.Logger

class AnalyticsFacade {
    fun addEvent(eventName: String, propertyMap: Map<String, Any>) {
        Logger.info("Adding Appsee event: $eventName with propertyMap: $propertyMap")
        SNAnalytics.addEvent(eventName, propertyMap)
    }

    fun addScreenAction(actionName: String) {
        SNAnalytics.addScreenAction(actionName)
    }

    fun incrementUserProperty(propertyName: String, amount: Double) {
        SNAnalytics.incUserProperty(propertyName, amount)
    }

    fun installJavascriptInterface(webView: WebView) {
        SNAnalytics.installJavascriptInterface(webView)
    }

    fun clearListener() {
        SNAnalytics.setListener(null)
    }

    fun reset() {
        SNAnalytics.reset()
    }

    /**
     * A null listener is ignored and the SDK is not called, so clearListener is the only method
     * here that passes null to setListener.
     */
    fun setListener(listener: SNAnalyticsListener?) {
        listener?.let { SNAnalytics.setListener(it) }
    }

    fun setTrackingLevel(trackingLevel: AnalyticsOptLevel) {
        // NO_OPT maps to Disabled, and every other level is looked up by its type string. valueOf
        // throws IllegalArgumentException when that string names no SNAnalyticsTrackingLevel
        // constant.
        val snTrackingLevel = if (trackingLevel == AnalyticsOptLevel.NO_OPT) {
            SNAnalyticsTrackingLevel.Disabled
        } else {
            SNAnalyticsTrackingLevel.valueOf(trackingLevel.type)
        }

        Logger.info("Setting analytics tracking level: $snTrackingLevel")
        SNAnalytics.setTrackingConsent(snTrackingLevel)
    }

    fun setUserProperty(name: String, value: Any?) {
        // A null value only produces a warning and is never passed to the SDK.
        if (value == null) {
            Logger.warn("Attempting to set null user property $name in AppseeFacade")
        } else {
            SNAnalytics.setUserProperty(name, value)
        }
    }

    fun start(key: String, auth: String, startOptions: StartOptions) {
        SNAnalytics.start(key, auth, startOptions)
    }

    fun startScreen(screenName: String) {
        Logger.info("Starting Appsee screen: $screenName")
        SNAnalytics.startScreen(screenName)
    }

    fun stop() {
        SNAnalytics.stop()
    }
}
