/*
 * Caches documents in memory under a DocumentKey built from document id, parameters and request
 * context, and publishes their templates, update messages, server filters, section maps and
 * refreshed items through LiveData. A document comes from the REST client when online or from the
 * offline manager when offline, and goes through storeDocument. storeDocument prefetches linked
 * documents, caches parameters and embedded metadata, and hands off to cacheDocumentModel, which
 * writes networkModels and lastFetchTimes and posts to templateLiveData. Write-back actions and
 * item refreshes feed their responses back into the same maps and notify section-map,
 * refreshed-item and update-message observers. SGV group paging mutates a cached group in place
 * and then stores and re-posts its model. clearAll resets most of this state at once.
 */
package com.zennetec.mobilesky.repository;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.utils.ActionManager;
import com.zennetec.mobilesky.utils.DocumentKey;
import com.zennetec.mobilesky.utils.DocumentKeyFactory;
import com.zennetec.sdk.NowApiClient;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.offline.OfflineActionCoordinator;
import com.zennetec.sdk.offline.OfflineManager;
import com.zennetec.sdk.rest.models.actions.ActionMetadataModel;
import com.zennetec.sdk.rest.models.actions.OfflineWriteBackExecutionResult;
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.documents.EmbeddedTemplate;
import com.zennetec.sdk.rest.models.application.report.documents.EmptyStateModel;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteContext;
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModel;
import com.zennetec.sdk.rest.models.application.report.documents.filters.ServerFilters;
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.CellsItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.RefreshedItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.ScreenAlertRedirectionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.ScreenAlertResponseModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.RedirectionActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.CalendarTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.NoPermissionListItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.form.FormScreenTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.list.ListTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.map.MapTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterDocumentProperties;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue;
import com.zennetec.sdk.rest.models.clp.AlpItemModel;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.sdk.rest.models.sgv.ItemView;
import com.zennetec.sdk.rest.responces.AlertResponse;
import com.zennetec.sdk.rest.responces.PrefetchDocumentsResponse;
import com.zennetec.sdk.rest.responces.SGFilterResponse;
import com.zennetec.sdk.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.UnaryOperator;
import java.util.stream.Collectors;

import app.floorlist.BooleanLiveData;
import common.FavoriteHelper;
import app.floorlist.NetworkSource;
import app.floorlist.EventLiveData;

import logging.Logger;

import app.chart.EmptyStateCache;
import app.chart.FavoritesManager;
import app.chart.ParameterDocumentRepository;

import app.performance.PerformanceTraceLogger;

import crash.CrashReporter;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import document.rules.DocumentRulesProcessor;

import app.velvirex.ItemSectionsMapper;
import app.velvirex.SectionItemsMap;

import app.support.Timestamped;

import app.params.PerformanceTrace;
import app.params.TraceBundleFactory;

import util.ListUtils;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.internal.functions.Functions;

/**
 * Central store for document metadata and values.
 */
@SuppressLint("CheckResult")
public class DocumentRepository {

    /**
     * Keyed by metadata id. cacheDocumentMetadata fills it and skips null or empty ids.
     * getDocumentMetadata reads it, and fetchDocumentSingle also uses it to decide whether the
     * OpenApplet trace is stopped.
     */
    private final Map<String, DocumentMetadata> documentMetadata = new HashMap<>();
    /**
     * Latest ServerFilters per favorite id, written when a filter response arrives. It is
     * published only when serverFiltersLiveData already holds an entry for that id.
     */
    private final Map<String, ServerFilters> serverFilters = new HashMap<>();
    /**
     * Set to true after every cacheDocumentMetadata call, even for an empty list, and set to false
     * by clearAll.
     */
    private final BooleanLiveData documentsReady = new BooleanLiveData();
    /**
     * Action metadata keyed by its id. Entries with a null or empty id are never stored, so
     * findActionMetadata can treat an empty id as a miss without looking it up.
     */
    private final Map<String, ActionMetadataModel> actionMetadata = new HashMap<>();

    /**
     * Source of the REST client, the offline action coordinator, properties (the pagination window
     * size) and the API version. Most network paths return Single.error when getNowApiClient
     * yields null.
     */
    private final ServiceNow sdk;
    /**
     * isOfflineValue() is checked at call time on every path, so the same method can switch
     * between the offline manager and the REST client from one call to the next.
     */
    private final OfflineModeController networkState;
    /**
     * Each of the injected providers is resolved with get() at the point of use rather than in the
     * constructor.
     */
    private final javax.inject.Provider<OfflineManager> offlineDocumentApiProvider;
    private final javax.inject.Provider<AlpRepository> alertManagerProvider;
    private final javax.inject.Provider<OfflineActionCoordinator> offlineCacheProvider;
    private final javax.inject.Provider<EmptyStateCache> emptyStateProvider;
    private final Resources resources;
    /**
     * Supplies the DocumentRulesProcessor that post-processes whole documents (processDocument)
     * and single SGV group pages (processListGroupRules).
     */
    private final javax.inject.Provider<DocumentRulesProcessor> sgvGroupProvider;
    /**
     * Performance tracing: pipelines log a metadata bundle when subscribed and call stopTrace in
     * doFinally, so each trace is closed on success, error or dispose.
     */
    private final PerformanceTraceLogger actionSubmitter;
    /**
     * Every cache lookup goes through createDocumentKey. The same id with different params or
     * context gives a different key and a separate cache entry.
     */
    private final DocumentKeyFactory keyFactory;
    private final FavoritesManager favoritesStore;
    /**
     * Receives documents returned by prefetch requests and the parameter documents embedded in
     * templates.
     */
    private final ParameterDocumentRepository prefetchManager;
    /**
     * Concurrent because it is written from subscriber callbacks, some of which run on
     * Schedulers.io(), while other code iterates its key set.
     */
    private final Map<DocumentKey, FullDocumentNetworkModel> networkModels = new ConcurrentHashMap<>();
    /**
     * One LiveData per key, created on demand by getTemplateLiveData. postTemplateUpdate falls
     * back to an entry with the same document id when the exact key has none.
     */
    private final Map<DocumentKey, MutableLiveData<TemplateModel>> templateLiveData = new HashMap<>();
    /**
     * clearAll empties this map, and postServerFilters only posts to an entry that is already
     * here.
     */
    private final Map<String, MutableLiveData<ServerFilters>> serverFiltersLiveData = new HashMap<>();

    /**
     * Last write-back update message per document or feed id. postUpdateMessages sets it, and
     * storeDocument and clearUpdateMessage remove it.
     */
    private final Map<String, String> updateMessages = new HashMap<>();
    /**
     * Created lazily by getUpdateMessageLiveData. postUpdateMessage pushes the current message, or
     * null once removed, to an existing entry.
     */
    private final Map<String, MutableLiveData<String>> updateMessageLiveData = new HashMap<>();
    /**
     * Each call to observeRefreshedItems appends a new EventLiveData to the list for its id.
     * notifyRefreshedItemObservers posts to every element of the list keyed by the refreshed
     * item's id.
     */
    private final Map<String, List<EventLiveData<RefreshedItem>>> refreshedItemLiveData = new HashMap<>();
    private final FavoriteHelper favoriteHelper = new FavoriteHelper();

    /**
     * Whether cached documents have been updated.
     */
    private boolean dirty;

    /**
     * Only receives values through setLoadingState here; markDirtyAndNotifyAll posts true.
     */
    private final MediatorLiveData<Boolean> loadingState = new MediatorLiveData<>();
    /**
     * Hash set of UrlModel, so membership follows UrlModel.equals and hashCode.
     */
    private final Set<UrlModel> visitedUrls = new HashSet<>();

    /**
     * Maps DocumentKeys to a timestamp indicating the last time the document was stored.
     */
    private final Map<DocumentKey, Long> lastFetchTimes = new HashMap<>();

    /**
     * Maps a key to the time its item sections were last requested. Requests within 10 seconds are skipped.
     */
    private final Map<String, Long> lastRequestTimes = new HashMap<>();

    /**
     * Maps an id to the LiveData holding its SectionItemsMap.
     */
    private final Map<String, MutableLiveData<SectionItemsMap>> favoriteLiveData = new HashMap<>();

    /**
     * Only stores the collaborators. No request or cache work happens until a method is called.
     */
    public DocumentRepository(ServiceNow sdk,
                              OfflineModeController networkState,
                              javax.inject.Provider<OfflineManager> offlineDocumentApiProvider,
                              javax.inject.Provider<AlpRepository> alertManagerProvider,
                              javax.inject.Provider<OfflineActionCoordinator> offlineCacheProvider,
                              javax.inject.Provider<EmptyStateCache> emptyStateProvider,
                              PerformanceTraceLogger actionSubmitter,
                              FavoritesManager favoritesStore,
                              Resources resources,
                              javax.inject.Provider<DocumentRulesProcessor> sgvGroupProvider,
                              DocumentKeyFactory keyFactory,
                              ParameterDocumentRepository prefetchManager) {
        this.sdk = sdk;
        this.networkState = networkState;
        this.offlineDocumentApiProvider = offlineDocumentApiProvider;
        this.alertManagerProvider = alertManagerProvider;
        this.offlineCacheProvider = offlineCacheProvider;
        this.emptyStateProvider = emptyStateProvider;
        this.actionSubmitter = actionSubmitter;
        this.favoritesStore = favoritesStore;
        this.resources = resources;
        this.sgvGroupProvider = sgvGroupProvider;
        this.keyFactory = keyFactory;
        this.prefetchManager = prefetchManager;
    }

    /**
     * Returns true when the document was never stored or was stored more than 500 ms ago.
     */
    public boolean isFetchExpired(String documentId, List<? extends ParamValue<?>> values,
                                  String documentContext) {
        // The key must be built the same way cacheDocumentModel builds it, or the lookup misses
        // and reports the fetch as expired.
        DocumentKey key = keyFactory.createDocumentKey(documentId, values, documentContext);
        Long lastFetchTime = lastFetchTimes.get(key);

        // A document that was never stored, or was removed by clearAll, counts as expired.
        if (lastFetchTime == null) {
            return true;
        }

        long now = System.currentTimeMillis();
        // Example: stored at 1000 ms and checked at 1400 ms gives 400, not above 500, so false.
        // Checked at 1600 ms gives 600, so true. A gap of exactly 500 ms is still fresh.
        long recencyLimitInMillis = 500;

        return now - lastFetchTime > recencyLimitInMillis;
    }

    /**
     * Returns the same LiveData instance for equal keys, so observers added by different callers
     * share updates. A template already in the cache is re-posted on every call.
     */
    public LiveData<TemplateModel> getTemplateLiveData(String documentId, List<? extends ParamValue<?>> params,
                                                       String documentContext) {
        DocumentKey key = keyFactory.createDocumentKey(documentId, params, documentContext);
        MutableLiveData<TemplateModel> liveData = templateLiveData.get(key);
        if (liveData == null) {
            liveData = new MutableLiveData<>();
            templateLiveData.put(key, liveData);
        }

        FullDocumentNetworkModel networkModel = networkModels.get(key);
        if (networkModel != null && networkModel.getTemplate() != null) {
            // postValue delivers later on the main thread, so an observer attached right after
            // this call still receives the cached template.
            liveData.postValue(networkModel.getTemplate());
        }

        return liveData;
    }

    public boolean isDirty() {
        return dirty;
    }

    public BooleanLiveData getDocumentsReady() {
        return documentsReady;
    }

    /**
     * An empty or null id returns null without a warning. An unknown id logs a warning and also
     * returns null.
     */
    public DocumentMetadata getDocumentMetadata(String documentId) {
        if (TextUtils.isEmpty(documentId)) {
            return null;
        }

        DocumentMetadata documentMetadata = this.documentMetadata.get(documentId);
        if (documentMetadata == null) {
            Logger.warn("Tried to fetch a document metadata that doesn't exist. DocumentId %s", documentId);
        }

        return documentMetadata;
    }

    /**
     * Uses the coordinator from the sdk, not offlineCacheProvider. The offline result's alerts are
     * wrapped in an AlertResponse whose second argument is null, and nothing is written to the
     * cache.
     */
    public Single<AlertResponse> executeOfflineWriteBack(int rowIndex, List<ParamValue<?>> FormParams,
                                                      ParameterData parameters) {
        OfflineActionCoordinator offlineActionCoordinator = sdk.getOfflineActionCoordinator();
        if (offlineActionCoordinator == null) {
            return Single.error(new Throwable("Unable to get offline write back action repo"));
        }

        return offlineActionCoordinator.submitParameterizedAction(rowIndex, FormParams, parameters)
                .map(DocumentRepository::toAlertResponse);
    }

    /**
     * Nothing is requested until the NetworkSource invokes its supplier, which then runs
     * requestDocument with the captured arguments.
     */
    public NetworkSource<FullDocumentNetworkModel> getLazyDocument(String documentId,
                                                                  List<? extends ParamValue<?>> params,
                                                                  String documentContext) {
        return new NetworkSource<>(() -> requestDocumentSingle(documentId, params, documentContext));
    }

    /**
     * Chooses the offline or online path when called, not when subscribed.
     */
    public Single<FullDocumentNetworkModel> requestDocument(String documentId,
                                                         List<? extends ParamValue<?>> params,
                                                         String documentContext) {
        Logger.debug("Favorites Flow: getDocumentRequestSingle was called.");

        if (networkState.isOfflineValue()) {
            // The Maybe becomes a Single, so a document missing from the offline store fails.
            // handleOfflineError replaces any failure with a DocumentRequestException carrying a
            // localized message. doOnError comes after that replacement, so the warning sees the
            // replaced error. Only a found document is stored.
            return offlineDocumentApiProvider.get().getFullDocument(documentId).toSingle()
                    .onErrorResumeNext(this::handleOfflineError)
                    .doOnError(e -> logOfflineFetchError(documentId, e))
                    .doOnSuccess(model -> storeRedirectedDocument(params, documentContext, model));
        } else {
            // The online path also stores the response, through fetchDocumentSingle's doOnSuccess.
            return fetchDocumentSingle(documentId, params, documentContext);
        }
    }

    /**
     * Unlike fetchDocumentSingle, this only fetches and reports errors. The result is not stored,
     * traced or put into any LiveData.
     */
    public Single<FullDocumentNetworkModel> fetchDocumentRemote(String documentId,
                                                             List<? extends ParamValue<?>> params,
                                                             String documentContext) {
        NowApiClient serviceContext = sdk.getNowApiClient();
        if (serviceContext == null) {
            return Single.error(new Throwable("Unable to get rest client"));
        } else {
            return serviceContext.getDocumentFromSearch(documentId, params, documentContext)
                    .doOnError(CrashReporter::report);
        }
    }

    /**
     * Resolves a favorite from its stored context when possible. If the favorite has record info
     * and a document context that holds both RecordId and ParentScreenId, the parent screen is
     * read from the offline store and the embedded document of the list item with that record id
     * is returned. Any gap along that chain falls through to requestDocument.
     */
    public Single<FullDocumentNetworkModel> getFavoriteDocument(String documentId, String favoriteId) {
        FavoriteModel favoriteModel = favoritesStore.findFavoriteById(favoriteId);
        if (favoriteModel != null) {

            FavoriteContext favoriteContext = favoriteModel.getFavoriteContext();
            if (favoriteContext != null && favoriteContext.getRecordInfo() != null) {

                com.google.gson.JsonElement documentContext = favoriteContext.getDocumentContext();
                if (documentContext != null) {

                    // The context JSON is re-serialized to a string and parsed by the offline
                    // coordinator, so a context it cannot parse yields null and falls through.
                    com.google.gson.JsonObject parentContext = parseDocumentContext(documentContext.toString());
                    if (parentContext != null) {

                        String formScreenRecordId = JsonUtils.getStringOrNull(parentContext, "RecordId");
                        String parentScreenId = JsonUtils.getStringOrNull(parentContext, "ParentScreenId");
                        if (formScreenRecordId != null && parentScreenId != null) {

                            // Try to get the favorite data from the local cache
                            return offlineDocumentApiProvider.get().getFullDocument(parentScreenId).toSingle()
                                    .map(parentDocument -> findEmbeddedModel(formScreenRecordId, parentDocument))
                                    .onErrorResumeNext(this::offlineRequestError)
                                    .doOnError(e -> logFormFetchError(parentScreenId, e));
                        }
                    }
                }
            }
        }

        // Null params and context produce the plain key for documentId, the same one
        // handleAlertResponse later checks before refreshing.
        return requestDocument(documentId, null, null);
    }

    public NetworkSource<SGFilterResponse> getLazyServerFilters(String documentId) {
        return new NetworkSource<>(() -> fetchServerFilters(documentId));
    }

    /**
     * The caller must pass a key built by keyFactory. A mismatched key returns null.
     */
    public FullDocumentNetworkModel getNetworkModel(DocumentKey key) {
        return this.networkModels.get(key);
    }

    /**
     * Always creates the entry, so this never returns null.
     */
    public MutableLiveData<SectionItemsMap> getFavoriteLiveData(String favoriteId) {
        return getLiveData(favoriteId, true);
    }

    /**
     * With createIfMissing false an unknown id returns null. Entries created here persist until
     * clearAll.
     */
    public MutableLiveData<SectionItemsMap> getLiveData(String id, boolean createIfMissing) {
        MutableLiveData<SectionItemsMap> liveData = this.favoriteLiveData.get(id);
        if (createIfMissing && liveData == null) {
            liveData = new MutableLiveData<>();
            this.favoriteLiveData.put(id, liveData);
        }

        return liveData;
    }

    public LiveData<Boolean> getLoadingState() {
        return this.loadingState;
    }

    /**
     * A new LiveData is seeded with the current message, which is null when none is stored, so an
     * observer receives the message that arrived before it subscribed.
     */
    public LiveData<String> getUpdateMessageLiveData(String documentId) {
        MutableLiveData<String> liveData = this.updateMessageLiveData.get(documentId);
        if (liveData == null) {
            liveData = new MutableLiveData<>();

            liveData.postValue(this.updateMessages.get(documentId));

            this.updateMessageLiveData.put(documentId, liveData);
        }

        return liveData;
    }

    public FavoriteHelper getFavoriteHelper() {
        return favoriteHelper;
    }

    /**
     * Each call adds an independent EventLiveData. removeRefreshedItemObserver only detaches an
     * observer, so entries stay in the list and keep receiving posts.
     */
    public LiveData<RefreshedItem> observeRefreshedItems(String documentId) {
        List<EventLiveData<RefreshedItem>> arr = this.refreshedItemLiveData.get(documentId);
        if (arr == null) {
            arr = new ArrayList<>();
            this.refreshedItemLiveData.put(documentId, arr);
        }

        EventLiveData<RefreshedItem> liveData = new EventLiveData<>();
        arr.add(liveData);
        return liveData;
    }

    /**
     * When offline, the template is loaded from the offline manager and cached along the way. When
     * online, only the in-memory cache is read. A cache miss makes fromCallable return null, which
     * completes the Maybe empty.
     */
    public Maybe<TemplateModel> getTemplateSingle(String documentId,
                                                   List<ParamValue<?>> params,
                                                   String documentContext) {
        if (networkState.isOfflineValue()) {
            return getTemplateFromRemote(documentId, params, documentContext);

        } else {
            // Runs the lookup at subscription time, so it sees the cache as it is then, not as it
            // was when this method was called.
            return Maybe.fromCallable(() -> getCachedDocument(documentId, params, documentContext))
                    .map(FullDocumentNetworkModel::getTemplate);
        }
    }

    /**
     * Linear scan by equals, so the result matches visitedUrls.contains for a UrlModel whose
     * hashCode agrees with equals.
     */
    public boolean hasVisitedUrl(UrlModel urlModel) {
        for (UrlModel visitedUrlModel : visitedUrls) {
            if (visitedUrlModel.equals(urlModel)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Loads the next page of one SGV group, or reloads it when forceReplaceItems is set, for a
     * document already cached under the key from values. It completes at once if the document is
     * not cached or its template is not an SGVTemplateModel.
     */
    public Completable loadMoreGroupItems(String groupId,
                                     String documentId,
                                     List<? extends ParamValue<?>> values,
                                     List<ServerParamValue<?>> sectionIdentifiers,
                                     String documentContext,
                                     List<? extends ParamValue<?>> params,
                                     boolean forceReplaceItems) {

        DocumentKey key = this.keyFactory.createDocumentKey(documentId, values, documentContext);

        FullDocumentNetworkModel model = networkModels.get(key);

        // Reads the template through getContent() here, while most other code uses getTemplate().
        if (model != null && model.getContent().getTemplate() != null) {
            TemplateModel template = model.getContent().getTemplate();

            if (!(template instanceof SGVTemplateModel)) {
                return Completable.complete();
            }

            SGVTemplateModel sgvTemplateModel = (SGVTemplateModel) template;

            List<ItemView> itemViews = sgvTemplateModel.getItemViews();

            // findGroup may return null. fetchSgvGroupPage turns that into an empty Maybe, so the
            // Completable just completes.
            SGVGroup<ListTemplateItem> group = sgvTemplateModel.findGroup(groupId);

            //noinspection unchecked
            return fetchSgvGroupPage(group, documentId, values, sectionIdentifiers, documentContext, params, forceReplaceItems, itemViews, key, model)
                    .doOnSuccess((fetchedGroup) -> handleGroupResult(group, forceReplaceItems, fetchedGroup))
                    .ignoreElement();
        }

        return Completable.complete();
    }

    /**
     * Runs a write-back action and then updates the cache from its response. The document to
     * process is the redirection destination when it names one, otherwise documentId.
     */
    public Single<AlertResponse> executeWriteBackAction(String documentId, List<? extends ParamValue<?>> values, String documentContext, int rowIndex, ActionManager.WriteBackAction writeBackAction) {
        AtomicLong timestampOfExecution = new AtomicLong();
        String reAuthToken = writeBackAction.getReAuthToken();

        // getRedirection() is dereferenced unconditionally, so the action must carry a
        // Redirection, even one without a destination.
        Redirection.Destination destination = writeBackAction.getRedirection().getDestination();
        String docIdToProcess;
        if (destination != null && destination.getDocumentId() != null) {
            docIdToProcess = destination.getDocumentId();
        } else {
            docIdToProcess = documentId;
        }

        Single<AlertResponse> responseSingle;
        // The offline path always uses the original documentId and ignores rowIndex, destination
        // parameters and the reauthentication token.
        if (networkState.isOfflineValue()) {
            responseSingle = offlineWriteBackSingle(documentId, values,
                    writeBackAction.getActionMetadata(),
                    writeBackAction.getParams(),
                    writeBackAction.getRequestContext(),
                    writeBackAction.getParameterData(),
                    writeBackAction.getRedirection(),
                    writeBackAction.getParameterDocumentProperties()
            );

        } else {
            responseSingle = fetchRestWriteBack(docIdToProcess, values,
                    writeBackAction.getActionMetadata(),
                    writeBackAction.getParams(),
                    writeBackAction.getDestinationDocParams(),
                    rowIndex,
                    writeBackAction.getRequestContext(),
                    writeBackAction.getParameterData(),
                    reAuthToken
            );
        }
        // Copied into an effectively final local so the lambda below can capture it.
        String finalDocIdToProcess = docIdToProcess;
        // The timestamp is taken at subscription, before the request starts. Refreshed items from
        // the response are stamped with that pre-request time in applyWriteBackResponse.
        return responseSingle.doOnSubscribe((disposable) -> markCurrentTime(timestampOfExecution, disposable))
            .map((response) -> handleWriteBackResult(writeBackAction, documentId, values, documentContext, finalDocIdToProcess, timestampOfExecution, response));

    }

    /**
     * Removes a message from the documentId.
     *
     * @param documentId unique id of the document to clear
     */
    void clearUpdateMessage(String documentId) {
        // Posting after the removal sends null to an existing observer, which clears any message
        // it is showing.
        this.updateMessages.remove(documentId);
        postUpdateMessage(documentId);
    }

    /**
     * Reads from the offline manager despite the name. A found document is stored under params and
     * documentContext before its template is emitted, and a missing one completes empty.
     */
    public Maybe<TemplateModel> getTemplateFromRemote(String documentId, List<? extends ParamValue<?>> params, String documentContext) {
        return offlineDocumentApiProvider.get().getFullDocument(documentId)
                .doOnSuccess((model) -> cacheFullDocument(params, documentContext, model))
                .map(DocumentRepository::extractTemplate);
    }

    /**
     * Adds a Url to the set of visited Urls for this Application.
     *
     * @param urlModel the UrlModel to add to the set of visited Urls.
     */
    public void addVisitedUrl(UrlModel urlModel) {
        // Repeat adds have no effect because visitedUrls is a set.
        visitedUrls.add(urlModel);
    }

    /**
     * Processes a fetched document in a fixed order: prefetch linked documents, record empty
     * states, cache parameter documents, pick the id to cache under, store it, then clear that
     * id's update message. A null model or a model without a template is ignored.
     */
    public void storeDocument(FullDocumentNetworkModel networkModel, List<? extends ParamValue<?>> params,
                              String documentContext, boolean fromWriteBack) {
        if (networkModel == null || networkModel.getTemplate() == null) {
            return;
        }

        List<Redirection> prefetchDocuments =
                networkModel.getTemplate().getPrefetchDocumentRedirections();

        if (prefetchDocuments != null && prefetchDocuments.size() > 0) {
            // Fire-and-forget: errors are reported to CrashReporter and then swallowed by the
            // empty consumer, so a failed prefetch never affects the store.
            fetchPrefetchDocuments(prefetchDocuments)
                    .doOnError(CrashReporter::report)
                    .subscribe(this::handlePrefetchResponse, Functions.emptyConsumer());
        }

        notifyEmptyStates(networkModel.getContent().getEmptyStates());
        cacheDocumentParameters(networkModel);

        String documentId;

        // Offline, a redirected id wins. Example: offline, redirected id "B", id "A" gives "B".
        // Online with id "A" gives "A". With no id at all, the template id is used.
        if (networkState.isOfflineValue() && networkModel.getRedirectedDocumentId() != null) {
            documentId = networkModel.getRedirectedDocumentId();
        } else if (networkModel.getId() != null) {
            documentId = networkModel.getId();
        } else {
            documentId = networkModel.getContent().getTemplate().getId();
        }

        // fromWriteBack lets cacheDocumentModel redirect the write to an existing key with the
        // same document id.
        cacheDocumentModel(documentId, params, documentContext, networkModel, fromWriteBack);

        // Any write-back message for this id is dropped once a fresh copy is stored, and observers
        // receive null.
        this.updateMessages.remove(documentId);
        postUpdateMessage(documentId);
    }

    /**
     * Attempts to fetch the latest version of the provided {@code itemId} to refresh.
     */
    public void refreshRefreshedItem(String itemId) {
        // Fetch the item from the server, or build it from the offline cache.
        NowApiClient serviceContext = sdk.getNowApiClient();
        // Returns without a REST client even in offline mode, although the offline branch does not
        // use the client.
        if (serviceContext == null) return;

        Single<RefreshedItem> itemSingle;
        if (networkState.isOfflineValue()) {
            OfflineActionCoordinator offlineActionCoordinator = offlineCacheProvider.get();
            if (offlineActionCoordinator == null) return;
            // Built inside fromCallable, so the offline item is assembled only on subscription, on
            // the io scheduler.
            itemSingle = Single.fromCallable(() -> offlineActionCoordinator.buildRefreshedItem(itemId, null));

        } else {
            itemSingle = serviceContext.refreshItem(itemId);
        }

        // Get the pre-request timestamp value to set as the last fetch timestamp.
        AtomicLong fetchTimestamp = new AtomicLong();

        // Runs on io. The timestamp is set at subscription, before the fetch, so the stored item
        // carries the time the request started. Errors go to CrashReporter.
        itemSingle.subscribeOn(Schedulers.io())
                .doOnSubscribe((ignored) -> markCurrentTimeOnSuccess(fetchTimestamp, ignored))
                .subscribe((item) -> applyRefreshedItem(fetchTimestamp, item), CrashReporter::report);
    }

    /**
     * Runs the rules processor over the model without storing the result.
     */
    public Single<FullDocumentNetworkModel> convertNetworkModel(FullDocumentNetworkModel networkModel) {
        return this.sgvGroupProvider.get().processDocument(networkModel);
    }

    /**
     * Key lookup must match the one used when the LiveData was obtained. A null observer or an
     * unknown key does nothing.
     */
    public void removeTemplateObserver(String documentId, List<? extends ParamValue<?>> params,
                                       String documentContext, Observer<TemplateModel> observer) {
        if (observer == null) {
            return;
        }

        DocumentKey key = keyFactory.createDocumentKey(documentId, params, documentContext);
        MutableLiveData<TemplateModel> liveData = templateLiveData.get(key);
        if (liveData != null) {
            liveData.removeObserver(observer);
        }
    }

    /**
     * Resets caches, timestamps, visited URLs, metadata and the LiveData maps for templates,
     * filters and section items. updateMessages, updateMessageLiveData, refreshedItemLiveData,
     * dirty and loadingState are left as they are.
     */
    public void clearAll() {
        this.lastFetchTimes.clear();
        this.lastRequestTimes.clear();
        this.favoriteLiveData.clear();
        this.serverFiltersLiveData.clear();
        this.serverFilters.clear();
        this.visitedUrls.clear();
        this.networkModels.clear();
        this.templateLiveData.clear();
        this.documentMetadata.clear();
        // postValue, so observers see false asynchronously even when this runs on the main thread.
        this.documentsReady.postValue(false);
        this.actionMetadata.clear();
    }

    /**
     * Only detaches the observer. The LiveData stays in updateMessageLiveData until
     * removeUpdateMessageLiveData is called.
     */
    public void removeUpdateMessageObserver(String documentId, Observer<String> observer) {
        if (observer == null) {
            return;
        }

        MutableLiveData<String> liveData = this.updateMessageLiveData.get(documentId);
        if (liveData != null) {
            liveData.removeObserver(observer);
        }
    }

    /**
     * Clears the list of visited Urls.
     */
    public void clearVisitedUrls() {
        this.visitedUrls.clear();
    }

    public void removeUpdateMessageLiveData(String documentId) {
        this.updateMessageLiveData.remove(documentId);
    }

    /**
     * Detaches the observer from every EventLiveData registered under documentId, since one
     * observer may have been added to any of them.
     */
    public void removeRefreshedItemObserver(String documentId, Observer<RefreshedItem> observer) {
        if (observer == null) {
            return;
        }

        List<EventLiveData<RefreshedItem>> liveDatas = this.refreshedItemLiveData.get(documentId);

        if (liveDatas != null) {
            for (EventLiveData<RefreshedItem> liveEvent : liveDatas) {
                liveEvent.removeObserver(observer);
            }
        }
    }

    /**
     * Requests the favorite's source document by id and the parameterized document by search in
     * parallel. Single.zip fails if either fails. On success the parameterized document
     * (pair.second) is stored under parameters and documentContext, the source id is marked as
     * used, and the source document (pair.first) is emitted.
     */
    public Single<FullDocumentNetworkModel> createFavoriteSingle(String favoriteSourceDocumentId,
                                                              String parameterizedDocumentId,
                                                              List<? extends ParamValue<?>> parameters,
                                                              String documentContext) {
        Logger.debug("Favorites Flow: createFavoriteSingle was called.");
        NowApiClient serviceContext = sdk.getNowApiClient();

        if (serviceContext == null) {
            return Single.error(new Throwable("Unable to get rest client"));

        } else {
            return Single.zip(
                    serviceContext.getDocumentById(favoriteSourceDocumentId),
                    serviceContext.getDocumentFromSearch(parameterizedDocumentId, parameters, documentContext),
                    Pair::new)
                    .doOnSuccess(
                            pair -> storeFavoriteDocument(parameters, documentContext, favoriteSourceDocumentId, pair)
                    )
                    .map(DocumentRepository::extractFullDocument)
                    .doOnError(CrashReporter::report)
                    .doOnSubscribe(disposable -> logFavoriteCreateError(favoriteSourceDocumentId, disposable))
                    .doFinally(this::trackFavoriteCompleted);
        }
    }

    /**
     * Cache the provided action metadata in the repository.
     *
     * @param metadata Metadata model to cache in the repository.
     */
    /* package */ void cacheActionMetadata(ActionMetadataModel metadata) {
        // A null metadata or an empty id is ignored. A duplicate id replaces the earlier entry.
        if (metadata == null || TextUtils.isEmpty(metadata.getId())) {
            return;
        }
        actionMetadata.put(metadata.getId(), metadata);
    }

    /**
     * Cache the provided action metadata list in the repository.
     *
     * @param actionMetadata List of action metadata models to cache.
     */
    /* package */ void cacheActionMetadataList(List<ActionMetadataModel> actionMetadata) {
        // A null list is ignored, and null elements are filtered by cacheActionMetadata.
        if (actionMetadata == null) {
            return;
        }

        for (ActionMetadataModel metadata : actionMetadata) {
            cacheActionMetadata(metadata);
        }
    }

    /**
     * Marks exactly one cached item as default: the one whose id and view id both match. Every
     * other item in a list, master-details, map or calendar template is cleared. Other template
     * types are left unchanged.
     */
    public void updateItemDefaults(String documentId,
                                   List<? extends ParamValue<?>> params,
                                   String documentContext,
                                   String itemId,
                                   String selectedViewId) {
        DocumentKey documentKey = keyFactory.createDocumentKey(documentId, params, documentContext);
        FullDocumentNetworkModel networkModel = networkModels.get(documentKey);
        if (networkModel == null || networkModel.getTemplate() == null) {
            return;
        }

        TemplateModel template = networkModel.getTemplate();
        // No default branch, so an unlisted template type falls through to the re-cache with its
        // items untouched.
        switch (template.getType()) {
            case LIST:
            case MASTER_DETAILS:
                ListTemplateModel listModel = (ListTemplateModel) template;
                for (ListTemplateItem item : listModel.getItems()) {
                    item.setDefault(isSameItem(item, itemId, selectedViewId));
                }

                break;

            case MAP:
                MapTemplateModel mapModel = (MapTemplateModel) template;
                for (ListTemplateItem mapItem : mapModel.getItems()) {
                    mapItem.setDefault(isSameItem(mapItem, itemId, selectedViewId));
                }
                break;

            case CALENDAR:
                CalendarTemplateModel calendarModel = (CalendarTemplateModel) template;
                for (ListTemplateItem calendarItem : calendarModel.getItems()) {
                    calendarItem.setDefault(isSameItem(calendarItem, itemId, selectedViewId));
                }
                break;
        }

        // The model is the same object already in networkModels, so Objects.equals sees identical
        // templates. Only lastFetchTimes is refreshed and no template post is made for this
        // change.
        cacheDocumentModel(documentId, params, documentContext, networkModel, false);
    }

    /**
     * Cache the provided document metadata list in the repository.
     *
     * @param documentMetadata documentMetadata to cache in the repository.
     */
    /* package */ void cacheDocumentMetadata(List<DocumentMetadata> documentMetadata) {
        // A null list is ignored. Entries with a null or empty id are skipped, and a repeated id
        // overwrites the earlier one.
        if (documentMetadata == null) {
            return;
        }

        for (DocumentMetadata metadata : documentMetadata) {
            if (metadata == null || TextUtils.isEmpty(metadata.getId())) {
                continue;
            }

            this.documentMetadata.put(metadata.getId(), metadata);
        }

        // Posted even if the list was empty or every entry was skipped.
        documentsReady.postValue(true);
    }

    /**
     * Subscribes on io and delivers on the Android main thread, so callers can update views
     * directly in their consumer.
     */
    public Single<ScreenAlertResponseModel> executeScreenAlert(ScreenAlertRedirectionModel screenAlertRedirectionModel) {
        NowApiClient serviceContext = sdk.getNowApiClient();
        if (serviceContext == null) {
            return Single.error(new Throwable("Unable to get rest client"));
        }
        return serviceContext.getScreenAlert(screenAlertRedirectionModel)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public void setLoadingState(Boolean isLoading) {
        loadingState.postValue(isLoading);
    }

    /**
     * Requests item sections at most once per documentContext every 10 seconds and returns true
     * only when a request was started. Example: request at 0 s, call again at 9 s returns false,
     * call at 10 s proceeds.
     */
    public boolean fetchItemSections(String favoriteId, List<String> unpagedSectionNames, String documentContext) {
        if (!hasExpired(documentContext)) {
            return false;
        }

        NowApiClient serviceContext = sdk.getNowApiClient();
        if (serviceContext == null) {
            return false;
        }

        // ItemSectionsMapper receives this repository and prefetchManager. The resulting map is
        // posted to the favoriteLiveData entry keyed by documentContext, not by favoriteId.
        serviceContext.getItemSections(favoriteId, unpagedSectionNames)
                .map(new ItemSectionsMapper(this, prefetchManager))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe((disposable) -> trackRequestTime(documentContext, unpagedSectionNames, disposable))
                .doFinally(this::trackItemSectionsComplete)
                .subscribe((sectionItemsMap) -> postUpdatedListState(documentContext, sectionItemsMap), CrashReporter::report);

        return true;
    }

    /**
     * Marks the cache dirty, marks every chart pending through AlpRepository, and posts true to
     * loadingState.
     */
    public void markDirtyAndNotifyAll() {
        setDirty(true);
        alertManagerProvider.get().markAllChartsPending();
        setLoadingState(true);
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    /**
     * Returns the ActionMetadata for the specified actionId.
     *
     * @param actionId ID of the ActionMetadata value to fetch.
     * @return ActionMetadata value, or null if none was found.
     */
    public ActionMetadataModel findActionMetadata(String actionId) {
        // An empty id returns null without a warning. An unknown id logs a warning.
        if (TextUtils.isEmpty(actionId)) {
            return null;
        }
        ActionMetadataModel actionMetadata = this.actionMetadata.get(actionId);
        if (actionMetadata == null) {
            Logger.warn("Tried to fetch a action metadata that doesn't exist. ActionId %s", actionId);
        }

        return actionMetadata;
    }

    /**
     * Offline refreshes are stored under null params and context, the same key handleAlertResponse
     * checks before requesting them.
     */
    private void refreshCachedDocument(String id, FullDocumentNetworkModel networkModel) throws Throwable {
        Logger.debug("Updating Document cache for %s", id);
        storeDocument(networkModel, null, null, false);
    }

    /**
     * Submits the write-back to the sdk's offline coordinator. The response is applied through
     * handleAlertResponse, and afterwards AlpRepository is told to observe offline updates.
     */
    private Single<AlertResponse> offlineWriteBackSingle(String documentId, List<? extends ParamValue<?>> values,
                                                      ActionMetadataModel model, List<? extends ParamValue<?>> actionParams,
                                                      String contextRecordId, ParameterData parametersMap,
                                                      Redirection redirection, ParameterDocumentProperties parameterDocumentProperties) {
        OfflineActionCoordinator offlineActionCoordinator = sdk.getOfflineActionCoordinator();
        if (offlineActionCoordinator == null) {
            return Single.error(new Throwable("Unable to get offline write back action repo"));
        }
        return offlineActionCoordinator.submitWriteBack(
                documentId, values, contextRecordId, model, actionParams, parametersMap, redirection, parameterDocumentProperties)
                .map(this::handleAlertResponse)
                .doAfterSuccess(alertResponse -> refreshAlertState(alertResponse));
    }

    /**
     * Sends the write-back over REST. A returned document is run through the rules processor
     * before the response moves on. model must be non-null because its id is read when the request
     * is built.
     */
    private Single<AlertResponse> fetchRestWriteBack(String documentId, List<? extends ParamValue<?>> values,
                                                  ActionMetadataModel model, List<? extends ParamValue<?>> actionParams,
                                                  List<? extends ParamValue<?>> destinationParams,
                                                  int rowIndex, String requestContext, ParameterData parameterData,
                                                  String reAuthToken) {
        NowApiClient serviceContext = sdk.getNowApiClient();
        if (serviceContext == null) {
            return Single.error(new Throwable("Unable to get rest client"));

        } else {
            return serviceContext.submitWriteBack(
                    documentId, values, model.getId(), actionParams, destinationParams, rowIndex, requestContext, parameterData, reAuthToken)
                    .flatMap(this::fetchDocumentFromResponse)
                    .doOnSubscribe(disposable -> trackActionExecution(model, disposable))
                    .doFinally(this::trackWriteBackComplete);
        }
    }

    private void trackActionExecution(ActionMetadataModel model, Disposable ignored) throws Throwable {
        actionSubmitter.logMetadataBundle(TraceBundleFactory.INSTANCE.writeBackAction(model.getId()));
    }

    private void trackWriteBackComplete() throws Throwable {
        actionSubmitter.stopTrace(PerformanceTrace.WriteBackAction.INSTANCE);
    }

    /**
     * Returns Single.error when no REST client is available. storeDocument reports that error and
     * swallows it.
     */
    private Single<PrefetchDocumentsResponse> fetchPrefetchDocuments(List<Redirection> prefetchDocuments) {
        NowApiClient serviceContext = sdk.getNowApiClient();

        if (serviceContext == null) {
            return Single.error(new Throwable("Unable to get rest client"));

        } else {
            return serviceContext.prefetchDocuments(prefetchDocuments);
        }
    }

    /**
     * Hands both the redirections and the returned documents to prefetchManager, which matches
     * them up.
     */
    private void handlePrefetchResponse(PrefetchDocumentsResponse response) throws Throwable {
        prefetchManager.prefetchDocuments(response.getPrefetchDocumentRedirections(), response.getPrefetchDocuments());
    }

    /**
     * Replaces the response's document in place with the processed one and emits the same
     * AlertResponse object.
     */
    private Single<AlertResponse> fetchDocumentFromResponse(AlertResponse alertResponse) {
        FullDocumentNetworkModel responseDocument = alertResponse.getDocument();
        if (responseDocument == null) {
            return Single.just(alertResponse);
        }

        return sgvGroupProvider.get()
                .processDocument(responseDocument)
                .map((document) -> {
                    alertResponse.updateDocument(document);
                    return alertResponse;
                });
    }

    /**
     * Stores and posts the message under every non-empty id in the set. An empty message leaves
     * every id untouched.
     */
    private void postUpdateMessages(AlertResponse alertResponse, HashSet<String> favoriteIds) {
        String updateMessage = alertResponse.getUpdateMessage();
        if (!TextUtils.isEmpty(updateMessage)) {
            for (String id : favoriteIds) {
                if (!TextUtils.isEmpty(id)) {
                    this.updateMessages.put(id, updateMessage);
                    postUpdateMessage(id);
                }
            }
        }
    }

    /**
     * Applies a write-back response to the cache. It collects the ids whose feeds changed, updates
     * list sections and calendar defaults, stores any returned document, applies any refreshed
     * item, and finally posts the update message to all collected ids. A null response does
     * nothing.
     */
    private void applyWriteBackResponse(AlertResponse alertResponse, String documentId,
                                        List<? extends ParamValue<?>> values, String documentContext,
                                        String previousDocumentId, String previousAlpId, String masterItemId,
                                        String docIdToProcess, long timestamp) {
        if (alertResponse == null) {
            return;
        }

        // Null ids are skipped so the set only holds real ids. Duplicates collapse because it is a
        // set.
        HashSet<String> updatedIds = new HashSet<>();
        if (previousDocumentId != null) {
            updatedIds.add(previousDocumentId);
        }
        if (documentId != null) {
            updatedIds.add(documentId);
        }
        if (previousAlpId != null) {
            updatedIds.add(previousAlpId);
        }
        if (docIdToProcess != null) {
            updatedIds.add(docIdToProcess);
        }

        FullDocumentNetworkModel document = alertResponse.getDocument();
        if (document != null) {
            TemplateModel template = alertResponse.getDocument().getContent().getTemplate();
            if (template instanceof ListTemplateModel) {
                // Replaces matching section lists in favoriteLiveData with the returned list items
                // before the document itself is stored.
                updateListTemplateLiveData((ListTemplateModel) template);
            }

            if (template instanceof CalendarTemplateModel) {
                List<String> defaultRecordIds = alertResponse.getDocument().getDefaultRecordIds();
                if (!ListUtils.isEmpty(defaultRecordIds)
                        && applyCalendarDefaults((CalendarTemplateModel) template, defaultRecordIds, timestamp)) {
                    postUpdateMessages(alertResponse, updatedIds);
                    return;
                }
            }

            // A form answers with its own request context. Other templates are stored under the
            // caller's documentContext.
            String requestContext = template instanceof FormScreenTemplateModel
                    ? ((FormScreenTemplateModel) template).getRequestContext() : documentContext;
            // fromWriteBack is true, so cacheDocumentModel may reuse an existing key with the same
            // document id and matching RecordId.
            storeDocument(alertResponse.getDocument(), values, requestContext, true);
            markDirtyAndNotifyAll();
        }

        RefreshedItem refreshedItem = alertResponse.getRefreshedItem();
        if (refreshedItem != null) {
            updateRefreshedItem(refreshedItem, timestamp);
            propagateRefreshedItem(refreshedItem);
            // AlpRepository returns the feed ids affected by the item, which then also receive the
            // update message.
            updatedIds.addAll(alertManagerProvider.get().updateFeedsForItem(refreshedItem));

            CellsItem item = refreshedItem.getItem();
            String itemId;
            // A removed item may carry no item body, so its id comes from the refreshed item
            // itself.
            if (item == null) {
                itemId = refreshedItem.getItemId();
            } else {
                itemId = item.getId();
            }

            // getRecordId parses documentContext. The comparison is only true when the context
            // holds a RecordId equal to the item id.
            boolean isContextRecord = itemId != null && itemId.equals(getRecordId(documentContext));
            // A non-list item that is not removed also marks everything dirty, including the case
            // where the item is null.
            boolean isUpdatedNonListItem = !(item instanceof ListTemplateItem) && !refreshedItem.isRemoved();
            if (isContextRecord || isUpdatedNonListItem) {
                markDirtyAndNotifyAll();
            }
        }

        postUpdateMessages(alertResponse, updatedIds);
    }

    /**
     * Updates an item in the repository with a {@code RefreshedItem}.
     */
    private void applyRefreshedItem(AtomicLong fetchTimestamp, RefreshedItem itemValue) throws Throwable {
        // Stamps the item with the time the request was subscribed, not the time it arrived.
        updateRefreshedItem(itemValue, fetchTimestamp.get());
    }

    /**
     * The response argument is only there to fit doAfterSuccess and is not read.
     */
    private void refreshAlertState(AlertResponse alertResponse) throws Throwable {
        alertManagerProvider.get().observeOfflineUpdates();
    }

    private Single<SGFilterResponse> fetchServerFilters(String documentId) {
        return fetchServerFiltersSingle(documentId);
    }

    /**
     * On success the filters are cached and posted before downstream sees the response. Results
     * are delivered on the main thread, and the BackendFilterRequest trace is stopped in
     * doFinally.
     */
    private Single<SGFilterResponse> fetchServerFiltersSingle(String favoriteId) {
        NowApiClient serviceContext = sdk.getNowApiClient();
        if (serviceContext == null) {
            return Single.error(new Throwable("Unable to get rest client"));
        }

        return serviceContext.getSgFilterResponse(favoriteId)
                .doOnSuccess(sgFilterResponse -> applyServerFilterResponse(favoriteId, sgFilterResponse))
                .doOnError(CrashReporter::report)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((disposable) -> logServerFilterError(favoriteId, disposable))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::trackServerFilterComplete);
    }

    /**
     * Fetches one page of an SGV group and applies the group rules to it. A forced reload is
     * skipped only for a null or loading group. A normal page also needs isLoadable(). Example:
     * forceReplaceItems true on a non-loadable idle group still fetches, while false returns
     * empty.
     */
    public Maybe<SGVGroup<ListTemplateItem>> fetchSgvGroupPage(SGVGroup<ListTemplateItem> group,
                                                                String documentId,
                                                                List<? extends ParamValue<?>> values,
                                                                List<ServerParamValue<?>> sectionIdentifiers,
                                                                String documentContext,
                                                                List<? extends ParamValue<?>> params,
                                                                boolean forceReplaceItems,
                                                                List<ItemView> itemViews,
                                                                DocumentKey key,
                                                                FullDocumentNetworkModel model) {
        // A group that is still loading cannot be fetched again.
        if (forceReplaceItems && (group == null || group.isLoading())) {
            return Maybe.empty();

        } else if (!forceReplaceItems && (group == null || group.isLoading() || !group.isLoadable())) {
            return Maybe.empty();
        }

        // Cache the pagination state.
        String cachedPaginationToken = group.getPaginationContextString();

        if (forceReplaceItems) {
            // Clearing state and items happens synchronously here, before subscription, so
            // observers may see the emptied group before the request starts.
            group.resetState();
            group.updateItems(new ArrayList<>());
        }

        // Falls back to 0 when the sdk has no properties.
        group.setPaginationWindowSize(sdk.getProperties() != null ? sdk.getProperties().getPaginationWindowSize() : 0);

        DocumentRulesProcessor processor = sgvGroupProvider.get();

        return fetchGroupItemsSingle(
                group.getId(),
                forceReplaceItems ? null : cachedPaginationToken,
                documentId,
                sectionIdentifiers,
                forceReplaceItems ? null : documentContext,
                params != null && !params.isEmpty() ? params : null)
                .doOnSubscribe((disposable) -> this.markGroupLoading(group, documentId, values, documentContext, disposable))
                .map(DocumentRepository::wrapGroupInList)
                .flatMap((groups) -> fetchPaginatedItems(processor, itemViews, groups))
                .map(DocumentRepository::firstGroup)
                .subscribeOn(Schedulers.io())
                .doFinally(() -> this.storeFetchedModel(key, model, documentId, values, documentContext))
                .doOnError((throwable) -> handleGroupError(group, documentId, values, documentContext, throwable))
                .toMaybe();
    }

    private void markGroupLoading(SGVGroup<ListTemplateItem> group, String documentId,
                                  List<? extends ParamValue<?>> values, String documentContext,
                                  Disposable ignored) throws Throwable {
        if (group.setLoading()) {
            notifyTemplateChanged(documentId, values, documentContext);
        }
    }

    /**
     * Wraps the single group because the rules processor works on a list of groups.
     */
    private static List<SGVGroup<ListTemplateItem>> wrapGroupInList(SGVGroup<ListTemplateItem> group) throws Throwable {
        return Arrays.asList(group);
    }

    private static SingleSource<List<SGVGroup<ListTemplateItem>>> fetchPaginatedItems(DocumentRulesProcessor processor,
                                                                             List<ItemView> itemViews,
                                                                             List<SGVGroup<ListTemplateItem>> groups) throws Throwable {
        return processor.processListGroupRules(itemViews, groups);
    }

    /**
     * Takes the first element, so the processor must return at least the group it was given.
     */
    private static SGVGroup<ListTemplateItem> firstGroup(List<SGVGroup<ListTemplateItem>> groups) throws Throwable {
        return groups.get(0);
    }

    /**
     * Deferred so the offline check and client lookup in fetchGroupItemsRemote happen at
     * subscription, on the io thread chosen upstream.
     */
    private Single<SGVGroup<ListTemplateItem>> fetchGroupItemsSingle(String groupId,
                                                                  String paginationContextString,
                                                                  String documentId,
                                                                  List<ServerParamValue<?>> sectionIdentifiers,
                                                                  String documentContext,
                                                                  List<? extends ParamValue<?>> params) {
        return Single.defer(() -> fetchGroupItemsRemote(groupId, paginationContextString, documentId, sectionIdentifiers, documentContext, params));
    }

    /**
     * pair.second is the parameterized document from createFavoriteSingle's zip. recordId here is
     * the favorite source document id.
     */
    private void storeFavoriteDocument(List<? extends ParamValue<?>> parameters, String documentContext,
                                       String recordId, Pair pair) throws Throwable {
        storeDocument((FullDocumentNetworkModel) pair.second, parameters, documentContext, false);

        favoritesStore.markFavoriteUsed(recordId);
    }

    private static FullDocumentNetworkModel extractFullDocument(Pair pair) throws Throwable {
        return (FullDocumentNetworkModel) pair.first;
    }

    /**
     * Store the redirected Document in the repository.
     *
     * @param networkModel Redirected Document.
     */
    private void storeRedirectedDocument(List<? extends ParamValue<?>> params, String documentContext,
                                         FullDocumentNetworkModel networkModel) throws Throwable {
        storeDocument(networkModel, params, documentContext, /*fromWriteBack*/ false);
    }

    private void cacheFullDocument(List<? extends ParamValue<?>> params, String documentContext, FullDocumentNetworkModel networkModel) throws Throwable {
        storeDocument(networkModel, params, documentContext, /*fromWriteBack*/ false);
    }

    private static TemplateModel extractTemplate(FullDocumentNetworkModel networkModel) throws Throwable {
        return networkModel.getContent().getTemplate();
    }

    /**
     * Called inside Maybe.fromCallable, where a null result completes the Maybe empty.
     */
    private FullDocumentNetworkModel getCachedDocument(String documentId, List<? extends ParamValue<?>> params,
                                                       String documentContext) throws Exception {
        return networkModels.get(keyFactory.createDocumentKey(documentId, params, documentContext));
    }

    private void applyServerFilterResponse(String favoriteId, SGFilterResponse sgFilterResponse) throws Throwable {
        cacheServerFilters(favoriteId, sgFilterResponse.getServerFilters());
    }

    /**
     * A null filters value is stored and posted as-is.
     */
    private void cacheServerFilters(String favoriteId, ServerFilters filters) {
        this.serverFilters.put(favoriteId, filters);
        postServerFilters(favoriteId);
    }

    private void trackServerFilterComplete() throws Throwable {
        actionSubmitter.stopTrace(PerformanceTrace.BackendFilterRequest.INSTANCE);
    }

    private void logServerFilterError(String favoriteId, Disposable ignored) throws Throwable {
        actionSubmitter.logMetadataBundle(TraceBundleFactory.INSTANCE.backendFilterRequest(favoriteId));
    }

    /**
     * Stores a model under its key and notifies observers when its template changed. A null model
     * or null id logs a warning and returns. Embedded metadata and placeholder items are applied
     * to the template before the comparison, so they take part in it. An unchanged template only
     * refreshes lastFetchTimes.
     */
    private void cacheDocumentModel(String documentId, List<? extends ParamValue<?>> values,
                                    String documentContext, FullDocumentNetworkModel networkModel,
                                    boolean fromWriteBack) {
        if (networkModel == null) {
            Logger.warn("Null network model");
            return;
        }

        if (documentId == null) {
            Logger.warn("Null documentId");
            return;
        }

        // Store metadata for any embedded Templates.
        TemplateModel template = networkModel.getTemplate();
        cacheEmbeddedMetadata(template);
        // Mutates the incoming template by adding placeholder items to empty, non-last groups.
        fillNoPermissionItems(template);

        // Store the Template value.
        DocumentKey key = this.keyFactory.createDocumentKey(documentId, values, documentContext);
        FullDocumentNetworkModel existedModel = networkModels.get(key);
        TemplateModel existedTemplate = existedModel == null ? null : existedModel.getTemplate();
        if (!Objects.equals(existedTemplate, template)) {
            if (fromWriteBack) {
                Logger.info("update for a writeback, checking best match for key: " + key.toString());
                // For write-backs the key built from the caller's arguments may not match the key
                // the screen is using, so an existing key with the same document id is preferred.
                DocumentKey bestMatch = findBestMatchKey(documentId, documentContext);
                if (bestMatch != null) {
                    Logger.info("using best match key: " + bestMatch.toString());
                    key = bestMatch;
                }
            }

            // A form template is stored and posted under the chosen key, and the method returns
            // without updating lastFetchTimes for that key.
            if (template instanceof FormScreenTemplateModel) {
                TemplateModel oldForm = null;
                if (existedModel != null) {
                    oldForm = existedTemplate;
                }
                if (!Objects.equals(oldForm, template)) {
                    this.networkModels.put(key, networkModel);
                    postTemplateUpdate(key);
                    return;
                }
                this.networkModels.put(key, networkModel);
            } else  {
                this.networkModels.put(key, networkModel);
            }

            // Rebuilds the key from the original arguments, not the best-match key.
            // postTemplateUpdate then falls back to a LiveData with the same document id.
            notifyTemplateChanged(documentId, values, documentContext);
        }

        // Recorded under the chosen key, which is the best-match key after a write-back redirect.
        // isFetchExpired reads this value.
        this.lastFetchTimes.put(key, System.currentTimeMillis());
    }

    /**
     * Prefers a cached key with the same document id whose request context carries the same
     * RecordId. Otherwise it returns the last same-id key seen during iteration, whose order a
     * ConcurrentHashMap does not define, or null when none exists.
     */
    private DocumentKey findBestMatchKey(String documentId, String documentContext) {
        if (networkModels.isEmpty()) {
            return null;
        }
        final String wantedKey = getRecordId(documentContext);
        DocumentKey fallbackKey = null;
        for (DocumentKey key : networkModels.keySet()) {
            if (key.getDocumentId().equals(documentId)) {
                if ((wantedKey != null) && wantedKey.equals(getRecordId(key.getRequestContext()))) {
                    return key;
                }
                fallbackKey = key;
            }
        }
        return fallbackKey;
    }

    /**
     * Returns null when the context cannot be parsed or has no RecordId.
     */
    private String getRecordId(String documentContext) {
        return JsonUtils.getStringOrNull(parseDocumentContext(documentContext), "RecordId");
    }

    private com.google.gson.JsonObject parseDocumentContext(String documentContext) {
        return offlineCacheProvider.get().parseDocumentContext(documentContext);
    }

    /**
     * Example: last request at 5000 ms, now 14999 ms gives 9999, so not expired. At 15000 ms it is
     * expired. A key never seen is expired.
     */
    private boolean hasExpired(String key) {
        Long lastRequestTime = lastRequestTimes.get(key);
        return lastRequestTime == null || System.currentTimeMillis() - lastRequestTime >= 10000L;
    }

    /**
     * Caches metadata in all direct embedded Templates.
     */
    private void cacheEmbeddedMetadata(TemplateModel templateModel) {
        if (templateModel == null) {
            return;
        }

        if (templateModel instanceof BaseTemplateModel) {
            BaseTemplateModel baseTemplateModel = (BaseTemplateModel) templateModel;
            cacheDocumentMetadata(baseTemplateModel.getEmbeddedTemplateDocumentMetadata());
        }

        if (templateModel instanceof FormScreenTemplateModel) {
            FormScreenTemplateModel formTemplateModel = (FormScreenTemplateModel) templateModel;
            cacheDocumentMetadata(formTemplateModel.getEmbeddedTemplatesDocumentMetadata());
        }
    }

    /**
     * Pads every empty group that is not the last one with one NoPermissionListItem per pagination
     * slot. Example: a window size of 20 adds 20 placeholders, and missing properties add none. A
     * group padded once is no longer empty, so repeated caching does not pad it again.
     */
    private void fillNoPermissionItems(TemplateModel templateModel) {
        if (templateModel == null) {
            return;
        }
        if (templateModel instanceof ListTemplateModel) {
            for (SGVGroup<ListTemplateItem> group : ((ListTemplateModel) templateModel).getGroups()) {
                if (group != null && !group.isLast() && group.isEmpty()) {
                    List<ListTemplateItem> noPermissionListItems = new ArrayList<>();
                    int noPermissionItemCount = sdk.getProperties() != null ?
                            sdk.getProperties().getPaginationWindowSize() : 0;
                    for (int i = 0; i < noPermissionItemCount; i++) {
                        noPermissionListItems.add(new NoPermissionListItem());
                    }
                    group.addItems(noPermissionListItems);
                }
            }
        }
    }

    /**
     * Updates an item in the repository with a {@code RefreshedItem}.
     */
    private void updateRefreshedItem(RefreshedItem refreshedItem, long timestamp) {
        if (refreshedItem == null || TextUtils.isEmpty(refreshedItem.getDocumentId())) {
            return;
        }

        SGVItem item = refreshedItem.getItem();

        // Set item timestamp.
        applyTimestamp(item, timestamp);

        // Every key for the document is updated, whatever its params or context. Each reprocessed
        // model is stored and posted asynchronously by storeFetchedSgv.
        for (Map.Entry<DocumentKey, FullDocumentNetworkModel> entry : networkModels.entrySet()) {
            DocumentKey key = entry.getKey();

            // See if the embedded model's Document is referenced by the RefreshedItem's Document ID.
            if (TextUtils.equals(key.getDocumentId(), refreshedItem.getDocumentId())) {
                FullDocumentNetworkModel embeddedModel = entry.getValue();
                TemplateModel template = embeddedModel.getTemplate();

                if (template instanceof SGVTemplateModel) {
                    SGVTemplateModel sgvTemplate = (SGVTemplateModel) template;
                    sgvTemplate.updateItem(refreshedItem);

                    // A list item that was updated rather than removed becomes the default
                    // selection.
                    if (refreshedItem.getItem() instanceof ListTemplateItem &&
                            !refreshedItem.isRemoved()) {
                        ((ListTemplateItem) refreshedItem.getItem()).setDefault(true);
                    }
                }

                // Subscribes with no scheduler of its own, so the processor decides which thread
                // stores the result. Errors are only logged.
                sgvGroupProvider.get().processDocument(embeddedModel)
                        .subscribe((model) -> storeFetchedSgv(key, model), Logger::error);
            }
        }

        // Evaluate and handle actions after refresh of SGV item
        List<Redirection> redirections = collectRedirections(item);
        // Document redirections found in the item trigger background fetches, which store the
        // target documents in the cache.
        handleRedirections(redirections);

        // Notify observers that the refreshed item was updated in the local cache
        notifyRefreshedItemObservers(refreshedItem);
    }

    /**
     * Builds the exact key, and postTemplateUpdate falls back by document id if no LiveData
     * matches it.
     */
    private void notifyTemplateChanged(String favoriteId, List<? extends ParamValue<?>> values, String documentContext) {
        DocumentKey key = keyFactory.createDocumentKey(favoriteId, values, documentContext);
        postTemplateUpdate(key);
    }

    private void handleGroupError(SGVGroup<ListTemplateItem> group, String favoriteId,
                                  List<? extends ParamValue<?>> values, String documentContext,
                                  Throwable throwable) throws Throwable {
        // A null result clears the group's loading state. Observers are notified only if that
        // changed something.
        if (group.updatePaginationResult(null)) {
            notifyTemplateChanged(favoriteId, values, documentContext);
        }

        CrashReporter.report(throwable);
    }

    private void handleGroupResult(SGVGroup<ListTemplateItem> group, boolean forceReplaceItems,
                                   SGVGroup<ListTemplateItem> remoteGroup) throws Throwable {
        updateGroupPagination(remoteGroup, group, forceReplaceItems);
    }

    /**
     * Updates the pagination of {@code cachedGroup} from {@code responseGroup} and, when
     * {@code forceReplaceItems} is set and the pagination changed, replaces its items.
     */
    private void updateGroupPagination(SGVGroup<ListTemplateItem> responseGroup, SGVGroup<ListTemplateItem> cachedGroup,
                                       boolean forceReplaceItems) {
        Logger.debug("ClientRefresh: Updating Group Items in FullDocumentNetworkModel");
        // Items are replaced only on a forced reload whose pagination result changed. A normal
        // page leaves merging to updatePaginationResult.
        if (cachedGroup.updatePaginationResult(responseGroup) && forceReplaceItems) {
            cachedGroup.updateItems(responseGroup.getItems());
        }
    }

    /**
     * Store a fetched model to the cache.
     */
    private void storeFetchedModel(DocumentKey documentKey, FullDocumentNetworkModel fullAppletModel,
                                   String favoriteId, List<? extends ParamValue<?>> values, String documentContext) throws Throwable {
        Logger.debug("ClientRefresh: Updating FullDocumentNetworkModelToMap");
        networkModels.put(documentKey, fullAppletModel);

        notifyTemplateChanged(favoriteId, values, documentContext);
    }

    /**
     * Store a fetched SGV model to the cache.
     */
    private void storeFetchedSgv(DocumentKey key, FullDocumentNetworkModel networkModel) throws Throwable {
        networkModels.put(key, networkModel);

        if (networkModel.getTemplate() instanceof SGVTemplateModel) {
            postTemplateUpdate(key);
        }
    }

    /**
     * Offline, or on an offline API version, there is nothing to page, so a finished, empty group
     * with END state is returned instead of an error.
     */
    private SingleSource fetchGroupItemsRemote(String groupId, String paginationContext,
                                      String favoriteId,
                                      List<ServerParamValue<?>> sectionIdentifiers,
                                      String documentContext,
                                      List<? extends ParamValue<?>> params) throws Throwable {
        // Offline there is nothing to page; return an empty, finished group.
        if (networkState.isOfflineValue() || sdk.getApiVersion().isOffline()) {
            return Single.just(new SGVGroup<ListTemplateItem>(groupId, null, null, true, SGVGroup.GroupState.END, Collections.emptyList()));

        } else {
            NowApiClient serviceContext = sdk.getNowApiClient();
            if (serviceContext == null) {
                return Single.error(new Throwable("Unable to get rest client"));
            }
            return serviceContext.getGroupTemplate(groupId, paginationContext, favoriteId, sectionIdentifiers,
                    documentContext, params);
        }
    }

    /**
     * Returns the embedded document of the list item with the given record id.
     */
    private static FullDocumentNetworkModel findEmbeddedModel(String formScreenRecordId, FullDocumentNetworkModel parentDocument) throws Throwable {
        ListTemplateItem item = ((ListTemplateModel) parentDocument.getTemplate()).findItem(formScreenRecordId);
        return item.getEmbeddedFullDocumentNetworkModel();
    }

    private static void logFormFetchError(String parentScreenId, Throwable e) throws Throwable {
        Logger.warn("Unable to fetch Form with parentId %s", parentScreenId);
    }

    private static void logOfflineFetchError(String documentId, Throwable e) throws Throwable {
        Logger.warn("Unable to fetch document %s", documentId);
    }

    private void trackFavoriteCompleted() throws Throwable {
        actionSubmitter.stopTrace(PerformanceTrace.CreateSingleItemView.INSTANCE);
    }

    /**
     * Each TO_DOCUMENT redirection with known metadata is fetched on io, which stores the target.
     * A returned form then has its own embedded redirections fetched, repeating for as long as
     * forms keep redirecting. Errors are swallowed.
     */
    private void handleRedirections(List<Redirection> embeddedRedirections) {
        if (embeddedRedirections != null) {
            for (Redirection redirection : embeddedRedirections) {
                if (redirection != null && redirection.getType() == Redirection.RedirectionType.TO_DOCUMENT) {
                    DocumentMetadata metadata = getDocumentMetadata(redirection.getDestinationDocumentId());

                    if (metadata != null) {
                        // The redirection builds its parameters from the target's metadata, so the
                        // target must be known locally. Unknown targets are skipped.
                        this.fetchDocumentSingle(metadata.getId(), redirection.getParams(metadata),
                                redirection.getRequestContext()).subscribeOn(Schedulers.io())
                                .subscribe(this::cacheFormTemplate, Functions.emptyConsumer());
                    }
                }
            }
        }
    }

    /**
     * Called for each fetched redirection target. Targets without content, or whose template is
     * not a form, end the chain here.
     */
    private void cacheFormTemplate(FullDocumentNetworkModel networkModel) throws Throwable {
        if (networkModel == null || networkModel.getContent() == null) {
            return;
        }

        // Evaluate redirections and cache the Forms.
        cacheFormRedirections(networkModel.getContent().getTemplate());
    }

    private void cacheFormRedirections(TemplateModel template) {
        if (!(template instanceof FormScreenTemplateModel)) {
            return;
        }

        FormScreenTemplateModel form = (FormScreenTemplateModel) template;

        // Obtain redirections evaluates the redirections related to the FormScreen Template if any
        List<Redirection> formRedirections = collectFormRedirections(form);
        handleRedirections(formRedirections);
    }

    /**
     * Does nothing when the provider yields no cache or the document has no empty states.
     */
    private void notifyEmptyStates(List<EmptyStateModel> emptyStates) {
        EmptyStateCache emptyStateCache = emptyStateProvider.get();
        if (emptyStateCache != null && emptyStates != null) {
            emptyStateCache.putAll(emptyStates);
        }
    }

    /**
     * Skipped entirely on a restricted API version. Otherwise the template's parameter documents
     * go to prefetchManager, and a form's embedded documents are processed recursively. An
     * embedded entry without a document stops at the null check.
     */
    private void cacheDocumentParameters(FullDocumentNetworkModel networkModel) {
        if (sdk.getApiVersion().isRestricted()) {
            return;
        }

        if (networkModel == null) {
            return;
        }

        TemplateModel template = networkModel.getTemplate();

        if (template == null) {
            return;
        }

        Map<String, com.google.gson.JsonElement> parameterDocumentsMap = template.getParameterDocuments();

        // Passed on even when the map is null, so prefetchManager has to accept null.
        prefetchManager.addPreloadedJsonDocuments(parameterDocumentsMap);

        if (!(template instanceof FormScreenTemplateModel)) {
            return;
        }

        FormScreenTemplateModel form = (FormScreenTemplateModel) template;

        List<EmbeddedTemplate> embeddedTemplates = form.getEmbeddedTemplates();

        if (embeddedTemplates == null) {
            return;
        }

        for (EmbeddedTemplate embed : embeddedTemplates) {
            cacheDocumentParameters(embed.getDocument());
        }
    }

    /**
     * Picks one source of redirections in priority order. A list item with a non-empty redirection
     * action gives just that redirection. Otherwise an embedded form gives its form redirections.
     * Otherwise the redirections of the embedded templates are used. A null item gives an empty
     * list.
     */
    private List<Redirection> collectRedirections(CellsItem item) {
        List<Redirection> redirections = new ArrayList<>();
        if (item == null) {
            return redirections;
        }

        if (item instanceof ListTemplateItem) {
            ListTemplateItem listItem = (ListTemplateItem) item;
            ActionModel actionModel = listItem.getActionModel();

            if (actionModel instanceof RedirectionActionModel && !actionModel.isEmpty()) {
                RedirectionActionModel redirectionAction = (RedirectionActionModel) actionModel;
                redirections.add(redirectionAction.getRedirection());
                return redirections;
            }
        }

        if (item.getEmbeddedForm() instanceof FormScreenTemplateModel) {
            return collectFormRedirections((FormScreenTemplateModel) item.getEmbeddedForm());
        }

        if (item.getEmbeddedTemplates() != null) {
            for (EmbeddedTemplate embeddedTemplate : item.getEmbeddedTemplates()) {
                if (embeddedTemplate != null && embeddedTemplate.getRedirection() != null) {
                    redirections.add(embeddedTemplate.getRedirection());
                }
            }
        }

        return redirections;
    }

    private List<Redirection> collectFormRedirections(FormScreenTemplateModel templateModel) {
        List<Redirection> redirections = new ArrayList<>();

        // Forms with a segmented control are skipped, as are embedded Templates that already
        // carry a Template.
        if (templateModel == null || templateModel.getSegmentedControl() != null ||
                templateModel.getEmbeddedTemplates() == null) {
            return redirections;
        }

        for (EmbeddedTemplate embeddedTemplate : templateModel.getEmbeddedTemplates()) {
            if (embeddedTemplate != null && embeddedTemplate.getRedirection() != null &&
                    embeddedTemplate.getTemplate() == null) {

                redirections.add(embeddedTemplate.getRedirection());
            }
        }

        return redirections;
    }

    /**
     * Fetches a document over REST and stores it on success. Metadata is read before the request
     * so the trace can name the document, and the OpenApplet trace is stopped only for non-URL
     * templates. Missing metadata is logged as a warning and treated as non-URL.
     */
    private Single<FullDocumentNetworkModel> fetchDocumentSingle(String documentId, List<? extends ParamValue<?>> parameters,
                                                              String documentContext) {
        DocumentMetadata documentMetadata = getDocumentMetadata(documentId);

        boolean isUrlTemplateType = documentMetadata != null && documentMetadata.getTemplateType() == TemplateType.URL;

        NowApiClient serviceContext = sdk.getNowApiClient();
        if (serviceContext == null) {
            return Single.error(new Throwable("Unable to get rest client"));
        }
        return serviceContext.getDocumentFromSearch(documentId, parameters, documentContext)
                .doOnError(CrashReporter::report)
                .doOnSuccess(model -> storeDocumentResponse(parameters, documentContext, model))
                .doOnSubscribe((disposable) -> logDocumentFetchError(documentMetadata, documentId, disposable))
                .doFinally(() -> trackDocumentFetched(isUrlTemplateType));
    }

    private void storeDocumentResponse(List<? extends ParamValue<?>> parameters, String documentContext,
                                       FullDocumentNetworkModel model) throws Throwable {
        storeDocument(model, parameters, documentContext, /*fromWriteBack*/ false);
    }

    /**
     * Sets the 10-second throttle time for the context and starts the section trace in one
     * subscription callback.
     */
    private void trackRequestTime(String documentContext, List<String> sectionNames,
                                  Disposable ignored) throws Throwable {
        lastRequestTimes.put(documentContext, System.currentTimeMillis());
        actionSubmitter.logMetadataBundle(
                TraceBundleFactory.INSTANCE.createSegmentItemViewForSections(sectionNames));
    }

    /**
     * URL-type documents leave the OpenApplet trace running.
     */
    private void trackDocumentFetched(boolean isUrlTemplateType) throws Throwable {
        if (!isUrlTemplateType) {
            // Mark the trace as complete.
            actionSubmitter.stopTrace(PerformanceTrace.OpenApplet.INSTANCE);
        }
    }

    /**
     * Despite its name, logDocumentFetchError starts the OpenApplet trace at subscription, using
     * empty strings for a name and type that are not known.
     */
    private void logDocumentFetchError(DocumentMetadata documentMetadata, String documentId, Disposable ignored) throws Throwable {
        String documentName = documentMetadata != null ? documentMetadata.getName() : "";
        String templateSubType = documentMetadata != null ? documentMetadata.getType() : "";
        actionSubmitter.logMetadataBundle(
                TraceBundleFactory.INSTANCE.openApplet(documentName, documentId, templateSubType));
    }

    private void logFavoriteCreateError(String favoriteSourceDocumentId, Disposable ignored) throws Throwable {
        actionSubmitter.logMetadataBundle(TraceBundleFactory.INSTANCE.createSingleItemViewForFavorite(favoriteSourceDocumentId));
    }

    private Single<FullDocumentNetworkModel> requestDocumentSingle(String id, List<? extends ParamValue<?>> values,
                                                                String documentContext) {
        return requestDocument(id, values, documentContext);
    }

    private void trackItemSectionsComplete() throws Throwable {
        actionSubmitter.stopTrace(PerformanceTrace.CreateSingleSegmentItemView.INSTANCE);
    }

    /**
     * Uses the create-if-missing getter, so a section result always lands in a LiveData, created
     * if needed.
     */
    private void postUpdatedListState(String documentContext, SectionItemsMap sectionItemsMap) throws Throwable {
        getFavoriteLiveData(documentContext).postValue(sectionItemsMap);
    }

    /**
     * A favorite form screen only notifies favoriteHelper and leaves the cache untouched. Every
     * other action applies the response. The response is returned unchanged either way.
     */
    private AlertResponse handleWriteBackResult(ActionManager.WriteBackAction writeBackAction, String documentId, List<? extends ParamValue<?>> values, String documentContext, String docIdToProcess, AtomicLong timestampOfExecution, AlertResponse alertResponse) throws Throwable {
        if (writeBackAction.isFavoriteFormScreen()) {
            favoriteHelper.onFavoriteFormScreen();
        } else {
            applyWriteBackResponse(alertResponse, documentId, values, documentContext,
                    writeBackAction.getPreviousDocumentId(), writeBackAction.getPreviousAlpId(),
                    writeBackAction.getMasterItemId(), docIdToProcess, timestampOfExecution.get());
        }

        return alertResponse;
    }

    private static AlertResponse toAlertResponse(OfflineWriteBackExecutionResult result) throws Throwable {
        return new AlertResponse(result.getAlerts(), null);
    }

    /**
     * Handles an offline write-back result made of a response and the ids of affected documents.
     * The returned document is stored first. Each other id that is already cached under its plain
     * key is then reloaded from the offline manager on io. Ids not in the cache are skipped, and a
     * null id list ends the work early.
     */
    private AlertResponse handleAlertResponse(Pair<AlertResponse, List<String>> responses) {
        AlertResponse alertResponse = responses.first;
        List<String> documentIds = responses.second;
        FullDocumentNetworkModel returnDocument = alertResponse != null ? alertResponse.getDocument() : null;
        if (returnDocument != null) {
            Logger.debug("Updating Document cache for %s from AlertResponse", returnDocument.getId());
            // Store the returned document in the repository to use later.
            storeDocument(returnDocument, null, null, false);
        }

        if (documentIds == null) {
            return alertResponse;
        }

        OfflineManager offlineManager = offlineDocumentApiProvider.get();
        if (offlineManager == null) {
            return alertResponse;
        }

        for (String documentId : documentIds) {
            // The returned document was just stored, so reloading it would repeat the work.
            if (returnDocument != null && documentId.equals(returnDocument.getId())) {
                continue;
            }

            // Only refresh documents that are already cached.
            DocumentKey key = keyFactory.createDocumentKey(documentId, null, null);
            // The key uses null params and context, so a document cached only with parameters
            // counts as not cached and is not refreshed.
            if (!networkModels.containsKey(key)) {
                Logger.debug("Document %s not already in cache; skipping", documentId);
                continue;
            }

            offlineManager.getFullDocument(documentId)
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            (value) -> refreshCachedDocument(documentId, value),
                            Logger::error
                    );
        }

        return alertResponse;
    }

    /**
     * Any error is replaced by a DocumentRequestException with the localized offline message, and
     * the original cause is not attached.
     */
    private SingleSource<FullDocumentNetworkModel> handleOfflineError(Throwable e) throws Throwable {
        String offlineRequestError = resources.getString(com.zennetec.requestor.mam.blackberry.R.string.error_offline_document_request);
        return Single.error(new DocumentRequestException(offlineRequestError));
    }

    /**
     * Same replacement for the favorite path: every failure in the offline lookup chain surfaces
     * with the same message.
     */
    private SingleSource<FullDocumentNetworkModel> offlineRequestError(Throwable e) throws Throwable {
        String offlineRequestError = resources.getString(com.zennetec.requestor.mam.blackberry.R.string.error_offline_document_request);
        return Single.error(new DocumentRequestException(offlineRequestError));
    }

    /**
     * Posts updated server filters for the specified favorite to the associated LiveData value.
     *
     * @param documentId ID of the favorite to post.
     */
    private void postServerFilters(String documentId) {
        // No LiveData means nobody observes this id yet, so nothing is posted. The value stays in
        // serverFilters.
        MutableLiveData<ServerFilters> liveData = serverFiltersLiveData.get(documentId);
        if (liveData != null) {
            liveData.postValue(serverFilters.get(documentId));
        }
    }

    /**
     * Posts an update message for the specified favorite to the associated LiveData value.
     *
     * @param documentId ID of the favorite to post.
     */
    private void postUpdateMessage(String documentId) {
        // Posts whatever is stored, including null after a removal.
        MutableLiveData<String> liveData = updateMessageLiveData.get(documentId);
        if (liveData != null) {
            liveData.postValue(updateMessages.get(documentId));
        }
    }

    /**
     * Posts an updated template model for the specified favorite to the associated LiveData value.
     */
    private void postTemplateUpdate(DocumentKey key) {
        // Resolves which LiveData to post to. It tries the exact key, then the first networkModels
        // key with the same document id, then any templateLiveData key with that document id. The
        // posted template is read from networkModels under the resolved key. If
        // findKeyByDocumentId finds no key, nothing is posted.
        MutableLiveData<TemplateModel> liveData = templateLiveData.get(key);
        if (liveData == null) {
            key = findKeyByDocumentId(key.getDocumentId());
            liveData = templateLiveData.get(key);
        }

        // Example: an update for (A, p1) with LiveData only under (A, p2), where networkModels
        // holds only (A, p1). The second lookup finds (A, p1) again and misses, and this scan then
        // finds (A, p2).
        if (key != null && liveData == null) {
            for (DocumentKey containedKey : templateLiveData.keySet()) {
                if (TextUtils.equals(containedKey.getDocumentId(), key.getDocumentId())) {
                    liveData = templateLiveData.get(containedKey);
                    break;
                }
            }
        }

        if (liveData != null) {
            TemplateModel currentTemplate = networkModels.get(key).getTemplate();
            liveData.postValue(currentTemplate);
        }
    }

    /**
     * Returns the first match in iteration order, which a ConcurrentHashMap does not define when
     * several keys share the document id.
     */
    private DocumentKey findKeyByDocumentId(String documentId) {
        if (networkModels.isEmpty()) {
            return null;
        }

        for (DocumentKey key : networkModels.keySet()) {
            if (key.getDocumentId().equals(documentId)) {
                return key;
            }
        }

        return null;
    }

    /**
     * Observers are registered by item id, not document id. An empty item id or an id without
     * observers does nothing.
     */
    private void notifyRefreshedItemObservers(RefreshedItem item) {
        if (TextUtils.isEmpty(item.getItemId())) {
            return;
        }

        List<EventLiveData<RefreshedItem>> observers = this.refreshedItemLiveData.get(item.getItemId());
        if (observers == null) {
            return;
        }

        for (EventLiveData<RefreshedItem> liveData : observers) {
            liveData.postValue(item);
        }
    }

    /**
     * Applies the refreshed item to all cached item sections.
     */
    private void propagateRefreshedItem(RefreshedItem refreshedItem) {
        if (refreshedItem.getDocumentId() == null || refreshedItem.getItemId() == null) {
            return;
        }

        favoriteLiveData.values().forEach((liveData) -> updateMatchingLiveData(refreshedItem, liveData));
    }

    /**
     * Each section map whose key's second value equals the template id has its list replaced by
     * the template's items converted to AlpItemModel.
     */
    private void updateListTemplateLiveData(ListTemplateModel calendarItemTemplate) {
        List<ListTemplateItem> selected = calendarItemTemplate.getItems();
        favoriteLiveData.values().forEach((liveData) -> updateListLiveData(calendarItemTemplate, selected, liveData));
    }

    /**
     * Reuses the refreshed-item path so a default calendar item is stamped, stored in every cached
     * copy and announced. The group id is the literal "groupId" and the item is marked as not
     * removed.
     */
    private void addCalendarItem(CalendarTemplateModel calendarModel, long timestamp, ListTemplateItem defaultCalendarItem) {
        String documentId = calendarModel.getId();

        updateRefreshedItem(new RefreshedItem(
                defaultCalendarItem.getId(), "groupId", documentId, defaultCalendarItem, /*isRemoved*/ false),
                timestamp
        );
    }

    /**
     * A one-element boolean array acts as a mutable flag inside the lambdas, so the LiveData is
     * posted at most once however many sections changed. An empty LiveData value is skipped.
     */
    private static void updateMatchingLiveData(RefreshedItem refreshedItem, MutableLiveData<SectionItemsMap> liveData) {
        SectionItemsMap value = liveData.getValue();

        if (value != null) {
            boolean[] needsPost = {false};

            value.getMap().entrySet().forEach(
                    (entry) -> updateListItemInMap(refreshedItem, needsPost, entry));

            if (needsPost[0]) {
                liveData.postValue(value);
            }
        }
    }

    /**
     * Only sections whose key's second value equals the item's document id are touched. A removal
     * deletes the items with a matching id, and an update swaps in a rebuilt AlpItemModel through
     * ItemReplacer.
     */
    private static void updateListItemInMap(RefreshedItem refreshedItem,
                                            boolean[] needsPost,
                                            Map.Entry<Pair<String, String>, List<AlpItemModel>> entry) {
        // The document id is the `second` value of the key's Pair<String, String>
        String sectionName = entry.getKey().second;

        if (refreshedItem.getDocumentId().equals(sectionName)) {
            List<AlpItemModel> sectionList = entry.getValue();

            if (refreshedItem.isRemoved()) {
                boolean removeMatchingItem = sectionList.removeIf(
                        (item) -> matchesItem(refreshedItem, item));
                // removeIf returns true only when something was removed, and OR-ing keeps an
                // earlier true from another section.
                needsPost[0] |= removeMatchingItem;

            } else if (refreshedItem.getItem() instanceof ListTemplateItem) {
                ListTemplateItem itemUpdate = (ListTemplateItem) refreshedItem.getItem();
                sectionList.replaceAll(new ItemReplacer(itemUpdate, needsPost));
            }
        }
    }

    /**
     * Expects every AlpItemModel to have a non-null id.
     */
    private static boolean matchesItem(RefreshedItem refreshedItem, AlpItemModel alpItemModel) {
        return alpItemModel.getId().equals(refreshedItem.getItemId());
    }

    /**
     * Posts once after all sections of this map are examined, and only if any section list was
     * replaced.
     */
    private static void updateListLiveData(ListTemplateModel calendarItemTemplate,
                                           List<ListTemplateItem> selected,
                                           MutableLiveData<SectionItemsMap> liveData) {
        SectionItemsMap sectionValue = liveData.getValue();
        if (sectionValue != null) {
            boolean[] updated = {false};

            sectionValue.getMap().entrySet()
                    .forEach((entry) -> replaceListItems(calendarItemTemplate, selected, updated, entry));

            if (updated[0]) {
                liveData.postValue(sectionValue);
            }
        }
    }

    private static void replaceListItems(ListTemplateModel calendarItemTemplate,
                                         List<ListTemplateItem> selected,
                                         boolean[] updated,
                                         Map.Entry<Pair<String, String>, List<AlpItemModel>> entry) {
        // The template id is the `second` value of the key's Pair<String, String>
        String calendarId = entry.getKey().second;

        if (calendarItemTemplate.getId().equals(calendarId)) {
            List<AlpItemModel> updatedItems = selected
                    .stream()
                    .map(AlpItemModel::new)
                    .collect(Collectors.toList());

            // Replaces the section's list object rather than editing it, so the mutable map must
            // support Entry.setValue.
            entry.setValue(updatedItems);

            updated[0] = true;
        }
    }

    /**
     * Adds at most the first item with the given id. An id with no match adds nothing.
     */
    private static void findItemById(List<ListTemplateItem> sourceItems,
                                     List<ListTemplateItem> toAdd,
                                     String id) {
        sourceItems.stream()
                .filter(item -> idMatches(id, item))
                .findFirst()
                .ifPresent(toAdd::add);
    }

    /**
     * Looks up each default record id among the calendar items and applies every match as a
     * refreshed item. Example: defaults [r1, r9] with items [r1, r2] applies r1 and returns true.
     * With no matches it returns false and applyWriteBackResponse continues on its normal path.
     */
    private boolean applyCalendarDefaults(CalendarTemplateModel calendarTemplateModel,
                                          List<String> defaultRecordIds,
                                          long timestamp) {

        List<ListTemplateItem> sourceItems = calendarTemplateModel.getItems();
        List<ListTemplateItem> toAdd = new ArrayList<>();

        defaultRecordIds.forEach((id) -> findItemById(sourceItems, toAdd, id));
        toAdd.forEach((item) -> addCalendarItem(calendarTemplateModel, timestamp, item));

        return !toAdd.isEmpty();
    }

    private static boolean idMatches(String defaultRecordId, ListTemplateItem calendarItem) {
        return defaultRecordId.equals(calendarItem.getId());
    }

    /**
     * Both the id and the view id must match. TextUtils.equals treats two nulls as equal, so a
     * null itemId matches items with a null id.
     */
    private boolean isSameItem(SGVItem item, String itemId, String viewId) {
        return TextUtils.equals(item.getId(), itemId) && TextUtils.equals(item.getViewId(), viewId);
    }

    /**
     * Prefers the embedded form and falls back to the embedded document's template. Only
     * Timestamped templates are stamped. A null item or a template without timestamps is left
     * alone.
     */
    private void applyTimestamp(SGVItem item, long timestamp) {
        if (item != null) {
            TemplateModel model = item.getEmbeddedForm();

            if (model == null) {
                FullDocumentNetworkModel networkModel = item.getEmbeddedFullDocumentNetworkModel();
                model = networkModel != null ? networkModel.getTemplate() : null;
            }

            if (model instanceof Timestamped) {
                ((Timestamped) model).setTimestamp(timestamp);
            }
        }
    }

    /**
     * Carries only a localized message, which is built by handleOfflineError and
     * offlineRequestError.
     */
    public static class DocumentRequestException extends Exception {
        DocumentRequestException(String message) {
            super(message);
        }
    }

    /**
     * Used with List.replaceAll. Every element whose id equals the new item's id is swapped for a
     * fresh AlpItemModel, and the shared flag is set so the caller knows to post.
     */
    private static class ItemReplacer implements UnaryOperator<AlpItemModel> {

        private final ListTemplateItem item;
        private final boolean[] updatedFlag;

        public ItemReplacer(ListTemplateItem item, boolean[] updatedFlag) {
            this.item = item;
            this.updatedFlag = updatedFlag;
        }

        @Override
        public AlpItemModel apply(AlpItemModel alpItemModel) {
            if (alpItemModel.getId().equals(item.getId())) {
                updatedFlag[0] = true;
                alpItemModel = new AlpItemModel(item);
            }

            return alpItemModel;
        }
    }

    /**
     * Runs as a doOnSubscribe callback, so the stored time marks when the request started.
     */
    private static void markCurrentTime(AtomicLong timestampOfExecution, Disposable ignored) throws Throwable {
        timestampOfExecution.set(System.currentTimeMillis());
    }

    /**
     * Despite its name, this also runs at subscription rather than on success.
     */
    private static void markCurrentTimeOnSuccess(AtomicLong fetchTimestamp, Disposable ignored) throws Throwable {
        fetchTimestamp.set(System.currentTimeMillis());
    }
}
