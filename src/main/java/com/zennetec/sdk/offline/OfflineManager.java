/*
 * Coordinates the device's offline cache. A full download through loadOfflineCache fetches
 * applications, pulls payload pages for a result token, stores attachments and then rebuilds the
 * script environment from the stored ids. fetchIncremental later applies changes for the same
 * token. Progress is published through the shared OfflineSyncStateHolder, and two flags keep a
 * full and an incremental fetch from running at the same time. Preferences hold the token, the
 * completion flag and the refresh date, and scheduleRefresh turns that date and the agent's daily
 * schedule into a background job. Clearing resets the database, the attachments, those preferences
 * and the job together.
 */
package com.zennetec.sdk.offline;

import android.annotation.SuppressLint;
import android.app.job.JobInfo;
import android.content.Context;
import android.util.ArraySet;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennetec.sdk.NowApiClient;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.offline.db.OfflineDatabase;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;
import com.zennetec.sdk.properties.UserRepository;
import com.zennetec.sdk.rest.models.application.ApplicationModel;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.AttachmentActivityModel;
import com.zennetec.sdk.rest.models.dynamic_menu.UserClientModel;
import com.zennetec.sdk.rest.responces.AgentDailySchedule;
import com.zennetec.sdk.rest.responces.AlpFeeds;
import com.zennetec.sdk.rest.responces.ApplicationsResponse;
import com.zennetec.sdk.rest.responces.EntityStoreObject;
import com.zennetec.sdk.rest.responces.OfflineGenerateResponse;

import document.rules.DocumentRulesProcessor;

import schedule.ScheduleManager;

import app.script.JsEnvironmentManager;

import app.support.Clock;

import app.offline2.DisposableContainer;
import app.offline2.EntityStoreRepository;
import app.offline2.FailedSyncState;
import app.offline2.FlagState;
import app.offline2.MimeStreamInfo;
import app.offline2.IdleOfflineSyncState;
import app.offline2.NullSession;
import com.zennetec.sdk.offline.db.entity.OfflineAttachmentEntity;
import app.offline2.OfflineCacheTimes;
import app.offline2.OfflinePollScheduler;
import app.offline2.OfflineSyncState;
import app.offline2.OfflineSyncStateHolder;
import app.offline2.PlaceholderReplacer;
import app.offline2.RefreshCacheScheduler;
import app.offline2.UserOfflinePreferences;

import com.zennetec.sdk.offline.db.entity.OfflineAlpFeedEntity;
import com.zennetec.sdk.offline.db.entity.OfflineApplicationListEntity;
import com.zennetec.sdk.offline.db.entity.OfflineDocumentEntity;
import com.zennetec.sdk.offline.db.entity.OfflineUserClientEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class OfflineManager {
    /**
     * Sentinel meaning no refresh date or no delay. It matches the default of
     * OfflinePrefs.getRefreshNeededDate, so both values are compared against it with !=.
     */
    public static final Long NO_VALUE = -1L;

    private final OfflineCacheTimes timeProvider;
    private final javax.inject.Provider<AnalyticsTracker2> analyticsLogger;
    private final OfflinePollScheduler pendingDataManager;
    private final OfflineAttachmentManager attachmentRepository;
    private final Gson gson;
    private final OfflineDataSyncer payloadHandler;
    private final Context appContext;
    private final ServiceNow userManager;
    private final ServerPropertiesPreferences settings;

    private final JsEnvironmentManager scheduler;
    private final OfflineDatabase database;
    private final OfflinePrefs prefs;
    private final RefreshCacheScheduler alarmScheduler;
    private final EntityStoreRepository cacheCleaner;
    private final PlaceholderReplacer syncManager;
    private final Clock clock;
    private final ScheduleManager scheduleRepository;
    private final NowApiClient repository;
    private final UserOfflinePreferences connectivity;
    private final OfflineFeedRepository alpFeedRepository;
    private final DisposableContainer disposables;
    private final DocumentRulesProcessor documentMapper;
    /**
     * Set on the calling thread in fetchIncremental and cleared in its doFinally. loadOfflineCache
     * refuses to start while it is true.
     */
    private boolean incrementalFetchInProgress;
    /**
     * True from the start of loadOfflineCache until its chain finishes or reportLoadError runs.
     * fetchIncremental returns early while it is set.
     */
    private boolean fullDownloadInProgress;
    private final OfflineSyncStateHolder loadState;

    public OfflineManager(
            NowApiClient repository,
            OfflineDatabase database,
            OfflinePrefs prefs,
            Gson gson,
            OfflineAttachmentManager attachmentRepository,
            OfflineFeedRepository alpFeedRepository,
            JsEnvironmentManager scheduler,
            Context appContext,
            ServiceNow userManager,
            UserOfflinePreferences connectivity,
            ScheduleManager scheduleRepository,
            Clock clock,
            EntityStoreRepository cacheCleaner,
            PlaceholderReplacer syncManager,
            RefreshCacheScheduler alarmScheduler,
			ServerPropertiesPreferences settings,
            javax.inject.Provider<AnalyticsTracker2> analyticsLogger,
            DocumentRulesProcessor documentMapper,
            OfflinePollScheduler pendingDataManager,
			OfflineSyncStateHolder loadState,
            OfflineDataSyncer payloadHandler,
            OfflineCacheTimes timeProvider,
            DisposableContainer disposables) {
        this.repository = repository;
        this.database = database;
        this.prefs = prefs;
        this.gson = gson;
        this.attachmentRepository = attachmentRepository;
        this.alpFeedRepository = alpFeedRepository;
        this.scheduler = scheduler;
        // Only the application context is kept, so the manager holds no activity or service
        // context.
        this.appContext = appContext.getApplicationContext();
        this.userManager = userManager;
        this.connectivity = connectivity;
        this.scheduleRepository = scheduleRepository;
        this.clock = clock;
        this.cacheCleaner = cacheCleaner;
        this.syncManager = syncManager;
        this.alarmScheduler = alarmScheduler;
		this.settings = settings;
        this.analyticsLogger = analyticsLogger;
        this.documentMapper = documentMapper;
        this.loadState = loadState;
        this.payloadHandler = payloadHandler;
        this.timeProvider = timeProvider;
        this.pendingDataManager = pendingDataManager;
        this.disposables = disposables;

        // The script environment is reset at construction from the concatenated pending ids. The
        // incremental observer is registered only when a completed cache with no pending documents
        // exists and the server enables incremental sync.
        scheduler.resetEnvironmentAsync("offline", alpFeedRepository.getCombinedKey());
        if (isOfflineEnabled() && settings.isIncrementalOfflineEnabled()) {
        	pendingDataManager.registerObserver();
        }
    }

    private CompletableSource downloadPayload(boolean auto, okhttp3.ResponseBody response) throws Throwable {
		// markRefreshScheduled is handed to the payload handler as a callback. Whenever the
		// handler calls it, the background refresh job is recomputed from the stored refresh date.
		return payloadHandler.handlePayload(response, auto, this::markRefreshScheduled);
    }

    private String readStoredResult(String id) throws Exception {
		return database.getOfflineDao().getDocumentJson(id, false);
	}

    private String readStoredToken(String id) throws Exception {
		return database.getOfflineDao().getDocumentJson(id, false);
	}

    private static OfflineDocumentEntity createEntry(String id, String json) throws Throwable {
		return new OfflineDocumentEntity(id, json, false);
	}

    private MaybeSource<OfflineDocumentEntity> fetchEntry(String id) throws Throwable {
        // Maybe.fromCallable completes empty when the callable returns null, so an id with no
        // stored JSON yields no entity instead of an error.
        return Maybe.fromCallable(() -> readStoredToken(id))
                .map(json -> createEntry(id, json));
	}

    private void prepareCache() {
		// Runs fire-and-forget on the io scheduler. A failure is only logged and does not touch
		// the sync state.
		Completable.fromAction(database::trimStale)
				.subscribeOn(Schedulers.io())
				.subscribe(
				        OfflineManager::logPendingCleared,
						timber.log.Timber::e);
	}

    private void markLoading(boolean auto) throws Throwable {
		// Publishes the loading state again once applications are stored. This runs on the io
		// thread inside the loadOfflineCache chain.
		loadState.updateState(new FlagState(auto));
	}

    private void clearDatabase() throws Throwable {
		// Runs only after every payload page has been handled, in this order. An exception from
		// any step fails the whole load and reaches onCacheLoadError.
		syncManager.replacePlaceholders();
		cacheCleaner.clearEntities();
		database.flushPending();
	}

    private SingleSource<String> fetchSyncState() throws Throwable {
		// This is reached through Single.defer in loadOfflineCache, so the key reflects the ids
		// stored by the download rather than the ids present when the chain was built.
		return Single.just(alpFeedRepository.getCombinedKey());
	}

    private CompletableSource loadOfflineFeed(String syncState) throws Throwable {
		return scheduler.resetJavascriptEnvironment("offline", syncState);
    }

	private void onFullDownloadComplete() throws Throwable {
		timber.log.Timber.i("full cache download completed");
		fullDownloadInProgress = false;
	}

	private void onCacheLoaded(Action retryAction) throws Throwable {
		timber.log.Timber.d("Cache loaded successfully");
		// Runs on the main thread. The completion flag is set before the idle state is published,
		// so isOfflineEnabled can already be true by then; retryAction runs before the observer is
		// registered.
		notifyCacheUpdated();
		prefs.setDownloadComplete(true);
		loadState.updateState(IdleOfflineSyncState.INSTANCE);
		retryAction.run();
		if (settings.isIncrementalOfflineEnabled()) {
			pendingDataManager.registerObserver();
		}
	}

	private Completable getCurrentUserObservable() {
        UserRepository userRepository = userManager.getUserRepository();
        // Without a user repository there is no user id to send, so the chain fails without making
        // a request.
        if (userRepository == null) {
            return Completable.error(new Throwable("Null UserRepository"));
        }

		// The downloaded schedule is saved before completion, and the value itself is then
		// dropped.
		return repository.getAgentDailySchedule(userRepository.getUserSysId())
				.doOnSuccess(scheduleRepository::saveSchedules)
				.ignoreElement();
    }

    private void onCacheLoadError(Consumer<Throwable> failureCallback, Throwable error) throws Throwable {
		timber.log.Timber.d(error, "Error loading cache");
		reportLoadError(error);
		// The callback is optional. By the time it runs, the error has already been logged and
		// pushed into the failed state.
		if (failureCallback != null) {
			failureCallback.accept(error);
		}
	}

    private Completable fetchApplications() {
        // When the API version is disabled, the applications step completes at once and the load
        // goes straight on to the payload.
        if (userManager.getApiVersion().isDisabled()) {
            return Completable.complete();
        }

		return repository.getApplications()
				.map(ApplicationsResponse::getApplicationModels)
				.doOnSuccess(payloadHandler::saveApplications)
				.ignoreElement();
    }

    private void updateAlpFeed(OfflineAlpFeedEntity feedEntry) throws Throwable {
		timber.log.Timber.d("Updating alp feed %s", feedEntry.getId());
		database.getOfflineDao().insertEntry(feedEntry);
	}

    private void updateStoredEntry(String id, String json) throws Throwable {
		database.getOfflineDao().updateStatus(id, json, false);
	}

    private Completable resolveCacheResult(boolean auto, String resultId) {
        // A known token reuses that result with no attachment list. Otherwise a new result is
        // generated, and its token and attachments are used.
        if (resultId != null) {
            return fetchAndCacheResult(auto, resultId, null);
        }

        return repository.generateOfflineData()
                .flatMapCompletable(response -> fetchPayloadFromResponse(auto, response));
    }

    private void notifyCacheReset() {
        // At startup only a cache that finished downloading with no pending documents is reported
        // idle. Otherwise the state is left unchanged.
        if (isOfflineEnabled()) {
            loadState.updateState(IdleOfflineSyncState.INSTANCE);
        }
    }

    private void onCacheFailed(Throwable throwable) {
        // Every failure or reset also trims stale rows in the background. A null throwable is a
        // reset and sets the state to null rather than to a failed state.
        prepareCache();
        if (throwable != null) {
            loadState.updateState(new FailedSyncState(throwable));
        } else {
            loadState.updateState(null);
        }
    }

    private Completable buildAttachmentsObservable(List<AttachmentActivityModel> attachments) {
        // Old attachments are removed before the new list is saved. onErrorComplete keeps an
        // attachment failure from failing the cache load, and a null or empty list does nothing.
        if (attachments != null && !attachments.isEmpty()) {
            return attachmentRepository.removeOldAttachments(attachments)
                    .andThen(Completable.fromObservable(payloadHandler.saveAttachments(attachments)))
                    .onErrorComplete()
                    .subscribeOn(Schedulers.io());
        }
        return Completable.complete();
    }

    /**
     * The result token is kept for the incremental fetches that follow; they ask for the changes
     * since the token's cache was made until the first one answers its own request time.
     */
    private Completable fetchAndCacheResult(boolean auto, String resultId, List<AttachmentActivityModel> attachments) {
        // The token and the zero timestamp are written once the pages finish, whether or not the
        // attachments have finished. The merged completable ends only when both have ended.
        return fetchPayloadPages(auto, resultId)
                .doOnComplete(() -> {
                    prefs.setCacheResultId(resultId);
                    prefs.setIncrementalRequestTimestamp(0L);
                })
                .mergeWith(buildAttachmentsObservable(attachments));
    }

    private void notifyCacheUpdated() {
		AnalyticsTracker2 analyticsManager = analyticsLogger.get();
		// The provider may yield no tracker, in which case the event is skipped.
		if (analyticsManager != null) {
			analyticsManager.trackEvent(AnalyticsTracker2.EventName.CACHE_UPDATED_SUCCESSFULLY.getEventName());
		}
    }

    // Delay until the stored refresh date, only when it falls within the current agent schedule
    private long computeReminderDelay() {
        long date = prefs.getRefreshNeededDate();
        AgentDailySchedule agentDailySchedule = scheduleRepository.findCurrentSchedule();
        if (date == NO_VALUE || agentDailySchedule == null) {
            return NO_VALUE;
        }

        // Example: with a refresh date of 10:30 and a clock reading of 10:00 in epoch
        // milliseconds, a schedule containing 10:30 gives 1,800,000. A date outside the schedule,
        // or a missing date or schedule, gives NO_VALUE, and no job is scheduled.
        if (agentDailySchedule.contains(date)) {
			return date - clock.now();
        }

        return NO_VALUE;
    }

    private void onSettingsChanged(ServerPropertiesPreferences.PropertyChanges propertyChanges) {
		// Any server property change recomputes the job, not only changes to the
		// scheduled-download settings.
		scheduleRefresh(settings.isScheduledDownloadEnabled2());
    }

    private void clearOfflineDatabase(boolean includeUnsynced) throws Throwable {
        database.clearData(includeUnsynced);
    }

    private void onClearCompleted() throws Throwable {
        timber.log.Timber.i("Successfully cleared offline database and attachments");

        // Resets the preferences that isOfflineEnabled and fetchIncremental read.
        // scheduleRefresh(false) only cancels the pending refresh job.
        prefs.setDownloadComplete(false);
        prefs.setCacheResultId(null);
        prefs.setIncrementalRequestTimestamp(0L);
        scheduleRefresh(false);
        loadState.updateState(null);
		pendingDataManager.unregisterObserver();
    }

    private static void logPendingCleared() throws Throwable {
		timber.log.Timber.d("Pending data cleared");
    }

    private void onScheduleLoaded() throws Throwable {
		timber.log.Timber.d("Offline scheduling info load complete");
		// A fresh schedule may now contain the stored refresh date, so the job is recomputed.
		scheduleRefresh(true);
		userManager.refresh();
    }

    private static void logScheduleLoadError(Throwable error) throws Throwable {
		timber.log.Timber.e("Offline scheduling info load error: %s", error.getMessage());
    }

	private void onIncrementalError(Throwable throwable) throws Throwable {
		timber.log.Timber.e("Error fetching incremental payload " + throwable.getMessage());
	}

	private void onIncrementalPayload() throws Throwable {
		// After a successful incremental apply, the state returns to idle and the refresh job is
		// recomputed from the stored refresh date.
		loadState.updateState(IdleOfflineSyncState.INSTANCE);
		markRefreshScheduled();
	}

	private void onIncrementalPayloadError(Throwable error) throws Throwable {
		timber.log.Timber.e("error handling inc payload response " + error.getMessage());
		// Errors from the request, which doOnError has already logged, and errors from applying
		// the payload both end here and set NullSession.
		loadState.updateState(NullSession.INSTANCE);
	}

	static class OfflineIoException extends IOException {
    }

    private Pair toFeedPair(OfflineAlpFeedEntity entry) throws Throwable {
        // getAlpFeeds returns null when there is no stored record, so the pair's second value can
        // be null.
        return new Pair<>(entry.getId(), getAlpFeeds(entry.getId()));
    }

    private CompletableSource fetchPayloadFromResponse(boolean auto, OfflineGenerateResponse offlineGenerateResponse) throws Throwable {
        String resultId = offlineGenerateResponse.getResultToken();
        // A response without a token fails the load instead of fetching pages for a null id.
        if (resultId == null) {
            return Completable.error(new Throwable("Null generate token"));
        }
        return fetchAndCacheResult(auto, resultId, offlineGenerateResponse.getAttachments());

    }

    private void markRefreshScheduled() throws Throwable {
        scheduleRefresh(true);
    }

    public void reportLoadError(Throwable throwable) {
        // Clears the full-download flag and disposes the running load chain held in the container.
        // It then sets either the failed state or, for null, the reset state.
        fullDownloadInProgress = false;
        disposables.clearDisposables();
        onCacheFailed(throwable);
    }

    public boolean isIncrementalFetching() {
		return incrementalFetchInProgress;
	}

    public void clearOfflineCache() {
        clearOfflineCacheAndFiles(true);
    }

    @SuppressLint("CheckResult")
    public void clearOfflineCacheAndFiles(boolean includeUnsynced) {
        // Database clearing and unreferenced-attachment cleanup run in sequence on the io
        // scheduler. Preferences and the job are reset only if both succeed; otherwise the error
        // is only logged.
        Completable.fromAction(() -> clearOfflineDatabase(includeUnsynced))
                .andThen(attachmentRepository.cleanupUnreferencedAttachments())
				.subscribeOn(Schedulers.io())
                .subscribe(this::onClearCompleted, timber.log.Timber::e);
    }

    public void stopDownloads() {
        attachmentRepository.clearStorage();
    }

    public boolean isOfflineEnabled() {
        // Needs both no pending documents and the completion flag, which onCacheLoaded sets and
        // onClearCompleted clears.
        return !database.getOfflineDao().hasPendingDocuments() && prefs.isDownloadComplete();
    }

    public Completable fetchOfflineStatus() {
		return repository.clearSession();
    }

    public void fetchSchedule() {
		getCurrentUserObservable()
				.subscribeOn(Schedulers.io())
				.subscribe(this::onScheduleLoaded, OfflineManager::logScheduleLoadError);
    }

    public void refreshIfNeeded() {
        if (isOfflineAllowed()) {
            fetchSchedule();
        }
    }

    public void fetchIncremental() {
		if (incrementalFetchInProgress || fullDownloadInProgress) {
			timber.log.Timber.d("cache fetch already in progress");
			return;
		}
		incrementalFetchInProgress = true;
		// The request sends the stored token and the last request timestamp, which is 0 right
		// after a full download or a clear.
		long timestamp = prefs.getIncrementalRequestTimestamp();
		String resultId = prefs.getCacheResultId();
		// doFinally clears the flag after success, error or disposal, so a failed fetch does not
		// block later ones.
		repository.getTaskStatus(resultId, timestamp)
				.doOnError(this::onIncrementalError)
				.flatMapCompletable(payloadHandler::applyPayload)
				.subscribeOn(Schedulers.io())
				.doFinally(() -> incrementalFetchInProgress = false)
				.subscribe(this::onIncrementalPayload,
						this::onIncrementalPayloadError);
    }

    @SuppressLint("CheckResult")
    public void loadOfflineCache(
            Action retryAction,
            Consumer<Throwable> failureCallback,
            boolean auto,
            String resultId) {
        // Only a FlagState counts as loading, so a null, idle or failed state lets a new load
        // start. Unlike the incremental branch below, this early return does not call
        // failureCallback.
        if (loadState.getState().getValue() instanceof FlagState) {
            timber.log.Timber.d("Already loading offline cache - not trying again");
            return;
        }
        // An incremental fetch writes the same tables and resets the state when it ends: the full
        // download is refused, and the caller told so, so a job or service waiting on it ends.
        if (incrementalFetchInProgress) {
            timber.log.Timber.d("Incremental fetch in progress - not loading offline cache");
            if (failureCallback != null) {
                try {
                    failureCallback.accept(new IllegalStateException("Incremental fetch in progress"));
                } catch (Throwable t) {
                    timber.log.Timber.e(t);
                }
            }
            return;
        }

        // Resets before starting. Any earlier load is disposed, the flag is cleared, stale rows
        // are trimmed and the state goes to null; only then is the loading state published.
        reportLoadError(null);
        loadState.updateState(new FlagState(auto));
		timber.log.Timber.d("Loading cache");
        fullDownloadInProgress = true;

        // Steps run strictly in order on io: trim, applications, payload pages for the token,
        // database post-processing, then the script environment reset from the stored ids. A
        // failure at any step skips the rest and reaches onCacheLoadError on the main thread.
        Disposable disposable =
                Completable.fromAction(database::trimStale)
                        .andThen(fetchApplications())
                        .doOnComplete(() -> markLoading(auto))
                        .andThen(resolveCacheResult(auto, resultId))
                        .andThen(Completable.fromAction(this::clearDatabase))
                        .andThen(Single.defer(this::fetchSyncState)
                                .flatMapCompletable(this::loadOfflineFeed))
                        .doFinally(this::onFullDownloadComplete)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doAfterTerminate(disposables::clearDisposables)
                        .subscribe(() -> onCacheLoaded(retryAction),
                                t -> onCacheLoadError(failureCallback, t));

        // Kept so that reportLoadError can dispose it. doAfterTerminate empties the container once
        // the chain ends.
        disposables.addDisposable(disposable);
    }

    public Flowable<Pair<String, AlpFeeds>> observeAlpFeeds() {
        return observeFeedEntries()
                .map(this::toFeedPair);
    }

    public Flowable<OfflineAlpFeedEntity> observeFeedEntries() {
		return database.getOfflineDao()
				.getRecordsSingle(false)
				.flattenAsFlowable(OfflineManager::toFeedIterable);
    }

    @SuppressLint("CheckResult")
    public void startOfflineManager() {
        notifyCacheReset();
        // Schedules or cancels the refresh job to match the current server setting, then keeps it
        // in step with later property changes.
        scheduleRefresh(settings.isScheduledDownloadEnabled2());
        settings.getChanges().subscribe(this::onSettingsChanged, timber.log.Timber::e);
    }

    public AlpFeeds getAlpFeeds(String feedName) {
        // Returns null when no record exists for the name.
        return Optional.ofNullable(database.getOfflineDao().getDocumentRecord(feedName, false))
                .map(entry -> gson.fromJson(entry.getJson(), AlpFeeds.class))
                .orElse(null);
    }

    public List<ApplicationModel> getApplications() {
        List<ApplicationModel> applicationModels = new ArrayList<>();

        // With no stored entry, an empty list is returned rather than null.
        OfflineApplicationListEntity applicationEntry = database.getOfflineDao().getSyncDao();

        if (applicationEntry != null) {
            String data = applicationEntry.getJson();
            applicationModels = gson.fromJson(data,
                    new TypeToken<List<ApplicationModel>>() {}.getType());
        }

        return applicationModels;
    }

    public void clearPreferences() {
        prefs.clearAll();
    }

    public void setCacheStale(boolean stale) {
        prefs.setStale(stale);
    }

    public boolean canDownloadOffline() {
        // Debug mode blocks offline download even when the cache is complete.
        return isOfflineEnabled() && !userManager.isDebugEnabled()
				&& settings.isIncrementalOfflineEnabled();
    }

    public Date getLastCacheDate() {
        return timeProvider.getCachedDateInfo().getCachedDate();
    }

    public long getStorageUsage() {
        // Sum of the database's disk usage and the attachment cache size.
        return database.getDiskUsage(appContext) + attachmentRepository.getCacheSize();
    }

    Completable updateFeedAsync(OfflineAlpFeedEntity alpFeedEntry) {
		return Completable.fromAction(() -> updateAlpFeed(alpFeedEntry));
    }

    public Date getExpirationDate() {
        return timeProvider.getCachedDateInfo().getCacheExpirationDate();
    }

    Completable updateStoredEntryAsync(String id, String json) {
		return Completable.fromAction(() -> updateStoredEntry(id, json));
    }

    public Maybe<FullDocumentNetworkModel> getFullDocument(String documentId) {
		// Completes empty when no JSON is stored for the id. Otherwise the JSON is turned into a
		// document model by the rules processor.
		return Maybe.fromCallable(() -> readStoredResult(documentId))
				.flatMapSingle(documentMapper::processDocumentJson);
    }

    public void scheduleRefresh(boolean background) {
        // The existing job is always cancelled first. A false argument, a disabled setting or a
        // NO_VALUE delay therefore leaves no job, and wifi-only users get an unmetered network
        // requirement.
        alarmScheduler.cancelRefreshJob();
        if (background && settings.isScheduledDownloadEnabled2()) {
            long offset = computeReminderDelay();
            if (offset != NO_VALUE) {
                int networkType = connectivity.isBackgroundDownloadOverWifiOnly()
                        ? JobInfo.NETWORK_TYPE_UNMETERED
                        : JobInfo.NETWORK_TYPE_ANY;
                alarmScheduler.scheduleRefreshJob(appContext, networkType, offset, clock.now());
            }
        }
    }

    public Long getLastRequestTimestamp() {
        return prefs.getIncrementalRequestTimestamp();
    }

    public int getRefreshIntervalSeconds() {
        // Converts the server's minutes to seconds, so 5 becomes 300.
        return settings.getPollingIntervalInMinutes() * 60;
    }

	private Completable fetchPayloadPages(boolean auto, String resultId) {
		int batchSize = 100;
		int maxRetries = 3;
		// Passes a batch size of 100 and a retry limit of 3 to the client, and hands each response
		// body to the payload handler.
		return repository.getItemWithRetry(resultId, batchSize, maxRetries)
				.flatMapCompletable(response -> downloadPayload(auto, response))
				.subscribeOn(Schedulers.io());
    }

    public OfflineAttachmentEntity getAttachment(String attachmentId) {
        return attachmentRepository.getAttachment(attachmentId);
    }

    public MimeStreamInfo openStream(String attachmentId) {
        return attachmentRepository.openStream(attachmentId);
    }

    public String getCacheResultId() {
        return prefs.getCacheResultId();
    }

    public OfflineSyncState getCurrentState() {
        // Can be null when nothing has been posted yet or after a reset.
        return loadState.getState().getValue();
    }

    public LiveData<OfflineSyncState> observeState() {
        return loadState.getState();
    }

    public long getReminderOffsetMillis() {
        timber.log.Timber.i("got scheduled reminder offset from server = %s",
        		settings.getScheduledDownloadReminderOffset2());
        // Converts minutes to milliseconds, so 15 becomes 900,000.
        return settings.getScheduledDownloadReminderOffset2() * 60 * 1000;
    }

    public Flowable<OfflineDocumentEntity> observeDocuments() {
        return database.getOfflineDao()
                .getPendingIdsSingle(false)
                .flattenAsFlowable(OfflineManager::toIterable)
                .switchMapMaybe(this::fetchEntry);
    }

    public UserClientModel getUserClient() {
        OfflineUserClientEntity userClientEntry = database.getOfflineDao().getPendingDocuments(false);
        return Optional.ofNullable(userClientEntry)
                .map(entry -> gson.fromJson(entry.getJson(), UserClientModel.class))
                .orElse(null);
    }

    public boolean isOfflineAllowed() {
		// All four conditions must hold, and refreshIfNeeded fetches the schedule only then.
		return userManager.isOnline()
				&& userManager.getApiVersion().allowsOffline()
				&& settings.isOfflineEnabled()
				&& scheduleRepository.isScheduleStale();
    }

    public boolean isStale() {
        return prefs.isStale();
    }

    public static class IncrementalPayload {
        /**
         * The fields are package-private and start null, except the two id sets, which start
         * empty.
         */
        String token;
        List<String> ids;
        List<AttachmentActivityModel> attachments;
        Long lastRequest;
        Long refreshNeeded;
        Long expiration;
        Map<String, EntityStoreObject> entities;
        Set<String> pendingIds = new ArraySet<>();
        Set<String> removedIds = new ArraySet<>();
    }

	private static Iterable<String> toIterable(List<String> records) throws Throwable {
		// Identity conversion that lets flattenAsFlowable emit the list items one by one.
		return records;
	}

	private static Iterable<OfflineAlpFeedEntity> toFeedIterable(List<OfflineAlpFeedEntity> entries) throws Throwable {
		return entries;
	}
}
