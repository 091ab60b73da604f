/*
 * Sends the chat-launched event through a tracker fetched on each call, and does nothing when the
 * provider returns null.
 */
package com.zennetec.sdk.analytics

import javax.inject.Provider
import javax.inject.Inject

class ChatEventTracker @Inject constructor(private val appseeAnalyticsTracker: Provider<AnalyticsTracker2?>) {
    fun onChatLaunched() {
        appseeAnalyticsTracker.get()?.trackEvent(AnalyticsTracker2.EventName.CHAT_LAUNCHED.eventName)
    }
}
