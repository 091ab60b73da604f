/*
 * Forwards search trace events to PerformanceTraceLogger. The two query methods log a metadata
 * bundle built for the given term, and the two mark methods stop a named PerformanceTrace.
 */
package app.search

import app.params.PerformanceTrace
import app.params.TraceBundleFactory
import app.performance.PerformanceTraceLogger

class SearchPerformanceTracker(private val performanceTraceRepository: PerformanceTraceLogger) {
  /**
   * Logs the deleteSearchSuggestion bundle, while stopQueryTrace logs the loadSearchSuggestion
   * one.
   */
  fun startQueryTrace(queryTerm: String) {
    performanceTraceRepository.logMetadataBundle(TraceBundleFactory.instance.deleteSearchSuggestion(queryTerm))
  }

  fun stopQueryTrace(queryTerm: String) {
    performanceTraceRepository.logMetadataBundle(TraceBundleFactory.instance.loadSearchSuggestion(queryTerm))
  }

  fun markSearchComplete() {
    performanceTraceRepository.stopTrace(PerformanceTrace.DeleteSearchSuggestion)
  }

  fun markSearchCancelled() {
    performanceTraceRepository.stopTrace(PerformanceTrace.LoadSearchSuggestion)
  }
}
