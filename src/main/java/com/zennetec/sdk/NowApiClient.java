/*
 * Wraps the NowApi REST interface in RxJava Singles, Completables and one Maybe for the rest of
 * the SDK. Most methods build a request body, call one endpoint, reshape the response and pass
 * failures to CrashReporter while still letting them reach the subscriber. The ApiVersion given to
 * setInstance picks request shapes and feature gates (impersonation, compact write-backs, MADRID
 * list bodies), so it should be set before those calls. List, search, group and document requests
 * first turn parameter values into a list through WriteBackActionBuilder.convertAllAsync and only
 * then post. Document responses are cut down to their "Document" JSON and handed to the injected
 * DocumentLoader.
 */
package com.zennetec.sdk;

import android.content.res.Resources;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zennetec.nowchat.network.ContextData;
import com.zennetec.nowchat.network.StartSessionRequest;
import com.zennetec.sdk.auth.rest.responses.ServerPropertiesResponse;
import com.zennetec.sdk.rest.bodies.AnalyticsFrameworkDisabledResult;
import com.zennetec.sdk.rest.bodies.AutoCompleteSignal;
import com.zennetec.sdk.rest.bodies.BatchHeader;
import com.zennetec.sdk.rest.bodies.BatchRequestBody;
import com.zennetec.sdk.rest.bodies.BatchRequestElement;
import com.zennetec.sdk.rest.bodies.BatchResponse;
import com.zennetec.sdk.rest.bodies.BatchResponseElement;
import com.zennetec.sdk.rest.bodies.ChatHandshakeBody;
import com.zennetec.sdk.rest.bodies.ContextRecord;
import com.zennetec.sdk.rest.bodies.CreateFavoriteBody;
import com.zennetec.sdk.rest.bodies.GcfPostAnalyticBody;
import com.zennetec.sdk.rest.bodies.GetGroupBody;
import com.zennetec.sdk.rest.bodies.GetItemSectionsItemsBody;
import com.zennetec.sdk.rest.bodies.ParameterCustomMapListBody;
import com.zennetec.sdk.rest.bodies.ParameterReferenceListBody;
import com.zennetec.sdk.rest.bodies.PostDocumentBody;
import com.zennetec.sdk.rest.bodies.PostFilterSearchListBody;
import com.zennetec.sdk.rest.bodies.PostItemBody;
import com.zennetec.sdk.rest.bodies.PostListBody;
import com.zennetec.sdk.rest.bodies.PostOfflineWriteBackActionsBody;
import com.zennetec.sdk.rest.bodies.PostSearchListBody;
import com.zennetec.sdk.rest.bodies.PostWriteBackActionBody;
import com.zennetec.sdk.rest.bodies.PrefetchDocumentRedirectionsBody;
import com.zennetec.sdk.rest.bodies.PushActionBody;
import com.zennetec.sdk.rest.bodies.PushProperties;
import com.zennetec.sdk.rest.bodies.RenameFavoriteBody;
import com.zennetec.sdk.rest.bodies.ReportConfigurationBody;
import com.zennetec.sdk.rest.bodies.SGFilterRequest;
import com.zennetec.sdk.rest.bodies.SessionRequestDto;
import com.zennetec.sdk.rest.bodies.SubmittedForm;
import com.zennetec.sdk.rest.bodies.TransactionInformationRequest;
import com.zennetec.sdk.rest.bodies.UserPreferencesBody;
import com.zennetec.sdk.rest.bodies.ValidateCredentialsBody;
import com.zennetec.sdk.rest.models.GlobalSearchSuggestionModel;
import com.zennetec.sdk.rest.models.TransactionInformation;
import com.zennetec.sdk.rest.models.actions.OfflineWriteBackExecutionResult;
import com.zennetec.sdk.rest.models.application.report.documents.ClickedSignal;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteContext;
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteList;
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.GlobalSearchResultsTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.RefreshedItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup;
import com.zennetec.sdk.rest.models.application.report.documents.templates.ScreenAlertRedirectionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.ScreenAlertResponseModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapTokenResponse;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.server.ImageServerParamValueTestWrapper;
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue;
import com.zennetec.sdk.rest.models.clp.AlpModel;
import com.zennetec.sdk.rest.models.clp.chart.ChartDataConfiguration;
import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel;
import com.zennetec.sdk.rest.models.dynamic_menu.UserClientModel;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.sdk.rest.models.general.UserModel;
import com.zennetec.sdk.rest.models.impersonate.ImpersonateListResponse;
import com.zennetec.sdk.rest.models.impersonate.ImpersonateRoleResponse;
import com.zennetec.sdk.rest.responces.AgentDailySchedule;
import com.zennetec.sdk.rest.responces.AlertResponse;
import com.zennetec.sdk.rest.responces.AlpFeeds;
import com.zennetec.sdk.rest.responces.ApplicationsResponse;
import com.zennetec.sdk.rest.responces.GetItemSectionsItemsResponse;
import com.zennetec.sdk.rest.responces.GlobalSearchAutoCompleteResponse;
import com.zennetec.sdk.rest.responces.GlobalSearchResultsResponse;
import com.zennetec.sdk.rest.responces.GlobalSearchSuggestionsResult;
import com.zennetec.sdk.rest.responces.ItemResponse;
import com.zennetec.sdk.rest.responces.ListResponse;
import com.zennetec.sdk.rest.responces.LocationPostResponse;
import com.zennetec.sdk.rest.responces.MentionResponse;
import com.zennetec.sdk.rest.responces.OfflineGenerateResponse;
import com.zennetec.sdk.rest.responces.OfflineWriteBackActionsSynchronizeResponse;
import com.zennetec.sdk.rest.responces.ParameterReferenceListResponse;
import com.zennetec.sdk.rest.responces.PrefetchDocumentsResponse;
import com.zennetec.sdk.rest.responces.RedirectionResponse;
import com.zennetec.sdk.rest.responces.ReportResponse;
import com.zennetec.sdk.rest.responces.ResultResponse;
import com.zennetec.sdk.rest.responces.SGFilterResponse;
import com.zennetec.sdk.rest.responces.StrippedReportResponse;
import com.zennetec.sdk.rest.responces.UniversalLinkDocumentResponse;
import com.zennetec.sdk.rest.responces.UserResponse;
import com.zennetec.sdk.rest.responces.ValidateCredentialsResponse;

import com.zennetec.requestor.mam.blackberry.R;
import app.api.GeolocationUploader;
import app.api.NowApi;
import app.api.SdkEventListener;
import app.download.FileDownloader;
import app.download.ResultCallback;
import app.rest.WriteBackActionBuilder;
import app.support.ImageParamEncoder;
import app.support.SessionStore;
import app.outbox.OfflineWriteBackActionEntity;

import com.zennetec.sdk.utils.FileUploader;
import com.zennetec.storage.FileStorage;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import logging.Logger;
import io.reactivex.rxjava3.schedulers.Schedulers;
import org.reactivestreams.Publisher;
import impersonation.ImpersonationUser;
import crash.CrashReporter;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function;

import retrofit2.HttpException;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

/**
 * Holds no request state of its own beyond the chosen ApiVersion and the two status codes, so one
 * client can serve many concurrent subscriptions.
 */
public class NowApiClient {
    private final FileUploader fileUtils;
    private final FileDownloader downloadManager;
    private final GeolocationUploader locationApi;
    private final WriteBackActionBuilder listProvider;
    private final NowApi api;
    /**
     * Status codes written into ReportResponse objects by withReportId and reportError; read once
     * from resources and never changed afterwards.
     */
    private int successStatusCode;
    private int errorStatusCode;
    /**
     * Null until setInstance is called. postList and postSearchList accept null here, but the
     * impersonation and write-back paths call methods on it directly.
     */
    private ApiVersion instance;
    /**
     * Turns a serialized document JSON string into a FullDocumentNetworkModel; every
     * document-returning method ends by calling it.
     */
    DocumentLoader documentLoader;
    FileStorage storage;
    SessionStore settings;

    /**
     * Package-private, so clients are built inside com.zennetec.sdk with every collaborator
     * supplied up front.
     */
    NowApiClient(NowApi api, Resources resources, FileUploader fileUtils,
            FileDownloader downloadManager, GeolocationUploader locationApi,
            WriteBackActionBuilder listProvider, DocumentLoader documentLoader, FileStorage storage, SessionStore settings) {
        this.api = api;
        this.fileUtils = fileUtils;
        this.downloadManager = downloadManager;
        this.locationApi = locationApi;
        this.listProvider = listProvider;
        // Both codes come from integer resources, so report status values follow the app's
        // resource configuration rather than constants in this class.
        successStatusCode = resources.getInteger(R.integer.status_success);
        errorStatusCode = resources.getInteger(R.integer.status_forbidden);
        this.documentLoader = documentLoader;
        this.storage = storage;
        this.settings = settings;
    }

    /**
     * Keeps the given version for later request shaping and saves its code in SessionStore so it
     * can be recovered with the session.
     */
    public void setInstance(ApiVersion instance) {
        this.instance = instance;
        // A null version still saves the default version's code, but the field itself stays null,
        // so MADRID checks treat the client as non-MADRID.
        int instanceVal = instance != null ? instance.getCode() : ApiVersion.getDefault().getCode();
        settings.setApiVersionCode(instanceVal);
    }

    public Single<ServerPropertiesResponse> getServerProperties() {
        return api.getServerProperties();
    }

    public Single<UserClientModel> getUserClient() {
        // doOnError only reports the error; the same error still reaches the subscriber.
        return api.getUserClient().doOnError(CrashReporter::report);
    }

    public Single<UserModel> getUser() {
        // Unwraps the user model from the current-user response.
        return api.getCurrentUser().map(UserResponse::getUserModel);
    }

    /**
     * Creates a favorite.
     * @param id id of favorite
     * @param title title of favorite
     * @param screenContextData context of the favorite
     * @return a model representing the favorite that was created
     */
    public Single<FavoriteModel> createFavorite(String id, String title, FavoriteContext screenContextData) {
        // The body constructor takes the title before the id, the reverse of this method's
        // parameter order.
        CreateFavoriteBody createFavoriteBody = new CreateFavoriteBody(title, id, screenContextData);
        return api.createFavorite(createFavoriteBody).doOnError(CrashReporter::report);
    }

    /**
     * @param favoriteId ID of the favorite to remove
     * @param source source of the request
     * @return Any error response or completed
     */
    public Completable removeFavorite(String favoriteId, String source) {
        // Deletion goes through api.deleteSearchAutocomplete with the favorite id and source; any
        // failure is reported and passed on.
        return api.deleteSearchAutocomplete(favoriteId, source).doOnError(CrashReporter::report);
    }

    /**
     * Rename a favorite
     * @param favoriteId id of the favorite to rename
     * @param newName title to give the favorite
     * @return the renamed favorite
     */
    public Single<FavoriteModel> renameFavorite(String favoriteId, String newName) {
        // Only the new name travels in the body; the favorite id is passed to the endpoint
        // separately.
        return api.renameFavorite(favoriteId, new RenameFavoriteBody(newName)).doOnError(CrashReporter::report);
    }

    public Completable clearDocumentCache() {
        // Completes when api.logout completes; failures are reported before they propagate.
        return api.logout().doOnError(CrashReporter::report);
    }

    /**
     * Revokes an OAuth token (access, refresh or reauth) on the instance.
     */
    public Completable deleteDocument(String token) {
        // Failures here are not sent to CrashReporter, unlike most calls in this class.
        return api.revokeOAuthToken(token);
    }

    public void clearDocumentCacheEntry(UrlModel url) {
        // Cancels by the full URL string, the same key startDownload uses to check in-flight and
        // completed downloads.
        downloadManager.cancel(url.getFullUrl());
    }

    public Single<FavoriteList> getFavorites() {
        return api.getFavorites().doOnError(CrashReporter::report);
    }


    public Single<ApplicationsResponse> getApplications() {
        return api.getApplications().doOnError(CrashReporter::report);
    }

    public Single<ResponseBody> getTaskStatus(String id, Long timestamp) {
        // Hands back the raw ResponseBody, so parsing and closing the body are left to the caller.
        return api.getOfflineIncremental(id, timestamp);
    }

    public Completable clearSession() {
        // Completes when api.scheduleOfflineGenerate completes; no error reporting is attached.
        return api.scheduleOfflineGenerate();
    }

    public Single<List<AgentDailySchedule>> getAgentDailySchedule(String agentId) {
        // Unwraps the list from the result envelope.
        return api.getAgentSchedule(agentId).map(ResultResponse::getResult);
    }

    public Single<ScreenAlertResponseModel> getScreenAlert(ScreenAlertRedirectionModel model) {
        // The screen id is read from the model and passed next to the model itself.
        String screenId = model.getScreenId();
        return api.postScreenAlert(model, screenId).doOnError(CrashReporter::report);
    }

    public Single<ImpersonationUser> performImpersonate(String screenName) {
        // Unwraps the impersonation user from the result envelope, then reports any failure from
        // either the call or the unwrap.
        return api.impersonateUser(screenName)
                .map(ResultResponse::getResult)
                        .doOnError(CrashReporter::report);
    }

    public Single<ImpersonateRoleResponse> getImpersonateRoles() {
        // Single.defer postpones the version check to subscription time, so a setInstance call
        // made between building and subscribing is honoured.
        return Single.defer(this::fetchImpersonateRoles);
    }
    private SingleSource<ImpersonateRoleResponse> fetchImpersonateRoles() throws Throwable {
        // An unsupported version yields an error Single instead of a thrown exception, so callers
        // handle both cases in onError.
        if(instance.supportsImpersonation()) {
            return api.getImpersonationSession().doOnError(CrashReporter::report);
        } else {
            return Single.error(new Exception("Impersonation API not available on pre-Paris instances"));
        }
    }

    public Single<ImpersonateListResponse> getImpersonateList(int offset, String query) {
        // Unlike getImpersonateRoles, the version is checked when this method is called, not when
        // the Single is subscribed.
        if(instance.supportsImpersonation()) {
            return api.getImpersonationUsers(offset, query).doOnError(CrashReporter::report);
        } else {
            return Single.error(new Exception("Impersonation API not available on pre-Paris instances"));
        }
    }

    public Single<PrefetchDocumentsResponse> prefetchDocuments(List<Redirection> redirections) {
        PrefetchDocumentRedirectionsBody body = new PrefetchDocumentRedirectionsBody(redirections);
        // subscribeOn moves the request onto the io scheduler; most other methods leave scheduling
        // to the caller.
        return api.prefetchDocuments(body).subscribeOn(Schedulers.io());
    }

    public Single<ParameterReferenceListResponse> getParameterReferenceList(JsonElement context, Attributes attributes,
            String table, String targetId, JsonElement inputParams, ParameterData parameterData, String filter,
            String query) {
        // All eight arguments go straight into the body with no conversion.
        ParameterReferenceListBody body = new ParameterReferenceListBody(context, attributes, table, targetId,
                inputParams, parameterData, filter, query);
        return api.postParameterReferenceList(body).doOnError(CrashReporter::report);
    }

    public Completable sendRequest(String value) {
        return api.sendRequest(value).doOnError(CrashReporter::report);
    }

    public Single<OfflineGenerateResponse> generateOfflineData() {
        // extractOfflineGenerateResponse turns a null result into an error, because a Single
        // cannot emit null.
        return api.generateOfflineData().map(NowApiClient::extractOfflineGenerateResponse);
    }

    public Single<List<TransactionInformation>> getTransactionInformation(List<String> actionKeys) {
        TransactionInformationRequest request = new TransactionInformationRequest(actionKeys);
        // The action keys are wrapped in a request object; failures are not reported.
        return api.getTransactionsInfo(request);
    }

    public Single<List<BatchResponseElement>> fetchReportSeriesBatch(List<String> reportIds) {
        // Builds one batch in which every report id becomes its own sub-request, so a single round
        // trip fetches many report series.
        List<BatchRequestElement> requestElements = new ArrayList<>();
        // The same two JSON headers are shared by every element in the batch.
        List<BatchHeader> headers = Arrays.asList(
                new BatchHeader("Content-Type", "application/json"),
                new BatchHeader("Accept", "application/json")
        );
        // Each id is also used as the element id. For ids ["a", "b"] the batch holds two POST
        // elements, to /api/now/v2/reporting/reports/series/a and
        // /api/now/v2/reporting/reports/series/b.
        for (String id : reportIds) {
            String uri = "/api/now/v2/reporting/reports/series/" + id;
            requestElements.add(new BatchRequestElement(id, true, headers, uri, "POST"));
        }
        // A fresh random UUID is used as the batch id on every call.
        BatchRequestBody body = new BatchRequestBody(
                UUID.randomUUID().toString(),
                false,
                requestElements);
        // Only the list of per-service responses is passed on; matching them back to ids is the
        // caller's job.
        return api.postBatch(body).map(BatchResponse::getServicesRequests).doOnError(CrashReporter::report);
    }

    /**
     * Marks the response with the success code when it carries a report and the error code when it
     * does not, then stamps the id; it updates and returns the same object.
     */
    private ReportResponse withReportId(String reportId, ReportResponse response) throws Throwable {
        response.setStatusCode(response.getReport() != null ? successStatusCode : errorStatusCode);
        response.setReportId(reportId);
        return response;
    }

    /**
     * HTTP failures keep their own status, so a 404 gives code 404, while any other throwable,
     * such as an IOException, gets errorStatusCode; the report itself is null.
     */
    private ReportResponse reportError(String reportId, Throwable throwable) throws Throwable {
        int code = throwable instanceof HttpException
                ? ((HttpException)throwable).code() : errorStatusCode;
        return new ReportResponse(code, reportId, null);
    }

    /**
     * Never signals onError for request failures, because onErrorReturn follows map. Both network
     * errors and errors thrown in withReportId become a ReportResponse carrying a status code.
     */
    public Single<ReportResponse> getReport2(final String reportId) {
        return api.getReportSeries(reportId)
                .map(response -> this.withReportId(reportId, response))
                .onErrorReturn(err -> this.reportError(reportId, err));
    }


    public Single<ChartReportModel> getChartReport(String chartId, ChartDataConfiguration reportConfiguration) {
        // A single configuration is wrapped in a one-element list, because the body takes a list.
        List<ChartDataConfiguration> metadata = Collections.singletonList(reportConfiguration);
        return api.requestReportSeries(new ReportConfigurationBody(metadata)).map(response -> withChartReportId(chartId, response));
    }

    /**
     * A missing report is passed on as an empty report without an id, as a Single carries no null.
     */
    private static ChartReportModel withChartReportId(String chartId, StrippedReportResponse response) throws Throwable {
        // When the payload holds no report, an empty ChartReportModel with no chart id is
        // returned.
        ChartReportModel reportModel = response.getPayload().getReport();
        if (reportModel != null)
            reportModel.setChartReportId(chartId);
        return reportModel != null ? reportModel : new ChartReportModel();

    }


    /**
     * The target id and table name go to the endpoint beside the body.
     */
    private SingleSource<AlertResponse> postWriteBackAction(final String targetId, String targetTableName, PostWriteBackActionBody postWriteBackActionBody) throws Throwable {
        return api.postWriteBackAction(postWriteBackActionBody, targetId, targetTableName);
    }

    /**
     * Builds the write-back body asynchronously and then posts it; the body shape depends on
     * parameterData and the ApiVersion.
     */
    public Single<AlertResponse> submitWriteBack(final String actionId, List<? extends ParamValue<?>> pageContext, final String targetId, List<? extends ParamValue<?>> listParams, List<? extends ParamValue<?>> listItemParams, int pageSize, String filter2, ParameterData parameterData, final String targetTableName) {
        Single<PostWriteBackActionBody> writeBackBody;
        // Parameter data wins over the version check, so parameterised actions use the parameter
        // builder on every version.
        if (parameterData != null)
            writeBackBody = listProvider.buildWriteBackWithParameter(actionId, pageContext, parameterData, targetId, filter2);
        else if(instance.usesCompactWriteBack()) {
            writeBackBody = listProvider.buildWriteBack(actionId, pageContext, targetId, listParams, filter2);
        } else {
            writeBackBody = listProvider.buildWriteBackWithIndex(actionId, pageContext, targetId, listParams, listItemParams, pageSize, filter2);
        }
        // flatMap posts only after the body is built, and the trailing doOnError reports failures
        // from either stage.
        return writeBackBody.flatMap((Function<PostWriteBackActionBody, SingleSource<AlertResponse>>) body ->
                this.postWriteBackAction(targetId, targetTableName, body))
                .doOnError(CrashReporter::report);
    }

    public Completable updateRecord(final String id, String recordTitle, String targetTableName) {
        // Completes when api.publishSearchRefinement completes; no error reporting is attached.
        return api.publishSearchRefinement(id, recordTitle, targetTableName);
    }

    public Single<ListResponse> getFilterSearchList(String tableName, String targetId, List<? extends ParamValue<?>> listContextParams, String filterId2, String templateName, String filterOptions, int sublistType, String filterId) {
        // Context params are converted first, and the converted list is handed to
        // postFilterSearch.
        return listProvider.convertAllAsync(listContextParams)
                .flatMap(filtered->postFilterSearch(tableName, targetId, templateName, filterOptions, sublistType, filtered))
                .doOnError(CrashReporter::report);
    }

    private SingleSource<ListResponse> postFilterSearch(String tableName, String targetId, String templateName, String text2, int sublistType, List filtered) throws Throwable {
        // The body is built from table, target, template, options and sublist type; the table name
        // is also passed to the endpoint.
        PostFilterSearchListBody body
                = new PostFilterSearchListBody(tableName, targetId, templateName, text2, sublistType);
        return api.postFilterSearchList(body, tableName);
    }

    public Single<Boolean> getOfflineDownloadEnabled() {
        // The result is true when either the scheduled or the incremental preference is enabled.
        return api.getOfflinePreferences()
                .doOnError(CrashReporter::report).map(NowApiClient::isAnyOfflineDownloadEnabled);
    }

    public Single<Boolean> getOfflineScheduledDownload() {
        return api.getScheduledDownloadPreference()
                .doOnError(CrashReporter::report)
                .map(NowApiClient::isOfflineScheduledDownloadEnabled);
    }

    public Single<Boolean> setOfflineScheduledDownload(boolean enable) {
        // Writes the scheduled flag and sends "false" as the second preference value, then
        // re-reads the scheduled preference. andThen waits for the update to complete, so the
        // result reflects what the server stored.
        UserPreferencesBody body = new UserPreferencesBody(String.valueOf(enable), "false");
        return api.updateUserPreferences(body).doOnError(CrashReporter::report).andThen(getOfflineScheduledDownload());
    }

    public Single<Boolean> getAnalyticsEnabled() {
        // The server reports a disabled flag, so isAnalyticsEnabled inverts it.
        return api.getAnalyticsFrameworkDisabled().map(NowApiClient::isAnalyticsEnabled);
    }

    private static Boolean isAnalyticsEnabled(AnalyticsFrameworkDisabledResult result) throws Throwable {
        return !result.isAnalyticsDisabled();
    }

    public Single<Boolean> setScheduledDownloadEnabled(boolean enable) {
        // Both preference values get the same flag, and the follow-up read returns whether either
        // is now enabled.
        UserPreferencesBody body = new UserPreferencesBody(String.valueOf(enable), String.valueOf(enable));
        return api.updateUserPreferences(body).doOnError(CrashReporter::report).andThen(getOfflineDownloadEnabled());
    }

    public Single<Boolean> setIncrementalDownloadEnabled(boolean enable) {
        // Sends "false" for the first preference and the flag for the second, then re-reads the
        // combined state.
        UserPreferencesBody body = new UserPreferencesBody("false", String.valueOf(enable));
        return api.updateUserPreferences(body).doOnError(CrashReporter::report).andThen(getOfflineDownloadEnabled());
    }

    private static Boolean isOfflineScheduledDownloadEnabled(ResultResponse result) throws Throwable {
        // Boolean.valueOf(String) is true only for "true" in any letter case; null or any other
        // text gives false.
        return Boolean.valueOf(((UserPreferencesBody) result.getResult()).getOfflineScheduledDownloadEnabled());
    }

    private static Boolean isAnyOfflineDownloadEnabled(ResultResponse response)
            throws Throwable {
        // With scheduled "TRUE" and incremental null this gives true; with both null or "no" it
        // gives false.
        return Boolean.parseBoolean(((UserPreferencesBody)response.getResult())
                .getOfflineScheduledDownloadEnabled()) ||
                Boolean.parseBoolean(((UserPreferencesBody)response.getResult())
                        .getOfflineIncrementalDownloadEnabled());
    }

    public Single<SGFilterResponse> getSgFilterResponse(String filterId) {
        // The converter is called with null, and its output goes to postSgFilter.
        return listProvider.convertAllAsync(null)
                .flatMap(filtered -> this.postSgFilter(filterId, filtered))
                .doOnError(CrashReporter::report);
    }

    private SingleSource<SGFilterResponse> postSgFilter(String filterId, List filtered) throws Throwable {
        // The request carries only the filter id, which is also passed to the endpoint.
        SGFilterRequest body = new SGFilterRequest(filterId);
        return api.postSgFilter(body, filterId);
    }

    public Single<List<GlobalSearchSuggestionModel>> getGlobalSearchSuggestions(String globalSearchTerm, String source, String suggestionsQuery) {
        // Unwraps two levels of nesting to reach the plain suggestion list.
        return api.getSearchSuggestions(globalSearchTerm, source, suggestionsQuery)
                .map(NowApiClient::getSuggestionModels);
    }

    /**
     * Fails with NullPointerException, and so errors the Single, if the result model is missing.
     */
    private static List<GlobalSearchSuggestionModel> getSuggestionModels(GlobalSearchSuggestionsResult result) throws Throwable {
        return result.getGlobalSearchSuggestionResultModel().getGlobalSearchSuggestionModelList();
    }

    public Single<GlobalSearchAutoCompleteResponse> getGlobalSearchAutoComplete(String globalSearchTerm, String mentionsStartQuery) {
        return api.getSearchAutocomplete(globalSearchTerm, mentionsStartQuery).doOnError(CrashReporter::report);
    }

    public Single<GlobalSearchResultsTemplateModel> getGlobalSearchResults(String mentionsStartQuery, String source, String ignoredHiddenSource, String index, boolean plainGlobalSearch) {
        // Keeps only the template model from the search response; failures are not reported.
        return api.searchGlobal(mentionsStartQuery, source, ignoredHiddenSource, index, plainGlobalSearch)
                .map(GlobalSearchResultsResponse::getGlobalSearchResultsTemplateModel);
    }


    public Single<MentionResponse> getMentions(String source, String filter, int sublistType) {
        // Passes source, filter and sublist type straight through.
        return api.getAtMentionRedirect(source, filter, sublistType).doOnError(CrashReporter::report);
    }

    private static OfflineGenerateResponse extractOfflineGenerateResponse(ResultResponse r) throws Throwable {
        // The cast assumes the result envelope holds an OfflineGenerateResponse.
        OfflineGenerateResponse result = (OfflineGenerateResponse) r.getResult();
        if (result != null)
            return result;
        else
            throw new Exception("Server returned null response");
    }
    public Single<AlpModel> getAlpModel(String cardId) {
        return api.getAppletLauncher(cardId).doOnError(CrashReporter::report);
    }

    /**
     * Turns the JSON text of one document into its network model; getDocumentById,
     * getDocumentFromSearch, getDocumentFromParameters and getUniversalLinkDocument all end with
     * it.
     */
    public interface DocumentLoader {
        Single<FullDocumentNetworkModel> load(final String documentJson);
    }

    public Single<FullDocumentNetworkModel> getDocumentById(String documentId) {
        // The response is reduced to its "Document" member as a string, then parsed by the loader.
        return api.navigateFavorite(documentId)
                .map(element -> getDocumentJson(element))
                .flatMap(documentLoader::load)
                .doOnError(CrashReporter::report);
    }
    private static String getDocumentJson(JsonElement e) throws Throwable {
        // A response without a "Document" member makes get return null, so toString throws and the
        // Single fails.
        return e.getAsJsonObject().get("Document").toString();
    }

    public Single<FullDocumentNetworkModel> getDocumentFromSearch(String srcValue, List<? extends ParamValue<?>> filterParamValues, String appendMod) {
        // Converts the filter values, posts them, takes the "Document" member, serializes it and
        // loads it, in that order.
        return listProvider.convertAllAsync(filterParamValues)
                .flatMap(filtered -> postDocument(srcValue, appendMod, filtered))
                .map(JsonElement::getAsJsonObject)
                .map(e -> getDocumentElementForSearch(e))
                .map(JsonElement::toString)
                .flatMap(documentLoader::load)
                .doOnError(CrashReporter::report);
    }
    /**
     * Returns null when the member is missing, which makes the next map step fail the Single.
     */
    private static JsonElement getDocumentElementForSearch(JsonObject jsonObject) throws Throwable {
        return jsonObject.get("Document");
    }
    private SingleSource<JsonElement> postDocument(String srcValue, String appendMod, List filtered) throws Throwable {
        // The source value goes both into the body and to the endpoint.
        PostDocumentBody document = new PostDocumentBody(srcValue, filtered, appendMod);
        return api.postDocument(document, srcValue);
    }

    public Single<FullDocumentNetworkModel> getDocumentFromParameters(Attributes attrs, String table, ParameterData documentParameters, JsonElement inputParams) {
        // Unlike the search variant, this path needs no param conversion; the body is built
        // directly from the arguments.
        ParameterCustomMapListBody parameterCustomMapListBody = new ParameterCustomMapListBody(attrs, table, documentParameters, inputParams);
        return api.postCustomMap(parameterCustomMapListBody)
                .map(JsonElement::getAsJsonObject)
                .map(e -> getDocumentElement(e))
                .map(JsonElement::toString)
                .flatMap(documentLoader::load)
                .doOnError(CrashReporter::report);

    }

    /**
     * Same extraction as getDocumentElementForSearch; a missing member likewise fails the chain.
     */
    private static JsonElement getDocumentElement(JsonObject e) throws Throwable {
        return e.get("Document");
    }

    public Single<Redirection> getRedirection(String redirection) {
        // Unwraps the redirection from the deep-link response.
        return api.getDeepLinkRedirect(redirection).map(RedirectionResponse::getRedirection);
    }

    /**
     * Starts a download through FileDownloader and reports whether it started; results arrive
     * through the callback, not the return value.
     */
    public DownloadStatus startDownload(boolean ignoreIfInFlight, UrlModel serverResourceUrl, ResultCallback<Map<String, String>> resultCallback, String... devices) {
        String url = serverResourceUrl.getFullUrl();
        // Both flags are read before any new download starts, so the returned status describes the
        // state at the time of the check.
        boolean inFlight = downloadManager.isDownloading(url);
        boolean hasDownloaded = downloadManager.isCompleted(url);
        // Skipping happens only when the caller asks for it. With ignoreIfInFlight false, a second
        // download of the same URL starts even while one is running.
        if (ignoreIfInFlight && (inFlight || hasDownloaded)) {
            Logger.log("download file request ignored due to already " +
                    "in flight request for the same file or a request for the same file " +
                    "has already completed");
            // Not started; the in-flight flag tells the caller why.
            return new DownloadStatus(false, inFlight, hasDownloaded);
        }
        Logger.log("kicking off download for %s", url);
        downloadManager.download(serverResourceUrl.getFullUrl(), resultCallback, false, devices);
        // After a forced restart the status can be started=true and inFlight=true together.
        return new DownloadStatus(true, inFlight, hasDownloaded);
    }

    public Single<ValidateCredentialsResponse> validateCredentials(String id) {
        // The id is wrapped in a ValidateCredentialsBody and posted.
        return api.validateCredentials(new ValidateCredentialsBody(id)).doOnError(CrashReporter::report);
    }

    public Single<CustomMapTokenResponse> getCustomMapList(String value, String listcolumns, String text2) {
        // Passes the three strings straight to the token endpoint.
        return api.getCustomMapToken(value, listcolumns, text2).doOnError(CrashReporter::report);
    }

    public Single<RefreshedItem> refreshItem(String itemId) {
        // itemId is JSON text. Its top-level "RecordId" primitive becomes the record id:
        // {"RecordId":"abc"} gives "abc", while an array or an object-valued RecordId leaves
        // "unknown". Malformed text makes JsonParser throw at once, before any Single is returned.
        JsonElement jsonItem = new JsonParser().parse(itemId);
        String recordId = "unknown";
        if (jsonItem.isJsonObject()) {
            JsonElement recordIdElement = jsonItem.getAsJsonObject().get("RecordId");
            if (recordIdElement != null && recordIdElement.isJsonPrimitive())
                recordId = recordIdElement.getAsString();
        }
        // The whole JSON text is sent as the body, not just the record id.
        PostItemBody body = new PostItemBody(itemId);
        return api.postItem(body, recordId).map(ItemResponse::getRefreshedItem).doOnError(CrashReporter::report);
    }


    public Single<ListResponse> getListResponse(String listContextSrcValue, String targetId, List<? extends ParamValue<?>> listContextParams, String templateName, String filterOptions) {
        return listProvider.convertAllAsync(listContextParams)
                .flatMap(filtered -> postList(listContextSrcValue, targetId, templateName, filterOptions, filtered))
                .doOnError(CrashReporter::report);
    }

    private SingleSource<ListResponse> postList(String listContextSrcValue, String targetId, String templateName, String filterOptions, List filtered) throws Throwable {
        // On MADRID the filter options are sent as null; a null instance counts as non-MADRID and
        // sends them.
        PostListBody listIDBodyModel = new PostListBody(listContextSrcValue, targetId, new SubmittedForm(filtered), templateName,instance!=null && instance == ApiVersion.MADRID? null: filterOptions);
        return api.postList(listIDBodyModel, listContextSrcValue);
    }

    public Single<ResponseBody> getItemWithRetry(final String refreshId, int retryCount, int retryDelaySeconds) {
        // Only HTTP 409 failures are retried, after waiting retryDelaySeconds, up to retryCount
        // times.
        return api.retrieveOfflineResult(refreshId).compose(singleSource -> applyRetry(retryCount, retryDelaySeconds, singleSource));
    }


    public Single<ListResponse> getSearchList(String listContextSrcValue, String targetId,
            List<? extends ParamValue<?>> listContextParams, String templateName, String filterOptions,
            String filterOptionsId, int sublistType, String filter) {
        // Converts the context params, then hands them to postSearchList.
        return listProvider.convertAllAsync(listContextParams)
                .flatMap(filtered -> postSearchList(listContextSrcValue, targetId, templateName,
                        filterOptions, filterOptionsId, sublistType, filter, filtered))
                .doOnError(CrashReporter::report);
    }

    /**
     * The parameter names here differ from the caller's. The caller's filterOptions arrives as
     * type, filterOptionsId as displayCategory, and filter as filterOptions.
     */
    private SingleSource<ListResponse> postSearchList(String listContextSrcValue, String targetId, String templateName, String type, String displayCategory, int sublistType, String filterOptions, List filtered) throws Throwable {
        // MADRID uses the constructor without the last filter value; every other version, or no
        // version set, includes it.
        PostSearchListBody searchListIdBodyModel =
                instance!=null && instance == ApiVersion.MADRID
                        ? new PostSearchListBody(listContextSrcValue, targetId, filtered, templateName, type, displayCategory, sublistType)
                        : new PostSearchListBody(listContextSrcValue, targetId, filtered, templateName, type, displayCategory, sublistType, filterOptions);
        return api.postSearchList(searchListIdBodyModel,listContextSrcValue);
    }

    public Single<AlpFeeds> getAlpFeeds(final String userSysId) {
        // The user sys id goes straight to the applet feed endpoint.
        return api.getAppletFeed(userSysId).doOnError(CrashReporter::report);
    }

    public Single<AlpFeeds> getAlpFeedsByQuery(String query) {
        // Same result type as getAlpFeeds, fetched by query through the initialize endpoint.
        return api.initializeAppletLauncher(query).doOnError(CrashReporter::report);
    }

    public Single<AlpFeeds> getAlpFeedsById(String cardId) {
        // Fetched by card id through the refresh endpoint.
        return api.refreshAppletLauncher(cardId).doOnError(CrashReporter::report);
    }

    public Completable removeSubscription(String cardId) {
        // Completes when api.deleteFavorite completes for the card id; failures are reported and
        // passed on.
        return api.deleteFavorite(cardId).doOnError(CrashReporter::report);
    }
    /**
     * Blocks the calling thread inside fileUtils.upload and returns its string. Any exception goes
     * to the listener with the destination's absolute path, and the method then returns null.
     */
    public String downloadToFile(UrlModel url, File destFile, String title, String
            configurationHash, SdkEventListener listener) {
      try {
          return fileUtils.upload(url, destFile, title, configurationHash, listener);
      } catch (Exception e) {
          listener.onError(destFile.getAbsolutePath(), null, e);
      }
      return null;
    }

    public void deleteFile(String url) {
        // Passes the URL to fileUtils.cancelUpload.
        fileUtils.cancelUpload(url);
    }

    public Single<JsonElement> startChatSession(String id, JsonElement headerMap, SubmittedForm formResponse, StartSessionRequest request) {
        String deviceId = request.getDeviceId();
        String vendorId = request.getVendorId();
        // A null vendor id throws NullPointerException right away, before any Single exists; a
        // null device id is passed on.
        Objects.requireNonNull(vendorId);
        ContextData contextData = request.getContextData();
        // The device data and context from the request are copied into the DTO, which is sent
        // together with the header map and the form response.
        SessionRequestDto sessionRequestDto = new SessionRequestDto(deviceId, vendorId, request.getDeviceType(), request.getDirection(), contextData);
        ChatHandshakeBody chatHandshakeBody = new ChatHandshakeBody(headerMap, sessionRequestDto, formResponse);
        return api.chatHandshake(id, chatHandshakeBody).doOnError(CrashReporter::report);
    }

    public Single<AlertResponse> pushAction(String toTableName, String scopeId, String recordId, ContextRecord source, String propertyName) {
       // The table, scope and property name are grouped into PushProperties; the record id and
       // source record sit beside them in the body.
       PushActionBody body = new PushActionBody(new PushProperties(toTableName, scopeId, propertyName), recordId, source);
       return api.postPushAction(body).doOnError(CrashReporter::report);
    }

    public Completable sendAutoCompleteSignal(AutoCompleteSignal signal) {
        // Fire-and-forget signal; failures are not reported.
        return api.publishAutocompleteSignal(signal);
    }

    public Completable sendClickedSignal(String mentionsStartQuery, String returnedSource, String ignoredHiddenSource, Integer mentionsStartOffset, ClickedSignal signal) {
        // All arguments go to the click endpoint unchanged, including a possibly null offset.
        return api.publishResultClicked(mentionsStartQuery, returnedSource, ignoredHiddenSource, mentionsStartOffset, signal);
    }

    public Single<SGVGroup<ListTemplateItem>> getGroupTemplate(String listContextSrcValue, String targetId, String targetTableName, List<ServerParamValue<?>> listServerParams, String filterOptions,
                                                         List<? extends ParamValue<?>> listContextParams) {
        // Converts the context params, then builds the group request from them.
        return listProvider.convertAllAsync(listContextParams)
                .flatMap(filtered -> getGroup(listContextSrcValue, targetId, targetTableName, listServerParams, filterOptions, filtered))
                .doOnError(CrashReporter::report);
    }

    private SingleSource<SGVGroup<ListTemplateItem>> getGroup(String listContextSrcValue, String targetId, String targetTableName, List<ServerParamValue<?>> listServerParams, String filterOptions, List filtered) throws Throwable {
        // Only the first converted value is used, cast to ServerParamValue; an empty list sends
        // null. A value of another type throws ClassCastException, which errors the Single.
        ServerParamValue<?> filterParam = filtered.isEmpty() ? null : (ServerParamValue<?>) filtered.get(0);
        GetGroupBody groupBody = new GetGroupBody(listContextSrcValue, targetId, targetTableName, listServerParams, filterOptions, filterParam);
        return api.postGroup(groupBody,listContextSrcValue, targetTableName);
    }

    public Single<GetItemSectionsItemsResponse> getItemSections(String id, List<String> lab) {
        // The id and label list are wrapped in a body and posted.
        GetItemSectionsItemsBody body = new GetItemSectionsItemsBody(id, lab);
        return api.initializeItemSections(body).doOnError(CrashReporter::report);
    }

    public Completable sendEvent(String topics, Map<String, String> body, boolean shouldConvertSendMethod) {
        // The map must contain "event.type"; without it an error Completable is returned and
        // nothing is sent.
        if (!body.containsKey("event.type"))
            return Completable.error(new Throwable("event map missing event.type"));
        // The converted form serializes the whole map with Gson. For {"event.type":"open"} the
        // event name is "open" and the event string is {"event.type":"open"}, sent under the GCF
        // custom metric category.
        if (shouldConvertSendMethod) {
            String eventName = body.get("event.type");
            Gson binder = new Gson();
            String event = binder.toJson(body);
            return api.postGcfAnalytic(topics, new GcfPostAnalyticBody(MetricCategory.GCF_CUSTOM_METRIC.getCatStr(), topics, eventName, event));
        }
        // Otherwise the raw map is sent as-is to the analytics endpoint.
        return api.sendAnalytic(topics, body);
    }

    public Single<List<OfflineWriteBackExecutionResult>> syncOfflineActions(List<OfflineWriteBackActionEntity> actionEntities) {
        // Uses a new default wrapper for image encoding.
        return syncOfflineWriteBacks(actionEntities, new ImageServerParamValueTestWrapper());
    }

    /**
     * Sync locally queued actions performed while offline with backend
     * @param actionEntities List of actions to synchronize
     * @param serverWrapper ImageServerParamValueTestWrapper used when encoding images
     * @return the execution results returned by the server
     */
    public Single<List<OfflineWriteBackExecutionResult>> syncOfflineWriteBacks(List<OfflineWriteBackActionEntity> actionEntities, ImageServerParamValueTestWrapper serverWrapper) {
        // Runs synchronously when called, not on subscription: each entity's body goes through
        // ImageParamEncoder with FileStorage before it is added.
        List<PostWriteBackActionBody> actions = new ArrayList<>();
        for (OfflineWriteBackActionEntity writeback : actionEntities) {
            PostWriteBackActionBody action = writeback.actionBody;
            ImageParamEncoder.INSTANCE.encodeImages(action, storage, serverWrapper);
            actions.add(action);
        }
        // All bodies go in one request; the response is unwrapped to the per-action execution
        // results.
        return api.synchronizeOfflineActions(new PostOfflineWriteBackActionsBody(actions))
                .map(OfflineWriteBackActionsSynchronizeResponse::getOfflineWriteBackExecutionResults);
    }


    /**
     * Retrieve "universal link"-targeted documents from the server
     * @param apiPath path to make api call
     * @return the document with its context, or empty when the response holds no document.
     */
    public Maybe<UniversalLinkDocumentResponse> getUniversalLinkDocument(String apiPath) {
        // The response is treated as a JSON object; a non-object response makes getAsJsonObject
        // throw and fails the Maybe.
        return api.getUlinkDocument(apiPath)
                .map(JsonElement::getAsJsonObject)
                .flatMapMaybe(jsonObject -> parseDocumentResponse(jsonObject));
    }

    private MaybeSource<UniversalLinkDocumentResponse> parseDocumentResponse(JsonObject jsonObject) throws Throwable {
        JsonElement documentEl = jsonObject.get("Document");

        // A missing document gives an empty Maybe instead of an error, so callers can tell "no
        // document" apart from a failure.
        if (documentEl == null)
            return Maybe.empty();

        // The context may be absent; it is then passed on as null.
        JsonElement contextEl = jsonObject.get("Context");

        // The document is parsed by the loader and paired with the context; a loader failure
        // errors the Maybe.
        return documentLoader.load(documentEl.toString())
                .map(document -> toUniversalLinkResponse(contextEl, document))
                .toMaybe();
    }

    private static UniversalLinkDocumentResponse toUniversalLinkResponse(JsonElement context, FullDocumentNetworkModel d) throws Throwable {
        return new UniversalLinkDocumentResponse(d, context);
    }

    /**
     * Reorders the arguments so the retry fits compose's single-argument transformer.
     */
    private <T> Single<T> applyRetry(int retryCount, int delaySeconds, Single<T> single) {
        return withRetry(single, retryCount, delaySeconds);
    }

    private <T> Single<T> withRetry(Single<T> single, int retryCount, final int delaySeconds) {
        // retryWhen feeds every failure into retryWithDelay; each item that stream emits
        // resubscribes the source.
        return single.retryWhen(flowable -> retryWithDelay(retryCount, delaySeconds, flowable));
    }

    // Retries up to the given count; only HTTP 409 responses wait and retry, other errors end the stream.
    private static Publisher retryWithDelay(int retries, int sleepSeconds, Flowable<Throwable> anyErrors) throws Throwable {
      // Each error is paired with a count from 1 to retries. For retries=3 and sleepSeconds=5, up
      // to three 409 failures each wait 5 s on the io scheduler before resubscribing, while a 500
      // on any attempt fails at once.
      return anyErrors.zipWith(Flowable.range(1, retries), (BiFunction<Throwable, Integer, Throwable>) (throwable, retryCount) -> throwable).flatMap(err -> {
          if (err instanceof HttpException && ((HttpException)err).code() == 409)
              return Flowable.timer(sleepSeconds, TimeUnit.SECONDS, Schedulers.io());
          else
              return Flowable.error(err);
      });
    }

    /**
     * Result of startDownload: whether a new download started, and whether one was already running
     * when it checked.
     */
    public static class DownloadStatus {
        private final boolean inFlight;
        private final boolean started;

        public DownloadStatus(boolean started, boolean inFlight, boolean hasDownloaded) {
            this.started = started;
            this.inFlight = inFlight;
        }

        public boolean getInFlight() {
            return inFlight;
        }

        public boolean getStarted() {
            return started;
        }
    }

    /**
     * Delegates to GeolocationUploader; this client adds no error reporting.
     */
    public Single<LocationPostResponse> postLocation(Double lat, Double lng, String userId, Long timestamp) {
        return locationApi.uploadLocation(lat, lng, userId, timestamp);
    }
}
