/*
 * Wraps a nullable REST client for global search and returns its Rx streams for suggestions,
 * autocomplete, results and favorite removal. A missing client becomes an error stream instead of
 * a thrown exception, so callers handle both cases in their error path.
 */
package app.chart

import com.zennetec.sdk.NowApiClient
import com.zennetec.sdk.rest.models.GlobalSearchSource
import com.zennetec.sdk.rest.models.GlobalSearchSuggestionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.GlobalSearchResultsTemplateModel
import com.zennetec.sdk.rest.responces.GlobalSearchAutoCompleteResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class GlobalSearchRepository(
    private val restClient: NowApiClient?,
) {
    /**
     * Passes the source's id, or null when no source is given.
     */
    fun searchSuggestions(
        globalSearchTerm: String,
        globalSearchConfigId: String,
        source: GlobalSearchSource?
    ): Single<List<GlobalSearchSuggestionModel>> =
        restClient?.getGlobalSearchSuggestions(
            globalSearchTerm,
            globalSearchConfigId,
            source?.id,
        ) ?: Single.error(Throwable("Rest client is null!"))

    /**
     * Takes the config id before the term, unlike searchSuggestions, and forwards them in that
     * order.
     */
    fun searchAutoComplete(
        globalSearchConfigId: String,
        globalSearchTerm: String,
    ): Single<GlobalSearchAutoCompleteResponse> =
        restClient?.getGlobalSearchAutoComplete(
            globalSearchConfigId,
            globalSearchTerm,
        ) ?: Single.error(Throwable("Rest client is null!"))

    /**
     * Fields are sent as one comma-separated string, for example a and b become "a,b"; null fields
     * stay null.
     */
    fun searchResults(
        globalSearchTerm: String,
        globalSearchConfigId: String,
        fields: Iterable<String>?,
        scopeId: String?,
        addFavorite: Boolean,
    ): Single<GlobalSearchResultsTemplateModel> =
        restClient?.getGlobalSearchResults(
            globalSearchTerm,
            globalSearchConfigId,
            fields?.joinToString(separator = ","),
            scopeId,
            addFavorite,
        ) ?: Single.error(Throwable("Rest client is null!"))

    /**
     * Despite its name, this asks the client to remove a favorite for the config id and term, and
     * completes without a value.
     */
    fun searchSingle(
        globalSearchConfigId: String,
        globalSearchTerm: String,
    ): Completable = restClient?.removeFavorite(globalSearchConfigId, globalSearchTerm)
        ?: Completable.error(Throwable("Rest client is null!"))
}
