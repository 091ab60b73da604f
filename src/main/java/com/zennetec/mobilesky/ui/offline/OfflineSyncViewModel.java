/*
 * Drives the sync that runs when the app goes back online. A trigger logs a go-online analytics
 * event and switches the app online, then counts outbox items. When anything is pending or the
 * offline cache is stale, it shows a progress dialog and uploads the outbox. After a successful
 * upload it checks for alerts and recounts pending items, then publishes one result to a shared
 * live event, clears the cache unless the request failed, and logs a sync-complete event. Any
 * failure in the chain restores offline mode if the sync began offline.
 */
package com.zennetec.mobilesky.ui.offline;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.offline.OfflineManager;
import com.zennetec.sdk.offline.OutboxViewModel;
import com.zennetec.sdk.rest.models.actions.AlertModel;

import java.util.HashMap;
import java.util.List;

import crash.CrashReporter;
import app.floorlist.EventLiveData;
import logging.Logger;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import javax.inject.Provider;

/** Runs the offline sync and publishes its result. */
public class OfflineSyncViewModel {

  /**
   * Holds every sync subscription; clear() in dispose cancels them but leaves the container usable
   * for later syncs.
   */
  private CompositeDisposable disposables = new CompositeDisposable();

  private Provider<OutboxViewModel> outboxRepositoryProvider;

  private Provider<OfflineManager> offlineCacheProvider;

  private Scheduler scheduler;

  /**
   * Single event stream that every published result is posted to; hosts observe it through
   * getSyncResultLiveData.
   */
  private EventLiveData<OfflineSyncResult> syncResult = new EventLiveData<>();

  private OfflineModeController preferences;

  private Provider<AnalyticsTracker2> analyticsProvider;

  OfflineSyncViewModel(Provider<OutboxViewModel> outboxRepositoryProvider,
      Scheduler scheduler,
      Provider<OfflineManager> offlineCacheProvider,
      OfflineModeController preferences, Provider<AnalyticsTracker2> analyticsProvider) {
    this.outboxRepositoryProvider = outboxRepositoryProvider;
    this.scheduler = scheduler;
    this.offlineCacheProvider = offlineCacheProvider;
    this.preferences = preferences;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Runs once the outbox upload completes. Pending alerts take priority and are published as
   * ALERT; otherwise the outbox count is reloaded so that leftover items turn the result into
   * ERROR.
   */
  private void startSync() {
    List<AlertModel> alerts = outboxRepositoryProvider.get().getAlerts();
    if (alerts != null && !alerts.isEmpty()) {
      publishResult(new OfflineSyncResult(OfflineSyncResult.SyncStatus.ALERT, alerts));
    } else {
      // Count failures go to the crash reporter and publish no result.
      disposables.add(getPendingCount()
          .observeOn(scheduler)
          .subscribe(this::onPendingCountLoaded, CrashReporter::report));
    }
  }

  /** Disposes subscriptions. */
  void dispose() {
    disposables.clear();
  }

  /**
   * The result is posted before the cache is cleared and analytics run, so observers receive it
   * even if a later step throws.
   */
  private void publishResult(OfflineSyncResult result) {
    syncResult.postValue(result);
    OfflineManager offlineCache = offlineCacheProvider.get();
    Logger.i("Offline syncing completed with status: %s", result.status.toString());
    // We can clear the cache only if the request didn't fail
    if (offlineCache != null && result.status != OfflineSyncResult.SyncStatus.REQUEST_FAILED) {
      Logger.i("Clearing offline cache.");
      offlineCache.clearOfflineCacheAndFiles(false);
      offlineCache.setCacheStale(false);
    }
    trackSyncComplete(result);
  }

  /**
   * An absent outbox counts as zero pending items, which onPendingCountLoaded turns into SUCCESS.
   */
  Single<Integer> getPendingCount() {
    OutboxViewModel outboxRepository = outboxRepositoryProvider.get();
    if (outboxRepository == null) {
      return Single.just(0);
    }
    return outboxRepository.getTotalCount();
  }

  EventLiveData<OfflineSyncResult> getSyncResultLiveData() {
    return syncResult;
  }

  public void onRegainServiceSync(OfflineSyncFragment.OfflineSyncListener listener, Activity activity) {
    beginSync(listener, activity, AnalyticsTracker2.StartTrigger.REGAIN_SERVICE);
  }

  public void onManualSync(OfflineSyncFragment.OfflineSyncListener listener, Activity activity) {
    beginSync(listener, activity, AnalyticsTracker2.StartTrigger.MANUAL);
  }

  /**
   * The steps run strictly in order: analytics event, persisted online switch, hop to the
   * scheduler, then the outbox upload. Any error skips the remaining steps and goes to
   * onSyncFailed. Success only logs, because results are published from inside the upload step.
   */
  private void beginSync(OfflineSyncFragment.OfflineSyncListener listener, Activity activity, AnalyticsTracker2.StartTrigger
    startTrigger) {
    // Captured before the chain switches online, so a failure can tell whether offline mode must
    // be restored.
    boolean offline = preferences.isOfflineValue();
    // uploadOutbox is called while the chain is assembled, so the outbox provider is read up
    // front. Its count is only subscribed after the online switch completes.
    disposables.add(
        goOnlineCompletable(startTrigger)
        .andThen(preferences.setOnlineAsync())
            .observeOn(scheduler)
            .andThen(uploadOutbox(listener, activity))
            .subscribe(OfflineSyncViewModel::logSyncSuccess, e -> onSyncFailed(offline, e))
    );
  }

  private static void logSyncSuccess() throws Throwable {
    Logger.i("Successfully sync'd and went online");
  }

  /**
   * For example, 3 items still queued after the upload gives ERROR; 0 gives SUCCESS.
   */
  private void onPendingCountLoaded(Integer pendingActions) throws Throwable {
    if (pendingActions > 0) {
      publishResult(new OfflineSyncResult(OfflineSyncResult.SyncStatus.ERROR));
    } else {
      publishResult(new OfflineSyncResult(OfflineSyncResult.SyncStatus.SUCCESS));
    }
  }

  /**
   * Restores the offline flag only when the sync began while offline; no result is published from
   * this path.
   */
  private void onSyncFailed(boolean previouslyOffline, Throwable err) throws Throwable {
    Logger.e(err, "Offline sync failed");
    if (previouslyOffline) {
      preferences.setOffline(true);
    }
  }

  /**
   * Publishes REQUEST_FAILED, which keeps the offline cache; the error still flows on to
   * onSyncFailed.
   */
  private void onRequestFailed(Throwable err) throws Throwable {
    publishResult(new OfflineSyncResult(OfflineSyncResult.SyncStatus.REQUEST_FAILED, err));
  }

  /**
   * True when items are pending, or when an offline cache exists and is stale; a null count means
   * nothing is pending. For example, a count of 0 with a stale cache still syncs.
   */
  private boolean shouldShowDialog(Integer pendingCount) {
    OfflineManager offlineCache = offlineCacheProvider.get();
    boolean showDialog;
    if (offlineCache != null) {
      showDialog = pendingCount != null && pendingCount > 0 || offlineCache.isStale();
    } else {
      showDialog = pendingCount != null && pendingCount > 0;
    }
    return showDialog;
  }

  /**
   * fromAction defers the event, so it is logged only when the chain is subscribed, not when it is
   * built.
   */
  private Completable goOnlineCompletable(AnalyticsTracker2.StartTrigger trigger) {
    return Completable.fromAction(() -> trackGoOnline(trigger));
  }

  private CompletableSource syncIfPending(Activity activity, OfflineSyncFragment.OfflineSyncListener listener, OutboxViewModel outboxModel,
      Integer count) throws Throwable {
    // With nothing pending and no stale cache, the chain completes with no dialog and no published
    // result.
    if (!shouldShowDialog(count)) {
      return Completable.complete();
    }

    //show the progress dialog only for an appcompat activity, which supports dialog fragments
    if (activity instanceof AppCompatActivity) {
      SyncProgressDialog syncProgressDialog = new SyncProgressDialog(listener, (AppCompatActivity) activity);
      syncProgressDialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), "dialog");
    }
    // The dialog is already showing before the upload subscribes; startSync runs only on
    // completion and onRequestFailed only on error.
    return outboxModel.syncPending()
        .doOnComplete(this::startSync)
        .doOnError(this::onRequestFailed);
  }

  private HashMap<String, Object> buildOnlineParams(AnalyticsTracker2.StartTrigger method) {
    HashMap<String, Object> eventParams = new HashMap<>();
    eventParams.put(AnalyticsTracker2.EventKey.ONLINE_METHOD.getKey(), method.getStringValue());
    return eventParams;
  }

  private void trackGoOnline(AnalyticsTracker2.StartTrigger startTrigger) throws Throwable {
    AnalyticsTracker2 tracker = analyticsProvider.get();
    if (tracker == null) {
      return;
    }
    HashMap<String, Object> eventParams = buildOnlineParams(startTrigger);
    tracker.logEvent(AnalyticsTracker2.EventName.GO_ONLINE.getEventName(), eventParams);
  }

  /**
   * A missing outbox fails the chain only after the online switch, so onSyncFailed can restore
   * offline mode.
   */
  private Completable uploadOutbox(OfflineSyncFragment.OfflineSyncListener listener, Activity activity) {
    OutboxViewModel outboxModel = outboxRepositoryProvider.get();
    if (outboxModel == null) {
      return Completable.error(new Exception("Null outboxItemRepository"));
    }

    return outboxModel.getTotalCount().flatMapCompletable(count -> syncIfPending(activity, listener, outboxModel, count));
  }

  /**
   * Only SUCCESS is reported as success; ERROR, REQUEST_FAILED and ALERT are all reported as
   * error. Nothing is logged when no tracker is provided.
   */
  private void trackSyncComplete(OfflineSyncResult result) {
    AnalyticsTracker2 tracker = analyticsProvider.get();
    if (tracker == null) {
      return;
    }
    String status =
        result.status == OfflineSyncResult.SyncStatus.SUCCESS ? AnalyticsTracker2.ResultStatus.SUCCESS.getStringValue()
            : AnalyticsTracker2.ResultStatus.ERROR.getStringValue();

    HashMap<String, Object> eventParams = new HashMap<>();
    eventParams.put(AnalyticsTracker2.EventKey.SYNC_STATUS.getKey(), status);
    tracker.logEvent(AnalyticsTracker2.EventName.SYNC_COMPLETE.getEventName(), eventParams);
  }
}
