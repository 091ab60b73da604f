/*
 * Keeps an in-memory registry of ALP models, their feed data and their chart status, and publishes
 * each through per-ALP LiveData. Models arrive through saveModels or refreshModel. Each stored
 * model starts a throttled chain that fetches feeds from the REST client, or from the offline
 * store when offline, writes them into the feed cache and then asks for chart reports. A listener
 * on the feed cache turns every feed update into an AlpData that carries the cached chart items
 * and is then stored and published. Chart report LiveData observed per model rebuilds those chart
 * items whenever reports change. Each request kind per ALP is skipped if it ran less than a second
 * ago.
 */
package com.zennetec.mobilesky.repository;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.alp.AlpFeedsCache;
import app.alp.ChartDataCache;
import app.alp.FeedUpdateMode;
import app.chart.ChartReportRepository;
import app.chart.ParameterDocumentRepository;
import app.params.PerformanceTrace;
import app.params.TraceBundleFactory;
import app.performance.PerformanceTraceLogger;
import app.result.StatusResult;
import app.result.ResultFactory;

import com.google.gson.JsonElement;
import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.utils.AppExecutors;
import com.zennetec.sdk.NowApiClient;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.offline.OfflineManager;
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.RefreshedItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;
import com.zennetec.sdk.rest.models.clp.AlpBodyModel;
import com.zennetec.sdk.rest.models.clp.AlpModel;
import com.zennetec.sdk.rest.models.clp.ItemFeed;
import com.zennetec.sdk.rest.models.clp.chart.ChartItem;
import com.zennetec.sdk.rest.models.clp.chart.ChartMetadata;
import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel;
import com.zennetec.sdk.rest.models.clp.sections.AlpItemSectionModel;
import com.zennetec.sdk.rest.models.clp.sections.AlpSectionModel;
import com.zennetec.sdk.rest.models.clp.sections.AlpSectionType;
import com.zennetec.sdk.rest.models.clp.sections.ChartsSectionModel;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.responces.AlpData;
import com.zennetec.sdk.rest.responces.AlpFeeds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import com.zennetec.nowchat.ui.controls.SingleLiveEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.schedulers.Schedulers;

import javax.inject.Provider;
import crash.CrashReporter;
import logging.Logger;

/**
 * Nearly every Rx chain here is subscribed and its Disposable dropped, so work runs to completion
 * and failures go only to CrashReporter.
 */
@SuppressLint("CheckResult")
public class AlpRepository {

    private final ServiceNow sdkService;
    private final OfflineModeController connectivity;
    private final Provider<OfflineManager> offlineStore;
    private final DocumentRepository documentRepository;
    private final ChartReportRepository chartStore;
    private final AlpFeedsCache feedCache;
    private final ChartDataCache chartItemCache;
    private final PerformanceTraceLogger eventTracker;

    private final ParameterDocumentRepository parameterDocumentCache;

    /**
     * Model registry keyed by ALP id. resetCache replaces the instance instead of clearing it,
     * which is why this field and the two other data maps below are not final.
     */
    private Map<String, AlpModel> alpModels = new ConcurrentHashMap<>();
    private final Map<String, MutableLiveData<AlpModel>> alpModelLiveData = new ConcurrentHashMap<>();

    /**
     * Latest published AlpData per ALP id, written only through storeAlpData.
     */
    private Map<String, AlpData> alpDataMap = new HashMap<>();
    private final Map<String, MutableLiveData<AlpData>> alpDataLiveData = new HashMap<>();

    /**
     * Last StatusResult (loading, success or error) per ALP id, as written by setDataState and
     * postDataState.
     */
    private Map<String, StatusResult> chartDataMap = new HashMap<>();
    private final Map<String, SingleLiveEvent<StatusResult>> chartDataLiveData = new HashMap<>();
    /**
     * One observer per ALP id on its chart reports LiveData, kept so it can be removed when the
     * model is replaced.
     */
    private final Map<String, Observer<List<ChartReportModel>>> chartObservers = new HashMap<>();
    /**
     * Time in milliseconds of the last request of each kind per ALP, read by
     * isRequestThresholdPassed to skip repeats within one second.
     */
    private final Map<Pair<String, RequestType>, Long> requestTimestamps = new HashMap<>();
    /**
     * ALP ids whose chart reports must be requested again the next time refreshIfPending is called
     * for them.
     */
    private final HashSet<String> pendingChartIds = new HashSet<>();

    AlpRepository(
            ServiceNow serviceNow,
            OfflineModeController connectivity,
            Provider<OfflineManager> offlineStore,
            DocumentRepository documentRepository,
            ChartReportRepository chartComposer,
            AlpFeedsCache feedCache,
            ChartDataCache chartItemCache,
            PerformanceTraceLogger eventTracker,
            ParameterDocumentRepository parameterDocumentCache
    ){
        this.sdkService = serviceNow;
        this.connectivity = connectivity;
        this.offlineStore = offlineStore;
        this.documentRepository = documentRepository;
        this.chartStore = chartComposer;
        this.feedCache = feedCache;
        this.chartItemCache = chartItemCache;
        this.eventTracker = eventTracker;
        this.parameterDocumentCache = parameterDocumentCache;

        // Registered here so that feed updates reach storeAlpData from the moment the repository
        // exists.
        registerFeedListener();
    }

    /**
     * Each kind is throttled on its own, so a recent REFRESH does not block a FEEDS or INIT
     * request for the same ALP.
     */
    private enum RequestType {
        INIT,
        REFRESH,
        FEEDS
    }

    /**
     * Each (alpId, feeds) pair emitted by the offline store is appended to the feed cache. An
     * error ends the subscription and is reported, so no later offline updates arrive.
     */
    void observeOfflineUpdates() {
        offlineStore.get().observeAlpFeeds()
                .flatMapCompletable(this::onFeedsReceived)
                .subscribeOn(Schedulers.io())
                .subscribe(AlpRepository::logOfflineDataUpdated, CrashReporter::report);
    }

    private static void logOfflineDataUpdated() throws Throwable {
        Logger.info("Updated offline ALP alpDataMap");
    }

    /**
     * Saves synchronously and returns an already-completed source, so flatMapCompletable moves
     * straight on to the next emission.
     */
    private CompletableSource onFeedsReceived(Pair<String, AlpFeeds> pair) throws Throwable {
        saveFeeds(pair.first, pair.second, FeedUpdateMode.Append.INSTANCE);
        return Completable.complete();
    }

    public AlpModel getAlpModel(String alpId) {
        return alpModels.get(alpId);
    }

    /**
     * Returns the ids of the ALPs whose feeds were changed by this refreshed item, and an empty
     * list when none were.
     */
    java.util.List<String> updateFeedsForItem(RefreshedItem item) {
        List<String> alpIds = new ArrayList<>();
        // An item with no id cannot be matched against any feed.
        if (item == null || TextUtils.isEmpty(item.getItemId())) return alpIds;
        boolean isListItem = item.getItem() instanceof ListTemplateItem;
        // Only list-template items, or items that were removed, can alter feeds; anything else
        // leaves every ALP unchanged.
        if (!isListItem && !item.isRemoved()) return alpIds;

        // Only ALPs that have both a model and stored AlpData are considered.
        for (AlpModel alpModel : alpModels.values()) {
            String alpId = alpModel.getId();
            if (alpId == null) continue;

            AlpData alpData = alpDataMap.get(alpId);
            if (alpData == null) continue;

            boolean shouldUpdateAlp = false;
            AlpData newAlpData = null;
            // Offline, the feeds are rebuilt from the offline store and the ALP always counts as
            // updated. Cached chart items are reattached because a fresh AlpData does not carry
            // them.
            if (connectivity.isOfflineValue()) {
                shouldUpdateAlp = true;
                newAlpData = new AlpData(offlineStore.get().getAlpFeeds(alpId));
                attachChartItems(alpId, newAlpData);
            } else {
                // Online, the change is applied to the copy returned by deepCopy, and updateFeeds
                // reports whether anything changed.
                newAlpData = alpData.deepCopy();
                shouldUpdateAlp = newAlpData.updateFeeds(item);
            }

            if (shouldUpdateAlp) {
                alpIds.add(alpId);
                // An empty AlpFeeds stands in when the new data has none, so setFeeds is never
                // handed null.
                AlpFeeds newAlpFeeds = newAlpData.getAlpFeeds() != null ? newAlpData.getAlpFeeds() : new AlpFeeds();
                feedCache.setFeeds(alpId, newAlpFeeds, FeedUpdateMode.Prepend.INSTANCE);
                storeAlpData(alpId, newAlpData);
            }
        }
        return alpIds;
    }

    /**
     * Flags every ALP that currently has stored data. For example, with data for "a" and "b", a
     * later refreshIfPending("a") requests charts for "a" and leaves "b" flagged.
     */
    public void markAllChartsPending() {
        pendingChartIds.addAll(alpDataMap.keySet());
    }

    /**
     * Declares Throwable so it can be called from the Completable.fromAction steps in the refresh
     * and init chains.
     */
    private void requestChartReports(String alpId) throws Throwable {
        requestChartReportsForAlp(alpId);
    }

    /**
     * This requests chart reports for the ALP's displayed charts and clears its pending flag.
     */
    private void requestChartReportsForAlp(String alpId) {
        List<ChartMetadata> chartMetadataList = findChartMetadata(alpModels.get(alpId));
        chartStore.requestReportsForMetadata(chartMetadataList);
        pendingChartIds.remove(alpId);
    }

    /**
     * Does nothing unless the ALP was flagged by markAllChartsPending, and clears the flag once
     * the reports are requested.
     */
    public void refreshIfPending(String alpId) {
        if (pendingChartIds.contains(alpId)){
            requestChartReportsForAlp(alpId);
        }
    }

    /**
     * Fetches the model on the io scheduler and delivers its results on the main thread. Errors
     * are only reported.
     */
    public void refreshModel(String alpId) {
        fetchAlpModel(alpId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Functions.EMPTY_ACTION, CrashReporter::report);
    }

    /**
     * The client is checked when the Completable is built. Without a client it fails at once, and
     * the error is never written into the data state.
     */
    private Completable fetchAlpModel(String alpId) {
        if (sdkService.getNowApiClient() != null) {
            // While offline the request is skipped and doOnComplete still runs, so the state goes
            // straight to success.
            return skipIfOffline(sdkService.getNowApiClient()
                            .getAlpModel(alpId)
                            .doOnSubscribe(c -> {
                                onAlpModelRequested(alpId, c);
                            })
                            .doOnSuccess(model -> {
                                onModelUpdate(alpId, model);
                            })
                            .ignoreElement())
                    .doOnComplete(() -> {
                        markAlpModelLoaded(alpId);
                    })
                    .doOnError(e -> {
                        markAlpModelError(alpId, e);
                    });
        }

        return Completable.error(new IllegalStateException("REST client is not available"));
    }

    // Evaluated on subscription, so the offline state is read when the request actually runs
    private Completable skipIfOffline(Completable completable) {
        return Completable.defer(() -> completeIfOffline(completable));
    }

    private CompletableSource completeIfOffline(Completable completable) throws Throwable {
        return connectivity.isOfflineValue() ? Completable.complete() : completable;
    }

    /**
     * Publishes loading before the request goes out and clears any pending update message for the
     * ALP.
     */
    private void onAlpModelRequested(String alpId, Disposable c) throws Throwable {
        setDataState(alpId, ResultFactory.loading());
        documentRepository.clearUpdateMessage(alpId);
    }

    /**
     * The model is stored first, so the containsKey check passes whenever the returned model's id
     * equals alpId, and a refresh follows. Otherwise a full init is scheduled for alpId.
     */
    private void onModelUpdate(String alpId, AlpModel model) throws Throwable {
        storeAlpModel(model);
        if (alpModels.containsKey(alpId)) {
            refreshAlpModel(alpId);
        } else {
            fetchModelAsync(alpId, false);
        }
    }

    private void markAlpModelLoaded(String alpId) throws Throwable {
        setDataState(alpId, ResultFactory.success());
    }

    private void markAlpModelError(String alpId, Throwable e) throws Throwable {
        setDataState(alpId, ResultFactory.error(e));
    }

    /**
     * Null models are ignored. Storing a model replaces any earlier one with the same id.
     */
    void storeAlpModel(AlpModel model) {
        if (model == null) {
            return;
        }

        String alpId = model.getId();
        // The previous model is kept so its chart observer can be detached in
        // updateChartObservers.
        AlpModel oldModel = alpModels.put(alpId, model);

        MutableLiveData<AlpModel> alpModelLiveData = this.alpModelLiveData.get(alpId);
        // A new LiveData starts with the model as its value, so observers attaching before the
        // posted value is delivered already see it.
        if (alpModelLiveData == null) {
            alpModelLiveData = new MutableLiveData<>(model);
            this.alpModelLiveData.put(alpId, alpModelLiveData);
        }

        // postValue hands the value to the main thread, so this may be called from the io threads
        // the Rx chains run on.
        alpModelLiveData.postValue(model);

        // LiveData observers may only be added or removed on the main thread, so the observer swap
        // is posted there.
        AppExecutors.getMainThread().execute(() -> updateChartObservers(model, oldModel));

        // Parameter documents bundled with the model go to the parameter cache only when the API
        // version enables prefetching.
        if (sdkService.getApiVersion().isPrefetchEnabled()) {
            parameterDocumentCache.addPreloadedJsonDocuments(model.getParameterDocuments());
        }
    }

    /**
     * Swaps the chart report observer for this ALP from the old model's charts to the new model's,
     * so buildChartItems runs again for every new report list.
     */
    private void updateChartObservers(AlpModel model, AlpModel oldModel) {
        String alpId = model.getId();

        // With no old model there is nothing to detach, for example the first time an ALP id is
        // stored.
        if (oldModel != null) {
            List<ChartMetadata> oldMetadata = findChartMetadata(oldModel);
            List<String> oldChartIds = extractChartIds(oldMetadata);
            LiveData<List<ChartReportModel>> reportsLiveData = chartStore.getReportsLiveData(oldChartIds);
            Observer<List<ChartReportModel>> observer = chartObservers.get(alpId);
            if (observer != null) {
                reportsLiveData.removeObserver(observer);
            }
        }

        List<ChartMetadata> metadataList = findChartMetadata(model);
        List<String> chartIds = extractChartIds(metadataList);
        LiveData<List<ChartReportModel>> reportsLiveData = chartStore.getReportsLiveData(chartIds);

        // The observer is stored before it is attached, so the next model swap can find and remove
        // it.
        Observer<List<ChartReportModel>> observer = chartList -> onChartsLoaded(alpId, chartList);
        chartObservers.put(alpId, observer);

        // observeForever has no lifecycle owner, so the observer stays attached until removed
        // above when the model is replaced.
        reportsLiveData.observeForever(observer);
    }

    private void onChartsLoaded(String alpId, List<ChartReportModel> reportModels) {
        buildChartItems(alpId, reportModels);
    }

    /**
     * Returns the metadata of charts that some CHART section actually shows, in the order of the
     * body's metadata list. For example, sections showing {A, C} with metadata [A, B, C] give [A,
     * C].
     */
    private List<ChartMetadata> findChartMetadata(AlpModel alpModel) {
        if (alpModel == null || alpModel.getAlpBodyModel() == null) {
            return new ArrayList<>();
        }

        AlpBodyModel bodyModel = alpModel.getAlpBodyModel();
        Set<String> displayingChartIds = new HashSet<>();
        List<ChartMetadata> filteredMetadata = new ArrayList<>();

        // A set is used so a chart shown by several sections is still matched only once.
        for (AlpSectionModel section : bodyModel.getSections()) {
            if (section.getType() != AlpSectionType.CHART) {
                continue;
            }

            // The cast relies on a section of type CHART being a ChartsSectionModel.
            ChartsSectionModel chartSection = (ChartsSectionModel) section;
            displayingChartIds.addAll(chartSection.getChartIds());
        }

        for (ChartMetadata metadata : bodyModel.getChartMetadata()) {
            if (displayingChartIds.contains(metadata.getId())) {
                filteredMetadata.add(metadata);
            }
        }

        return filteredMetadata;
    }

    /**
     * Maps each metadata entry to the id that its chart report is stored under, keeping the input
     * order.
     */
    private List<String> extractChartIds(List<ChartMetadata> chartMetadataList) {
        List<String> chartIds = new ArrayList<>();
        for (ChartMetadata metadata : chartMetadataList) {
            chartIds.add(metadata.getIdReportOrWidget(metadata));
        }
        return chartIds;
    }

    /**
     * Deferred with fromAction so that storing and refreshing happen only when the chain reaches
     * this step.
     */
    private Completable refreshModelsTask(List<AlpModel> alpModelList) {
        return Completable.fromAction(() -> {
            storeAndRefreshModels(alpModelList);
        });
    }

    /**
     * Each model is stored and then a refresh of it is started, each refresh subscribed on its
     * own.
     */
    private void storeAndRefreshModels(List<AlpModel> alpModelList) throws Throwable {
        for (AlpModel model : alpModelList) {
            String alpId = model.getId();
            storeAlpModel(model);
            refreshAlpModel(alpId);
        }
    }

    /**
     * Refreshes model chunk, feeds and charts in that order, unless a REFRESH for this ALP ran
     * less than a second ago.
     */
    private Completable refreshIfDue(String alpId){
        // The threshold is read when this method is called, not when the returned Completable is
        // subscribed.
        if (!isRequestThresholdPassed(alpId, RequestType.REFRESH)) {
            return Completable.complete();
        }

        // The chunk response is prepended and the full feeds appended to the feed cache, and chart
        // reports are requested only after both succeed. An error in either step skips the later
        // steps.
        return fetchAlpModelChunk(alpId)
                .andThen(fetchFeedsCompletable(alpId))
                .andThen(
                        Completable.fromAction(() -> requestChartReports(alpId))
                )
                .doOnSubscribe((c) -> {
                    // The REFRESH timestamp is recorded when the chain is subscribed, which starts
                    // the one-second window.
                    markRefreshRequested(alpId, c);
                });
    }

    /**
     * Runs a due refresh on io and observes on the main thread. The RefreshALP trace is stopped
     * however the chain ends.
     */
    void refreshAlpModel(String alpId) {
        refreshIfDue(alpId)
                .doFinally(() -> {
                    reportRefreshSuccess();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Functions.EMPTY_ACTION, CrashReporter::report);
    }

    private void reportRefreshSuccess() throws Throwable {
        eventTracker.stopTrace(PerformanceTrace.RefreshALP.INSTANCE);
    }

    private void markRefreshRequested(String alpId, Disposable c) {
        markRefreshRequestedTimestamp(alpId, RequestType.REFRESH);
    }

    /**
     * Returns the cached feeds for the ALP, or null when there are none or reading the cache
     * throws; the exception is logged, not rethrown.
     */
    private AlpFeeds getCachedFeeds(String alpId){
        try {
            AlpFeeds cachedFeeds = feedCache.getFeeds(alpId);
            if (cachedFeeds != null) {
                    return cachedFeeds;
            }
        } catch (Exception e) {
            Logger.error(e);
        }

        return null;
    }

    /**
     * Starts an init for the ALP on io, subscribed on its own. useCache lets cached feeds stand in
     * for a network fetch.
     */
    private void fetchModelAsync(String alpId, boolean useCache) {
        fetchModelDeferred(alpId, useCache)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Functions.EMPTY_ACTION, CrashReporter::report);
    }

    /**
     * Defer puts off initAlpModel, and with it the INIT threshold check, until subscription.
     */
    private Completable fetchModelDeferred(String alpId, boolean useCache) {
        return Completable.defer(() -> initAlpModel(alpId, useCache));
    }

    /**
     * Fetches the ALP's feeds at most once a second and logs an open-ALP trace bundle with its id
     * and title.
     */
    public void requestFeeds(String alpId){
        if (!isRequestThresholdPassed(alpId, RequestType.FEEDS)) {
            return;
        }

        AlpModel alpModel = alpModels.get(alpId);
        String alpTitle = null;
        if (alpModel != null && alpModel.getAlpHeaderModel() != null) {
            alpTitle = alpModel.getAlpHeaderModel().getTitle();
        }
        // The literal "null" stands in for a missing id or title, so the trace bundle always gets
        // two strings.
        String safeAlpId = alpId != null ? alpId : "null";
        String safeAlpTitle = alpTitle != null ? alpTitle : "null";
        fetchFeedsCompletable(alpId)
                .doOnSubscribe((c) -> {
                    trackFeedsEvent(alpId, safeAlpId, safeAlpTitle, c);
                })
                .doFinally(() -> {
                    // doFinally stops the OpenALP trace on completion, on error and on disposal
                    // alike.
                    reportFeedsFailure();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(Functions.EMPTY_ACTION, CrashReporter::report);
    }

    private void reportFeedsFailure() throws Throwable {
        eventTracker.stopTrace(PerformanceTrace.OpenALP.INSTANCE);
    }

    private void trackFeedsEvent(String alpId, String safeAlpId, String safeAlpTitle, Disposable c) throws Throwable {
        markRefreshRequestedTimestamp(alpId, RequestType.FEEDS);
        eventTracker.logMetadataBundle(TraceBundleFactory.INSTANCE.openALP(
                safeAlpId,
                safeAlpTitle
        ));
    }

    /**
     * Resolves the feeds source only on subscription, so the offline check reflects the state at
     * that moment, and appends the result to the feed cache.
     */
    private Completable fetchFeedsCompletable(String alpId) {
        return Single.defer(() -> fetchFeedsSource(alpId))
                .doOnSuccess(feeds -> {
                    saveCachedFeeds(alpId, feeds);
                })
                .ignoreElement()
                .subscribeOn(Schedulers.io());
    }

    /**
     * Offline, the feeds come from the offline store. A null result makes the Maybe empty, and an
     * empty AlpFeeds is used in its place.
     */
    private SingleSource<AlpFeeds> fetchFeedsSource(String alpId) throws Throwable {
        if (connectivity.isOfflineValue()) {
            return Maybe
                    .fromCallable(() -> fetchFeedsRemote(alpId))
                    .defaultIfEmpty(new AlpFeeds());
        } else {
            // Online, a missing REST client turns into an error instead of a NullPointerException.
            NowApiClient nowApiClient = sdkService.getNowApiClient();

            if (nowApiClient != null) {
                return nowApiClient.getAlpFeeds(alpId);
            } else {
                return Single.error(new IllegalStateException("REST client is not available"));
            }
        }
    }

    /**
     * Records the state and creates the ALP's SingleLiveEvent if needed. Observers are notified
     * only on change.
     */
    private void setDataState(String alpId, StatusResult result) {
        StatusResult oldState = chartDataMap.put(alpId, result);

        SingleLiveEvent<StatusResult> liveData = chartDataLiveData.get(alpId);
        if (liveData == null) {
            liveData = new SingleLiveEvent<>();
            chartDataLiveData.put(alpId, liveData);
        }

        // For example, loading followed by loading posts once, while loading then success posts
        // twice.
        if (!result.equals(oldState)) {
            liveData.postValue(result);
        }
    }

    /**
     * Unlike setDataState, this always posts, even when the state is equal to the stored one.
     */
    private void postDataState(StatusResult result, String alpId) {
        chartDataMap.put(alpId, result);
        getChartDataLive(alpId).postValue(result);
    }

    private void saveCachedFeeds(String alpId, AlpFeeds feeds) throws Throwable {
        saveFeeds(alpId, feeds, FeedUpdateMode.Append.INSTANCE);
    }

    /**
     * Reads from the offline store, which is what the offline branch of fetchFeedsSource wraps.
     */
    private AlpFeeds fetchFeedsRemote(String alpId) throws Exception {
        return offlineStore.get().getAlpFeeds(alpId);
    }

    /**
     * Runs the query-based feeds request that starts an init. It follows the same pattern as
     * fetchAlpModel: loading on subscribe, success on complete or when skipped offline, error on
     * failure.
     */
    private Completable fetchAlpModelRemote(String alpId) {
        NowApiClient nowApiClient = sdkService.getNowApiClient();

        if (nowApiClient != null) {
            return skipIfOffline(nowApiClient
                            .getAlpFeedsByQuery(alpId)
                            .doOnSubscribe(c -> {
                                onRemoteModelFetched(alpId, c);
                            })
                            .doOnSuccess(feeds -> {
                                        saveRemoteFeeds(alpId, feeds);
                                    }
                            )
                            .ignoreElement()
                    ).doOnComplete(() -> {
                        markRemoteLoading(alpId);
                    })
                    .doOnError(e -> {
                        markRemoteError(alpId, e);
                    });
        }

        return Completable.error(new IllegalStateException("REST client is not available"));
    }

    private void onRemoteModelFetched(String alpId, Disposable c) throws Throwable {
        setDataState(alpId, ResultFactory.loading());
        documentRepository.clearUpdateMessage(alpId);
    }

    /**
     * The query response is prepended, ahead of the full feeds that fetchFeedsCompletable appends
     * afterwards.
     */
    private void saveRemoteFeeds(String alpId, AlpFeeds feeds) throws Throwable {
        saveFeeds(alpId, feeds, FeedUpdateMode.Prepend.INSTANCE);
    }

    private void markRemoteLoading(String alpId) throws Throwable {
        setDataState(alpId, ResultFactory.success());
    }

    private void markRemoteError(String alpId, Throwable e) throws Throwable {
        setDataState(alpId, ResultFactory.error(e));
    }

    /**
     * Same pattern as fetchAlpModelRemote, but fetches by id. It is used as the first step of a
     * refresh.
     */
    private Completable fetchAlpModelChunk(String alpId) {
        NowApiClient nowApiClient = sdkService.getNowApiClient();

        if (nowApiClient != null) {
            return skipIfOffline(nowApiClient
                            .getAlpFeedsById(alpId)
                            .doOnSubscribe(c -> {
                                onChunkFetched(alpId, c);
                            })
                            .doOnSuccess(feeds -> {
                                        saveChunkFeeds(alpId, feeds);
                                    }
                            )
                            .ignoreElement()
                    ).doOnComplete(() -> {
                        markChunkLoading(alpId);
                    })
                    .doOnError(e -> {
                        markChunkError(alpId, e);
                    });
        }

        return Completable.error(new IllegalStateException("REST client is not available"));
    }

    private void onChunkFetched(String alpId, Disposable c) throws Throwable {
        setDataState(alpId, ResultFactory.loading());
        documentRepository.clearUpdateMessage(alpId);
    }

    private void saveChunkFeeds(String alpId, AlpFeeds feeds) throws Throwable {
        saveFeeds(alpId, feeds, FeedUpdateMode.Prepend.INSTANCE);
    }

    private void markChunkLoading(String alpId) throws Throwable {
        setDataState(alpId, ResultFactory.success());
    }

    private void markChunkError(String alpId, Throwable e) throws Throwable {
        setDataState(alpId, ResultFactory.error(e));
    }

    /**
     * Every feed write goes through the feed cache. The mode decides whether the new feeds are
     * placed before or after what is already cached.
     */
    private void saveFeeds(String alpId, AlpFeeds feeds, FeedUpdateMode updateMode) {
        feedCache.setFeeds(alpId, feeds, updateMode);
    }

    /**
     * Builds the init chain for one ALP, or completes at once when an INIT ran less than a second
     * ago.
     */
    private Completable initAlpModel(String alpId, boolean useCache) throws Throwable {
        if (!isRequestThresholdPassed(alpId, RequestType.INIT)) {
            return Completable.complete();
        }

        // With useCache and cached feeds present, the cached feeds are written back with Prepend
        // and no network request is made.
        AlpFeeds cachedFeeds = useCache ? getCachedFeeds(alpId) : null;
        if (cachedFeeds != null) {
            saveFeeds(alpId, cachedFeeds, FeedUpdateMode.Prepend.INSTANCE);
            return Completable.complete();
        }

        // Order: query-based feeds, full feeds, a success post, a 100 ms pause, then the chart
        // report request. The INIT timestamp is recorded only when the inner chain is subscribed,
        // that is after the query step has completed.
        return fetchAlpModelRemote(alpId)
                .andThen(
                        fetchFeedsCompletable(alpId)
                                .andThen(Completable.fromAction(() -> markInitLoaded(alpId)))
                                .delay(100, TimeUnit.MILLISECONDS)
                                .andThen(Completable.fromAction(() -> requestChartReports(alpId)))
                                .doOnSubscribe(c -> markInitRequested(alpId, c))
                );
    }

    /**
     * Always posted, even when the state is already success.
     */
    private void markInitLoaded(String alpId) throws Throwable {
        postDataState(ResultFactory.success(), alpId);
    }

    private void markInitRequested(String alpId, Disposable c) throws Throwable {
        markRefreshRequestedTimestamp(alpId, RequestType.INIT);
    }

    /**
     * Passes when at least 1000 ms have gone by since the last recorded request of this kind for
     * this ALP. An ALP never recorded counts as time 0, so its first request always passes.
     */
    private boolean isRequestThresholdPassed(String alpId, RequestType requestType) {
        Pair<String, RequestType> key = new Pair<>(alpId, requestType);

        Long timestamp = requestTimestamps.get(key);
        if (timestamp == null) {
            timestamp = 0L;
        }

        long currentTimestamp = System.currentTimeMillis();

        Logger.info("isRequestThresholdPassed() timestamp=%d currentTimestamp=%d",
                timestamp,
                currentTimestamp
        );

        // For example, a request recorded at 5000 blocks a check at 5600 (5600 < 6000) and lets
        // one through at 6000.
        long requestTimestamp = timestamp + 1000;
        return currentTimestamp >= requestTimestamp;
    }

    /**
     * Called from doOnSubscribe hooks, so the window starts when a request actually begins, not
     * when it was checked.
     */
    private void markRefreshRequestedTimestamp(String alpId, RequestType requestType) {
        Pair<String, RequestType> key = new Pair<>(alpId, requestType);
        long currentTimestamp = System.currentTimeMillis();
        requestTimestamps.put(key, currentTimestamp);
    }

    /**
     * Returns the ALP's data LiveData. It seeds the LiveData from stored data, or from the feed
     * cache when none is stored.
     */
    public LiveData<AlpData> observeAlpData(String alpId) {
        MutableLiveData<AlpData> alpDataLiveData = this.alpDataLiveData.get(alpId);

        AlpData alpData;
        // Without stored data, an AlpData is built from whatever the feed cache holds for the ALP.
        if (alpDataMap.get(alpId) != null) {
            alpData = alpDataMap.get(alpId);
        } else {
            AlpFeeds feeds = feedCache.getFeeds(alpId);
            alpData = new AlpData(feeds);
        }

        // The LiveData is created and seeded only once. Later calls return the same instance
        // without posting again.
        if (alpDataLiveData == null) {
            alpDataLiveData = new MutableLiveData<>();
            alpDataLiveData.postValue(alpData);
            this.alpDataLiveData.put(alpId, alpDataLiveData);
        }

        // Runs on every call, storing the see-all target documents that feeds already carry.
        linkSeeAllRedirections(alpData, getAlpModel(alpId));

        return alpDataLiveData;
    }

    /**
     * Returns the model LiveData, seeding a new one with the stored model if there is one.
     */
    public LiveData<AlpModel> observeAlpModel(String alpId) {
        MutableLiveData<AlpModel> alpModelLiveData = this.alpModelLiveData.get(alpId);

        if (alpModelLiveData == null) {
            alpModelLiveData = new MutableLiveData<>();
            this.alpModelLiveData.put(alpId, alpModelLiveData);

            AlpModel alpModel = alpModels.get(alpId);

            if (alpModel != null) {
                alpModelLiveData.postValue(alpModel);
            }
        }

        return alpModelLiveData;
    }

    /**
     * Returns the per-ALP status event, creating it on first use so observers can subscribe before
     * any state is set.
     */
    public SingleLiveEvent<StatusResult> getChartDataLive(String alpId) {
        SingleLiveEvent<StatusResult> event = chartDataLiveData.get(alpId);

        if (event == null) {
            event = new SingleLiveEvent<>();
            chartDataLiveData.put(alpId, event);
        }

        return event;
    }

    /**
     * The first model's id decides the path: unknown means a full init, known means a refresh. An
     * empty list does nothing. The list passed in loses its first element.
     */
    void saveModels(List<AlpModel> alpModelList, boolean useCache) {
        if (alpModelList.isEmpty()) {
            return;
        }

        AlpModel alpModel = alpModelList.get(0);
        String alpId = alpModel.getId();
        // Only the first model is checked, so a list mixing known and unknown ids follows the
        // first model's path.
        if (!alpModels.containsKey(alpId)) {
            storeNewModels(alpModelList, useCache);
        } else {
            refreshExistingModels(alpModelList, useCache);
        }
    }

    /**
     * Each model is stored and its init is started, each subscribed on its own.
     */
    private void storeModelsAndLoad(List<AlpModel> alpModelList, boolean useCache) throws Throwable {
        for (AlpModel model : alpModelList) {
            String alpId = model.getId();
            storeAlpModel(model);

            fetchModelAsync(alpId, useCache);
        }
    }

    private static void logInitModelsSet() throws Throwable {
        Logger.info("Successfully setAlpModels");
    }

    /**
     * When the cache was not used, the SDK service is reloaded once the whole init chain ends,
     * whether it succeeded or not.
     */
    private void onInitCompleted(boolean useCache) throws Throwable {
        if (!useCache) {
            sdkService.reload();
        }
    }

    /**
     * Handles a list whose first model is already known: the first model is stored and refreshed,
     * then each remaining model is stored and refreshed.
     */
    private void refreshExistingModels(List<AlpModel> alpModelList, boolean useCache) {
        AlpModel alpModel = alpModelList.get(0);

        // refreshIfDue is called while the chain is built, so its threshold check runs before the
        // first model is stored.
        Completable.fromAction(() -> {
            removeRefreshedModel(alpModel, alpModelList);
        })
                .andThen(refreshIfDue(alpModel.getId()))
                .andThen(refreshModelsTask(alpModelList))
                .subscribeOn(Schedulers.io())
                .doFinally(() -> onRefreshCompleted(useCache))
                .subscribe(AlpRepository::logRefreshModelsSet, CrashReporter::report);
    }

    /**
     * Removing the first model keeps it out of the loop over the remaining models that follows.
     */
    private void removeRefreshedModel(AlpModel alpModel, List<AlpModel> newModels) throws Throwable {
        storeAlpModel(alpModel);
        newModels.remove(alpModel);
    }

    private static void logRefreshModelsSet() throws Throwable {
        Logger.info("Successfully setAlpModels");
    }

    private void onRefreshCompleted(boolean useCache) throws Throwable {
        if (!useCache) {
            sdkService.reload();
        }
    }

    /**
     * Handles a list whose first model is new: the first model is stored and its init is awaited,
     * then each remaining model is stored and its init started.
     */
    private void storeNewModels(List<AlpModel> alpModelList, boolean useCache) {
        AlpModel alpModel = alpModelList.get(0);

        // fetchModelDeferred checks its threshold only on subscription, after the first model has
        // been stored.
        Completable.fromAction(() -> {
            storeFirstNewModel(alpModel, alpModelList);
        })
                .andThen(fetchModelDeferred(alpModel.getId(), useCache))
                .andThen(loadModelsTask(alpModelList, useCache))
                .subscribeOn(Schedulers.io())
                .doFinally(() -> onInitCompleted(useCache))
                .subscribe(AlpRepository::logInitModelsSet, CrashReporter::report);
    }

    /**
     * Removing the first model keeps it from being stored and initialised a second time by
     * loadModelsTask.
     */
    private void storeFirstNewModel(AlpModel alpModel, List<AlpModel> newModels) throws Throwable {
        storeAlpModel(alpModel);
        newModels.remove(alpModel);
    }

    /**
     * Deferred so the remaining models are handled only after the first model's init has finished.
     */
    private Completable loadModelsTask(List<AlpModel> alpModelList, boolean useCache) {
        return Completable.fromAction(() -> {
            storeModelsAndLoad(alpModelList, useCache);
        });
    }

    /**
     * For each feed with a see-all redirection, stores the full document the feed carries when it
     * is that redirection's destination.
     */
    protected void linkSeeAllRedirections(AlpData alpData, AlpModel alpModel) {
        if (alpData == null) {
            return;
        }

        AlpFeeds alpFeeds = alpData.getAlpFeeds();

        if (alpFeeds == null || alpFeeds.getItemFeeds() == null) return;

        for (ItemFeed feed : alpFeeds.getItemFeeds()) {

            AlpSectionModel sectionModel = null;

            if (alpModel != null && alpModel.getAlpBodyModel() != null) {
                sectionModel = alpModel.getAlpBodyModel().getSection(feed.getSectionId());
            }

            Redirection redirection = null;
            // A section's own redirection is used only when the feed has none and the section is
            // an item section; otherwise the feed's redirection, possibly null, is used.
            if (sectionModel instanceof AlpItemSectionModel && feed.getSeeAllRedirection() == null) {
                AlpItemSectionModel itemSection = (AlpItemSectionModel) sectionModel;
                redirection = itemSection.getSeeAllRedirection();
            } else {
                redirection = feed.getSeeAllRedirection();
            }

            if (redirection == null) continue;

            // Metadata for the destination document is looked up so the redirection can build its
            // params from it.
            DocumentMetadata docMetadata = documentRepository.getDocumentMetadata(redirection.getDestinationDocumentId());
            FullDocumentNetworkModel document = feed.getFullDocumentNetworkModel();
            List params = redirection.getParams(docMetadata);
            String requestContext = redirection.getRequestContext();

            // A feed whose document is missing or has another id stores nothing.
            if (document != null && redirection.getDestinationDocumentId().equals(document.getId())) {
                documentRepository.storeDocument(document, params, requestContext, false);
            }

        }
    }

    /**
     * Drops the stored data and request state of one ALP; its model is kept.
     */
    public void clearAlpCache(String alpId) {
        // The LiveData entries and request timestamps stay, so observers keep their last value
        // until new data is stored.
        alpDataMap.remove(alpId);
        chartDataMap.remove(alpId);
    }

    /**
     * A soft reset keeps models and clears data, status, timestamps and both caches. A hard reset
     * also drops every model.
     */
    void resetCache(boolean hard) {
        if (hard) {
            // Existing LiveData objects are kept and set to null, so observers stay attached and
            // must handle a null model.
            alpModels = new ConcurrentHashMap<>();
            for (String key : alpModelLiveData.keySet()) {
                MutableLiveData<AlpModel> liveData = alpModelLiveData.get(key);
                if (liveData != null) {
                    liveData.postValue(null);
                }
            }
        }

        // The map is replaced, not cleared. Every data observer receives null.
        alpDataMap = new HashMap<>();
        for (String key : alpDataLiveData.keySet()) {
            MutableLiveData<AlpData> liveData = alpDataLiveData.get(key);
            if (liveData != null) {
                liveData.postValue(null);
            }
        }

        chartDataMap = new HashMap<>();
        for (String key : chartDataLiveData.keySet()) {
            MutableLiveData<StatusResult> liveData = chartDataLiveData.get(key);
            if (liveData != null) {
                liveData.postValue(null);
            }
        }

        // Clearing the timestamps lets the next request of every kind pass its threshold right
        // away.
        requestTimestamps.clear();

        // Clearing the feed cache and the chart item cache leaves no data for observeAlpData or
        // attachChartItems to fall back on.
        feedCache.clear();
        chartItemCache.clear();
    }

    /**
     * Feed cache updates for any ALP are turned into stored AlpData by onFeedsUpdated.
     */
    private void registerFeedListener() {
        feedCache.addListener((alpId, feeds) -> {
            onFeedsUpdated(alpId, feeds);
        });
    }

    /**
     * Builds a fresh AlpData from the feeds alone, so the chart items cached for the ALP are
     * attached before it is stored.
     */
    private void onFeedsUpdated(String alpId, AlpFeeds feeds) {
        AlpData alpData = new AlpData(feeds);
        attachChartItems(alpId, alpData);
        storeAlpData(alpId, alpData);
    }

    /**
     * Fills in chart items only when the AlpData has none. When nothing is cached, the field is
     * left as it was.
     */
    private void attachChartItems(String alpId, AlpData alpData) {
        if (alpData.getChartItemsByChartId() == null) {
            Map<String, ChartItem> chartItems = chartItemCache.getChartItems(alpId);
            if (chartItems != null) {
                alpData.setChartItemsByChartId(chartItems);
            }
        }
    }

    /**
     * Rebuilds the ALP's chart items from the latest report list and stores them both in the chart
     * item cache and on the stored AlpData.
     */
    private void buildChartItems(String alpId, List<ChartReportModel> reportModels) {
        AlpModel model = alpModels.get(alpId);

        AlpData data;
        if (alpDataMap.get(alpId) != null) {
            data = alpDataMap.get(alpId);
        } else {
            AlpFeeds feeds = feedCache.getFeeds(alpId);
            data = new AlpData(feeds);
        }

        // Without a stored model there is no metadata to match reports against, so nothing is
        // built.
        if (model == null || data == null) {
            return;
        }

        Map<String, ChartItem> chartItems = new LinkedHashMap<>();

        List<ChartMetadata> metadataList = findChartMetadata(model);
        Map<String, ChartReportModel> reportMap = new HashMap<>();

        // Reports are indexed by report id. If two reports share an id, the later one wins.
        for (ChartReportModel report : reportModels) {
            reportMap.put(report.getChartReportId(), report);
        }

        // Result keys are metadata ids, kept in display order by the LinkedHashMap. Charts without
        // a matching report are left out; for example, metadata [A, B] with a report only for A
        // gives {A}.
        for (ChartMetadata chartMetadata : metadataList) {
            ChartReportModel report = reportMap.get(chartMetadata.getIdReportOrWidget(chartMetadata));
            if (report != null) {
                ChartItem item = new ChartItem(chartMetadata, report);
                chartItems.put(chartMetadata.getId(), item);
            }
        }

        // Cached so that AlpData built later from feeds alone can get the items back through
        // attachChartItems.
        chartItemCache.putChartItems(alpId, chartItems);

        data.setChartItemsByChartId(chartItems);
        storeAlpData(alpId, data);
    }

    /**
     * Stores and publishes the data, then caches the parameter documents found in its feeds.
     */
    private void storeAlpData(String alpId, AlpData alpData) {
        alpDataMap.put(alpId, alpData);

        MutableLiveData<AlpData> alpDataLiveData = this.alpDataLiveData.get(alpId);
        if (alpDataLiveData == null) {
            alpDataLiveData = new MutableLiveData<>();
            this.alpDataLiveData.put(alpId, alpDataLiveData);
        }

        alpDataLiveData.postValue(alpData);

        cacheParameterDocuments(alpData);
    }

    /**
     * Walks each feed's full document template and adds its parameter documents to the parameter
     * cache. Feeds missing any level are skipped.
     */
    private void cacheParameterDocuments(AlpData alpData) {
        // On the demo API version nothing is cached.
        if (sdkService.getApiVersion().isDemo()) {
            return;
        }

        if (alpData == null) {
            return;
        }

        AlpFeeds feeds = alpData.getAlpFeeds();
        if (feeds == null) {
            return;
        }

        List<ItemFeed> itemFeeds = feeds.getItemFeeds();
        if (itemFeeds == null) {
            return;
        }

        // Feeds are handled one by one, so a feed without a document or template does not stop the
        // others.
        for (ItemFeed feed : itemFeeds) {
            FullDocumentNetworkModel fullDocumentModelNetwork = feed.getFullDocumentNetworkModel();
            if (fullDocumentModelNetwork == null) {
                continue;
            }

            TemplateModel template = fullDocumentModelNetwork.getTemplate();
            if (template == null) {
                continue;
            }

            Map<String, JsonElement> paramDoc = template.getParameterDocuments();
            if (paramDoc == null) {
                continue;
            }

            parameterDocumentCache.addPreloadedJsonDocuments(paramDoc);
        }
    }
}
