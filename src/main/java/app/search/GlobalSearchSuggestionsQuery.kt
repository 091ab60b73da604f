package app.search

import com.zennetec.sdk.rest.models.GlobalSearchSource

data class GlobalSearchSuggestionsQuery(
        val globalSearchTerm: String?,
        val globalGlobalSearchSource: GlobalSearchSource?,
        val globalSearchConfigId: String?
) {
  override fun toString(): String {
    // Lists every field, matching the data class form, for logging.
    return "GlobalSearchSuggestionsQuery(" +
            "globalSearchTerm=$globalSearchTerm, " +
            "globalGlobalSearchSource=$globalGlobalSearchSource, " +
            "globalSearchConfigId=$globalSearchConfigId" +
            ")"
  }
}
