package app.params

/**
 * This data class represents the metadata bundle for traces, containing [performanceTrace]
 * and its associated [traceAttributes].
 */
data class TraceMetadataBundle(
    val performanceTrace: PerformanceTrace,
    val traceAttributes: Map<TraceAttributeKey, String> = emptyMap()
)
