/*
 * Keeps the global search screen's state as LiveData and throttles suggestion queries. submitQuery
 * numbers each term and pushes it into querySubject. The single subscription made at construction
 * debounces that stream and publishes to latestResults only a wrapper whose number is still the
 * newest. All setters post, so any thread may call them, and onCleared ends the subscription.
 */
package app.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zennetec.mobilesky.ui.search.GlobalSearchFragment.SearchSection
import com.zennetec.mobilesky.ui.search.GlobalSearchFragment.SearchSection.SearchSuggestions
import timber.log.Timber
import io.reactivex.rxjava3.subjects.PublishSubject
import app.floorlist.BooleanLiveData
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.disposables.CompositeDisposable

class GlobalSearchStateViewModel : ViewModel() {

  /**
   * Receives every submitted query; observeSuggestions subscribes once from init.
   */
  private val querySubject: PublishSubject<GlobalSearchSuggestionsQueryWrapper> = PublishSubject.create()
  /**
   * Last number handed out by createQuery, starting from 0; it only grows during the ViewModel's
   * life.
   */
  private var requestCount = 0

  /**
   * The suggestions section is shown until the screen posts another one.
   */
  private val visibleFragmentStateData = MutableLiveData<SearchSection>(SearchSuggestions)
  private val loadingData: BooleanLiveData = BooleanLiveData()
  /**
   * Search starts active, with the no-results flag and the suggestion panel off.
   */
  private val searchActiveData: BooleanLiveData = BooleanLiveData(true)
  private val noResultsData: BooleanLiveData = BooleanLiveData(false)
  private val suggestionsVisibleData: BooleanLiveData = BooleanLiveData(false)
  private val latestResultsData: MutableLiveData<GlobalSearchSuggestionsQueryWrapper> = MutableLiveData()
  private val disposables: CompositeDisposable = CompositeDisposable()
  /**
   * Only stored and read back here; nothing in this class checks it before submitting.
   */
  private var suggestionsEnabled: Boolean = true

  /**
   * Read-only views of the private mutable data, so only this class's setters change what
   * observers see.
   */
  val loading: LiveData<Boolean> get() = loadingData
  val noResults: LiveData<Boolean> get() = noResultsData
  val searchActive: LiveData<Boolean> get() = searchActiveData
  val suggestionsVisible: LiveData<Boolean> get() = suggestionsVisibleData
  val latestResults: LiveData<GlobalSearchSuggestionsQueryWrapper> get() = latestResultsData
  val visibleFragmentState: LiveData<SearchSection> get() = visibleFragmentStateData

  init {
    observeSuggestions()
  }

  /**
   * The timed debounce emits on RxJava's computation scheduler, so postIfLatest runs off the main
   * thread and must use postValue.
   */
  private fun observeSuggestions() {
    // Emissions are debounced by 200 ms, then consecutive equal wrappers are dropped before the
    // latest check runs.
    val d = querySubject
            .debounce(200, TimeUnit.MILLISECONDS)
            .distinctUntilChanged(::areQueriesEqual)
            .subscribe { postIfLatest(this, it) }

    // Held in disposables so the subscription can be released with the ViewModel.
    disposables.add(d)
  }

  /**
   * Disposing first drops any query still waiting in the debounce, so nothing is posted after
   * clearing.
   */
  override fun onCleared() {
    disposables.dispose()
    super.onCleared()
  }

  fun setLoading(b: Boolean) {
    // postValue allows calls from any thread; observers see the value later on the main thread,
    // and only the last of several quick posts.
    loadingData.postValue(b)
  }

  fun setVisibleFragmentState(visibleSearchFragmentState: SearchSection) {
    visibleFragmentStateData.postValue(visibleSearchFragmentState)
  }

  fun setSuggestionsVisible(b: Boolean) { suggestionsVisibleData.postValue(b) }

  fun setNoResults(b: Boolean) { noResultsData.postValue(b) }

  fun setSearchActive(b: Boolean) { searchActiveData.postValue(b) }

  fun setSuggestionsEnabled(b: Boolean) {
    suggestionsEnabled = b
  }

  fun isSuggestionsEnabled(): Boolean = suggestionsEnabled

  /**
   * Every call bumps requestCount, even for an unchanged term; a null term or id goes into the
   * query as is.
   */
  fun submitQuery(searchTerm: String?, configId: String?) {
    val query = createQuery(searchTerm, configId)
    querySubject.onNext(query)
  }

  private fun createQuery(
          searchTerm: String?,
          id: String?
  ): GlobalSearchSuggestionsQueryWrapper {
    // Queries built here never carry a source.
    val query = GlobalSearchSuggestionsQuery(
            searchTerm = searchTerm,
            source = null,
            configId = id
    )
    // The pre-increment gives the first query count 1 and each later one a strictly larger count,
    // which postIfLatest compares against.
    return GlobalSearchSuggestionsQueryWrapper(query, ++requestCount)
  }

  /**
   * Helpers live in the companion, so postIfLatest gets the ViewModel passed in to read its count
   * and post to its data.
   */
  companion object {

    /**
     * Wrappers include requestCount, so two submits of the same term still differ and both pass
     * this check.
     */
    private fun areQueriesEqual(
            first: GlobalSearchSuggestionsQueryWrapper,
            second: GlobalSearchSuggestionsQueryWrapper
    ) = first == second

    /**
     * Example: if wrapper 3 leaves the debounce after a fourth submit has already raised
     * requestCount to 4, then 3 < 4 and it is only logged.
     */
    private fun postIfLatest(vm: GlobalSearchStateViewModel, query: GlobalSearchSuggestionsQueryWrapper) {
      // requestCount is bumped on every submit, so a wrapper still carrying an older count was
      // overtaken by a newer submit and is dropped; with the 200 ms debounce this normally passes
      // only the most recent query.
      if (query.requestCount >= vm.requestCount) {
        vm.latestResultsData.postValue(query)
      } else Timber.i(
              "Not performing global search suggestion query. More recent request created. %s < %s",
              query.requestCount,
              vm.requestCount
      )
    }
  }
}
