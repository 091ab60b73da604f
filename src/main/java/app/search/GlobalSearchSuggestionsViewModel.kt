/*
 * Fetches global search suggestions for a term and posts them to LiveData for the UI.
 * onQueryChanged clears the list for an empty term; otherwise runSuggestionQuery checks the config
 * id, logs a trace and queries the repository on a background scheduler. Each request's
 * subscription is held in disposables until onCleared.
 */
package app.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.chart.GlobalSearchRepository
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.floorlist.BooleanLiveData
import logging.Logger
import io.reactivex.rxjava3.subjects.PublishSubject
import app.schedulers.Schedulers
import kotlin.Pair
import com.zennetec.sdk.rest.models.GlobalSearchSuggestionModel
import java.util.concurrent.TimeUnit

class GlobalSearchSuggestionsViewModel(
  private val globalSearchSuggestionsRepository: GlobalSearchRepository,
  private val searchPerformanceTracker: SearchPerformanceTracker
): ViewModel() {
  companion object {
    private const val DEBOUNCE_DURATION = 200L
  }

  private val queryRelay = PublishSubject.create<GlobalSearchSuggestionsQueryWrapper>()
  /**
   * The String is the term the list answers, or an empty string when the list was cleared.
   */
  val suggestionsLiveData = MutableLiveData<Pair<List<GlobalSearchSuggestionModel>, String>>()
  val loadingStatus = BooleanLiveData()

  private val disposables = CompositeDisposable()

  init {
    subscribeToQueries()
  }

  private fun subscribeToQueries() {
    val disposable = queryRelay
      .debounce(DEBOUNCE_DURATION, TimeUnit.MILLISECONDS)
      .distinctUntilChanged { queryA, queryB -> queryA.query == queryB.query }
      .subscribe {
        runSuggestionQuery(it)
      }
    disposables.add(disposable)
  }

  private fun runSuggestionQuery(wrapper: GlobalSearchSuggestionsQueryWrapper) {
    val searchQuery = wrapper.query
    if (searchQuery.searchTerm.isNullOrEmpty()) {
      Logger.i("Not performing global search suggestion query. Empty or null search query.")
      suggestionsLiveData.postValue(Pair(listOf(), ""))
      loadingStatus.postValue(false)
      return
    }

    // A null configId leaves the previously posted suggestions in place and only resets the
    // loading flag.
    if (searchQuery.configId == null) {
      Logger.i("Not performing global search suggestion query. Null search app id.")
      loadingStatus.postValue(false)
      return
    }
    searchPerformanceTracker.stopQueryTrace(searchQuery.searchTerm)
    val disposable = globalSearchSuggestionsRepository.searchSuggestions(searchQuery.searchTerm, searchQuery.configId, searchQuery.source)
      .subscribeOn(Schedulers.background())
      .doOnSubscribe { loadingStatus.postValue(true) }
      .doFinally { loadingStatus.postValue(false) }
      .subscribe({
        Logger.i("Global search suggestion query success. Query: %s", searchQuery)
        suggestionsLiveData.postValue(Pair(it, searchQuery.searchTerm))
      }) {
        Logger.e(it)
      }

    // Earlier requests are not cancelled here, so results may arrive out of order; the term in
    // each posted pair tells them apart.
    disposables.add(disposable)
  }

  override fun onCleared() {
    disposables.dispose()
  }

  fun onQueryChanged(query: GlobalSearchSuggestionsQueryWrapper) {
    if (query.query.searchTerm.isNullOrEmpty()) {
      suggestionsLiveData.postValue(Pair(listOf(), ""))
      return
    }

    runSuggestionQuery(query)
  }
}
