/*
 * Declares the REST endpoints for which Retrofit generates an implementation in ApiProvider.get(),
 * with Gson converting bodies and the RxJava 3 adapter returning Single or Completable. Each
 * method's annotation gives the HTTP verb and path, and its Path, Query, Body, Header and Url
 * parameters fill in the request. No request is made until the returned Single or Completable is
 * subscribed, and a non-2xx status arrives as an HttpException error. ApiProvider wraps the
 * generated service in a CachingNowApi, which as a concrete NowApi must implement any method added
 * here.
 */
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

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;

/**
 * Interface used by the API Client to make REST calls.
 */
public interface NowApi {
    /**
     * Paths without a leading slash, like this one, resolve under the base URL's path, while those
     * starting with a slash replace it. With a base path of /x/, this call goes to
     * /x/api/now/sg/applications, but getNotificationCategories goes to
     * /api/now/v1/notification/preference/category on the same host.
     */
    @GET("api/now/sg/applications")
    Single<ApplicationsResponse> getApplications();

    @GET("/api/now/v1/notification/preference/category")
    Single<ResultResponse<NotificationSettingsCategoriesResponse>> getNotificationCategories();

    @GET("/api/now/v1/notification/preference/channel")
    Single<ResultResponse<NotificationSettingsChannelResponse>> getNotificationChannelPreferences();

    /**
     * A null sysParmCategory leaves the category parameter out entirely, because Retrofit skips
     * null query values.
     */
    @GET("/api/now/v1/notification/preference")
    Single<ResultResponse<NotificationCategoryPreferencesResponse>> getNotificationCategoryPreferences(@Query("category") String sysParmCategory);

    /**
     * Completable: the response body is discarded, and only success or an error reaches the
     * subscriber.
     */
    @retrofit2.http.POST("/api/now/v1/notification/preference/channel")
    Completable updateNotificationChannel(@retrofit2.http.Body PostNotificationSettingsUpdateBody notificationsPreferencesRequest);

    @retrofit2.http.POST("/api/now/v1/notification/preference")
    Single<ResultResponse<UpdateIndividualNotificationPreferenceResponse>> updateIndividualNotificationPreference(@retrofit2.http.Body NotificationSettingsUpdateIndividualRequest body);

    /**
     * appName is percent-encoded into a single path segment, so a slash inside it becomes %2F
     * rather than starting a new segment.
     */
    @retrofit2.http.POST("/api/now/v1/push/{appName}/installation")
    Completable registerForPushNotifications(@Path("appName") String applicationName,@retrofit2.http.Body PostPushNotificationRegistrationBody pushNotificationRegistration);

    @retrofit2.http.POST("/api/now/v1/push/{appName}/removeInstallation")
    Completable deregisterPushNotifications(@Path("appName") String applicationName, @retrofit2.http.Body PostPushNotificationDeactivateBody pushNotificationRegistration);

    /**
     * DELETE carrying its arguments only as query parameters and no body. GET
     * getSearchAutocomplete uses the same path and query names, and only the verb tells the two
     * apart.
     */
    @retrofit2.http.DELETE("api/now/sg/search/autocomplete")
    Completable deleteSearchAutocomplete(@Query("sysparm_search_config") String searchContextApplicationId, @Query("sysparm_term") String term);

    /**
     * Returns the raw Gson JSON tree rather than a model class, leaving the caller to interpret
     * the shape. getUlinkDocument, postCustomMap, chatHandshake and navigateFavorite do the same.
     */
    @retrofit2.http.POST("api/now/sg/document")
    Single<com.google.gson.JsonElement> postDocument(@retrofit2.http.Body PostDocumentBody document, @Query("DocumentId") String documentPath);

    @retrofit2.http.POST("api/now/sg/document/pre_fetch")
    Single<PrefetchDocumentsResponse> prefetchDocuments(@retrofit2.http.Body PrefetchDocumentRedirectionsBody body);

    @GET("api/now/sg/ulink/document")
    Single<com.google.gson.JsonElement> getUlinkDocument(@Query("url") String ulinkPath);

    @retrofit2.http.POST("api/now/sg/custom_map")
    Single<com.google.gson.JsonElement> postCustomMap(@retrofit2.http.Body ParameterCustomMapListBody body);

    @GET("api/now/sg/schedule/{user_id}")
    Single<ResultResponse<List<AgentDailySchedule>>> getAgentSchedule(@Path("user_id") String user_id);

    /**
     * Shares POST api/now/sg/list and the ListId query with postSearchList. Only the body type
     * differs, and Gson serializes whichever body is passed.
     */
    @retrofit2.http.POST("api/now/sg/list")
    Single<ListResponse> postList(@retrofit2.http.Body PostListBody body, @Query("ListId") String listId);

    /**
     * GroupId and DocumentId both go in the query string, and either one is omitted when null.
     */
    @retrofit2.http.POST("api/now/sg/group")
    Single<SGVGroup<ListTemplateItem>> postGroup(@retrofit2.http.Body GetGroupBody body, @Query("GroupId") String groupId, @Query("DocumentId") String documentId);

    @retrofit2.http.POST("api/now/sg/list")
    Single<ListResponse> postSearchList(@retrofit2.http.Body PostSearchListBody body, @Query("ListId") String listId);

    @retrofit2.http.POST("api/now/sg/filter_list")
    Single<ListResponse> postFilterSearchList(@retrofit2.http.Body PostFilterSearchListBody body, @Query("ListId") String listId);

    @retrofit2.http.POST("api/now/sg/item")
    Single<ItemResponse> postItem(@retrofit2.http.Body PostItemBody body, @Query("RecordId") String itemTypeId);

    @retrofit2.http.POST("api/now/sg/section/initialize")
    Single<GetItemSectionsItemsResponse> initializeItemSections(@retrofit2.http.Body GetItemSectionsItemsBody body);

    @retrofit2.http.POST("api/now/sg/chat_handshake/{actionId}")
    Single<com.google.gson.JsonElement> chatHandshake(@Path("actionId") String actionId, @retrofit2.http.Body ChatHandshakeBody body);

    /**
     * Reauth-Token is sent as a header only when reauthToken is non-null, because Retrofit drops
     * null header parameters.
     */
    @retrofit2.http.POST("api/now/sg/writeback")
    Single<AlertResponse> postWriteBackAction(@retrofit2.http.Body PostWriteBackActionBody writeBackAction, @Query("ActionId") String actionId, @retrofit2.http.Header("Reauth-Token") String reauthToken);

    @retrofit2.http.POST("api/now/sg/push/action")
    Single<AlertResponse> postPushAction(@retrofit2.http.Body PushActionBody screenAlertRedirectionModel);

    @retrofit2.http.POST("api/now/sg/alert")
    Single<ScreenAlertResponseModel> postScreenAlert(@retrofit2.http.Body ScreenAlertRedirectionModel screenAlertRedirectionModel, @Query("ScreenId") String screenId);

    @retrofit2.http.POST("api/now/sg/reference_list")
    Single<ParameterReferenceListResponse> postParameterReferenceList(@retrofit2.http.Body ParameterReferenceListBody body);

    @retrofit2.http.POST("api/now/sg/filter")
    Single<SGFilterResponse> postSgFilter(@retrofit2.http.Body SGFilterRequest body, @Query("DocumentId") String documentId);

    @GET("api/now/sg/favorite")
    Single<FavoriteList> getFavorites();

    @retrofit2.http.POST("api/now/sg/favorite")
    Single<FavoriteModel> createFavorite(@retrofit2.http.Body CreateFavoriteBody body);

    @GET("api/now/sg/favorite/navigate/{favoriteId}")
    Single<com.google.gson.JsonElement> navigateFavorite(@Path("favoriteId") String favoriteId);

    @retrofit2.http.PUT("api/now/sg/favorite/{favoriteId}")
    Single<FavoriteModel> renameFavorite(@Path("favoriteId") String favoriteId, @retrofit2.http.Body RenameFavoriteBody body);

    @retrofit2.http.DELETE("api/now/sg/favorite/{favoriteId}")
    Completable deleteFavorite(@Path("favoriteId") String favoriteId);

    @GET("api/now/sg/impersonation/session")
    Single<ImpersonateRoleResponse> getImpersonationSession();

    /**
     * start is a primitive int, so it is always in the query, even as start=0. A null filter is
     * left out.
     */
    @GET("api/now/sg/impersonation/users")
    Single<ImpersonateListResponse> getImpersonationUsers(@Query("start") int start, @Query("filter") String filter);

    /**
     * POST with no Body parameter, so Retrofit sends an empty request body; the user id travels
     * only in the path.
     */
    @retrofit2.http.POST("api/now/ui/impersonate/{user_id}")
    Single<ResultResponse<ImpersonationUser>> impersonateUser(@Path("user_id") String impersonatingUserId);

    @GET("/api/now/ui/user/current_user")
    Single<UserResponse> getCurrentUser();

    @GET("api/now/sg/offline/generate")
    Single<ResultResponse<OfflineGenerateResponse>> generateOfflineData();

    /**
     * A GET modeled as Completable, so only the status decides success or error.
     */
    @GET("api/now/sg/offline/schedule_generate")
    Completable scheduleOfflineGenerate();

    /**
     * With Streaming, the ResponseBody is handed over without being buffered, so the caller must
     * read and close it. Retrofit does not hold the whole payload in memory.
     */
    @GET("api/now/sg/offline/retrieve/{result_token}")
    @retrofit2.http.Streaming
    Single<okhttp3.ResponseBody> retrieveOfflineResult(@Path("result_token") String resultToken);

    /**
     * lastUpdateTS is a boxed Long, so null drops the parameter, while any value, 0 included, is
     * sent in decimal form.
     */
    @GET("api/now/sg/offline/incremental/{resultId}")
    @retrofit2.http.Streaming
    Single<okhttp3.ResponseBody> getOfflineIncremental(@Path("resultId") String resultId, @Query("lastUpdateTS") Long lastUpdateTS);

    /**
     * The preference name is fixed in the annotation's query string, and Retrofit would keep it
     * alongside any Query parameters.
     */
    @GET("api/now/sg/preferences?sysparm_pref_name=glide.sg.offline.scheduled_download.enabled")
    Single<ResultResponse<UserPreferencesBody>> getScheduledDownloadPreference();

    @retrofit2.http.POST("/api/now/sg/preferences")
    Completable updateUserPreferences(@retrofit2.http.Body UserPreferencesBody userPreferencesBody);

    /**
     * The same sysparm_pref_name key appears twice, so both preferences are requested in one call
     * and the server receives a repeated parameter.
     */
    @GET("api/now/sg/preferences?sysparm_pref_name=glide.sg.offline.scheduled_download.enabled&sysparm_pref_name=glide.sg.offline.incremental.enabled")
    Single<ResultResponse<UserPreferencesBody>> getOfflinePreferences();

    @retrofit2.http.POST("api/now/sg/offline/synchronize")
    Single<OfflineWriteBackActionsSynchronizeResponse> synchronizeOfflineActions(@retrofit2.http.Body PostOfflineWriteBackActionsBody body);

    @retrofit2.http.POST("api/now/sg/validate_credentials")
    Single<ValidateCredentialsResponse> validateCredentials(@retrofit2.http.Body ValidateCredentialsBody body);

    @GET("api/now/sg/applet_launcher")
    Single<AlpModel> getAppletLauncher(@Query("applet_launcher_id") String instanceGuid);

    @GET("api/now/sg/applet_launcher/initialize")
    Single<AlpFeeds> initializeAppletLauncher(@Query("applet_launcher_id") String instanceGuid);

    @GET("api/now/sg/applet_launcher/feed")
    Single<AlpFeeds> getAppletFeed(@Query("applet_launcher_id") String instanceGuid);

    @GET("api/now/sg/applet_launcher/refresh")
    Single<AlpFeeds> refreshAppletLauncher(@Query("applet_launcher_id") String instanceGuid);

    @retrofit2.http.POST("/api/now/consent/update")
    Single<ResultResponse<AppseeConsentRequirements>> updateUserConsent(@retrofit2.http.Body UpdateUserConsentBody updateConsentRequest);

    /**
     * The boolean is always sent, written as include_consent_settings=true or
     * include_consent_settings=false.
     */
    @GET("api/now/sg/analytics/settings")
    Single<ResultResponse<AnalyticsProperties>> getAnalyticsSettings(@Query("include_consent_settings") boolean includeConsentSettings);

    @GET("/api/now/v1/ua/analytics/frameworkdisabled")
    Single<AnalyticsFrameworkDisabledResult> getAnalyticsFrameworkDisabled();

    /**
     * Gson writes the map as a flat JSON object; a map with key a and value 1 becomes {"a":"1"}.
     * streamId travels separately as a query parameter.
     */
    @retrofit2.http.POST("/api/now/v1/ua/analytics/sendAnalytic")
    Completable sendAnalytic(@Query("sysparm_streamid") String streamId, @retrofit2.http.Body Map<String, String> batchedAnalytics);

    @retrofit2.http.POST("/api/now/ua_gcf/postAnalytic")
    Completable postGcfAnalytic(@Query("sysparm_streamid") String streamId, @retrofit2.http.Body GcfPostAnalyticBody body);

    /**
     * The whole relative path comes from the caller and is inserted without encoding, so slashes
     * in it separate segments. A value of a/b requests a/b under the base path, not a%2Fb, and a
     * value starting with a slash resolves from the host root. limit is always sent.
     */
    @GET("{atMentionRedirectUrl}")
    Single<MentionResponse> getAtMentionRedirect(@Path(value = "atMentionRedirectUrl", encoded = true) String atMentioningTableName, @Query("term") String query, @Query("limit") int limit);

    @GET("/api/now/sg/properties")
    Single<ServerPropertiesResponse> getServerProperties();

    /**
     * Each of the three ids is omitted from the query when null.
     */
    @GET("api/now/sg_custom_map/token")
    Single<CustomMapTokenResponse> getCustomMapToken(@Query("externalId") String customMapExternalId, @Query("providerId") String customMapProviderId, @Query("documentId") String documentId);

    /**
     * The token goes in the query string, and oauth_revoke_token.do resolves under the base URL's
     * path like the other relative paths.
     */
    @GET("oauth_revoke_token.do")
    Completable revokeOAuthToken(@Query("token") String token);

    /**
     * Plain request to a full URL, for NowApiClient.sendRequest (endpoint guessed from the name).
     */
    @GET
    Completable sendRequest(@retrofit2.http.Url String url);

    /**
     * Only non-null strings among term, searchContext, sources and nextToken are sent, so leaving
     * nextToken null omits sysparm_next_token. disableSpellCheck is always present.
     */
    @GET("api/now/sg/search")
    Single<GlobalSearchResultsResponse> searchGlobal(@Query("sysparm_term") String term, @Query("sysparm_search_config") String searchContext, @Query("sysparm_sources") String sources, @Query("sysparm_next_token") String nextToken, @Query("sysparm_disable_spell_check") boolean disableSpellCheck);

    /**
     * PUT with both query parameters and a Gson body. clickRank is a primitive int and therefore
     * always present.
     */
    @retrofit2.http.PUT("/api/now/sg/search/analytics/publish/resultclicked")
    Completable publishResultClicked(@Query("sysparm_search_context_application_id") String searchContextApplicationId, @Query("sysparm_search_config") String searchContext, @Query("sysparm_term") String term, @Query("sysparm_click_rank") int clickRank, @retrofit2.http.Body ClickedSignal action);

    @retrofit2.http.PUT("/api/now/sg/search/analytics/publish/refinement")
    Completable publishSearchRefinement(@Query("sysparm_search_context_application_id") String searchContextApplicationId, @Query("sysparm_search_config") String searchContext, @Query("sysparm_term") String term);

    @GET("api/now/sg/search/autocomplete")
    Single<GlobalSearchAutoCompleteResponse> getSearchAutocomplete(@Query("sysparm_search_config") String searchContext, @Query("sysparm_term") String term);

    @retrofit2.http.POST("/api/now/sg/search/analytics/publish/autocomplete")
    Completable publishAutocompleteSignal(@retrofit2.http.Body AutoCompleteSignal autoCompleteSignal);

    @GET("api/now/search/suggestions")
    Single<GlobalSearchSuggestionsResult> getSearchSuggestions(@Query("sysparm_term") String term, @Query("sysparm_search_context_config_id") String keyValuePairs, @Query("sysparm_search_sources") String searchSources);

    @retrofit2.http.POST("/api/now/v1/mobileapp/devices")
    Single<LocationPostResponse> registerMobileDevice(@retrofit2.http.Body MobileDeviceInfoRequest body);

    /**
     * logout.do resolves under the base path. As a Completable, any page it returns is discarded.
     */
    @GET("logout.do")
    Completable logout();

    /**
     * payload is percent-encoded into one segment, so a payload containing a slash stays a single
     * segment.
     */
    @GET("api/now/sg/deeplink/redirect/{payload}")
    Single<RedirectionResponse> getDeepLinkRedirect(@Path("payload") String payload);

    @retrofit2.http.POST("api/now/v1/batch")
    Single<BatchResponse> postBatch(@retrofit2.http.Body BatchRequestBody body);

    /**
     * Decodes a bare JSON array into a list of TransactionInformation, with no ResultResponse
     * wrapper around it.
     */
    @retrofit2.http.POST("/api/now/sg/transactions_info")
    Single<List<TransactionInformation>> getTransactionsInfo(@retrofit2.http.Body TransactionInformationRequest transactionInformationRequest);

    @retrofit2.http.POST("api/now/v2/reporting/reports/series")
    Single<StrippedReportResponse> requestReportSeries(@retrofit2.http.Body ReportConfigurationBody body);

    /**
     * Posts to the series path with the report id appended and no Body parameter, so Retrofit
     * sends an empty body. requestReportSeries instead sends the configuration as its body.
     */
    @retrofit2.http.POST("api/now/v2/reporting/reports/series/{report_id}")
    Single<ReportResponse> getReportSeries(@Path("report_id") String reportId);

    // get user client information
    @GET("api/now/sg/user_client")
    Single<UserClientModel> getUserClient();
}
