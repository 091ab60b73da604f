/*
 * Wraps another NowApi and forwards every call to it unchanged, adding performance tracing around
 * most of the returned Single or Completable. Each overriding method passes its arguments straight
 * to restService and then calls a private trackStartAndStop extension with a trace name and
 * optional attributes. That extension calls apiPerformanceTracker.dispatch when the stream is
 * subscribed and apiPerformanceTracker.notify once it ends or is disposed, so timing covers the
 * real network call rather than the moment the call was built. No state is kept between calls
 * apart from the two constructor dependencies, and when the tracker is null every stream passes
 * through untouched.
 */
package app.api

import impersonation.ImpersonationUser
import app.main.EventListener
import okhttp3.ResponseBody
import app.params.TraceAttributeKey
import com.google.gson.JsonElement
import com.zennetec.sdk.auth.rest.responses.ServerPropertiesResponse
import com.zennetec.sdk.properties.AnalyticsProperties
import com.zennetec.sdk.rest.bodies.AnalyticsFrameworkDisabledResult
import com.zennetec.sdk.rest.bodies.AutoCompleteSignal
import com.zennetec.sdk.rest.bodies.BatchRequestBody
import com.zennetec.sdk.rest.bodies.BatchResponse
import com.zennetec.sdk.rest.bodies.ChatHandshakeBody
import com.zennetec.sdk.rest.bodies.CreateFavoriteBody
import com.zennetec.sdk.rest.bodies.GcfPostAnalyticBody
import com.zennetec.sdk.rest.bodies.GetGroupBody
import com.zennetec.sdk.rest.bodies.GetItemSectionsItemsBody
import com.zennetec.sdk.rest.bodies.MobileDeviceInfoRequest
import com.zennetec.sdk.rest.bodies.NotificationSettingsUpdateIndividualRequest
import com.zennetec.sdk.rest.bodies.ParameterCustomMapListBody
import com.zennetec.sdk.rest.bodies.ParameterReferenceListBody
import com.zennetec.sdk.rest.bodies.PostDocumentBody
import com.zennetec.sdk.rest.bodies.PostFilterSearchListBody
import com.zennetec.sdk.rest.bodies.PostItemBody
import com.zennetec.sdk.rest.bodies.PostListBody
import com.zennetec.sdk.rest.bodies.PostNotificationSettingsUpdateBody
import com.zennetec.sdk.rest.bodies.PostOfflineWriteBackActionsBody
import com.zennetec.sdk.rest.bodies.PostPushNotificationDeactivateBody
import com.zennetec.sdk.rest.bodies.PostPushNotificationRegistrationBody
import com.zennetec.sdk.rest.bodies.PostSearchListBody
import com.zennetec.sdk.rest.bodies.PostWriteBackActionBody
import com.zennetec.sdk.rest.bodies.PrefetchDocumentRedirectionsBody
import com.zennetec.sdk.rest.bodies.PushActionBody
import com.zennetec.sdk.rest.bodies.RenameFavoriteBody
import com.zennetec.sdk.rest.bodies.ReportConfigurationBody
import com.zennetec.sdk.rest.bodies.SGFilterRequest
import com.zennetec.sdk.rest.bodies.TransactionInformationRequest
import com.zennetec.sdk.rest.bodies.UpdateUserConsentBody
import com.zennetec.sdk.rest.bodies.UserPreferencesBody
import com.zennetec.sdk.rest.bodies.ValidateCredentialsBody
import com.zennetec.sdk.rest.models.TransactionInformation
import com.zennetec.sdk.rest.models.application.report.documents.ClickedSignal
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteList
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup
import com.zennetec.sdk.rest.models.application.report.documents.templates.ScreenAlertRedirectionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.ScreenAlertResponseModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapTokenResponse
import com.zennetec.sdk.rest.models.clp.AlpModel
import com.zennetec.sdk.rest.models.dynamic_menu.UserClientModel
import com.zennetec.sdk.rest.models.impersonate.ImpersonateListResponse
import com.zennetec.sdk.rest.models.impersonate.ImpersonateRoleResponse
import com.zennetec.sdk.rest.responces.AgentDailySchedule
import com.zennetec.sdk.rest.responces.AlertResponse
import com.zennetec.sdk.rest.responces.AlpFeeds
import com.zennetec.sdk.rest.responces.ApplicationsResponse
import com.zennetec.sdk.rest.responces.AppseeConsentRequirements
import com.zennetec.sdk.rest.responces.GetItemSectionsItemsResponse
import com.zennetec.sdk.rest.responces.GlobalSearchAutoCompleteResponse
import com.zennetec.sdk.rest.responces.GlobalSearchResultsResponse
import com.zennetec.sdk.rest.responces.GlobalSearchSuggestionsResult
import com.zennetec.sdk.rest.responces.ItemResponse
import com.zennetec.sdk.rest.responces.ListResponse
import com.zennetec.sdk.rest.responces.LocationPostResponse
import com.zennetec.sdk.rest.responces.MentionResponse
import com.zennetec.sdk.rest.responces.NotificationCategoryPreferencesResponse
import com.zennetec.sdk.rest.responces.NotificationSettingsCategoriesResponse
import com.zennetec.sdk.rest.responces.NotificationSettingsChannelResponse
import com.zennetec.sdk.rest.responces.OfflineGenerateResponse
import com.zennetec.sdk.rest.responces.OfflineWriteBackActionsSynchronizeResponse
import com.zennetec.sdk.rest.responces.ParameterReferenceListResponse
import com.zennetec.sdk.rest.responces.PrefetchDocumentsResponse
import com.zennetec.sdk.rest.responces.RedirectionResponse
import com.zennetec.sdk.rest.responces.ReportResponse
import com.zennetec.sdk.rest.responces.ResultResponse
import com.zennetec.sdk.rest.responces.SGFilterResponse
import com.zennetec.sdk.rest.responces.StrippedReportResponse
import com.zennetec.sdk.rest.responces.UpdateIndividualNotificationPreferenceResponse
import com.zennetec.sdk.rest.responces.UserResponse
import com.zennetec.sdk.rest.responces.ValidateCredentialsResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Decorator over restService: responses, errors and argument values reach callers exactly as the
 * wrapped service produces them. apiPerformanceTracker may be null, in which case the tracking
 * hooks do nothing. Because start and stop are tied to subscription, building a request and never
 * subscribing records nothing.
 */
class CachingNowApi(
    private val restService: NowApi,
    private val apiPerformanceTracker: EventListener?
) : NowApi {
    /**
     * Trace names are plain labels chosen per method, not read from the request, so the same
     * string can mark several endpoints; see the shared names below.
     */
    override fun updateUserConsent(updateUserConsentBody: UpdateUserConsentBody): Single<ResultResponse<AppseeConsentRequirements>> {
        return restService.updateUserConsent(updateUserConsentBody).trackStartAndStop(
            "now/consent/update"
        )
    }

    override fun postParameterReferenceList(parameterReferenceListBody: ParameterReferenceListBody): Single<ParameterReferenceListResponse> {
        return restService.postParameterReferenceList(parameterReferenceListBody)
            .trackStartAndStop(
                "reference_list"
            )
    }

    /**
     * The trace name "list" is shared with postFilterSearchList and postSearchList, so the ApiType
     * attribute is what tells them apart: this plain list call sends "list".
     */
    override fun postList(postListBody: PostListBody?, listId: String?): Single<ListResponse> {
        return restService.postList(postListBody, listId).trackStartAndStop("list",
            mapOf(
                TraceAttributeKey.ApiType to "list"
            )
        )
    }

    /**
     * Shares the "list" trace name with postList and tags itself as "search_list", the same value
     * postSearchList uses, so these two cannot be told apart from the attributes alone.
     */
    override fun postFilterSearchList(
        postSearchListBody: PostFilterSearchListBody?,
        listId: String?
    ): Single<ListResponse> {
        return restService.postFilterSearchList(postSearchListBody, listId)
            .trackStartAndStop(
                "list",
                mapOf(
                    TraceAttributeKey.ApiType to "search_list"
                )
            )
    }

    /**
     * Uses the same "search/autocomplete" name as deleteSearchAutocomplete with no attribute, so
     * reads and deletes of autocomplete terms land under one trace name.
     */
    override fun getSearchAutocomplete(
        globalSearchConfigId: String,
        globalSearchTerm: String?
    ): Single<GlobalSearchAutoCompleteResponse> {
        return restService.getSearchAutocomplete(globalSearchConfigId, globalSearchTerm)
            .trackStartAndStop("search/autocomplete")
    }

    /**
     * Completable variant: the stop hook fires on completion, error or disposal, since the
     * Completable overload of trackStartAndStop uses the same doFinally pattern.
     */
    override fun deleteSearchAutocomplete(
        globalSearchConfigId: String,
        globalSearchTerm: String
    ): Completable {
        return restService.deleteSearchAutocomplete(globalSearchConfigId, globalSearchTerm)
            .trackStartAndStop("search/autocomplete")
    }

    /**
     * Identical tracing to postFilterSearchList ("list" plus ApiType "search_list"); only the body
     * type sent to the wrapped service differs.
     */
    override fun postSearchList(postSearchListBody: PostSearchListBody?, listId: String?): Single<ListResponse> {
        return restService.postSearchList(postSearchListBody, listId)
            .trackStartAndStop(
                "list",
                mapOf(
                    TraceAttributeKey.ApiType to "search_list"
                )
            )
    }

    /**
     * Trace name "item_sections" with ApiType "item_sections_initialize" keeps this call separable
     * from any other item_sections traffic that adds its own ApiType.
     */
    override fun initializeItemSections(
        getItemSectionsItemsBody: GetItemSectionsItemsBody
    ): Single<GetItemSectionsItemsResponse> {
        return restService.initializeItemSections(getItemSectionsItemsBody)
            .trackStartAndStop("item_sections",
                mapOf(
                    TraceAttributeKey.ApiType to "item_sections_initialize"
                )
            )
    }

    /**
     * The parameter keeps its capitalised name RecordId and is forwarded as-is, possibly null.
     */
    override fun postItem(body: PostItemBody?, RecordId: String?): Single<ItemResponse> {
        return restService.postItem(body, RecordId).trackStartAndStop("item")
    }

    /**
     * The response stays a raw JsonElement; parsing is left to callers.
     */
    override fun postCustomMap(parameterCustomMapListBody: ParameterCustomMapListBody): Single<JsonElement> {
        return restService.postCustomMap(parameterCustomMapListBody)
            .trackStartAndStop("custom_map_list")
    }

    /**
     * All three identifiers are non-null and forwarded in the same order; only the fixed name
     * "getMapBundleUrl" is traced, so the ids do not appear in the trace.
     */
    override fun getCustomMapToken(
        customMapId: String,
        providerId: String,
        documentId: String
    ): Single<CustomMapTokenResponse> {
        return restService.getCustomMapToken(customMapId, providerId, documentId)
            .trackStartAndStop("getMapBundleUrl")
    }

    override fun postScreenAlert(
        screenAlertRedirectionModel: ScreenAlertRedirectionModel,
        screenId: String
    ): Single<ScreenAlertResponseModel> {
        return restService.postScreenAlert(screenAlertRedirectionModel, screenId)
            .trackStartAndStop("alert")
    }

    /**
     * The url, possibly null, is passed through without checking; any failure surfaces as an error
     * on the returned Single, which still triggers the stop hook.
     */
    override fun getUlinkDocument(url: String?): Single<JsonElement> {
        return restService.getUlinkDocument(url).trackStartAndStop("ulink/document")
    }

    /**
     * A null documentId is replaced by an empty string because the attribute map only holds
     * non-null String values; for example documentId null gives ApiDocumentId "".
     */
    override fun postDocument(postDocumentBody: PostDocumentBody?, documentId: String?): Single<JsonElement> {
        return restService.postDocument(postDocumentBody, documentId).trackStartAndStop("document",
            mapOf(
                TraceAttributeKey.ApiDocumentId to (documentId ?: "")
            )
        )
    }

    override fun prefetchDocuments(prefetchDocumentRedirectionsBody: PrefetchDocumentRedirectionsBody): Single<PrefetchDocumentsResponse> {
        return restService.prefetchDocuments(prefetchDocumentRedirectionsBody).trackStartAndStop("document/pre_fetch")
    }

    /**
     * Same null-to-empty rule as postDocument for the document id; groupId is forwarded but not
     * traced.
     */
    override fun postGroup(
        getGroupBody: GetGroupBody?,
        groupId: String?,
        documentId: String?
    ): Single<SGVGroup<ListTemplateItem>> {
        return restService.postGroup(getGroupBody, groupId, documentId).trackStartAndStop("group",
            mapOf(
                TraceAttributeKey.ApiDocumentId to (documentId ?: "")
            ))
    }

    /**
     * Reads the applications property of the wrapped service, the Kotlin property form of its
     * getter, and wraps the Single it returns.
     */
    override fun getApplications(): Single<ApplicationsResponse> {
        return restService.applications.trackStartAndStop("applications")
    }

    override fun getAgentSchedule(userId: String?): Single<ResultResponse<List<AgentDailySchedule>>> {
        return restService.getAgentSchedule(userId).trackStartAndStop("schedule")
    }

    /**
     * Like getApplications, reads a getter-backed property on restService rather than calling a
     * method with arguments.
     */
    override fun getCurrentUser(): Single<UserResponse> {
        return restService.currentUser.trackStartAndStop("user/current_user")
    }

    override fun getUserClient(): Single<UserClientModel> {
        return restService.userClient.trackStartAndStop("user_client")
    }

    /**
     * start and filter go only to the wrapped service; the trace name is a fixed path-like string,
     * so every page of results shares one name.
     */
    override fun getImpersonationUsers(
        start: Int,
        filter: String?
    ): Single<ImpersonateListResponse> {
        return restService.getImpersonationUsers(start, filter)
            .trackStartAndStop("api/now/sg/impersonation/users")
    }

    override fun getImpersonationSession(): Single<ImpersonateRoleResponse> {
        return restService.impersonationSession.trackStartAndStop("api/now/sg/session/current")
    }

    /**
     * The userId is embedded in the trace name, so each impersonated user yields a distinct name;
     * for userId "abc" the name is "api/now/ui/impersonate/abc".
     */
    override fun impersonateUser(userId: String): Single<ResultResponse<ImpersonationUser>> {
        return restService.impersonateUser(userId)
            .trackStartAndStop("api/now/ui/impersonate/$userId")
    }

    /**
     * Logout is timed like any other call; the stop hook runs even if the Completable fails.
     */
    override fun logout(): Completable {
        return restService.logout().trackStartAndStop("logout")
    }

    /**
     * Returned without trackStartAndStop, so revoking a token produces no dispatch or notify
     * calls.
     */
    override fun revokeOAuthToken(token: String): Completable {
        return restService.revokeOAuthToken(token)
    }

    /**
     * Also forwarded untraced: the arbitrary url is passed straight to the wrapped service and the
     * Completable is returned unchanged.
     */
    override fun sendRequest(url: String): Completable {
        return restService.sendRequest(url)
    }

    /**
     * Favorite calls each use their own fixed name (list, add, delete, rename); only
     * navigateFavorite attaches the favorite id.
     */
    override fun getFavorites(): Single<FavoriteList> {
        return restService.favorites.trackStartAndStop("favorites_list")
    }

    override fun createFavorite(createFavoriteBody: CreateFavoriteBody): Single<FavoriteModel> {
        return restService.createFavorite(createFavoriteBody).trackStartAndStop("add_favorite")
    }

    override fun deleteFavorite(favoriteId: String): Completable {
        return restService.deleteFavorite(favoriteId).trackStartAndStop("delete_favorite")
    }

    override fun renameFavorite(
        favoriteId: String?,
        body: RenameFavoriteBody
    ): Single<FavoriteModel> {
        return restService.renameFavorite(favoriteId, body).trackStartAndStop("rename_favorite")
    }

    /**
     * A null favoriteId becomes "" in the ApiFavoriteId attribute but is still forwarded as null
     * to the wrapped service.
     */
    override fun navigateFavorite(favoriteId: String?): Single<JsonElement> {
        return restService.navigateFavorite(favoriteId).trackStartAndStop("favorite",
            mapOf(
                TraceAttributeKey.ApiFavoriteId to (favoriteId ?: "")
            ))
    }

    override fun getNotificationCategories(): Single<ResultResponse<NotificationSettingsCategoriesResponse>> {
        return restService.notificationCategories
            .trackStartAndStop("preference/category")
    }

    /**
     * Shares "notification/preference/channel" with updateNotificationChannel; the ApiHttpMethod
     * attribute "get" separates the read from the write.
     */
    override fun getNotificationChannelPreferences(): Single<ResultResponse<NotificationSettingsChannelResponse>> {
        return restService.notificationChannelPreferences
            .trackStartAndStop("notification/preference/channel",
                mapOf(
                    TraceAttributeKey.ApiHttpMethod to "get"
                )
            )
    }

    /**
     * Shares "notification/preference" with updateIndividualNotificationPreference and adds no
     * attribute, so reads and updates of a category preference look the same in traces.
     */
    override fun getNotificationCategoryPreferences(categoryId: String?): Single<ResultResponse<NotificationCategoryPreferencesResponse>> {
        return restService.getNotificationCategoryPreferences(categoryId)
            .trackStartAndStop("notification/preference")
    }

    override fun updateIndividualNotificationPreference(preferenceUpdateRequest: NotificationSettingsUpdateIndividualRequest?): Single<ResultResponse<UpdateIndividualNotificationPreferenceResponse>> {
        return restService.updateIndividualNotificationPreference(preferenceUpdateRequest)
            .trackStartAndStop("notification/preference")
    }

    /**
     * Tagged with ApiHttpMethod "post" to pair with the "get" read above under the same trace
     * name.
     */
    override fun updateNotificationChannel(updateChannelRequest: PostNotificationSettingsUpdateBody?): Completable {
        return restService.updateNotificationChannel(updateChannelRequest)
            .trackStartAndStop("notification/preference/channel",
                mapOf(
                    TraceAttributeKey.ApiHttpMethod to "post"
                )
            )
    }

    /**
     * getScheduledDownloadPreference, getOfflinePreferences and updateUserPreferences all trace as
     * "preferences"; only the update adds an attribute.
     */
    override fun getScheduledDownloadPreference(): Single<ResultResponse<UserPreferencesBody>> {
        return restService.getScheduledDownloadPreference().trackStartAndStop("preferences")
    }

    override fun getOfflinePreferences(): Single<ResultResponse<UserPreferencesBody>> {
        return restService.getOfflinePreferences().trackStartAndStop("preferences")
    }

    /**
     * The ApiSysparm attribute is a fixed property name and does not depend on the contents of
     * userPreferencesBody.
     */
    override fun updateUserPreferences(userPreferencesBody: UserPreferencesBody): Completable {
        return restService.updateUserPreferences(userPreferencesBody)
            .trackStartAndStop("preferences",
            mapOf(
                TraceAttributeKey.ApiSysparm to "glide.sg.offline.scheduled_download.enabled"
            ))
    }

    override fun registerMobileDevice(body: MobileDeviceInfoRequest?): Single<LocationPostResponse> {
        return restService.registerMobileDevice(body)
            .trackStartAndStop("mobileapp/devices")
    }

    /**
     * Shares "reporting/reports/series" with getReportSeries; both use the same ApiReportType
     * value, and only getReportSeries adds a report id.
     */
    override fun requestReportSeries(
        body: ReportConfigurationBody?
    ): Single<StrippedReportResponse> {
        return restService.requestReportSeries(body).trackStartAndStop("reporting/reports/series",
            mapOf(
                TraceAttributeKey.ApiReportType to "report_with_configuration"
            ))
    }

    /**
     * A null reportId becomes "" in ApiReportId; the map then holds two entries, for example
     * reportId "r1" gives ApiReportId "r1" and ApiReportType "report_with_configuration".
     */
    override fun getReportSeries(reportId: String?): Single<ReportResponse> {
        return restService.getReportSeries(reportId).trackStartAndStop("reporting/reports/series",
            mapOf(
                TraceAttributeKey.ApiReportId to (reportId ?: ""),
                TraceAttributeKey.ApiReportType to "report_with_configuration"
            )
        )
    }

    /**
     * The four applet launcher calls differ only in trace name suffix (none, initialize, refresh,
     * feed), and each records alpId, with null mapped to "".
     */
    override fun getAppletLauncher(alpId: String?): Single<AlpModel> {
        return restService.getAppletLauncher(alpId).trackStartAndStop("applet_launcher",
            mapOf(TraceAttributeKey.ApiAlpId to (alpId ?: "")))
    }

    override fun initializeAppletLauncher(alpId: String?): Single<AlpFeeds> {
        return restService.initializeAppletLauncher(alpId).trackStartAndStop("applet_launcher/initialize",
            mapOf(TraceAttributeKey.ApiAlpId to (alpId ?: "")))
    }

    override fun refreshAppletLauncher(alpId: String?): Single<AlpFeeds> {
        return restService.refreshAppletLauncher(alpId).trackStartAndStop("applet_launcher/refresh",
            mapOf(TraceAttributeKey.ApiAlpId to (alpId ?: "")))
    }

    override fun getAppletFeed(alpId: String?): Single<AlpFeeds> {
        return restService.getAppletFeed(alpId)
            .trackStartAndStop("applet_launcher/feed", mapOf(TraceAttributeKey.ApiAlpId to (alpId ?: "")))
    }

    override fun generateOfflineData(): Single<ResultResponse<OfflineGenerateResponse>> {
        return restService.generateOfflineData().trackStartAndStop("offline/generate")
    }

    /**
     * Both parameters may be null and are forwarded as-is; the raw ResponseBody is returned
     * unread, so closing it is left to the caller.
     */
    override fun getOfflineIncremental(
        resultID: String?,
        lastFetchTs: Long?
    ): Single<ResponseBody> {
        return restService.getOfflineIncremental(resultID, lastFetchTs)
            .trackStartAndStop("offline/incremental")
    }

    /**
     * Returns an unread ResponseBody like getOfflineIncremental; the stop hook fires when the
     * Single emits, not when the body is consumed.
     */
    override fun retrieveOfflineResult(requestToken: String?): Single<ResponseBody> {
        return restService.retrieveOfflineResult(requestToken).trackStartAndStop("offline/retrieve")
    }

    override fun synchronizeOfflineActions(body: PostOfflineWriteBackActionsBody?): Single<OfflineWriteBackActionsSynchronizeResponse> {
        return restService.synchronizeOfflineActions(body).trackStartAndStop("offline/synchronize")
    }

    override fun scheduleOfflineGenerate(): Completable {
        return restService.scheduleOfflineGenerate().trackStartAndStop("offline/schedule_generate")
    }

    /**
     * The request parameter is named sgFilterResponse but is the SGFilterRequest sent to the
     * server; documentId is forwarded and not traced.
     */
    override fun postSgFilter(
        sgFilterResponse: SGFilterRequest?,
        documentId: String?
    ): Single<SGFilterResponse> {
        return restService.postSgFilter(sgFilterResponse, documentId).trackStartAndStop("filter")
    }

    /**
     * The action id is recorded as ApiActionId, with null mapped to "", matching the convention
     * used by postWriteBackAction.
     */
    override fun chatHandshake(
        actionId: String?,
        body: ChatHandshakeBody?
    ): Single<JsonElement> {
        return restService.chatHandshake(actionId, body)
            .trackStartAndStop("chat_handshake",
                mapOf(
                    TraceAttributeKey.ApiActionId to (actionId ?: "")
                )
            )
    }

    /**
     * Safe-call on body means both a null body and a null batchRequestId give ApiBatchId "".
     */
    override fun postBatch(body: BatchRequestBody?): Single<BatchResponse> {
        return restService.postBatch(body).trackStartAndStop("batch",
            mapOf(TraceAttributeKey.ApiBatchId to (body?.batchRequestId ?: "")))
    }

    /**
     * eventSampleMap, possibly null, is forwarded without copying or validation.
     */
    override fun sendAnalytic(streamId: String?, eventSampleMap: Map<String, String>?): Completable {
        return restService.sendAnalytic(streamId, eventSampleMap)
            .trackStartAndStop("ua/analytics/sendAnalytic")
    }

    /**
     * The parameter named GcfPostAnalyticBody shadows its type name inside this method and is
     * passed through unchanged.
     */
    override fun postGcfAnalytic(streamId: String?, GcfPostAnalyticBody: GcfPostAnalyticBody): Completable {
        return restService.postGcfAnalytic(streamId, GcfPostAnalyticBody).trackStartAndStop("ua_gcf/postAnalytic")
    }

    override fun getAnalyticsFrameworkDisabled(): Single<AnalyticsFrameworkDisabledResult> {
        return restService.analyticsFrameworkDisabled
            .trackStartAndStop("ua/analytics/frameworkdisabled")
    }

    override fun getAnalyticsSettings(includeConsentSettings: Boolean): Single<ResultResponse<AnalyticsProperties>> {
        return restService.getAnalyticsSettings(includeConsentSettings)
            .trackStartAndStop("analytics/settings")
    }

    override fun postPushAction(pushActionBody: PushActionBody): Single<AlertResponse> {
        return restService.postPushAction(pushActionBody).trackStartAndStop("push/action")
    }

    /**
     * The push app name is interpolated into the trace name; for pushAppName "demo" the name is
     * "push/demo/installation".
     */
    override fun registerForPushNotifications(
        pushAppName: String,
        request: PostPushNotificationRegistrationBody
    ): Completable {
        return restService.registerForPushNotifications(pushAppName, request)
            .trackStartAndStop(
                "push/$pushAppName/installation"
            )
    }

    /**
     * Builds its name with String.format instead of a template, giving the same shape as
     * registration; appName "demo" yields "push/demo/removeInstallation".
     */
    override fun deregisterPushNotifications(
        appName: String,
        request: PostPushNotificationDeactivateBody
    ): Completable {
        return restService.deregisterPushNotifications(appName, request)
            .trackStartAndStop(String.format("push/%s/removeInstallation", appName))
    }

    override fun getDeepLinkRedirect(payload: String?): Single<RedirectionResponse> {
        return restService.getDeepLinkRedirect(payload).trackStartAndStop("deeplink/redirect")
    }

    /**
     * reauthToken is forwarded to the wrapped service but kept out of the trace attributes; only
     * the action id is recorded.
     */
    override fun postWriteBackAction(
        body: PostWriteBackActionBody?,
        actionId: String?,
        reauthToken: String?
    ): Single<AlertResponse> {
        return restService.postWriteBackAction(body,actionId, reauthToken)
            .trackStartAndStop("writeback",
                mapOf(
                    TraceAttributeKey.ApiActionId to (actionId ?: "")
                )
            )
    }

    override fun getTransactionsInfo(request: TransactionInformationRequest): Single<List<TransactionInformation>> {
        return restService.getTransactionsInfo(request).trackStartAndStop("transaction_info")
    }

    override fun validateCredentials(validateCredentialsBody: ValidateCredentialsBody?): Single<ValidateCredentialsResponse> {
        return restService.validateCredentials(validateCredentialsBody).trackStartAndStop("validate_credentials")
    }

    /**
     * term and limit reach the wrapped service unchanged; the traced name is fixed, so individual
     * queries are not distinguishable.
     */
    override fun getAtMentionRedirect(
        atMentionRedirectUrl: String,
        term: String,
        limit: Int
    ): Single<MentionResponse> {
        return restService.getAtMentionRedirect(atMentionRedirectUrl, term, limit)
            .trackStartAndStop("searchUsersForMention")
    }

    override fun getSearchSuggestions(
        globalSearchTerm: String,
        globalSearchConfigId: String,
        globalSearchSources: String?
    ): Single<GlobalSearchSuggestionsResult> {
        return restService.getSearchSuggestions(globalSearchTerm, globalSearchConfigId, globalSearchSources)
            .trackStartAndStop("search/suggestions")
    }

    /**
     * disableSpellCheck and pagingToken are forwarded but not traced, so each page of a search
     * shares the "search" name.
     */
    override fun searchGlobal(
        globalSearchTerm: String?,
        globalSearchConfigId: String?,
        globalSearchSources: String?,
        pagingToken: String?,
        disableSpellCheck: Boolean
    ): Single<GlobalSearchResultsResponse> {
        return restService.searchGlobal(globalSearchTerm, globalSearchConfigId, globalSearchSources, pagingToken, disableSpellCheck)
            .trackStartAndStop("search")
    }

    override fun publishSearchRefinement(
        searchContextApplicationId: String?,
        searchConfigId: String?,
        searchTerm: String?
    ): Completable {
        return restService.publishSearchRefinement(searchContextApplicationId, searchConfigId, searchTerm)
            .trackStartAndStop("search/analytics/publish/refinement")
    }

    override fun publishAutocompleteSignal(autoCompleteSignal: AutoCompleteSignal): Completable {
        return restService.publishAutocompleteSignal(autoCompleteSignal).trackStartAndStop("analytics/publish/autocomplete")
    }

    override fun getServerProperties(): Single<ServerPropertiesResponse> {
        return restService.serverProperties.trackStartAndStop("properties")
    }

    /**
     * All five arguments, including the rank and the clicked signal, are forwarded in order; only
     * the fixed name is traced.
     */
    override fun publishResultClicked(searchContextApplicationId: String?, searchConfigId: String?, searchTerm: String?, searchRank: Int, clickedSignal: ClickedSignal?): Completable {
        return restService.publishResultClicked(searchContextApplicationId, searchConfigId, searchTerm, searchRank, clickedSignal).trackStartAndStop("analytics/publish/resultclicked")
    }

    /**
     * Track in-progress REST request.
     */
    private fun <T : Any> Single<T>.trackStartAndStop(
        name: String,
        attributes: Map<TraceAttributeKey, String> = emptyMap()
    ): Single<T> {
        // doOnSubscribe runs on each subscription, so a retry or second subscriber calls dispatch
        // again with the same name; the elvis makes the lambda evaluate to Unit when the tracker
        // is null.
        return doOnSubscribe { disposable ->
            apiPerformanceTracker?.dispatch(name, attributes) ?: Unit
        }.doFinally {
            // doFinally runs once after success, error or disposal, so notify fires even for
            // failed or cancelled requests.
            apiPerformanceTracker?.notify(name) ?: Unit
        }
    }

    /**
     * Same start and stop pairing as the Single overload, for calls that return no value; both
     * overloads default to an empty attribute map.
     */
    private fun Completable.trackStartAndStop(
        name: String,
        attributes: Map<TraceAttributeKey, String> = emptyMap()
    ): Completable {
        // Dispatch happens at subscription, before the wrapped Completable starts its work.
        return doOnSubscribe { disposable ->
            apiPerformanceTracker?.dispatch(name, attributes) ?: Unit
        }.doFinally {
            // Runs after completion, error or disposal; it is skipped only when
            // apiPerformanceTracker is null.
            apiPerformanceTracker?.notify(name) ?: Unit
        }
    }
}
