/*
 * Passes each trace start and stop to two trackers: the analytics tracker always gets it, and
 * debugDrawerRepository gets it only when the trace is flagged isRenderThreadTrace. The
 * EventListener callbacks become API traces: dispatch starts one and notify stops the trace with
 * the same name.
 */
package app.performance

import app.main.EventListener
import app.params.PerformanceTrace
import app.params.TraceAttributeKey
import app.params.TraceBundleFactory
import app.params.TraceMetadataBundle

class PerformanceTraceLogger(
    private val performanceAnalyticsTracker: PerformanceAnalyticsTracker,
    private val debugDrawerRepository: PerformanceTracker,
) : EventListener {
    override fun dispatch(name: String, attributes: Map<TraceAttributeKey, String>) {
        // The attributes go through TraceBundleFactory, and logMetadataBundle turns their keys
        // into plain strings.
        logMetadataBundle(TraceBundleFactory.apiTrace(name, attributes))
    }

    override fun notify(name: String) {
        stopTrace(PerformanceTrace.ApiTrace(name))
    }

    fun logTrace(trace: PerformanceTrace) {
        // No caller attributes are sent, so the analytics trace holds only the headers that the
        // tracker adds itself.
        val actualAttributes: Map<String, String> = emptyMap()
        performanceAnalyticsTracker.startTrace(trace.name, actualAttributes)
        if (trace.isRenderThreadTrace) {
            debugDrawerRepository.startTrace(trace.name, actualAttributes)
        }
    }

    fun logMetadataBundle(traceMetadataBundle: TraceMetadataBundle) {
        val trace = traceMetadataBundle.performanceTrace
        val actualAttributes: Map<String, String> = traceMetadataBundle.traceAttributes
            .map { it.key.name to it.value }
            .toMap()

        performanceAnalyticsTracker.startTrace(trace.name, actualAttributes)
        if (trace.isRenderThreadTrace) {
            debugDrawerRepository.startTrace(trace.name, actualAttributes)
        }
    }

    fun stopTrace(performanceTrace: PerformanceTrace) {
        // The name must match the one used at start, because both trackers look traces up by name.
        performanceAnalyticsTracker.stopTrace(performanceTrace.name)
        if (performanceTrace.isRenderThreadTrace) {
            debugDrawerRepository.stopTrace(performanceTrace.name)
        }
    }
}
