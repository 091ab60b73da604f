/*
 * A contract for timing named spans, each tagged with optional string attributes when it starts.
 */
package app.performance

/**
 * Reports named performance traces to an analytics backend. A trace runs from startTrace until
 * stopTrace with the same name.
 */
interface PerformanceAnalyticsTracker {
    fun startTrace(name: String, attributes: Map<String, String> = emptyMap())

    fun stopTrace(name: String)
}
