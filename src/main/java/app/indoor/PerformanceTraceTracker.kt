/*
 * Wraps a PerformanceTraceLogger with one method for each trace start or stop on the custom map
 * screen. Each start calls logTrace, and its matching stop calls stopTrace with the same
 * PerformanceTrace key, so a stop ends only the trace that its paired start began. The tracker
 * keeps no state of its own and does not check the order of calls.
 */
package app.indoor

import app.params.PerformanceTrace
import app.performance.PerformanceTraceLogger

/**
 * Starts and stops the custom map performance traces: map download, loading, rendering after the
 * load, and finding the user's position.
 */
class PerformanceTraceTracker(private val performanceTraceLogger: PerformanceTraceLogger) {

    fun mapDownloadFromCDNStarted() {
        performanceTraceLogger.logTrace(PerformanceTrace.CustomMapDownload)
    }

    fun mapDownloadFromCDNFinished() {
        performanceTraceLogger.stopTrace(PerformanceTrace.CustomMapDownload)
    }

    fun startLoadingTrace() {
        performanceTraceLogger.logTrace(PerformanceTrace.CustomMapLoad)
    }

    fun stopLoadingTrace() {
        performanceTraceLogger.stopTrace(PerformanceTrace.CustomMapLoad)
    }

    fun startPostLoadTrace() {
        performanceTraceLogger.logTrace(PerformanceTrace.CustomMapRender)
    }

    fun stopPostLoadTrace() {
        performanceTraceLogger.stopTrace(PerformanceTrace.CustomMapRender)
    }

    fun startLocationTrace() {
        performanceTraceLogger.logTrace(PerformanceTrace.CustomMapIdentifyUserPosition)
    }

    fun stopLocationTrace() {
        performanceTraceLogger.stopTrace(PerformanceTrace.CustomMapIdentifyUserPosition)
    }

    /**
     * The applet-opening trace ends when the custom map screen is created.
     */
    fun stopOpenAppletTrace() {
        // This is the only trace in this class that has no matching start method.
        performanceTraceLogger.stopTrace(PerformanceTrace.OpenApplet)
    }
}
