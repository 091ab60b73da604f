/*
 * Pairs a suggestions query with a request count, and both take part in equality and toString.
 */
package app.search

data class GlobalSearchSuggestionsQueryWrapper(
        val query: GlobalSearchSuggestionsQuery,
        val requestCount: Int
) {
  override fun toString(): String {
    return "GlobalSearchSuggestionsQueryWrapper(query=$query, requestCount=$requestCount)"
  }
}
