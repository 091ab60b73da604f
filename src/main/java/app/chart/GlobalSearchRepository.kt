package app.chart

import com.zennetec.sdk.NowApiClient
import com.zennetec.sdk.rest.models.GlobalSearchSource
import com.zennetec.sdk.rest.models.GlobalSearchSuggestionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.GlobalSearchResultsTemplateModel
import com.zennetec.sdk.rest.responces.GlobalSearchAutoCompleteResponse
import rg.b_2
import rg.v_2

class GlobalSearchRepository(
    private val restClient: NowApiClient?,
) {
    fun searchSuggestions(
        globalSearchTerm: String,
        globalSearchConfigId: String,
        source: GlobalSearchSource?
    ): v_2<List<GlobalSearchSuggestionModel>> =
        restClient?.getGlobalSearchSuggestions(
            globalSearchTerm,
            globalSearchConfigId,
            source?.id,
        ) ?: v_2.o(Throwable("Rest client is null!"))

    fun searchAutoComplete(
        globalSearchConfigId: String,
        globalSearchTerm: String,
    ): v_2<GlobalSearchAutoCompleteResponse> =
        restClient?.getGlobalSearchAutoComplete(
            globalSearchConfigId,
            globalSearchTerm,
        ) ?: v_2.o(Throwable("Rest client is null!"))

    fun searchResults(
        globalSearchTerm: String,
        globalSearchConfigId: String,
        fields: Iterable<String>?,
        scopeId: String?,
        addFavorite: Boolean,
    ): v_2<GlobalSearchResultsTemplateModel> =
        restClient?.getGlobalSearchResults(
            globalSearchTerm,
            globalSearchConfigId,
            fields?.joinToString(separator = ","),
            scopeId,
            addFavorite,
        ) ?: v_2.o(Throwable("Rest client is null!"))

    fun searchSingle(
        globalSearchConfigId: String,
        globalSearchTerm: String,
    ): b_2 = restClient?.removeFavorite(globalSearchConfigId, globalSearchTerm)
        ?: b_2.z(Throwable("Rest client is null!"))
}
