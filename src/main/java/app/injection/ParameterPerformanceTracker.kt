/*
 * Starts the fetch trace by logging a metadata bundle built from the document id, and ends it by
 * stopping the FetchParameterScreenContent trace.
 */
package app.injection

import app.params.PerformanceTrace
import app.params.TraceBundleFactory
import app.performance.PerformanceTraceLogger

/**
 * Traces the fetch of a parameter screen's content: started with the document id when the fetch
 * begins, stopped when the content has been received.
 */
class ParameterPerformanceTracker(private val performanceTraceRepository: PerformanceTraceLogger) {
  fun startTrackingFetchParameterScreenContent(documentId: String) {
    performanceTraceRepository.logMetadataBundle(TraceBundleFactory.fetchParameterScreenContent(documentId))
  }

  fun stopTracking() {
    // The stop names the trace key directly, so no document id is needed to end it.
    performanceTraceRepository.stopTrace(PerformanceTrace.FetchParameterScreenContent)
  }
}
