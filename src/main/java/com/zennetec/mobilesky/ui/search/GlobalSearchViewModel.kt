/*
 * Drives a paged global search screen: it keeps the current query, fetches results from the
 * repository on an IO thread, optionally applies UI rules, and publishes state, results, source
 * filters, empty state and typo hints through LiveData. initialize must run first, because it
 * builds the query that fetchResults reads. Later, searchForTerm, onSearchTermSubmitted and
 * clearSearch replace that query through resetAndQuery. Each response is dropped unless the query
 * object it was started for is still the current one. A first page replaces currentTemplate and a
 * later page merges into it; buildGroupedResults then turns the template into group wrappers, and
 * further pages load automatically while a single group holds few items.
 */
package com.zennetec.mobilesky.ui.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.chart.GlobalSearchRepository
import com.zennetec.sdk.analytics.AnalyticsTracker2
import com.zennetec.sdk.analytics.AnalyticsTracker2.EventName
import com.zennetec.sdk.analytics.AnalyticsTracker2.EventKey
import com.zennetec.sdk.analytics.ElapsedTimer
import com.zennetec.sdk.analytics.AnalyticsManager
import com.zennetec.sdk.rest.models.GlobalSearchSource
import com.zennetec.sdk.rest.models.application.report.documents.EmptyStateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.GlobalSearchResultsTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.SearchGroup
import com.zennetec.sdk.rest.models.application.report.documents.templates.TypoHandler
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem
import com.zennetec.sdk.rest.models.sgv.ItemView
import document.rules.DocumentRulesProcessor
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Provider
import app.params.PerformanceTrace
import app.params.TraceBundleFactory
import app.performance.PerformanceTraceLogger
import com.zennetec.sdk.ApiVersion
import logging.Logger

/**
 * The analytics provider's get() may return null, and the search and start events are skipped in
 * that case. The session tracker and the rules processor are optional; without a rules processor,
 * templates pass through unchanged.
 */
class GlobalSearchViewModel(
    private val globalSearchRepository: GlobalSearchRepository,
    private val appseeAnalyticsTracker: Provider<AnalyticsTracker2>,
    private val stopwatchProvider: Provider<ElapsedTimer>,
    private val performanceTraceRepository: PerformanceTraceLogger,
    private val searchSessionTracker: AnalyticsManager?,
    private val apiVersion: ApiVersion,
    private val uiRulesRepository: DocumentRulesProcessor?
) : ViewModel() {

    private var contextApplicationId: String? = null
    private var configAppId: String? = null
    /**
     * Accumulated results: the first page replaces it and later pages are merged into it. It is
     * null while a new search loads or when required query parameters are missing.
     */
    private var currentTemplate: GlobalSearchResultsTemplateModel? = null
    /**
     * Responses compare their captured query to this field by reference. So every resetQuery call,
     * even one that stores an equal copy, makes in-flight responses stale.
     */
    private var query: GlobalSearchResultsQuery? = null

    private val emptyState = MutableLiveData<EmptyStateModel>()
    private val results = MutableLiveData<GlobalSearchResults>()
    /**
     * Starts as LOADING, so the view shows loading until the first response or an error.
     */
    private val state = MutableLiveData(GlobalSearchState.LOADING)
    private val sources = MutableLiveData<List<GlobalSearchSource>>()
    private val showResults = MutableLiveData(true)
    private val typoHandler = MutableLiveData<TypoHandler>()
    private var analyticsComponents: SearchAnalyticsComponents? = null

    fun getQuery(): GlobalSearchResultsQuery? = query

    fun getEmptyState(): LiveData<EmptyStateModel> = emptyState

    fun getResults(): LiveData<GlobalSearchResults> = results

    fun getState(): LiveData<GlobalSearchState> = state

    fun getSources(): LiveData<List<GlobalSearchSource>> = sources

    fun getShowResults(): LiveData<Boolean> = showResults

    fun getTypoHandler(): LiveData<TypoHandler> = typoHandler

    fun getAnalyticsComponents(): SearchAnalyticsComponents? = analyticsComponents

    fun getSelectedSourceId(): String? = query?.selectedGlobalSearchSource

    /**
     * Set only after the first initialize call; later calls to initialize are ignored.
     */
    private var initialized = false
    /**
     * When true, updateSearchFilters returns at once, so responses never update filters, sources
     * or showResults.
     */
    private var skipResultsUpdate: Boolean = false
    /**
     * True when the caller supplied a source list; response filters then never replace the query's
     * sources.
     */
    private var hasSourceFilters: Boolean = false
    private val disposables = CompositeDisposable()

    fun initialize(
        searchTerm: String?,
        selectedSource: String?,
        allSources: List<GlobalSearchSource>?,
        configAppId: String?,
        contextApplicationId: String?,
        skipResultsUpdate: Boolean
    ) {
        // Only the first call builds the query and fetches; fetchResults runs before the flag is
        // set.
        if (!initialized) {
            resetQuery(
                GlobalSearchResultsQuery(
                    globalSearchTerm = searchTerm,
                    selectedGlobalSearchSource = selectedSource,
                    allGlobalSearchSources = allSources,
                    globalSearchConfigAppId = configAppId,
                    pagingToken = null,
                )
            )
            this.hasSourceFilters = (allSources != null)
            this.contextApplicationId = contextApplicationId
            this.configAppId = configAppId
            this.skipResultsUpdate = skipResultsUpdate
            fetchResults()
            initialized = true
        }
    }

    fun loadNextPage() {
        // This is null when there is no template, and the size check below then returns.
        val groupsWithItems = currentTemplate?.groups?.filter { !it.items.isNullOrEmpty() }
        // Paging only applies when exactly one group has items. For example, groups with 5 and 0
        // items page the first group, but groups with 5 and 2 items do nothing.
        if (groupsWithItems?.size != 1) {
            return
        }
        val group = groupsWithItems.firstOrNull() ?: return
        if (group.isLast) {
            return
        }
        // If the query already carries this token, that page was already requested, so it is not
        // fetched twice.
        if (query?.pagingToken != group.nextPageToken) {
            resetQuery(query?.copy(pagingToken = group.nextPageToken))
            fetchResults()
        }
    }

    /**
     * If the loaded page had between one and MIN_NUMBER_TO_LOAD_NEXT_PAGE results and fewer than
     * MIN_NUMBER_TO_STOP_FILLING_PAGE results are loaded in total, it triggers another load to
     * attempt to fill the results list.
     */
    private fun maybeLoadNextPage(globalSearchResultsTemplateModel: GlobalSearchResultsTemplateModel?) {
        // Both counts read the first group, not the group that has items. The cumulative count is
        // read after the merge. For example, a page of 8 items with 15 accumulated loads more (8
        // is in 1..10 and 15 < 20). A page of 0 or 12 items does not, and loadNextPage's
        // single-group check still applies.
        val resultsItemCount = globalSearchResultsTemplateModel?.groups?.firstOrNull()?.items?.size ?: 0
        val cumulativeSize = currentTemplate?.groups?.firstOrNull()?.items?.size ?: 0
        if (resultsItemCount in 1..MIN_NUMBER_TO_LOAD_NEXT_PAGE && cumulativeSize < MIN_NUMBER_TO_STOP_FILLING_PAGE) {
            loadNextPage()
        }
    }

    /* Process each result item and searchGroups(list of docs) and convert itemViews to rules in it(if any).
     * Apply those rules on each group item and set the processed groups on the template.
     */
    private fun applyUiRules(
        newSearchResultsTemplate: GlobalSearchResultsTemplateModel
    ): Single<GlobalSearchResultsTemplateModel> {
        // If there's no rules repository, return the original template unchanged
        return uiRulesRepository?.let { repository ->
            // Fall back to currentTemplate's itemViews if newSearchResultsTemplate's is empty.
            val resolvedItemViews = newSearchResultsTemplate.itemViews
                ?.takeIf { it.isNotEmpty() }
                ?: currentTemplate?.itemViews
                ?: emptyList()

            // Rules come from the new template's itemViews, or else the current template's. The
            // processed groups are written back into the same template object.
            repository.processSearchGroupRules(
                resolvedItemViews,
                newSearchResultsTemplate.groups
            ).map { processedGroups ->
                applyGroupsToTemplate(newSearchResultsTemplate, processedGroups)
            }
        } ?: Single.just(newSearchResultsTemplate)
    }

    /**
     * Mutates the template it is given and returns that same instance, so the caller's template is
     * changed in place.
     */
    private fun applyGroupsToTemplate(newSearchResultsTemplate: GlobalSearchResultsTemplateModel, processedGroups:List<SearchGroup<ListTemplateItem>>): GlobalSearchResultsTemplateModel{
        newSearchResultsTemplate.groups=processedGroups
        return newSearchResultsTemplate

    }

    private fun trackSearchStart(searchTerm: String) {
        appseeAnalyticsTracker.get()?.logEvent(EventName.SEARCH_START.eventName,
            mapOf(
                EventKey.SEARCH_QUERY.key to searchTerm
            )
        )
    }

    /**
     * Called on both success and error. When no tracker was present at subscribe time, the
     * stopwatch was never started, yet this still reads it and logs.
     */
    private fun trackSearchComplete(stopwatch: ElapsedTimer) {
        val elapsedTime = stopwatch.elapsedMillis
        Logger.verbose("Search network call took %dms", elapsedTime)
        appseeAnalyticsTracker.get()?.logEvent(EventName.SEARCH_COMPLETE.eventName,
            mapOf(
                EventKey.RESPONSE_TIME.key to elapsedTime.toString()
            )
        )
    }

    /**
     * results and state change at once, but emptyState is posted, so it reaches observers later on
     * the main thread. It carries null when there is no template.
     */
    private fun showEmptyState() {
        results.value = null
        state.value = GlobalSearchState.NO_RESULTS
        typoHandler.value = null
        emptyState.postValue(currentTemplate?.emptyState)
    }

    private fun updateSearchFilters() {
        if (skipResultsUpdate) {
            return
        }
        val filters = currentTemplate?.filters

        // Response filters become the query's sources only when the caller gave none. This
        // replaces the query reference inside the success handler, after its staleness check.
        if (!hasSourceFilters && filters != null) {
            resetQuery(query?.copy(allGlobalSearchSources = filters))
        }
        // Sources are posted only while the LiveData is null; clearSearch nulls it so the next
        // response fills it again.
        if (sources.value == null) {
            sources.postValue(query?.allGlobalSearchSources)
        }
        // Results stay visible when a source is selected, even for an empty template; otherwise
        // they show only if the template is non-empty.
        val shouldShowResults = (query?.selectedGlobalSearchSource != null) || (currentTemplate?.isEmpty() == false)

        showResults.postValue(shouldShowResults)
    }

    /**
     * isLoadingNextPage is copied into every wrapper. fetchResults passes true before a page
     * request and false after the response arrives.
     */
    private fun buildGroupedResults(isLoadingNextPage: Boolean) {
        if (currentTemplate == null) {
            showEmptyState()
            return
        }

        val searchGroups =  currentTemplate?.groups
        val processedItemViews =  currentTemplate?.itemViews

        // Without itemViews the empty state is shown, even when groups hold items.
        if((searchGroups!= null) && (processedItemViews!=null)){
            val searchGroupsWithItems: ArrayList<SearchGroup<ListTemplateItem>> = ArrayList()
            for (group in currentTemplate!!.groups) {
                if (group.items != null && group.items!!.isNotEmpty()) {
                    searchGroupsWithItems.add(group)
                }
            }
            val searchResultsGroups: MutableList<GlobalSearchResultsGroupWrapper> = ArrayList()

            for (group in searchGroupsWithItems) {
                val numVisibleItems: Int
                val isSingleItem: Boolean
                // Example: groups with 5, 2 and 0 items give two wrappers showing 3 and 2 items
                // and the SHOW_GROUPED_RESULTS state. A lone group shows all its items and sets
                // shouldHideTitle.
                if (searchGroupsWithItems.size == 1) {
                // Only group in the SGV doc
                numVisibleItems = group.items.size
                isSingleItem = true
            } else {
                // Multiple groups, show just three items
                numVisibleItems = if (group.items.size > 3) 3 else group.items.size
                isSingleItem = false
            }

                val groupWrapper = GlobalSearchResultsGroupWrapper(group.id,group.clone(),isSingleItem,
                numVisibleItems,
                isLoadingNextPage
            )
                searchResultsGroups.add(groupWrapper)
            }

            if (searchResultsGroups.isEmpty()) {
                showEmptyState()
            } else {
                val hasMultipleGroups = searchResultsGroups.size > 1
                results.value = GlobalSearchResults(
                    searchResultsGroups,
                    hasMultipleGroups,
                    processedItemViews
                )
                state.value = when {
                    hasMultipleGroups -> GlobalSearchState.SHOW_GROUPED_RESULTS
                    else -> GlobalSearchState.SHOW_NON_GROUPED_RESULTS
                }
                typoHandler.value = currentTemplate?.typoHandler
            }

    } else {
            showEmptyState()
        }

    }

    /**
     * Writes the token onto the first group of the list; an empty list is left unchanged.
     */
    private fun setLastGroupNextPageToken(groups: List<SearchGroup<ListTemplateItem>>, nextPageToken: String?) {
        groups.firstOrNull()?.nextPageToken = nextPageToken
    }

    private fun mergeNextPage(nextPageResultsTemplateModel: GlobalSearchResultsTemplateModel?) {
        val groups = nextPageResultsTemplateModel?.groups ?: return
        val existingTemplate = currentTemplate ?: return

        // A page without a token leaves the old token in place. loadNextPage then sees it equal to
        // the query's token and does not request it again.
        if (groups.firstOrNull()?.nextPageToken != null) {
            setLastGroupNextPageToken(existingTemplate.groups, groups.firstOrNull()?.nextPageToken)
        }
        existingTemplate.mergeItems(nextPageResultsTemplateModel.groups)
    }

    /**
     * Does not fetch; callers call fetchResults afterwards. copy keeps the config app id and
     * source list. If there is no query yet, it stays null and fetchResults returns early.
     */
    private fun resetAndQuery(
        searchTerm: String?,
        selectedSource: String?,
        disableSpellCheck: Boolean
    ) {
        state.value = GlobalSearchState.LOADING
        results.value = null
        currentTemplate = null

        resetQuery(query?.copy(
            globalSearchTerm = searchTerm,
            selectedGlobalSearchSource = selectedSource,
            pagingToken = null,
            disableSpellCheck = disableSpellCheck
        ))
    }

    /**
     * The query is captured as q, so the callbacks can tell whether it was replaced while the
     * request ran.
     */
    private fun fetchResults() {
        val q = query ?: return
        // A paging token means a next page is coming, so the existing results are rebuilt with the
        // loading flag.
        if (q.pagingToken != null) {
            buildGroupedResults(true)
        }

        // A selected source narrows the search to that id; otherwise the ids of all sources are
        // sent, or null when there is no list.
        val sourceIds = if (q.selectedGlobalSearchSource == null) {
            q.allGlobalSearchSources?.map { it.id }
        } else {
            setOf(q.selectedGlobalSearchSource)
        }

        val searchTerm = q.globalSearchTerm
        val configAppId = q.globalSearchConfigAppId
        val paginationToken = q.pagingToken
        val disableSpellCheck = q.disableSpellCheck
        // A term and a config app id are always required. Source ids are required only when the
        // API version supports search sources.
        if ((searchTerm != null) && (configAppId != null) && ((sourceIds != null) || !apiVersion.supportsSearchSources())) {

            // A fresh stopwatch is used for each request, so timings never overlap.
            val stopwatch = stopwatchProvider.get()

            // Fetch search suggestion results
            disposables.add(
                globalSearchRepository.searchResults(
                    searchTerm,
                    configAppId,
                    sourceIds,
                    paginationToken,
                    disableSpellCheck
                )
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe {
                        // The stopwatch starts only when a tracker exists at subscribe time.
                        if (appseeAnalyticsTracker.get() != null) {
                            trackSearchStart(searchTerm)
                            stopwatch.start()
                        }
                        // The trace bundle differs for a first page and for a next page.
                        if (paginationToken == null) {
                            performanceTraceRepository.logMetadataBundle(TraceBundleFactory.loadSearchSuggestion(searchTerm))
                        } else {
                            performanceTraceRepository.logMetadataBundle(TraceBundleFactory.showNextPageSearchResults(searchTerm))
                        }
                    }
                    .doOnSuccess { trackSearchComplete(stopwatch) }
                    .doOnError { trackSearchComplete(stopwatch) }
                    .doOnDispose {
                        // Runs when the subscription is disposed, as in onCleared, and stops the
                        // trace that matches the page type.
                        if(paginationToken == null)
                            performanceTraceRepository.stopTrace(PerformanceTrace.LoadSearchSuggestion)
                        else
                            performanceTraceRepository.stopTrace(PerformanceTrace.ShowNextPageSearchResults)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap { applyUiRules(it) }
                    .subscribe({ results ->
                        if (query !== q) return@subscribe
                        // The reference check just above drops responses whose query was replaced
                        // meanwhile, since !== compares identity, not content.
                        Logger.i(
                            "Global search suggestion globalSearchTerm success. Query: %s",
                            searchTerm
                        )
                        // A non-null token marks this response as a next page, which is merged
                        // rather than replacing the template.
                        if (q.pagingToken != null) {
                            mergeNextPage(results)
                        } else {
                            currentTemplate = results
                        }
                        // Filters are set before building, and building happens before
                        // maybeLoadNextPage, so the cumulative count includes the merged items.
                        updateSearchFilters()
                        buildGroupedResults(false)
                        // The raw page is passed so the page's own item count can be compared with
                        // the accumulated count.
                        maybeLoadNextPage(results)
                    }, { searchError ->
                        if (query !== q) return@subscribe
                        Logger.e(searchError)
                        // Errors leave currentTemplate and results as they were; only the state
                        // changes.
                        state.value = GlobalSearchState.ERROR
                    })
            )
        } else {
            // Only the template is cleared; state stays as it was, for example LOADING after
            // resetAndQuery.
            currentTemplate = null
            Logger.d("Missing required parameters in global search API request.")
        }
    }

    /**
     * Track search analytic events when a result item is clicked.
     *
     * @param position   The position of the item in the list.
     * @param globalSearchTerm The search term.
     * @param actionModel The action model.
     */
    fun onResultClicked(
        position: Int,
        globalSearchTerm: String,
        selectedItem: SGVItem,
        actionModel: ActionModel?
    ) {
        // Clicks without a clicked signal log nothing, and missing signal fields are sent as empty
        // strings.
        val clickedSignal = selectedItem.clickedSignal ?: return
        val documentID = clickedSignal.sysId ?: ""
        val documentTitle = clickedSignal.description ?: ""
        val dataSourceName = clickedSignal.table ?: ""
        val signalEvent = clickedSignal.signalEvent ?: ""

        // Only these two signal event values produce an event; any other value is ignored.
        if (signalEvent == "SEARCH_RESULT_EVENT") {
            appseeAnalyticsTracker.get()?.logEvent(
                EventName.SEARCH_RESULT_CLICK.eventName,
                mapOf(
                    EventKey.CLICK_POSITION.key to position,
                    EventKey.DOCUMENT_ID.key to documentID,
                    EventKey.DOCUMENT_TITLE.key to documentTitle,
                    EventKey.DATA_SOURCE_NAME.key to dataSourceName,
                    EventKey.SEARCH_QUERY.key to globalSearchTerm
                )
            )
        } else if (signalEvent == "GENIUS_RESULT_EVENT") {
            val geniusType = clickedSignal.cardType ?: ""

            // The label comes from the first button whose actionModel equals the one passed. A
            // null actionModel matches buttons whose actionModel is null.
            val actionButtonList = selectedItem.buttons.filter { it.actionModel == actionModel }
            val clickedActionLabel = if (actionButtonList.isNotEmpty()){
                actionButtonList[0].title ?: ""
            } else{
                ""
            }

            appseeAnalyticsTracker.get()?.logEvent(
                EventName.GENIUS_RESULT_CLICK.eventName,
                mapOf(
                    EventKey.GENIUS_TYPE.key to geniusType,
                    EventKey.GENIUS_RESULT_DOCUMENT_ID.key to documentID,
                    EventKey.GENIUS_RESULT_TITLE.key to documentTitle,
                    EventKey.SEARCH_QUERY.key to globalSearchTerm,
                    EventKey.CLICKED_ACTION_LABEL.key to clickedActionLabel
                )
            )
        }
    }

    /**
     * Public entry point. It replaces the query reference, which invalidates in-flight responses,
     * and rebuilds the analytics components from the current contextApplicationId.
     */
    fun resetQuery(globalSearchResultsQuery: GlobalSearchResultsQuery?) {
        query = globalSearchResultsQuery
        analyticsComponents = SearchAnalyticsComponents(
            contextApplicationId = contextApplicationId,
            searchTerm = globalSearchResultsQuery?.globalSearchTerm)
    }

    /**
     * Keeps the previous term, switches the source and turns spell check back on. Session tracking
     * runs only when contextApplicationId is set.
     */
    fun onSearchTermSubmitted(selectedSourceId: String?) {
        val previousSearchTerm = query?.globalSearchTerm
        resetAndQuery(
            previousSearchTerm,
            selectedSourceId,
            disableSpellCheck = false
        )
        // Track in search session
        contextApplicationId?.let {
            searchSessionTracker?.trackSearchRefined(
                it,
                configAppId,
                previousSearchTerm)
        }
        typoHandler.value = null
        fetchResults()
    }

    /**
     * A new term always clears the selected source, and the empty state is posted as null before
     * fetching.
     */
    fun searchForTerm(globalSearchQueryTerm: String, disableSpellCheck: Boolean) {
        // Reset and query with the new search term
        resetAndQuery(
            searchTerm = globalSearchQueryTerm,
            selectedSource = null,
            disableSpellCheck = disableSpellCheck
        )

        emptyState.postValue(null)
        fetchResults()
    }

    override fun onCleared() {
        // Disposing here stops in-flight requests and fires their doOnDispose trace stops.
        disposables.dispose()
    }

    /**
     * Does not fetch. The query keeps its config app id and source list, while the sources
     * LiveData is nulled so the next response posts it again.
     */
    fun clearSearch() {
        resetAndQuery(searchTerm = null, selectedSource = null, disableSpellCheck = false)
        typoHandler.value = null
        sources.value = null
    }

    enum class GlobalSearchState {
        LOADING,
        NO_RESULTS,
        SHOW_GROUPED_RESULTS,
        SHOW_NON_GROUPED_RESULTS,
        ERROR
    }

    /**
     * The class is compared by reference in fetchResults, so its equality is not what decides
     * whether a response is stale.
     */
    data class GlobalSearchResultsQuery(
        val globalSearchTerm: String?,
        val selectedGlobalSearchSource: String?,
        val allGlobalSearchSources: List<GlobalSearchSource>?,
        val globalSearchConfigAppId: String?,
        val pagingToken: String?,
        var disableSpellCheck: Boolean = false
    )

    data class GlobalSearchResults(
        val groupWrappers: List<GlobalSearchResultsGroupWrapper>,
        val isGrouped: Boolean,
        val itemViews: List<ItemView>
    )

    /**
     * shouldHideTitle receives buildGroupedResults' single-group flag.
     */
    data class GlobalSearchResultsGroupWrapper(
        val id : String?,
        val group: SearchGroup<ListTemplateItem>,
        val shouldHideTitle: Boolean,
        val numVisibleItems: Int,
        val isLoadingNextPage: Boolean
    )

    /**
     * Parameter order is searchTerm then contextApplicationId; resetQuery passes them by name.
     */
    data class SearchAnalyticsComponents(val searchTerm: String?, val contextApplicationId: String?)


    companion object {
        /**
         * If a loaded page does not have enough results to fill the screen, automatically
         * request the next page -- up to MIN_NUMBER_TO_STOP_FILLING PAGE results. This is not a
         * guarantee that the minimum number of results will be displayed.
         */
        private const val MIN_NUMBER_TO_LOAD_NEXT_PAGE = 10
        /**
         * With these values, a page of 1 to 10 items triggers another load only while fewer than
         * 20 items have accumulated.
         */
        private const val MIN_NUMBER_TO_STOP_FILLING_PAGE = 20
    }
}
