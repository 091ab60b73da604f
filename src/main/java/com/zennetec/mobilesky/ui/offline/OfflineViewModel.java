/*
 * View model that exposes offline cache and offline-mode state to settings screens as LiveData and
 * forwards user actions to the offline services. The constructor wires the streams: two mapped
 * views of the offline manager's state, a cache-enabled flag refreshed on each state change, and
 * an offlineAllowed mediator recomputed whenever offline mode, the network or the outbox count
 * changes. Stored preferences seed the two user settings and are written back by the setters,
 * which also reschedule refreshes. Download requests route each success into the download setting
 * and each error into a failure flag. onCleared disposes subscriptions and removes the forever
 * observer added in the constructor.
 */
package com.zennetec.mobilesky.ui.offline;

import android.content.Context;
import android.content.res.Resources;
import android.net.Network;
import android.text.format.DateUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.DownloadFileView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.offline.OfflineCacheManager;
import com.zennetec.sdk.offline.OfflineManager;
import com.zennetec.sdk.offline.OutboxViewModel;

import app.offline.OfflineBackgroundSyncManager;
import app.offline2.FlagState;
import app.offline2.IdleOfflineSyncState;
import app.offline2.OfflineSyncState;
import app.offline2.OfflineDownloadStatusRepository;
import app.offline2.UserOfflinePreferences;
import app.support.NetworkMonitor;

import java.util.Date;
import java.util.HashMap;

import app.floorlist.BooleanLiveData;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import logging.Logger;
import javax.inject.Provider;

/**
 * View model for the offline cache state and settings.
 */
public class OfflineViewModel extends ViewModel {
    private SkyNowApp app;

    /**
     * These are empty placeholders that are replaced by mapped state streams when an offline
     * manager is present, so the getters never return null.
     */
    private LiveData<Boolean> typeALive = new MutableLiveData<>();
    private LiveData<Boolean> typeBLive = new MutableLiveData<>();
    /**
     * Recomputed from isOfflineEnabled on every state change of the offline manager; the emitted
     * state itself is ignored.
     */
    private MediatorLiveData<Boolean> cacheEnabled = new MediatorLiveData<>();
    private OfflineModeController connectivity;
    private OutboxViewModel outboxManager;
    /**
     * Each of its three sources triggers the same full recomputation in updateOfflineState.
     */
    private MediatorLiveData<Boolean> offlineAllowed = new MediatorLiveData<>();

    private OfflineSyncViewModel clearHandler;

    /**
     * Settings which the user can control.
     */
    private BooleanLiveData downloadSetting = new BooleanLiveData();
    private BooleanLiveData updateSetting = new BooleanLiveData();

    /**
     * Flag indicating when a download or update fails.
     */
    private BooleanLiveData downloadFailed = new BooleanLiveData();

    private UserOfflinePreferences preferences;

    private OfflineManager offlineCache;
    private CompositeDisposable disposables = new CompositeDisposable();
    private OfflineBackgroundSyncManager backgroundDownloader;
    private final OfflineCacheManager cacheController;
    private final OfflineDownloadStatusRepository downloadController;
    private NetworkMonitor networkMonitor;
    private Provider<AnalyticsTracker2> analytics;

    /**
     * Registered with observeForever on downloadSetting, so it runs without a lifecycle owner and
     * is removed in onCleared.
     */
    private Observer<Boolean> cacheStateObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean isOffline) {
            // Reacts to changes of the background download setting.
            if (offlineCache == null) {
                return;
            }
            OfflineSyncState currentState = offlineCache.getCurrentState();

            // A false value while the manager is in a disabled FlagState tells the background
            // downloader it is off. A true value asks the manager to refresh if needed. Any other
            // combination does nothing.
            if (!isOffline && currentState instanceof FlagState
                    && !((FlagState) currentState).isEnabled()) {
                backgroundDownloader.onStateChanged(false);
            }
            if (isOffline) {
                offlineCache.refreshIfNeeded();
            }
        }
    };

    OfflineViewModel(OfflineManager offlineCache,
                     OutboxViewModel outboxManager,
                     OfflineCacheManager cacheController,
                     OfflineDownloadStatusRepository downloadController,
                     OfflineModeController connectivity,
                     OfflineSyncViewModel clearHandler,
                     SkyNowApp app,
                     OfflineBackgroundSyncManager backgroundDownloader,
                     UserOfflinePreferences preferences,
                     NetworkMonitor networkMonitor,
                     Provider<AnalyticsTracker2> analytics) {
        this.offlineCache = offlineCache;
        this.outboxManager = outboxManager;
        this.cacheController = cacheController;
        this.downloadController = downloadController;
        this.connectivity = connectivity;
        this.clearHandler = clearHandler;
        this.app = app;
        this.backgroundDownloader = backgroundDownloader;
        this.preferences = preferences;
        this.analytics = analytics;
        this.networkMonitor = networkMonitor;

        // Without an offline manager, typeALive and typeBLive keep their placeholders and
        // cacheEnabled has no source.
        if (offlineCache != null) {
            typeALive = Transformations.map(offlineCache.observeState(), state -> isFlagState(state));
            typeBLive = Transformations.map(offlineCache.observeState(), state -> isSyncEvent(state));
            cacheEnabled.addSource(offlineCache.observeState(), f -> onCacheUpdated(offlineCache, f));
        }

        // connectivity, networkMonitor and outboxManager are dereferenced here without null
        // checks, so construction requires all three.
        offlineAllowed.addSource(connectivity.getOfflineState(), this::onCacheStateChanged);
        offlineAllowed.addSource(networkMonitor.getNetworkLiveData(), this::onNetworkChanged);
        offlineAllowed.addSource(this.outboxManager.getItemCount(), this::onPendingCountChanged);

        // setValue is used, not postValue, so the values are in place synchronously before the
        // observer is registered below.
        downloadSetting.setValue(preferences.isBackgroundDownloadingEnabled());
        updateSetting.setValue(preferences.isBackgroundDownloadOverWifiOnly());
        downloadFailed.setValue(false);
        // Because a value is already set, LiveData delivers it to this observer right away, during
        // construction. All fields are assigned by then.
        downloadSetting.observeForever(cacheStateObserver);
    }

    private Date getLastSyncDate() {
        return offlineCache != null ? offlineCache.getLastCacheDate() : null;
    }

    /**
     * Returns 0 when there is no manager, so the request timestamp can never win the max in the
     * staleness check.
     */
    private Long getCacheStartTime() {
        return offlineCache != null ?
                offlineCache.getLastRequestTimestamp() :
                0;
    }

    /**
     * @return true if the later of the cache date and the cache start time lies more than the
     * stale threshold in the past.
     */
    private boolean isCacheStale() {
        // A manager that reports offline disabled is never stale. With no manager, both times fall
        // back to 0, and epoch 0 is always before the threshold.
        if(offlineCache != null && !offlineCache.isOfflineEnabled()) {
            return false;
        }
        // Takes the later of cache date and request timestamp. For example, with values 10:00
        // and 10:05, 10:05 is compared against now minus 30 minutes.
        Date cacheDate = getCacheDate();
        long cacheDateMs = cacheDate != null ? cacheDate.getTime() : 0L;
        Date cacheWriteTime = new Date(Math.max(cacheDateMs, getCacheStartTime()));
        // getStaleMinutes returns 30, so the threshold is now minus 30 × 60 × 1000 = 1,800,000 ms.
        long currentTimeMs = System.currentTimeMillis() - (getStaleMinutes() * 60 * 1000);
        Date cacheThreshold = new Date(currentTimeMs);
        return cacheWriteTime.before(cacheThreshold);
    }

    private static Boolean isFlagState(OfflineSyncState state) {
        return state instanceof FlagState;
    }

    private static Boolean isSyncEvent(OfflineSyncState state) {
        return state instanceof IdleOfflineSyncState;
    }

    /**
     * The state argument is unused; the flag is read directly from the manager.
     */
    private void onCacheUpdated(OfflineManager offlineCache, OfflineSyncState f) {
        cacheEnabled.setValue(offlineCache.isOfflineEnabled());
    }

    /**
     * These three handlers ignore their argument and recompute from the current values of all
     * three sources.
     */
    private void onCacheStateChanged(Boolean isOffline) {
        updateOfflineState();
    }

    private void onNetworkChanged(Network network) {
        updateOfflineState();
    }

    private void onPendingCountChanged(Integer count) {
        updateOfflineState();
    }

    /**
     * Each error handler posts true to the failure flag with postValue, which works from whatever
     * thread the subscription reports on, and then logs the error.
     */
    private void onIncrementalError(Throwable e) throws Throwable {
        downloadFailed.postValue(true);
        Logger.error(e);
    }

    private void onDownloadError(Throwable e) throws Throwable {
        downloadFailed.postValue(true);
        Logger.error(e);
    }

    private void onUpdateError(Throwable e) throws Throwable {
        downloadFailed.postValue(true);
        Logger.error(e);
    }

    /**
     * Records only an analytics event for enabling or disabling background download, and only when
     * a tracker is available.
     */
    private void setBackgroundDownload(boolean enabled) {
        AnalyticsTracker2 analyticsTracker = analytics.get();
        if (analyticsTracker != null) {
            if (enabled) {
                analyticsTracker.trackEvent(AnalyticsTracker2.EventName.ENABLE_BACKGROUND_DOWNLOAD.getEventName());
            } else {
                analyticsTracker.trackEvent(AnalyticsTracker2.EventName.DISABLE_BACKGROUND_DOWNLOAD.getEventName());
            }
        }
    }

    /**
     * Offline is signaled when there is no internet, offline mode is on, or outbox items are
     * pending.
     */
    private void updateOfflineState() {
        // The outbox publishes its count once its database query has loaded; until then no
        // items count as pending.
        Integer pendingCount = outboxManager.getItemCount().getValue();
        // Example: internet up, offline mode off and 3 pending items gives true; internet up,
        // offline mode off and a count of null or 0 gives false.
        boolean isOfflineSignaled =
                !networkMonitor.hasInternet() || connectivity.isOfflineValue()
                        || (pendingCount != null && pendingCount > 0);
        offlineAllowed.setValue(isOfflineSignaled);
    }

    private long getCacheBytes() {
        return offlineCache != null ? offlineCache.getStorageUsage() : 0l;
    }

    private Date getCacheDate() {
        return offlineCache != null ? offlineCache.getLastCacheDate() : null;
    }

    public LiveData<Boolean> getCacheEnabledLive() {
        return cacheEnabled;
    }

    public BooleanLiveData getUpdateSetting() {
        return updateSetting;
    }

    public BooleanLiveData getDownloadFailed() {
        return downloadFailed;
    }

    public BooleanLiveData getDownloadSetting() {
        return downloadSetting;
    }

    public LiveData<Boolean> getTypeALive() {
        return typeALive;
    }

    boolean isNetworkAvailable() {
        return connectivity.isOfflineValue();
    }

    public LiveData<Boolean> getConnectivityLive() {
        return connectivity.getOfflineState();
    }

    public LiveData<Boolean> getTypeBLive() {
        return typeBLive;
    }

    public LiveData<Integer> getPendingCountLive() {
        // Without an outbox, this returns a new MutableLiveData that nothing else references, so
        // it never emits.
        return outboxManager != null ? outboxManager.getItemCount() : new MutableLiveData<>();
    }

    enum CacheState {
        NO_CACHE,
        STALE_CACHE,
        AVAILABLE
    }

    /**
     * Returns NO_CACHE when there is no manager or offline is disabled; otherwise the 30-minute
     * staleness check picks STALE_CACHE or AVAILABLE.
     */
    public CacheState getCacheState() {
        if (offlineCache != null && offlineCache.isOfflineEnabled()) {
            if(isCacheStale()) {
                return CacheState.STALE_CACHE;
            } else {
                return CacheState.AVAILABLE;
            }
        } else {
            return CacheState.NO_CACHE;
        }
    }


    public LiveData<Boolean> getOfflineAllowed() {
        return offlineAllowed;
    }

    /**
     * Refuses and only logs while an incremental fetch is running. offlineCache is dereferenced
     * without a null check here.
     */
    public void goOffline() {
        if (offlineCache.isIncrementalFetching()) {
            Logger.info("incremental cache download in progress, cannot go offline");
            return;
        }

        this.connectivity.setOffline(true);
    }
    
    public boolean hasExpiredCache() {
        return cacheController != null && cacheController.isExpired();
    }

    /**
     * The stored preference is read back and posted, so observers see what preferences actually
     * hold. The refresh is then scheduled with true whatever the new value is.
     */
    public void setAutoUpdate(boolean autoUpdate) {
        preferences.setBackgroundDownloadOverWifiOnly(autoUpdate);
        updateSetting.postValue(preferences.isBackgroundDownloadOverWifiOnly());

        if (offlineCache != null) {
            offlineCache.scheduleRefresh(true);
        }
    }

    /**
     * Also the success callback for all three download requests, so each emitted boolean becomes
     * the new background-download preference and is passed to scheduleRefresh.
     */
    public void setDownloadSetting(boolean enableCache) {
        preferences.setBackgroundDownloadingEnabled(enableCache);
        downloadSetting.postValue(preferences.isBackgroundDownloadingEnabled());

        if (offlineCache != null) {
            offlineCache.scheduleRefresh(enableCache);
        }
    }

    /**
     * Resets the background download manager; the arguments are not used.
     */
    public void toggleSync(Context context, boolean enableSync) {
        this.backgroundDownloader.onReset();
    }

    public void downloadOnDemand(boolean incremental) {
        // The analytics event is tracked before the null check, so it is logged even when there is
        // no status repository.
        setBackgroundDownload(incremental);

        if (downloadController == null) {
            return;
        }

        // Subscriptions are collected in the composite so that onCleared disposes any that are
        // still running.
        Disposable disposable = downloadController.postScheduledDownloadStatus(incremental)
                .subscribe(this::setDownloadSetting, this::onIncrementalError);
        disposables.add(disposable);
    }

    public void downloadIncremental(boolean incremental) {
        if (downloadController == null) {
            return;
        }

        Disposable disposable = downloadController.postIncrementalDownloadStatus(incremental)
                .subscribe(this::setDownloadSetting, this::onDownloadError);
        disposables.add(disposable);
    }

    public void downloadFull(boolean incremental) {
        if (downloadController == null) {
            return;
        }

        Disposable disposable = downloadController.postDownloadStatus(incremental)
                .subscribe(this::setDownloadSetting, this::onUpdateError);
        disposables.add(disposable);
    }

    public void notifyCacheExpired() {
        AnalyticsTracker2 analyticsTracker = analytics.get();
        // The expired event is logged only when the cache controller reports expiry and a tracker
        // is available.
        if (hasExpiredCache() && analyticsTracker != null) {
            analyticsTracker.trackEvent(AnalyticsTracker2.EventName.OFFLINE_CACHE_EXPIRED.getEventName());
        }
    }

    public void trackUpdateTapped() {
        AnalyticsTracker2 analyticsTracker = analytics.get();
        if (analyticsTracker != null && offlineCache != null) {
            HashMap<String, String> updateCache = new HashMap<>();
            // The method value is update when offline is already enabled and download otherwise.
            updateCache.put(AnalyticsTracker2.EventKey.METHOD.getKey(),
                offlineCache.isOfflineEnabled() ?
                    AnalyticsTracker2.OfflineAction.UPDATE.getStringValue() :
                    AnalyticsTracker2.OfflineAction.DOWNLOAD.getStringValue() );
            analyticsTracker.logEvent(AnalyticsTracker2.EventName.UPDATE_CACHE_TAPPED.getEventName(), updateCache);
        }
    }

    @Override
    protected void onCleared() {
        // Disposing stops pending download subscriptions from posting into this model's LiveData
        // after it is cleared; the forever observer is removed to match its registration.
        clearHandler.dispose();
        disposables.dispose();
        downloadSetting.removeObserver(cacheStateObserver);
        super.onCleared();
    }

    public void enableBackground() {
        this.backgroundDownloader.onStateChanged(true);
    }

    /**
     * Each service is cleared independently and skipped if absent; the outbox is refreshed after
     * the offline cache is cleared.
     */
    public void clearOffline() {
        if (offlineCache != null) {
            offlineCache.clearOfflineCache();
        }
        if (outboxManager != null) {
            outboxManager.refresh();
        }
        if (cacheController != null) {
            cacheController.clearCacheEntries();
        }
    }
    
    public void removeCache() {
        if(cacheController == null) {
            return;
        }
        // Switches back to online only when the controller reports that it cleared an expired
        // cache.
        if(cacheController.clearCacheIfExpired()) {
            connectivity.setOnline();
        }
    }

    /**
     * Fixed at 30, the same value as the stale threshold.
     */
    public int getExpiryMinutes() {
        return 30;
    }

    private int getStaleMinutes() {
        return 30;
    }

    /**
     * Creates a cache status label, which denotes when the data was last updated as well as its
     * size. An empty string is returned if either the cache or sync date hasn't been set.
     */
    String getCacheStatusText(Resources resources) {
        // Example: with both dates set, the string receives the formatted cache size, the later of
        // the cache date and the request timestamp, and the date from getLastSyncDate, each shown
        // with date, year and time.
        if (offlineCache != null && offlineCache.isOfflineEnabled()) {
            if(getCacheDate() == null || getLastSyncDate() == null) {
                return "";
            }
            return resources.getString(R.string.offline_data_cached,
                    DownloadFileView.formatFileSize(getCacheBytes()),
                    DateUtils.formatDateTime(app, Math.max(getCacheDate().getTime(), getCacheStartTime()),
                            DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME),
                    DateUtils.formatDateTime(app, getLastSyncDate().getTime(),
                            DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME));
        } else {
            return resources.getString(R.string.offline_data_empty);
        }
    }
}
