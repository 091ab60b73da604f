/*
 * Defines the closed set of performance traces, each pairing a fixed name string with a flag that
 * says whether the trace counts as a render-thread trace. The sealed base has a private
 * constructor, so every subtype has to be declared inside it, and a `when` over traces can be
 * exhaustive. Every entry except ApiTrace is a singleton object; ApiTrace is built per use, with a
 * name derived from its argument.
 */
package app.params

/**
 * [PerformanceTrace] class represents metrics for performance monitoring where [name] is the
 * unique identifier for the trace and [isRenderThreadTrace] indicates whether the trace is related
 * to the render thread or not.
 */
sealed class PerformanceTrace private constructor(
    val name: String,
    val isRenderThreadTrace: Boolean
) {
    /**
     * Each singleton compares by identity, and its name string is spelled exactly like the object
     * itself.
     */
    object EnvironmentsActivityVisible : PerformanceTrace("EnvironmentsActivityVisible", true)
    object AddEnvironmentFragmentVisible : PerformanceTrace("AddEnvironmentFragmentVisible", true)
    object SaveAndLoginToLaunchAuthScreen : PerformanceTrace("SaveAndLoginToLaunchAuthScreen", true)
    object AppLaunchToShimmerGone : PerformanceTrace("AppLaunchToShimmerGone", true)
    object UserLoginToShimmerGone : PerformanceTrace("UserLoginToShimmerGone", true)
    object LoadChartsForAlp : PerformanceTrace("LoadChartsForAlp", true)
    object RenderChartsInAlp : PerformanceTrace("RenderChartsInAlp", true)
    object LoadChart : PerformanceTrace("LoadChart", true)
    object RenderChart : PerformanceTrace("RenderChart", true)
    object OpenApplet : PerformanceTrace("OpenApplet", true)
    object OpenALP : PerformanceTrace("OpenALP", true)
    object RefreshALP : PerformanceTrace("RefreshALP", true)
    object LoadWebView : PerformanceTrace("LoadWebView", true)
    /**
     * Here the flag is passed by name as false, while the entries above pass a positional true.
     * The false group is list, map, calendar and form-screen loading, single item views, backend
     * filter work and every ApiTrace.
     */
    object LoadList : PerformanceTrace("LoadList", isRenderThreadTrace = false)
    object RenderList : PerformanceTrace("RenderList", isRenderThreadTrace = false)
    object LoadMap : PerformanceTrace("LoadMap", isRenderThreadTrace = false)
    object LoadCalendar : PerformanceTrace("LoadCalendar", isRenderThreadTrace = false)
    object LoadFormScreen : PerformanceTrace("LoadFormScreen", isRenderThreadTrace = false)
    /**
     * This entry is flagged true, while LoadFormScreen just above is false, so the load and render
     * traces of one screen can fall in different groups.
     */
    object RenderFormScreenUI : PerformanceTrace("RenderFormScreenUI", true)
    object LoadParamScreen : PerformanceTrace("LoadParamScreen", true)
    object RenderParamScreen : PerformanceTrace("RenderParamScreen", true)
    object LoadWriteback : PerformanceTrace("LoadWriteback", true)
    object RenderWriteback : PerformanceTrace("RenderWriteback", true)
    object CreateSingleItemView : PerformanceTrace("CreateSingleItemView", isRenderThreadTrace = false)
    object CreateSingleSegmentItemView : PerformanceTrace("CreateSingleSegmentItemView", isRenderThreadTrace = false)
    object RenderSingleItem : PerformanceTrace("RenderSingleItem", isRenderThreadTrace = false)
    object LoadSearchSuggestion : PerformanceTrace("LoadSearchSuggestion", true)
    object ShowSearchResults : PerformanceTrace("ShowSearchResults", true)
    object ShowNextPageSearchResults : PerformanceTrace("ShowNextPageSearchResults", true)
    object DeleteSearchSuggestion : PerformanceTrace("DeleteSearchSuggestion", true)
    object RenderBackendFilterItemUI : PerformanceTrace("RenderBackendFilterItemUI", isRenderThreadTrace = false)
    object BackendFilterRequest : PerformanceTrace("BackendFilterRequest", isRenderThreadTrace = false)
    object WriteBackAction : PerformanceTrace("WriteBackAction", true)
    object RenderCampaigns : PerformanceTrace("RenderCampaigns", true)
    object FavoritesFetch : PerformanceTrace("FavoritesFetch", true)
    object FavoritesScreen : PerformanceTrace("FavoritesScreen", true)
    /**
     * Each construction gives a fresh instance named with an API_ prefix. For example,
     * ApiTrace("login") has the name "API_login" and isRenderThreadTrace false. As a plain class
     * it has no structural equals, so two ApiTrace("login") values are unequal unless their names
     * are compared. No singleton name begins with API_, so these names never clash with them.
     */
    class ApiTrace(apiName: String) : PerformanceTrace("API_$apiName", isRenderThreadTrace = false)
    object PullToRefresh : PerformanceTrace("PullToRefresh", true)
    object OpenParameterScreen : PerformanceTrace("OpenParameterScreen", true)
    object FetchParameterScreenContent : PerformanceTrace("FetchParameterScreenContent", true)
    object CustomMapLoad : PerformanceTrace("CustomMapLoad", true)
    object CustomMapDownload : PerformanceTrace("CustomMapDownload", true)
    object CustomMapRender : PerformanceTrace("CustomMapRender", true)
    object CustomMapIdentifyUserPosition : PerformanceTrace("CustomMapIdentifyUserPosition", true)
    object VideoMediaCell : PerformanceTrace("VideoMediaCell", true)
}
