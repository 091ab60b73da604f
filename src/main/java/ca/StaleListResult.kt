package ca

/**
 * Outcome of refreshing a stale list: whether the refresh pill should be offered (the selected row
 * lay past the first page) and its text.
 */
data class StaleListResult(
    @get:JvmName("hasValue") val hasValue: Boolean,
    val value: String
)
