/*
 * Builds TraceMetadataBundle values, one method per tracing situation, each pairing a
 * PerformanceTrace entry with a map from TraceAttributeKey to string values. No state is kept:
 * every call returns a new bundle built only from its arguments. Nullable arguments become empty
 * strings and lists become their toString form, so no attribute value is ever null. Several
 * methods share a trace entry and differ only in which attribute keys they fill.
 */
package app.params

object TraceBundleFactory {

    /**
     * The factory itself, for callers that reach it as an instance.
     */
    @JvmField
    val instance: TraceBundleFactory = this

    /**
     * This and the other parameterless builders leave out traceAttributes and rely on the
     * constructor's emptyMap default.
     */
    fun environmentsActivityVisible(): TraceMetadataBundle =
        TraceMetadataBundle(performanceTrace = PerformanceTrace.EnvironmentsActivityVisible)

    /**
     * This uses the same AppLaunchToShimmerGone entry as appLaunchToShimmerGone below, and the two
     * bundles differ only by the FavoriteId attribute.
     */
    fun appLaunchWithFavorite(favoriteId: String): TraceMetadataBundle = TraceMetadataBundle(
        performanceTrace = PerformanceTrace.AppLaunchToShimmerGone,
        traceAttributes = mapOf(TraceAttributeKey.FavoriteId to favoriteId)
    )

    fun appLaunchToShimmerGone(): TraceMetadataBundle =
        TraceMetadataBundle(performanceTrace = PerformanceTrace.AppLaunchToShimmerGone)

    fun userLoginToShimmerGone(): TraceMetadataBundle =
        TraceMetadataBundle(performanceTrace = PerformanceTrace.UserLoginToShimmerGone)

    /**
     * A null id is stored as "" instead of dropping the key, so ListTemplateItemId is always
     * present. createSingleItemViewForFavorite records the same trace under FavoriteId instead.
     */
    fun createSingleItemView(listTemplateItemId: String?): TraceMetadataBundle = TraceMetadataBundle(
        performanceTrace = PerformanceTrace.CreateSingleItemView,
        traceAttributes = mapOf(TraceAttributeKey.ListTemplateItemId to (listTemplateItemId ?: ""))
    )

    fun createSingleSegmentItemView(dynamicSegmentItemId: String?): TraceMetadataBundle =
        TraceMetadataBundle(
            performanceTrace = PerformanceTrace.CreateSingleSegmentItemView,
            traceAttributes = mapOf(
                TraceAttributeKey.DynamicSegmentItemId to (dynamicSegmentItemId ?: "")
            )
        )

    /**
     * The string template calls List.toString, so listOf("a", "b") is recorded as "[a, b]" and an
     * empty list as "[]". The trace is the one createSingleSegmentItemView uses, keyed by
     * SectionsIds instead of DynamicSegmentItemId.
     */
    fun createSegmentItemViewForSections(sectionsIds: List<String>): TraceMetadataBundle =
        TraceMetadataBundle(
            performanceTrace = PerformanceTrace.CreateSingleSegmentItemView,
            traceAttributes = mapOf(TraceAttributeKey.SectionsIds to "$sectionsIds")
        )

    fun createSingleItemViewForFavorite(favoriteId: String): TraceMetadataBundle =
        TraceMetadataBundle(
            performanceTrace = PerformanceTrace.CreateSingleItemView,
            traceAttributes = mapOf(TraceAttributeKey.FavoriteId to favoriteId)
        )

    fun refreshAlp(): TraceMetadataBundle = TraceMetadataBundle(
        performanceTrace = PerformanceTrace.RefreshALP
    )

    /**
     * Both ALP values go into one map, and renderCampaigns fills the same AlpId key.
     */
    fun openALP(alpId: String, alpName: String): TraceMetadataBundle = TraceMetadataBundle(
        performanceTrace = PerformanceTrace.OpenALP,
        traceAttributes = mapOf(
            TraceAttributeKey.AlpId to alpId,
            TraceAttributeKey.AlpName to alpName
        )
    )

    fun addEnvironmentFragmentVisible(): TraceMetadataBundle =
        TraceMetadataBundle(performanceTrace = PerformanceTrace.AddEnvironmentFragmentVisible)

    fun saveAndLoginToLaunchAuthScreen(): TraceMetadataBundle = TraceMetadataBundle(
        PerformanceTrace.SaveAndLoginToLaunchAuthScreen
    )

    /**
     * The nullable argument is stored under the Title key, and null becomes "".
     */
    fun loadWebView(traceName: String?): TraceMetadataBundle = TraceMetadataBundle(
        performanceTrace = PerformanceTrace.LoadWebView,
        traceAttributes = mapOf(TraceAttributeKey.Title to traceName.orEmpty())
    )

    fun deleteSearchSuggestion(query: String): TraceMetadataBundle = TraceMetadataBundle(
        performanceTrace = PerformanceTrace.DeleteSearchSuggestion,
        traceAttributes = mapOf(
            TraceAttributeKey.Query to query
        )
    )

    fun loadSearchSuggestion(query: String): TraceMetadataBundle = TraceMetadataBundle(
        performanceTrace = PerformanceTrace.LoadSearchSuggestion,
        traceAttributes = mapOf(
            TraceAttributeKey.Query to query
        )
    )

    /**
     * This and showSearchResults fill the same SearchTerm key and differ only in the trace entry.
     */
    fun showNextPageSearchResults(searchTerm: String?): TraceMetadataBundle = TraceMetadataBundle(
        performanceTrace = PerformanceTrace.ShowNextPageSearchResults,
        traceAttributes = mapOf(
            TraceAttributeKey.SearchTerm to searchTerm.orEmpty()
        )
    )

    fun showSearchResults(searchTerm: String?): TraceMetadataBundle = TraceMetadataBundle(
        performanceTrace = PerformanceTrace.ShowSearchResults,
        traceAttributes = mapOf(
            TraceAttributeKey.SearchTerm to searchTerm.orEmpty()
        )
    )

    fun renderBackendFilterItem(filterDisplayType: String, filterId: String): TraceMetadataBundle =
        TraceMetadataBundle(
            performanceTrace = PerformanceTrace.RenderBackendFilterItemUI,
            traceAttributes = mapOf(
                TraceAttributeKey.FilterType to filterDisplayType,
                TraceAttributeKey.FilterId to filterId
            )
        )

    fun backendFilterRequest(documentId: String): TraceMetadataBundle = TraceMetadataBundle(
        performanceTrace = PerformanceTrace.BackendFilterRequest,
        traceAttributes = mapOf(
            TraceAttributeKey.DocumentIdForFilterRequest to documentId
        )
    )

    /**
     * Only the type is optional: a null appletType becomes "", while name and documentId pass
     * through unchanged.
     */
    fun openApplet(name: String, documentId: String, appletType: String?): TraceMetadataBundle =
        TraceMetadataBundle(
            performanceTrace = PerformanceTrace.OpenApplet,
            traceAttributes = mapOf(
                TraceAttributeKey.Name to name,
                TraceAttributeKey.DocumentId to documentId,
                TraceAttributeKey.Type to appletType.orEmpty()
            )
        )

    fun fetchParameterScreenContent(documentId: String): TraceMetadataBundle = TraceMetadataBundle(
        performanceTrace = PerformanceTrace.FetchParameterScreenContent,
        traceAttributes = mapOf(TraceAttributeKey.DocumentId to documentId)
    )

    fun loadChart(chartReportId: String): TraceMetadataBundle = TraceMetadataBundle(
        performanceTrace = PerformanceTrace.LoadChart,
        traceAttributes = mapOf(TraceAttributeKey.ChartReportId to chartReportId)
    )

    /**
     * This and renderChartsInAlp fill the same three keys, ReportName, ReportId and Type, and
     * differ only in the trace entry.
     */
    fun renderChart(name: String, reportId: String, type: String?): TraceMetadataBundle =
        TraceMetadataBundle(
            performanceTrace = PerformanceTrace.RenderChart,
            traceAttributes = mapOf(
                TraceAttributeKey.ReportName to name,
                TraceAttributeKey.ReportId to reportId,
                TraceAttributeKey.Type to type.orEmpty()
            )
        )

    fun renderChartsInAlp(name: String, reportId: String, type: String?): TraceMetadataBundle =
        TraceMetadataBundle(
            performanceTrace = PerformanceTrace.RenderChartsInAlp,
            traceAttributes = mapOf(
                TraceAttributeKey.ReportName to name,
                TraceAttributeKey.ReportId to reportId,
                TraceAttributeKey.Type to type.orEmpty()
            )
        )

    /**
     * As in createSegmentItemViewForSections, the list is flattened with toString, so ids r1 and
     * r2 become "[r1, r2]".
     */
    fun loadChartsForAlp(chartReportIds: List<String>): TraceMetadataBundle = TraceMetadataBundle(
        performanceTrace = PerformanceTrace.LoadChartsForAlp,
        traceAttributes = mapOf(TraceAttributeKey.ChartReportIds to chartReportIds.toString())
    )

    /**
     * The keys do not follow the parameter names: fileName goes under DocumentId, fileType under
     * DocumentContext, and the boolean under IsPrefetch as "true" or "false". Null file fields
     * become "".
     */
    fun customMapDownload(
        fileName: String?,
        fileType: String?,
        isBackgroundDownload: Boolean
    ): TraceMetadataBundle = TraceMetadataBundle(
        performanceTrace = PerformanceTrace.CustomMapDownload,
        traceAttributes = mapOf(
            TraceAttributeKey.DocumentId to (fileName ?: ""),
            TraceAttributeKey.DocumentContext to (fileType ?: ""),
            TraceAttributeKey.IsPrefetch to isBackgroundDownload.toString()
        )
    )

    /**
     * A new ApiTrace is made on each call, so the name is "API_" plus apiName; apiTrace("login",
     * emptyMap()) gives "API_login". The caller's map reference is stored directly, and its keys
     * are not checked here.
     */
    fun apiTrace(apiName: String, attributes: Map<TraceAttributeKey, String>): TraceMetadataBundle =
        TraceMetadataBundle(
            performanceTrace = PerformanceTrace.ApiTrace(apiName),
            traceAttributes = attributes
        )

    fun renderCampaigns(alpId: String, sectionId: String): TraceMetadataBundle = TraceMetadataBundle(
        performanceTrace = PerformanceTrace.RenderCampaigns,
        traceAttributes = mapOf(
            TraceAttributeKey.AlpId to alpId,
            TraceAttributeKey.SectionId to sectionId
        )
    )

    fun pullToRefresh(): TraceMetadataBundle = TraceMetadataBundle(
        performanceTrace = PerformanceTrace.PullToRefresh
    )

    /**
     * loadList, loadCalendar and loadMap build the same Name and DocumentId attributes from the
     * same nullable inputs, each null becoming "". Only the trace entry differs.
     */
    fun loadList(name: String?, id: String?): TraceMetadataBundle = TraceMetadataBundle(
        performanceTrace = PerformanceTrace.LoadList,
        traceAttributes = mapOf(
            TraceAttributeKey.Name to name.orEmpty(),
            TraceAttributeKey.DocumentId to id.orEmpty()
        )
    )

    fun loadCalendar(name: String?, id: String?): TraceMetadataBundle = TraceMetadataBundle(
        performanceTrace = PerformanceTrace.LoadCalendar,
        traceAttributes = mapOf(
            TraceAttributeKey.Name to name.orEmpty(),
            TraceAttributeKey.DocumentId to id.orEmpty()
        )
    )

    fun loadMap(name: String?, id: String?): TraceMetadataBundle = TraceMetadataBundle(
        performanceTrace = PerformanceTrace.LoadMap,
        traceAttributes = mapOf(
            TraceAttributeKey.Name to name.orEmpty(),
            TraceAttributeKey.DocumentId to id.orEmpty()
        )
    )

    /**
     * The writeback load and render builders and the param-screen builders below all record
     * ActionId and ActionName. writeBackAction uses the separate ApiActionId key instead.
     */
    fun loadWriteback(id: String, name: String): TraceMetadataBundle = TraceMetadataBundle(
        performanceTrace = PerformanceTrace.LoadWriteback,
        traceAttributes = mapOf(
            TraceAttributeKey.ActionId to id,
            TraceAttributeKey.ActionName to name
        )
    )

    fun renderWriteback(id: String, name: String): TraceMetadataBundle = TraceMetadataBundle(
        performanceTrace = PerformanceTrace.RenderWriteback,
        traceAttributes = mapOf(
            TraceAttributeKey.ActionId to id,
            TraceAttributeKey.ActionName to name
        )
    )

    fun writeBackAction(actionId: String): TraceMetadataBundle = TraceMetadataBundle(
        performanceTrace = PerformanceTrace.WriteBackAction,
        traceAttributes = mapOf(
            TraceAttributeKey.ApiActionId to actionId
        )
    )

    fun loadParamScreen(id: String, name: String): TraceMetadataBundle = TraceMetadataBundle(
        performanceTrace = PerformanceTrace.LoadParamScreen,
        traceAttributes = mapOf(
            TraceAttributeKey.ActionId to id,
            TraceAttributeKey.ActionName to name
        )
    )

    fun renderParamScreen(id: String, name: String): TraceMetadataBundle = TraceMetadataBundle(
        performanceTrace = PerformanceTrace.RenderParamScreen,
        traceAttributes = mapOf(
            TraceAttributeKey.ActionId to id,
            TraceAttributeKey.ActionName to name
        )
    )

    fun loadFormScreen(name: String?): TraceMetadataBundle = TraceMetadataBundle(
        performanceTrace = PerformanceTrace.LoadFormScreen,
        traceAttributes = mapOf(
            TraceAttributeKey.FormScreenName to name.orEmpty()
        )
    )

    /**
     * This shares the FormScreenName key with loadFormScreen, but records the RenderFormScreenUI
     * entry.
     */
    fun renderFormScreen(name: String?): TraceMetadataBundle = TraceMetadataBundle(
        performanceTrace = PerformanceTrace.RenderFormScreenUI,
        traceAttributes = mapOf(
            TraceAttributeKey.FormScreenName to name.orEmpty()
        )
    )

    /**
     * The nullable name is stored under the DocumentId key, not Name, and null becomes "".
     */
    fun renderList(name: String?): TraceMetadataBundle = TraceMetadataBundle(
        performanceTrace = PerformanceTrace.RenderList,
        traceAttributes = mapOf(
            TraceAttributeKey.DocumentId to name.orEmpty()
        )
    )
}
