/*
 * Selects which slice of a cached feeds wrapper an update replaces.
 */
package app.alp

sealed class FeedUpdateMode {
    object Append : FeedUpdateMode()

    object Prepend : FeedUpdateMode()
}
