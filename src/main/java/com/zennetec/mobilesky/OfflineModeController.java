/*
 * Keeps offline mode in three places at once: the SDK's debug-mode switch, the stored preference
 * and a LiveData for observers. Every change goes through applyOfflineMode, run inside a
 * Completable scheduled on the main thread, which sets those three and then records the new mode
 * with the analytics manager. setOffline and setOnline subscribe to that Completable themselves
 * and log errors with Timber. setOnlineAsync instead hands the Completable back unsubscribed, so
 * nothing changes until the caller subscribes.
 */
package com.zennetec.mobilesky;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.zennetec.mobilesky.utils.AppPreferences;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.analytics.AnalyticsManager;
import com.zennetec.sdk.analytics.AnalyticsTracker2;

import java.util.HashMap;
import java.util.Map;

import app.floorlist.BooleanLiveData;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * Controller for the "Go Offline" toggle.
 */
public class OfflineModeController {

    private AppPreferences preferences;

    /**
     * Resolved on every notifyOfflineMode call rather than once at construction.
     */
    private javax.inject.Provider<AnalyticsManager> syncProvider;

    private ServiceNow offlineSdk;

    /**
     * Resolved on each setOffline call, and the result is checked for null before the event is
     * logged.
     */
    private javax.inject.Provider<AnalyticsTracker2> analyticsProvider;

    private BooleanLiveData offlineSubject = new BooleanLiveData();

    public OfflineModeController(final AppPreferences preferences,
                                 final javax.inject.Provider<AnalyticsManager> syncProvider,
                                 final ServiceNow offlineSdk,
                                 final javax.inject.Provider<AnalyticsTracker2> analyticsProvider) {
        this.preferences = preferences;
        this.syncProvider = syncProvider;
        this.offlineSdk = offlineSdk;
        this.analyticsProvider = analyticsProvider;
        // Starts from the stored offline flag, which isOfflineEnabled reads too.
        offlineSubject.setValue(preferences.isOfflineEnabled());
    }

    private static void logOfflineMode(final boolean enable) throws Throwable {
        timber.log.Timber.i("Offline Mode: %s", enable);
    }

    /**
     * The order is SDK switch, preference, LiveData, then analytics. If an earlier step throws,
     * the later ones don't run and the error reaches the subscriber's onError.
     */
    private void applyOfflineMode(final boolean enable) throws Throwable {
        offlineSdk.setDebugMode(enable);
        preferences.setOfflineEnabled(enable);
        // LiveData.setValue must run on the main thread, which is why the scheduling in
        // toggleOfflineAsync matters.
        offlineSubject.setValue(enable);
        notifyOfflineMode(enable);
    }

    @SuppressLint("CheckResult")
    private void applyOfflineModeAsync(final boolean enable) {
        // The Disposable is dropped, so once started the change can't be cancelled. On success the
        // new mode is logged; on failure the error is logged.
        toggleOfflineAsync(enable).subscribe(
                () -> logOfflineMode(enable),
                timber.log.Timber::e
        );
    }

    @SuppressLint("CheckResult")
    private Completable toggleOfflineAsync(final boolean enable) {
        // The change is deferred until subscribed and then scheduled through AndroidSchedulers.mainThread().
        return Completable.fromAction(() -> applyOfflineMode(enable))
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    private void notifyOfflineMode(final boolean enable) {
        if (enable) {
            syncProvider.get().trackOfflineModeActive();
        } else {
            syncProvider.get().trackOnlineModeActive();
        }
    }

    public boolean isOfflineEnabled() {
        // Returns the stored offline-mode flag, however offline mode was reached.
        return preferences.isOfflineEnabled();
    }

    public LiveData<Boolean> getOfflineState() {
        return offlineSubject;
    }

    /**
     * Reads the LiveData rather than the preference. SessionController uses this value to decide
     * whether to switch back online.
     */
    public boolean isOfflineValue(){
        return offlineSubject.isTrue();
    }

    /**
     * Offline mode is always switched on, whatever the argument. The argument only sets the
     * snackbar preference and chooses the OFFLINE_METHOD value: setOffline(false) logs GO_OFFLINE
     * with MANUAL and still applies true.
     */
    public void setOffline(boolean offline) {
        preferences.setUserWentOfflineThroughSnackbar(offline);

        final AnalyticsTracker2 analyticsTracker2 = analyticsProvider.get();
        if (analyticsTracker2 != null) {
            // If offline is true, that means we triggered the offline mode event through losing
            // network. Otherwise user triggered the offline mode event by setting manually.
            Map<String, String> eventAttributes = new HashMap<String, String>();
            eventAttributes.put(AnalyticsTracker2.EventKey.OFFLINE_METHOD.getKey(), (offline)
                    ? AnalyticsTracker2.StartTrigger.LOST_SERVICE.getStringValue()
                    : AnalyticsTracker2.StartTrigger.MANUAL.getStringValue());
            analyticsTracker2.logEvent(AnalyticsTracker2.EventName.GO_OFFLINE.getEventName(),
                                             eventAttributes);
        }

        // The GO_OFFLINE event above is logged before the asynchronous change has taken effect.
        applyOfflineModeAsync(true);
    }

    public void setOnline() {
        applyOfflineModeAsync(false);
    }

    /**
     * SessionController chains this into its credential-save sequence, so offline mode switches
     * back only when that chain reaches it.
     */
    public Completable setOnlineAsync() {
        return toggleOfflineAsync(false);
    }

}
