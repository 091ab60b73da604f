package app.api;

import com.zennetec.sdk.auth.rest.responses.ServerPropertiesResponse;
import com.zennetec.sdk.rest.bodies.AnalyticsFrameworkDisabledResult;
import com.zennetec.sdk.rest.bodies.AutoCompleteSignal;
import com.zennetec.sdk.rest.bodies.BatchRequestBody;
import com.zennetec.sdk.rest.bodies.BatchResponse;
import com.zennetec.sdk.rest.bodies.ChatHandshakeBody;
import com.zennetec.sdk.rest.bodies.CreateFavoriteBody;
import com.zennetec.sdk.rest.bodies.GcfPostAnalyticBody;
import com.zennetec.sdk.rest.bodies.GetGroupBody;
import com.zennetec.sdk.rest.bodies.GetItemSectionsItemsBody;
import com.zennetec.sdk.rest.bodies.MobileDeviceInfoRequest;
import com.zennetec.sdk.rest.bodies.NotificationSettingsUpdateIndividualRequest;
import com.zennetec.sdk.rest.bodies.ParameterCustomMapListBody;
import com.zennetec.sdk.rest.bodies.ParameterReferenceListBody;
import com.zennetec.sdk.rest.bodies.PostDocumentBody;
import com.zennetec.sdk.rest.bodies.PostFilterSearchListBody;
import com.zennetec.sdk.rest.bodies.PostItemBody;
import com.zennetec.sdk.rest.bodies.PostListBody;
import com.zennetec.sdk.rest.bodies.PostNotificationSettingsUpdateBody;
import com.zennetec.sdk.rest.bodies.PostOfflineWriteBackActionsBody;
import com.zennetec.sdk.rest.bodies.PostPushNotificationDeactivateBody;
import com.zennetec.sdk.rest.bodies.PostPushNotificationRegistrationBody;
import com.zennetec.sdk.rest.bodies.PostSearchListBody;
import com.zennetec.sdk.rest.bodies.PostWriteBackActionBody;
import com.zennetec.sdk.rest.bodies.PrefetchDocumentRedirectionsBody;
import com.zennetec.sdk.rest.bodies.PushActionBody;
import com.zennetec.sdk.rest.bodies.RenameFavoriteBody;
import com.zennetec.sdk.rest.bodies.ReportConfigurationBody;
import com.zennetec.sdk.rest.bodies.SGFilterRequest;
import com.zennetec.sdk.rest.bodies.TransactionInformationRequest;
import com.zennetec.sdk.rest.bodies.UpdateUserConsentBody;
import com.zennetec.sdk.rest.bodies.UserPreferencesBody;
import com.zennetec.sdk.rest.bodies.ValidateCredentialsBody;
import com.zennetec.sdk.rest.models.TransactionInformation;
import com.zennetec.sdk.rest.models.application.report.documents.ClickedSignal;
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteList;
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup;
import com.zennetec.sdk.rest.models.application.report.documents.templates.ScreenAlertRedirectionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.ScreenAlertResponseModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapTokenResponse;
import com.zennetec.sdk.rest.models.clp.AlpModel;
import com.zennetec.sdk.rest.models.dynamic_menu.UserClientModel;
import com.zennetec.sdk.rest.models.impersonate.ImpersonateListResponse;
import com.zennetec.sdk.rest.models.impersonate.ImpersonateRoleResponse;
import com.zennetec.sdk.rest.responces.AgentDailySchedule;
import com.zennetec.sdk.rest.responces.AlertResponse;
import com.zennetec.sdk.rest.responces.AlpFeeds;
import com.zennetec.sdk.rest.responces.ApplicationsResponse;
import com.zennetec.sdk.rest.responces.AppseeConsentRequirements;
import com.zennetec.sdk.rest.responces.GetItemSectionsItemsResponse;
import com.zennetec.sdk.rest.responces.GlobalSearchAutoCompleteResponse;
import com.zennetec.sdk.rest.responces.GlobalSearchResultsResponse;
import com.zennetec.sdk.rest.responces.GlobalSearchSuggestionsResult;
import com.zennetec.sdk.rest.responces.ItemResponse;
import com.zennetec.sdk.rest.responces.ListResponse;
import com.zennetec.sdk.rest.responces.LocationPostResponse;
import com.zennetec.sdk.rest.responces.MentionResponse;
import com.zennetec.sdk.rest.responces.NotificationCategoryPreferencesResponse;
import com.zennetec.sdk.rest.responces.NotificationSettingsCategoriesResponse;
import com.zennetec.sdk.rest.responces.NotificationSettingsChannelResponse;
import com.zennetec.sdk.rest.responces.OfflineGenerateResponse;
import com.zennetec.sdk.rest.responces.OfflineWriteBackActionsSynchronizeResponse;
import com.zennetec.sdk.rest.responces.ParameterReferenceListResponse;
import com.zennetec.sdk.rest.responces.PrefetchDocumentsResponse;
import com.zennetec.sdk.rest.responces.RedirectionResponse;
import com.zennetec.sdk.rest.responces.ReportResponse;
import com.zennetec.sdk.rest.responces.ResultResponse;
import com.zennetec.sdk.rest.responces.SGFilterResponse;
import com.zennetec.sdk.rest.responces.StrippedReportResponse;
import com.zennetec.sdk.rest.responces.UpdateIndividualNotificationPreferenceResponse;
import com.zennetec.sdk.rest.responces.UserResponse;
import com.zennetec.sdk.rest.responces.ValidateCredentialsResponse;

import java.util.List;
import java.util.Map;

import impersonation.ImpersonationUser;
import com.zennetec.sdk.properties.AnalyticsProperties;

import ll.f_2;
import ll.s_2;
import ll.t_2;

import rg.v_2;

/**
 * Interface used by the API Client to make REST calls.
 */
public interface NowApi {
    /**
     * Relative path, resolved against the instance base URL that the builder in ApiProvider is
     * given; the leading slash on some other paths makes them resolve from the host root instead.
     */
    @f_2("api/now/sg/applications")
    v_2<ApplicationsResponse> getApplications();

    @f_2("/api/now/v1/notification/preference/category")
    v_2<ResultResponse<NotificationSettingsCategoriesResponse>> getNotificationCategories();

    @f_2("/api/now/v1/notification/preference/channel")
    v_2<ResultResponse<NotificationSettingsChannelResponse>> getNotificationChannelPreferences();

    /**
     * The category string is sent as the "category" query parameter, so a null value leaves the
     * parameter off the request.
     */
    @f_2("/api/now/v1/notification/preference")
    v_2<ResultResponse<NotificationCategoryPreferencesResponse>> getNotificationCategoryPreferences(@t_2("category") String sysParmCategory);

    /**
     * Returns a completion-only stream, so the caller learns of success or failure but gets no
     * response body.
     */
    @ll.o_2("/api/now/v1/notification/preference/channel")
    rg.b_2 updateNotificationChannel(@ll.a_2 PostNotificationSettingsUpdateBody notificationsPreferencesRequest);

    @ll.o_2("/api/now/v1/notification/preference")
    v_2<ResultResponse<UpdateIndividualNotificationPreferenceResponse>> updateIndividualNotificationPreference(@ll.a_2 NotificationSettingsUpdateIndividualRequest body);

    /**
     * The application name is substituted into the path, so it has to be a single path segment.
     */
    @ll.o_2("/api/now/v1/push/{appName}/installation")
    rg.b_2 registerPushNotification(@s_2("appName") String applicationName,@ll.a_2 PostPushNotificationRegistrationBody pushNotificationRegistration);

    @ll.o_2("/api/now/v1/push/{appName}/removeInstallation")
    rg.b_2 deregisterPushNotification(@s_2("appName") String applicationName, @ll.a_2 PostPushNotificationDeactivateBody pushNotificationRegistration);

    /**
     * Removes an autocomplete entry for one search configuration and term; both are sent as query
     * parameters.
     */
    @ll.b_2("api/now/sg/search/autocomplete")
    rg.b_2 deleteSearchAutocomplete(@t_2("sysparm_search_config") String searchContextApplicationId, @t_2("sysparm_term") String term);

    /**
     * The document path travels in the "DocumentId" query parameter, not in the body, and the
     * reply is left as a raw JSON tree for the caller to interpret.
     */
    @ll.o_2("api/now/sg/document")
    v_2<com.google.gson.l_2> postDocument(@ll.a_2 PostDocumentBody document, @t_2("DocumentId") String documentPath);

    @ll.o_2("api/now/sg/document/pre_fetch")
    v_2<PrefetchDocumentsResponse> prefetchDocuments(@ll.a_2 PrefetchDocumentRedirectionsBody body);

    @f_2("api/now/sg/ulink/document")
    v_2<com.google.gson.l_2> getUlinkDocument(@t_2("url") String ulinkPath);

    @ll.o_2("api/now/sg/custom_map")
    v_2<com.google.gson.l_2> postCustomMap(@ll.a_2 ParameterCustomMapListBody body);

    @f_2("api/now/sg/schedule/{user_id}")
    v_2<ResultResponse<List<AgentDailySchedule>>> getAgentSchedule(@s_2("user_id") String user_id);

    /**
     * Shares its endpoint with postSearchList; the two differ only in the body type, and the list
     * id is sent as the "ListId" query parameter.
     */
    @ll.o_2("api/now/sg/list")
    v_2<ListResponse> postList(@ll.a_2 PostListBody body, @t_2("ListId") String listId);

    /**
     * Both the group id and the id of the enclosing document are sent as query parameters next to
     * the body.
     */
    @ll.o_2("api/now/sg/group")
    v_2<SGVGroup<ListTemplateItem>> postGroup(@ll.a_2 GetGroupBody body, @t_2("GroupId") String groupId, @t_2("DocumentId") String documentId);

    /**
     * Same endpoint as postList; the body type selects the search behaviour.
     */
    @ll.o_2("api/now/sg/list")
    v_2<ListResponse> postSearchList(@ll.a_2 PostSearchListBody body, @t_2("ListId") String listId);

    @ll.o_2("api/now/sg/filter_list")
    v_2<ListResponse> postFilterSearchList(@ll.a_2 PostFilterSearchListBody body, @t_2("ListId") String listId);

    @ll.o_2("api/now/sg/item")
    v_2<ItemResponse> postItem(@ll.a_2 PostItemBody body, @t_2("RecordId") String itemTypeId);

    @ll.o_2("api/now/sg/section/initialize")
    v_2<GetItemSectionsItemsResponse> initializeItemSections(@ll.a_2 GetItemSectionsItemsBody body);

    @ll.o_2("api/now/sg/chat_handshake/{actionId}")
    v_2<com.google.gson.l_2> chatHandshake(@s_2("actionId") String actionId, @ll.a_2 ChatHandshakeBody body);

    /**
     * The reauth token goes in the "Reauth-Token" header, so it never appears in the URL.
     */
    @ll.o_2("api/now/sg/writeback")
    v_2<AlertResponse> postWriteBackAction(@ll.a_2 PostWriteBackActionBody writeBackAction, @t_2("ActionId") String actionId, @ll.i_2("Reauth-Token") String reauthToken);

    @ll.o_2("api/now/sg/push/action")
    v_2<AlertResponse> postPushAction(@ll.a_2 PushActionBody screenAlertRedirectionModel);

    @ll.o_2("api/now/sg/alert")
    v_2<ScreenAlertResponseModel> postScreenAlert(@ll.a_2 ScreenAlertRedirectionModel screenAlertRedirectionModel, @t_2("ScreenId") String screenId);

    @ll.o_2("api/now/sg/reference_list")
    v_2<ParameterReferenceListResponse> postParameterReferenceList(@ll.a_2 ParameterReferenceListBody body);

    /**
     * The argument is named for the document state, but its value is sent as the "DocumentId"
     * query parameter.
     */
    @ll.o_2("api/now/sg/filter")
    v_2<SGFilterResponse> postSgFilter(@ll.a_2 SGFilterRequest body, @t_2("DocumentId") String documentState);

    @f_2("api/now/sg/favorite")
    v_2<FavoriteList> getFavorites();

    @ll.o_2("api/now/sg/favorite")
    v_2<FavoriteModel> createFavorite(@ll.a_2 CreateFavoriteBody body);

    @f_2("api/now/sg/favorite/navigate/{favoriteId}")
    v_2<com.google.gson.l_2> navigateFavorite(@s_2("favoriteId") String favoriteId);

    /**
     * Renames an existing favorite in place, keyed by the id in the path, and returns the updated
     * favorite.
     */
    @ll.p_2("api/now/sg/favorite/{favoriteId}")
    v_2<FavoriteModel> renameFavorite(@s_2("favoriteId") String favoriteId, @ll.a_2 RenameFavoriteBody body);

    @ll.b_2("api/now/sg/favorite/{favoriteId}")
    rg.b_2 deleteFavorite(@s_2("favoriteId") String favoriteId);

    @f_2("api/now/sg/impersonation/session")
    v_2<ImpersonateRoleResponse> getImpersonationSession();

    /**
     * The start offset pages through the user list; the filter narrows it by text.
     */
    @f_2("api/now/sg/impersonation/users")
    v_2<ImpersonateListResponse> getImpersonationUsers(@t_2("start") int start, @t_2("filter") String filter);

    /**
     * Calls the UI impersonation endpoint rather than the sg one used by the two session and user
     * queries above.
     */
    @ll.o_2("api/now/ui/impersonate/{user_id}")
    v_2<ResultResponse<ImpersonationUser>> impersonateUser(@s_2("user_id") String impersonatingUserId);

    @f_2("/api/now/ui/user/current_user")
    v_2<UserResponse> getCurrentUser();

    @f_2("api/now/sg/offline/generate")
    v_2<ResultResponse<OfflineGenerateResponse>> generateOfflineData();

    /**
     * Only asks the server to schedule generation; results are fetched later through
     * retrieveOfflineResult.
     */
    @f_2("api/now/sg/offline/schedule_generate")
    rg.b_2 scheduleOfflineGenerate();

    /**
     * Streamed so a large offline payload is read progressively from the body instead of being
     * buffered whole in memory.
     */
    @f_2("api/now/sg/offline/retrieve/{result_token}")
    @ll.w_2
    v_2<jj.f0_2> retrieveOfflineResult(@s_2("result_token") String resultToken);

    /**
     * Streamed like the full retrieve; the last update timestamp restricts the reply to changes
     * made after it, and a null value leaves the parameter off.
     */
    @f_2("api/now/sg/offline/incremental/{resultId}")
    @ll.w_2
    v_2<jj.f0_2> getOfflineIncremental(@s_2("resultId") String resultId, @t_2("lastUpdateTS") Long lastUpdateTS);

    /**
     * The preference name is fixed in the path's query string, so this call can only read that one
     * preference.
     */
    @f_2("api/now/sg/preferences?sysparm_pref_name=glide.sg.offline.scheduled_download.enabled")
    v_2<ResultResponse<UserPreferencesBody>> getScheduledDownloadPreference();

    @ll.o_2("/api/now/sg/preferences")
    rg.b_2 updateUserPreferences(@ll.a_2 UserPreferencesBody userPreferencesBody);

    /**
     * Repeats the sysparm_pref_name parameter so both offline preferences come back in a single
     * response.
     */
    @f_2("api/now/sg/preferences?sysparm_pref_name=glide.sg.offline.scheduled_download.enabled&sysparm_pref_name=glide.sg.offline.incremental.enabled")
    v_2<ResultResponse<UserPreferencesBody>> getOfflinePreferences();

    @ll.o_2("api/now/sg/offline/synchronize")
    v_2<OfflineWriteBackActionsSynchronizeResponse> synchronizeOfflineActions(@ll.a_2 PostOfflineWriteBackActionsBody body);

    @ll.o_2("api/now/sg/validate_credentials")
    v_2<ValidateCredentialsResponse> validateCredentials(@ll.a_2 ValidateCredentialsBody body);

    @f_2("api/now/sg/applet_launcher")
    v_2<AlpModel> getAppletLauncher(@t_2("applet_launcher_id") String instanceGuid);

    @f_2("api/now/sg/applet_launcher/initialize")
    v_2<AlpFeeds> initializeAppletLauncher(@t_2("applet_launcher_id") String instanceGuid);

    @f_2("api/now/sg/applet_launcher/feed")
    v_2<AlpFeeds> getAppletFeed(@t_2("applet_launcher_id") String instanceGuid);

    @f_2("api/now/sg/applet_launcher/refresh")
    v_2<AlpFeeds> refreshAppletLauncher(@t_2("applet_launcher_id") String instanceGuid);

    @ll.o_2("/api/now/consent/update")
    v_2<ResultResponse<AppseeConsentRequirements>> updateUserConsent(@ll.a_2 UpdateUserConsentBody updateConsentRequest);

    @f_2("api/now/sg/analytics/settings")
    v_2<ResultResponse<AnalyticsProperties>> getAnalyticsSettings(@t_2("include_consent_settings") boolean includeConsentSettings);

    @f_2("/api/now/v1/ua/analytics/frameworkdisabled")
    v_2<AnalyticsFrameworkDisabledResult> getAnalyticsFrameworkDisabled();

    /**
     * The body is the flat key/value map of batched analytics, and the stream id is sent as a
     * query parameter.
     */
    @ll.o_2("/api/now/v1/ua/analytics/sendAnalytic")
    rg.b_2 sendAnalytic(@t_2("sysparm_streamid") String streamId, @ll.a_2 Map<String, String> batchedAnalytics);

    @ll.o_2("/api/now/ua_gcf/postAnalytic")
    rg.b_2 postGcfAnalytic(@t_2("sysparm_streamid") String streamId, @ll.a_2 GcfPostAnalyticBody body);

    /**
     * The whole path is taken from the argument, so the caller supplies the redirect URL, not a
     * table name; the search term and limit are added as query parameters.
     */
    @f_2("{atMentionRedirectUrl}")
    v_2<MentionResponse> getAtMentionRedirect(@s_2("atMentionRedirectUrl") String atMentioningTableName, @t_2("term") String query, @t_2("limit") int limit);

    @f_2("/api/now/sg/properties")
    v_2<ServerPropertiesResponse> getServerProperties();

    @f_2("api/now/sg_custom_map/token")
    v_2<CustomMapTokenResponse> getCustomMapToken(@t_2("externalId") String customMapExternalId, @t_2("providerId") String customMapProviderId, @t_2("documentId") String documentId);

    /**
     * Path without an api prefix, relative to the instance base URL.
     */
    @f_2("oauth_revoke_token.do")
    rg.b_2 revokeOAuthToken(@t_2("token") String token);

    /**
     * The next token from an earlier response selects the following page of results; a null value
     * requests the first page.
     */
    @f_2("api/now/sg/search")
    v_2<GlobalSearchResultsResponse> searchGlobal(@t_2("sysparm_term") String term, @t_2("sysparm_search_config") String searchContext, @t_2("sysparm_sources") String sources, @t_2("sysparm_next_token") String nextToken, @t_2("sysparm_disable_spell_check") boolean disableSpellCheck);

    /**
     * The click rank records the position of the clicked result, and the body holds the signal
     * that describes the click.
     */
    @ll.p_2("/api/now/sg/search/analytics/publish/resultclicked")
    rg.b_2 publishResultClicked(@t_2("sysparm_search_context_application_id") String searchContextApplicationId, @t_2("sysparm_search_config") String searchContext, @t_2("sysparm_term") String term, @t_2("sysparm_click_rank") int clickRank, @ll.a_2 ClickedSignal action);

    @ll.p_2("/api/now/sg/search/analytics/publish/refinement")
    rg.b_2 publishSearchRefinement(@t_2("sysparm_search_context_application_id") String searchContextApplicationId, @t_2("sysparm_search_config") String searchContext, @t_2("sysparm_term") String term);

    @f_2("api/now/sg/search/autocomplete")
    v_2<GlobalSearchAutoCompleteResponse> getSearchAutocomplete(@t_2("sysparm_search_config") String searchContext, @t_2("sysparm_term") String term);

    @ll.o_2("/api/now/sg/search/analytics/publish/autocomplete")
    rg.b_2 publishAutocompleteSignal(@ll.a_2 AutoCompleteSignal autoCompleteSignal);

    @f_2("api/now/search/suggestions")
    v_2<GlobalSearchSuggestionsResult> getSearchSuggestions(@t_2("sysparm_term") String term, @t_2("sysparm_search_context_config_id") String keyValuePairs, @t_2("sysparm_search_sources") String searchSources);

    @ll.o_2("/api/now/v1/mobileapp/devices")
    v_2<LocationPostResponse> registerMobileDevice(@ll.a_2 MobileDeviceInfoRequest body);

    /**
     * Ends the platform session; no body is expected back.
     */
    @f_2("logout.do")
    rg.b_2 logout();

    /**
     * The payload is placed in the path, so it has to be usable as one path segment.
     */
    @f_2("api/now/sg/deeplink/redirect/{payload}")
    v_2<RedirectionResponse> getDeepLinkRedirect(@s_2("payload") String payload);

    /**
     * Sends several sub-requests in one call, and the batch response carries their individual
     * results.
     */
    @ll.o_2("api/now/v1/batch")
    v_2<BatchResponse> postBatch(@ll.a_2 BatchRequestBody body);

    /**
     * The reply is a bare JSON array, not wrapped in a result object.
     */
    @ll.o_2("/api/now/sg/transactions_info")
    v_2<List<TransactionInformation>> getTransactionsInfo(@ll.a_2 TransactionInformationRequest transactionInformationRequest);

    @ll.o_2("api/now/v2/reporting/reports/series")
    v_2<StrippedReportResponse> requestReportSeries(@ll.a_2 ReportConfigurationBody body);

    @ll.o_2("api/now/v2/reporting/reports/series/{report_id}")
    v_2<ReportResponse> getReportSeries(@s_2("report_id") String reportId);

    // get user client information
    @f_2("api/now/sg/user_client")
    v_2<UserClientModel> getUserClient();
}
