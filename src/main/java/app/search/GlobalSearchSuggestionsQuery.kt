/*
 * Holds the three nullable inputs of one suggestion lookup, which are the search term, source and
 * config id, and lists each of them in toString.
 */
package app.search

import com.zennetec.sdk.rest.models.GlobalSearchSource

data class GlobalSearchSuggestionsQuery(
        val searchTerm: String?,
        val source: GlobalSearchSource?,
        val configId: String?
) {
  override fun toString(): String {
    return "GlobalSearchSuggestionsQuery(" +
            "searchTerm=$searchTerm, " +
            "source=$source, " +
            "configId=$configId" +
            ")"
  }
}
