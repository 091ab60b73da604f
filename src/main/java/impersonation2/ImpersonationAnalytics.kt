/*
 * Logs impersonation start and end events through the tracker and attaches the session length
 * taken from the timer.
 */
package impersonation2

import com.zennetec.sdk.analytics.AnalyticsTracker2
import com.zennetec.sdk.analytics.AnalyticsTracker2.EventKey
import com.zennetec.sdk.analytics.AnalyticsTracker2.EventName
import com.zennetec.sdk.analytics.ElapsedTimer

class ImpersonationAnalytics(private val appseeAnalyticsTracker: AnalyticsTracker2, private val stopwatch: ElapsedTimer) {

  fun trackImpersonationEnd() {
    // The timer is read but not stopped, and the reading is sent as a string under the duration
    // key.
    val elapsedMillis = stopwatch.elapsedMillis
    appseeAnalyticsTracker.logEvent(
      EventName.END_IMPERSONATION.eventName,
      mapOf(EventKey.DURATION.key to elapsedMillis.toString())
    )
  }

  fun trackImpersonationStart() {
    appseeAnalyticsTracker.trackEvent(EventName.START_IMPERSONATION.eventName)
    stopwatch.start()
  }
}
