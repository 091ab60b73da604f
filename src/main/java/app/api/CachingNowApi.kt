package app.api

import impersonation.ImpersonationUser
import app.main.EventListener
import app.offline.OfflineCacheResponse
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
 * Decorator over NowApi that adds start and stop performance tracking to each call and forwards
 * the arguments unchanged to restService. A null apiPerformanceTracker leaves every call untracked
 * but otherwise the same.
 */
class CachingNowApi(
    private val restService: NowApi,
    private val apiPerformanceTracker: EventListener?
) : NowApi {
    override fun updateAppseeTrackingUserConsent(updateUserConsentBody: UpdateUserConsentBody): Single<ResultResponse<AppseeConsentRequirements>> {
        return restService.updateAppseeTrackingUserConsent(updateUserConsentBody).trackStartAndStop(
            "now/consent/update"
        )
    }

    override fun getReferenceListDocument(parameterReferenceListBody: ParameterReferenceListBody): Single<ParameterReferenceListResponse> {
        return restService.getReferenceListDocument(parameterReferenceListBody)
            .trackStartAndStop(
                "reference_list"
            )
    }

    override fun getList(postListBody: PostListBody?, listId: String?): Single<ListResponse> {
        // "list", searchList and searchFilterList all share the trace name "list". They are told
        // apart only by ApiType, where "list" differs from "search_list", and searchList and
        // searchFilterList both use "search_list".
        return restService.getList(postListBody, listId).trackStartAndStop("list",
            mapOf(
                TraceAttributeKey.ApiType to "list"
            )
        )
    }

    override fun searchFilterList(
        postSearchListBody: PostFilterSearchListBody?,
        listId: String?
    ): Single<ListResponse> {
        // This uses the same name and ApiType as searchList, so the two are not distinguishable in
        // the traces.
        return restService.searchFilterList(postSearchListBody, listId)
            .trackStartAndStop(
                "list",
                mapOf(
                    TraceAttributeKey.ApiType to "search_list"
                )
            )
    }

    override fun getSearchAutocomplete(
        globalSearchConfigId: String,
        globalSearchTerm: String?
    ): Single<GlobalSearchAutoCompleteResponse> {
        return restService.getSearchAutocomplete(globalSearchConfigId, globalSearchTerm)
            .trackStartAndStop("search/autocomplete")
    }

    override fun deleteSearchAutocomplete(
        globalSearchConfigId: String,
        globalSearchTerm: String
    ): Completable {
        // The read and delete of autocomplete both trace under "search/autocomplete" with no
        // attributes.
        return restService.deleteSearchAutocomplete(globalSearchConfigId, globalSearchTerm)
            .trackStartAndStop("search/autocomplete")
    }

    override fun searchList(postSearchListBody: PostSearchListBody?, listId: String?): Single<ListResponse> {
        return restService.searchList(postSearchListBody, listId)
            .trackStartAndStop(
                "list",
                mapOf(
                    TraceAttributeKey.ApiType to "search_list"
                )
            )
    }

    override fun getItemSectionsItems(
        getItemSectionsItemsBody: GetItemSectionsItemsBody
    ): Single<GetItemSectionsItemsResponse> {
        return restService.getItemSectionsItems(getItemSectionsItemsBody)
            .trackStartAndStop("item_sections",
                mapOf(
                    TraceAttributeKey.ApiType to "item_sections_initialize"
                )
            )
    }

    override fun getRefreshedItem(body: PostItemBody?, RecordId: String?): Single<ItemResponse> {
        return restService.getRefreshedItem(body, RecordId).trackStartAndStop("item")
    }

    override fun getCustomMap(parameterCustomMapListBody: ParameterCustomMapListBody): Single<JsonElement> {
        return restService.getCustomMap(parameterCustomMapListBody)
            .trackStartAndStop("custom_map_list")
    }

    override fun getMapBundleUrl(
        customMapId: String,
        providerId: String,
        documentId: String
    ): Single<CustomMapTokenResponse> {
        return restService.getMapBundleUrl(customMapId, providerId, documentId)
            .trackStartAndStop("getMapBundleUrl")
    }

    override fun getAlert(
        screenAlertRedirectionModel: ScreenAlertRedirectionModel,
        screenId: String
    ): Single<ScreenAlertResponseModel> {
        return restService.getAlert(screenAlertRedirectionModel, screenId)
            .trackStartAndStop("alert")
    }

    override fun getUniversalLinkDocument(url: String?): Single<JsonElement> {
        return restService.getUniversalLinkDocument(url).trackStartAndStop("ulink/document")
    }

    override fun getDocuments(postDocumentBody: PostDocumentBody?, documentId: String?): Single<JsonElement> {
        // A null documentId is sent to the tracker as an empty string, because the attribute map
        // holds non-null String values. The request itself still receives the null.
        return restService.getDocuments(postDocumentBody, documentId).trackStartAndStop("document",
            mapOf(
                TraceAttributeKey.ApiDocumentId to (documentId ?: "")
            )
        )
    }

    override fun getPrefetchDocuments(prefetchDocumentRedirectionsBody: PrefetchDocumentRedirectionsBody): Single<PrefetchDocumentsResponse> {
        return restService.getPrefetchDocuments(prefetchDocumentRedirectionsBody).trackStartAndStop("document/pre_fetch")
    }

    override fun getGroup(
        getGroupBody: GetGroupBody?,
        groupId: String?,
        documentId: String?
    ): Single<SGVGroup<ListTemplateItem>> {
        return restService.getGroup(getGroupBody, groupId, documentId).trackStartAndStop("group",
            mapOf(
                TraceAttributeKey.ApiDocumentId to (documentId ?: "")
            ))
    }

    override fun getApplications(): Single<ApplicationsResponse> {
        // Property-style access calls the getter on NowApi, so each call to this method returns
        // whatever Single that getter yields, wrapped fresh.
        return restService.applications.trackStartAndStop("applications")
    }

    override fun getAgentDailySchedules(userId: String?): Single<ResultResponse<List<AgentDailySchedule>>> {
        return restService.getAgentDailySchedules(userId).trackStartAndStop("schedule")
    }

    override fun getCurrentUser(): Single<UserResponse> {
        return restService.currentUser.trackStartAndStop("user/current_user")
    }

    override fun getUserClient(): Single<UserClientModel> {
        return restService.userClient.trackStartAndStop("user_client")
    }

    override fun getImpersonateList(
        start: Int,
        filter: String?
    ): Single<ImpersonateListResponse> {
        return restService.getImpersonateList(start, filter)
            .trackStartAndStop("api/now/sg/impersonation/users")
    }

    override fun getImpersonationSession(): Single<ImpersonateRoleResponse> {
        return restService.impersonationSession.trackStartAndStop("api/now/sg/session/current")
    }

    override fun performImpersonateUser(userId: String): Single<ResultResponse<ImpersonationUser>> {
        // The userId is placed into the trace name itself, so each user gives a distinct name. For
        // example, userId "abc" yields "api/now/ui/impersonate/abc".
        return restService.performImpersonateUser(userId)
            .trackStartAndStop("api/now/ui/impersonate/$userId")
    }

    override fun logout(): Completable {
        return restService.logout().trackStartAndStop("logout")
    }

    /**
     * This is the only call returned without tracking, so token revocation never reports a start
     * or stop.
     */
    override fun revokeOauthToken(token: String): Completable {
        return restService.revokeOauthToken(token)
    }

    override fun getFavoriteList(): Single<FavoriteList> {
        return restService.favoriteList.trackStartAndStop("favorites_list")
    }

    override fun createNewFavorite(createFavoriteBody: CreateFavoriteBody): Single<FavoriteModel> {
        return restService.createNewFavorite(createFavoriteBody).trackStartAndStop("add_favorite")
    }

    override fun deleteFavoriteItem(favoriteId: String): Completable {
        return restService.deleteFavoriteItem(favoriteId).trackStartAndStop("delete_favorite")
    }

    override fun renameFavoriteElement(
        favoriteId: String?,
        body: RenameFavoriteBody
    ): Single<FavoriteModel> {
        return restService.renameFavoriteElement(favoriteId, body).trackStartAndStop("rename_favorite")
    }

    override fun getFavoriteScreenDetails(favoriteId: String?): Single<JsonElement> {
        return restService.getFavoriteScreenDetails(favoriteId).trackStartAndStop("favorite",
            mapOf(
                TraceAttributeKey.ApiFavoriteId to (favoriteId ?: "")
            ))
    }

    override fun getNotificationSettingsCategories(): Single<ResultResponse<NotificationSettingsCategoriesResponse>> {
        return restService.notificationSettingsCategories
            .trackStartAndStop("preference/category")
    }

    override fun getNotificationSettingsChannels(): Single<ResultResponse<NotificationSettingsChannelResponse>> {
        // The GET and POST for the channel preference share one name and differ only by
        // ApiHttpMethod.
        return restService.notificationSettingsChannels
            .trackStartAndStop("notification/preference/channel",
                mapOf(
                    TraceAttributeKey.ApiHttpMethod to "get"
                )
            )
    }

    override fun getNotificationsForCategory(categoryId: String?): Single<ResultResponse<NotificationCategoryPreferencesResponse>> {
        // The read and update of a notification preference share the trace name
        // "notification/preference".
        return restService.getNotificationsForCategory(categoryId)
            .trackStartAndStop("notification/preference")
    }

    override fun updateNotificationSettingsPreference(preferenceUpdateRequest: NotificationSettingsUpdateIndividualRequest?): Single<ResultResponse<UpdateIndividualNotificationPreferenceResponse>> {
        return restService.updateNotificationSettingsPreference(preferenceUpdateRequest)
            .trackStartAndStop("notification/preference")
    }

    override fun updateNotificationSettingsChannelPreference(updateChannelRequest: PostNotificationSettingsUpdateBody?): Completable {
        // This is the POST side of "notification/preference/channel". It keeps ApiHttpMethod set
        // to "post" so it stays separate from the GET in getNotificationSettingsChannels.
        return restService.updateNotificationSettingsChannelPreference(updateChannelRequest)
            .trackStartAndStop("notification/preference/channel",
                mapOf(
                    TraceAttributeKey.ApiHttpMethod to "post"
                )
            )
    }

    override fun getOfflineScheduledDownloadPref(): Single<ResultResponse<UserPreferencesBody>> {
        // The scheduled and regular download preference reads share the name "preferences" and
        // carry no attributes, so they cannot be told apart in the traces.
        return restService.getOfflineScheduledDownloadPref().trackStartAndStop("preferences")
    }

    override fun getOfflineDownloadPref(): Single<ResultResponse<UserPreferencesBody>> {
        return restService.getOfflineDownloadPref().trackStartAndStop("preferences")
    }

    override fun postOfflineDownloadPref(userPreferencesBody: UserPreferencesBody): Completable {
        // Only this write to "preferences" carries an ApiSysparm attribute, naming the property
        // string sent to the tracker.
        return restService.postOfflineDownloadPref(userPreferencesBody)
            .trackStartAndStop("preferences",
            mapOf(
                TraceAttributeKey.ApiSysparm to "glide.sg.offline.scheduled_download.enabled"
            ))
    }

    override fun postLocation(body: MobileDeviceInfoRequest?): Single<LocationPostResponse> {
        return restService.postLocation(body)
            .trackStartAndStop("mobileapp/devices")
    }

    override fun getReportWithConfiguration(
        body: ReportConfigurationBody?
    ): Single<StrippedReportResponse> {
        return restService.getReportWithConfiguration(body).trackStartAndStop("reporting/reports/series",
            mapOf(
                TraceAttributeKey.ApiReportType to "report_with_configuration"
            ))
    }

    override fun getReport(reportId: String?): Single<ReportResponse> {
        // getReport and getReportWithConfiguration share one name and both carry the ApiReportType
        // "report_with_configuration". Only ApiReportId, which is an empty string when reportId is
        // null, marks this one.
        return restService.getReport(reportId).trackStartAndStop("reporting/reports/series",
            mapOf(
                TraceAttributeKey.ApiReportId to (reportId ?: ""),
                TraceAttributeKey.ApiReportType to "report_with_configuration"
            )
        )
    }

    override fun getAlp(alpId: String?): Single<AlpModel> {
        return restService.getAlp(alpId).trackStartAndStop("applet_launcher",
            mapOf(TraceAttributeKey.ApiAlpId to (alpId ?: "")))
    }

    override fun alpInitialize(alpId: String?): Single<AlpFeeds> {
        return restService.alpInitialize(alpId).trackStartAndStop("applet_launcher/initialize",
            mapOf(TraceAttributeKey.ApiAlpId to (alpId ?: "")))
    }

    override fun alpRefresh(alpId: String?): Single<AlpFeeds> {
        return restService.alpRefresh(alpId).trackStartAndStop("applet_launcher/refresh",
            mapOf(TraceAttributeKey.ApiAlpId to (alpId ?: "")))
    }

    override fun alpGetFeeds(alpId: String?): Single<AlpFeeds> {
        return restService.alpGetFeeds(alpId)
            .trackStartAndStop("applet_launcher/feed", mapOf(TraceAttributeKey.ApiAlpId to (alpId ?: "")))
    }

    override fun generateOfflineCache(): Single<ResultResponse<OfflineGenerateResponse>> {
        return restService.generateOfflineCache().trackStartAndStop("offline/generate")
    }

    override fun getIncrementalOfflineCache(
        resultID: String?,
        lastFetchTs: Long?
    ): Single<OfflineCacheResponse> {
        return restService.getIncrementalOfflineCache(resultID, lastFetchTs)
            .trackStartAndStop("offline/incremental")
    }

    override fun getOfflineCache(requestToken: String?): Single<OfflineCacheResponse> {
        return restService.getOfflineCache(requestToken).trackStartAndStop("offline/retrieve")
    }

    override fun syncOfflineWriteBackActions(body: PostOfflineWriteBackActionsBody?): Single<OfflineWriteBackActionsSynchronizeResponse> {
        return restService.syncOfflineWriteBackActions(body).trackStartAndStop("offline/synchronize")
    }

    override fun enqueueGenerateOfflineCache(): Completable {
        return restService.enqueueGenerateOfflineCache().trackStartAndStop("offline/schedule_generate")
    }

    override fun getFilter(
        sgFilterResponse: SGFilterRequest?,
        documentId: String?
    ): Single<SGFilterResponse> {
        return restService.getFilter(sgFilterResponse, documentId).trackStartAndStop("filter")
    }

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

    override fun doBatch(body: BatchRequestBody?): Single<BatchResponse> {
        // A null body or a null batchRequestId is recorded as an empty ApiBatchId. The possibly
        // null body is still passed on to restService.
        return restService.doBatch(body).trackStartAndStop("batch",
            mapOf(TraceAttributeKey.ApiBatchId to (body?.batchRequestId ?: "")))
    }

    override fun postAnalytics(streamId: String?, eventSampleMap: Map<String, String>?): Completable {
        return restService.postAnalytics(streamId, eventSampleMap)
            .trackStartAndStop("ua/analytics/sendAnalytic")
    }

    override fun postAnalyticsGcf(streamId: String?, GcfPostAnalyticBody: GcfPostAnalyticBody): Completable {
        return restService.postAnalyticsGcf(streamId, GcfPostAnalyticBody).trackStartAndStop("ua_gcf/postAnalytic")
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

    override fun registerForPushNotifications(
        pushAppName: String,
        request: PostPushNotificationRegistrationBody
    ): Completable {
        // The push app name becomes part of the trace name. For example, "app1" yields
        // "push/app1/installation".
        return restService.registerForPushNotifications(pushAppName, request)
            .trackStartAndStop(
                "push/$pushAppName/installation"
            )
    }

    override fun deregisterPushNotifications(
        appName: String,
        request: PostPushNotificationDeactivateBody
    ): Completable {
        return restService.deregisterPushNotifications(appName, request)
            .trackStartAndStop(String.format("push/%s/removeInstallation", appName))
    }

    override fun getDeepLinkRedirection(payload: String?): Single<RedirectionResponse> {
        return restService.getDeepLinkRedirection(payload).trackStartAndStop("deeplink/redirect")
    }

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

    override fun getTransactionInformation(request: TransactionInformationRequest): Single<List<TransactionInformation>> {
        return restService.getTransactionInformation(request).trackStartAndStop("transaction_info")
    }

    override fun validateCredentials(validateCredentialsBody: ValidateCredentialsBody?): Single<ValidateCredentialsResponse> {
        return restService.validateCredentials(validateCredentialsBody).trackStartAndStop("validate_credentials")
    }

    override fun searchUsersForMention(
        atMentionRedirectUrl: String,
        term: String,
        limit: Int
    ): Single<MentionResponse> {
        return restService.searchUsersForMention(atMentionRedirectUrl, term, limit)
            .trackStartAndStop("searchUsersForMention")
    }

    override fun getSearchSuggestionsResult(
        globalSearchTerm: String,
        globalSearchConfigId: String,
        globalSearchSources: String?
    ): Single<GlobalSearchSuggestionsResult> {
        return restService.getSearchSuggestionsResult(globalSearchTerm, globalSearchConfigId, globalSearchSources)
            .trackStartAndStop("search/suggestions")
    }

    override fun performGlobalSearch(
        globalSearchTerm: String?,
        globalSearchConfigId: String?,
        globalSearchSources: String?,
        pagingToken: String?,
        disableSpellCheck: Boolean
    ): Single<GlobalSearchResultsResponse> {
        return restService.performGlobalSearch(globalSearchTerm, globalSearchConfigId, globalSearchSources, pagingToken, disableSpellCheck)
            .trackStartAndStop("search")
    }

    override fun postSearchResultRefinedAnalytics(
        searchContextApplicationId: String?,
        searchConfigId: String?,
        searchTerm: String?
    ): Completable {
        return restService.postSearchResultRefinedAnalytics(searchContextApplicationId, searchConfigId, searchTerm)
            .trackStartAndStop("search/analytics/publish/refinement")
    }

    override fun postSearchAutoCompleteAnalytics(autoCompleteSignal: AutoCompleteSignal): Completable {
        return restService.postSearchAutoCompleteAnalytics(autoCompleteSignal).trackStartAndStop("analytics/publish/autocomplete")
    }

    override fun getServerProperties(): Single<ServerPropertiesResponse> {
        return restService.serverProperties.trackStartAndStop("properties")
    }

    override fun postSearchResultClickedAnalytics(searchContextApplicationId: String?, searchConfigId: String?, searchTerm: String?, searchRank: Int, clickedSignal: ClickedSignal?): Completable {
        return restService.postSearchResultClickedAnalytics(searchContextApplicationId, searchConfigId, searchTerm, searchRank, clickedSignal).trackStartAndStop("analytics/publish/resultclicked")
    }

    /**
     * Track in-progress REST request.
     */
    private fun <T : Any> Single<T>.trackStartAndStop(
        name: String,
        attributes: Map<TraceAttributeKey, String> = emptyMap()
    ): Single<T> {
        // Start is recorded when the Single is subscribed, not when this wrapper is built, so a
        // Single that is built but never subscribed records nothing. Each new subscription records
        // its own start, so a retried or re-subscribed Single produces another start and stop pair
        // under the same name.
        return doOnSubscribe { disposable ->
            apiPerformanceTracker?.trackApiStart(name, attributes) ?: Unit
        }.doFinally {
            // doFinally runs once after success, error or disposal, so every recorded start gets a
            // matching stop even when the request fails or the subscriber cancels. The stop call
            // passes only the name, so two overlapping calls under the same name, such as two
            // "list" requests, are told apart only by the tracker itself.
            apiPerformanceTracker?.trackApiStop(name) ?: Unit
        }
    }

    private fun Completable.trackStartAndStop(
        name: String,
        attributes: Map<TraceAttributeKey, String> = emptyMap()
    ): Completable {
        // The Completable variant follows the same rule as the Single one: start on subscribe,
        // stop in doFinally after completion, error or disposal. Both exist because Single and
        // Completable have no shared type these operators can extend.
        return doOnSubscribe { disposable ->
            apiPerformanceTracker?.trackApiStart(name, attributes) ?: Unit
        }.doFinally {
            // With no tracker, the elvis to Unit makes this a no-op, so a null EventListener turns
            // tracking off without any other change to the request.
            apiPerformanceTracker?.trackApiStop(name) ?: Unit
        }
    }
}
