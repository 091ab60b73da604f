/*
 * Runs auto complete suggestion requests and suggestion deletions against GlobalSearchRepository
 * and exposes results through one LiveData. Each request is validated first and then subscribed on
 * the RxJava single scheduler. Every request is kept in a CompositeDisposable that is disposed in
 * onCleared, so pending work stops with the view model. Query results and failures both end in a
 * postValue on suggestionsLiveData, with an empty response on failure. Deletions only log and
 * notify SearchPerformanceTracker.
 */
package app.search.suggest

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.chart.GlobalSearchRepository

import com.zennetec.sdk.analytics.AnalyticsManager
import com.zennetec.sdk.rest.responces.GlobalSearchAutoCompleteResponse

import logging.Logger

import app.search.GlobalSearchSuggestionsQuery
import app.search.SearchPerformanceTracker
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Handles queries for global search auto complete suggestions. Consumers observe the returned
 * data through [getSuggestions].
 *
 * @see GlobalSearchRepository
 * @see GlobalSearchAutoCompleteResponse
 */
class GlobalSearchAutoCompleteViewModel(
    private val globalSearchSuggestionsRepository: GlobalSearchRepository,
    private val analyticsTrackingHelper: javax.inject.Provider<AnalyticsManager>,
    private val searchPerformanceTracker: SearchPerformanceTracker
) : ViewModel() {

    /**
     * Written only through postValue, which may be called from any thread; this matters because
     * the callbacks are not moved to the main thread.
     */
    private val suggestionsLiveData: MutableLiveData<GlobalSearchAutoCompleteResponse> =
        MutableLiveData()

    private fun onDeleteSuccess() {
        Logger.info("Deleted AutoComplete Suggestion")
        searchPerformanceTracker.markSearchComplete()
    }

    private fun onDeleteError(error: Throwable) {
        Logger.info("Error deleting AutoComplete Suggestion")
        searchPerformanceTracker.markSearchComplete()
    }

    private fun onQuerySuccess(
        globalSearchSuggestionsQuery: GlobalSearchSuggestionsQuery,
        response: GlobalSearchAutoCompleteResponse
    ) {
        Logger.info(
            "Global search suggestion query success. Query: %s",
            globalSearchSuggestionsQuery
        )

        suggestionsLiveData.postValue(response)
    }

    private fun onQueryError(
        globalSearchSuggestionsQuery: GlobalSearchSuggestionsQuery,
        error: Throwable
    ) {
        Logger.logException(error)

        // Empty suggestions
        val errorResponse = GlobalSearchAutoCompleteResponse(
            listOf(),
            globalSearchSuggestionsQuery.searchTerm
        )

        // The error response carries no items but keeps the query's search term, so an observer
        // receives an empty list for that term rather than nothing.
        suggestionsLiveData.postValue(errorResponse)
    }

    /**
     * Collects every delete and fetch subscription; once onCleared has disposed it, RxJava
     * disposes anything added later straight away.
     */
    private var disposables: CompositeDisposable = CompositeDisposable()

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Deletes the auto complete suggestion for the query's term.
     *
     * @see GlobalSearchRepository.searchSingle
     */
    fun deleteSuggestions(
        globalSearchSuggestionsQuery: GlobalSearchSuggestionsQuery
    ) {
        val configId = globalSearchSuggestionsQuery.configId
        val searchTerm = globalSearchSuggestionsQuery.searchTerm

        // Do not query with empty search term
        if (searchTerm.isNullOrEmpty()) {
            Logger.warn(
                "Not performing global search auto complete delete query. Empty or null search term."
            )
            return
        }

        // Do not query with empty search config id
        if (configId.isNullOrEmpty()) {
            Logger.warn(
                "Not performing global search auto complete delete query. Empty or null search config id."
            )
            return
        }

        // The trace starts only after both checks pass, so rejected requests leave the tracker
        // untouched; both delete callbacks then call markSearchComplete.
        searchPerformanceTracker.startQueryTrace(searchTerm)

        // The request goes through searchSingle with configId and searchTerm; its emitted value is
        // ignored and only success or failure is acted on.
        val request: Disposable = globalSearchSuggestionsRepository
            .searchSingle(configId, searchTerm)
            .subscribeOn(Schedulers.single())
            .subscribe({ onDeleteSuccess() }, { error -> onDeleteError(error) })
        disposables.add(request)
    }

    fun fetchSuggestions(
        queryTerm: String,
        configId: String?
    ) {
        // The second constructor argument is passed as null; fetchSuggestionsForQuery reads only
        // the search term and the config id.
        val globalSearchSuggestionsQuery = GlobalSearchSuggestionsQuery(
            queryTerm,
            null,
            configId
        )
        fetchSuggestionsForQuery(globalSearchSuggestionsQuery)
    }

    /**
     * @see GlobalSearchRepository.searchAutoComplete to see which fields are used
     */
    fun fetchSuggestionsForQuery(
        globalSearchSuggestionsQuery: GlobalSearchSuggestionsQuery
    ) {
        // Unlike in deleteSuggestions, an empty term is allowed here and only null is rejected, so
        // "" is still sent to searchAutoComplete.
        val searchTerm = globalSearchSuggestionsQuery.searchTerm ?: run {
            Logger.warn("Not performing global search auto complete query. Null search term.")
            return
        }

        val configId = globalSearchSuggestionsQuery.configId
        // Do not query with empty search config id
        if (configId.isNullOrEmpty()) {
            Logger.warn(
                "Not performing global search auto complete query. Empty or null search config id."
            )
            return
        }

        searchPerformanceTracker.stopQueryTrace(searchTerm)

        val request: Disposable = globalSearchSuggestionsRepository
            .searchAutoComplete(configId, searchTerm)
            .subscribeOn(Schedulers.single())
            .subscribe(
                { response -> onQuerySuccess(globalSearchSuggestionsQuery, response) },
                { error -> onQueryError(globalSearchSuggestionsQuery, error) }
            )
        disposables.add(request)
    }

    /** @return the LiveData instance which emits predicted suggestions  */
    fun getSuggestions(): LiveData<GlobalSearchAutoCompleteResponse> {
        return suggestionsLiveData
    }

    /** Track a search suggestion selection for analytics  */
    fun trackSuggestionClick(
        item: TermAutoCompleteItem,
        source: String?,
        position: Int
    ) {
        // Clicks with empty enteredText are not reported, and a null AnalyticsManager from the
        // provider also skips tracking; otherwise the type goes through toString and the position
        // is passed unchanged.
        if (item.enteredText.isNotEmpty()) {
            analyticsTrackingHelper.get()?.trackSearchSuggestion(
                item.enteredText,
                item.term,
                item.type.toString(),
                source,
                position
            )
        }
    }
}
