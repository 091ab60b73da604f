/*
 * Holds analytics events in an in-memory queue and uploads them each time the lifecycle listener
 * receives onStart. dispatchEvent adds to a bounded queue, and the constructor registers this
 * object with the BackgroundTimer. flushEvents first checks authorization, connectivity and a
 * network-security setting, then drains the queue into a Flowable and sends each event through
 * NowApiClient on the injected scheduler. External users are uploaded without further checks;
 * internal users first need a server-side enabled flag, which is fetched once and then cached in
 * trackingConfigured and trackingEnabled.
 */
package com.zennetec.sdk.analytics;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.lifecycle.BackgroundTimer;
import app.lifecycle.LifecycleListener;
import app.support.NetworkSecurityUtils;

import com.zennetec.sdk.ConnectivityMonitor;
import com.zennetec.sdk.NowApiClient;
import com.zennetec.sdk.auth.SsoAuthManager;
import com.zennetec.sdk.properties.UserRepository;
import com.zennetec.sdk.rest.models.general.UserModel;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import logging.Logger;

import io.reactivex.rxjava3.schedulers.Schedulers;

import retrofit2.HttpException;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Emitter;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import crash.CrashReporter;

/**
 * Uploads events stored in the queue to server.
 */
public class AnalyticsUploader extends AnalyticsTracker implements LifecycleListener {
    /**
     * A concurrent queue lets dispatchEvent and drainQueue run on different threads; an event
     * leaves the queue when it is polled, before its upload is attempted.
     */
    private Queue<EventBuilder> eventQueue = new ConcurrentLinkedQueue<>();
    private NowApiClient analyticsApi;
    private final UserRepository userStore;
    /**
     * Once true, fetchTrackingEnabled answers from trackingEnabled instead of calling the server;
     * only setTrackingEnabled sets it.
     */
    private boolean trackingConfigured = false;
    private boolean trackingEnabled = true; // enabled by default
    private SsoAuthManager authSession;
    private ConnectivityMonitor connectivityMonitor;
    private Context context;
    private Scheduler scheduler;

    AnalyticsUploader(NowApiClient api,
                      UserRepository userStore,
                      SsoAuthManager authSession,
                      ConnectivityMonitor connectivityMonitor,
                      Context context,
                      Scheduler scheduler,
                      BackgroundTimer backgroundTimer) {
        this.analyticsApi = api;
        this.userStore = userStore;
        this.authSession = authSession;
        this.connectivityMonitor = connectivityMonitor;
        this.context = context;
        this.scheduler = scheduler;

        Logger.debug("Adding background observer for uploading analytics");
        // Registration happens in the constructor, so every uploader receives onStart calls and
        // flushes without further setup.
        registerLifecycleObserver(backgroundTimer);
    }

    @SuppressLint("CheckResult")
    private void flushEvents() {
        Logger.debug("Attempting to flush event queue");
        // Returning here leaves the queue untouched, so the events wait for the next onStart.
        if (!isReadyToSend()) {
            Logger.error("Not in valid state to send events; aborting");
            return;
        }

        // A null user value counts as internal, so it goes through the tracking check.
        boolean isExternal = getUserLiveData().getValue() != null && getUserLiveData().getValue().isUserExt();

        if (isExternal) {
            Logger.debug("External User");
            uploadEvents()
                    .subscribeOn(scheduler)
                    .observeOn(Schedulers.computation())
                    .subscribe(() -> onFlushSuccess(), CrashReporter::report);
        } else {
            Logger.debug("Internal User");
            fetchTrackingEnabled() // checks whether tracking is allowed
                    .flatMapCompletable(b -> uploadIfEnabled(b))
                    .subscribeOn(scheduler)
                    .observeOn(Schedulers.computation())
                    .subscribe(() -> onFlushComplete(), CrashReporter::report);
        }
    }

    private Single<Boolean> fetchTrackingEnabled() { // check if tracking enabled
        // Example: the first internal flush calls getAnalyticsEnabled, and on success true is
        // cached; later flushes get Single.just(true) with no request. A failed request caches
        // nothing, so the next flush asks again.
        return trackingConfigured ?
                Single.just(trackingEnabled) :
                analyticsApi.getAnalyticsEnabled()
                        .doOnSuccess(b -> setTrackingEnabled(b));
    }

    private CompletableSource uploadIfEnabled(Boolean b) throws Throwable {
        // A false flag completes at once without draining, so the queued events stay for a later
        // flush.
        return b ? uploadEvents() : Completable.complete();
    }

    private Completable uploadEvents() {
        // flatMapCompletable subscribes to each send as its event arrives, with no concurrency
        // limit, so uploads can overlap; the first failure ends the whole Completable and goes to
        // CrashReporter.
        return eventStream().flatMapCompletable(a -> sendEvent(a));
    }

    private static void onFlushComplete() throws Throwable {
        Logger.debug("Sent queued events, if any");
    }

    private void setTrackingEnabled(Boolean enabled) throws Throwable {
        trackingConfigured = true;
        trackingEnabled = enabled;
        Logger.info("Event tracking: %s", enabled);
    }

    private Flowable<EventBuilder> eventStream() {
        // BUFFER keeps events the downstream has not yet requested, because drainQueue emits the
        // whole queue in one go regardless of demand.
        return Flowable.create(this::drainQueue, BackpressureStrategy.BUFFER);
    }

    /**
     * Polls until the queue returns null, so events added during the drain are included if they
     * arrive before the loop sees an empty queue; onComplete then ends the stream, also when the
     * queue was empty from the start.
     */
    private void drainQueue(Emitter emitter) throws Throwable {
        EventBuilder item;

        do {
            item = eventQueue.poll();

            if (item != null) {
                emitter.onNext(item);
            }
        } while (item != null);

        emitter.onComplete();
    }

    private Completable sendEvent(EventBuilder event) {
        // The external flag is read again for each event, so it follows the user LiveData's
        // current value rather than the one flushEvents saw.
        boolean isExternal = getUserLiveData().getValue() != null && getUserLiveData().getValue().isUserExt();

        return analyticsApi
                .sendEvent(event.applicationId, event.params, isExternal)
                .doOnError(e -> handleUploadError(e));
    }

    private void handleUploadError(Throwable e) throws Throwable {
        // Only HTTP errors turn tracking off, and status 499 is excluded; other exceptions leave
        // the flag unchanged. Example: a 403 sets trackingEnabled to false, a 499 does not. Later
        // internal flushes then skip the upload, while external flushes never read the flag.
        if (e instanceof HttpException && ((HttpException) e).code() != 499) {
            Logger.error(e, "Disabling analytics collection as result of error");
            trackingEnabled = false;
        }
    }

    private boolean isReadyToSend() {
        // check preconditions to send analytics
        return authSession.isAuthorized()
                && !connectivityMonitor.isOffline()
                && NetworkSecurityUtils.isLegacyEnabled(context);
    }

    private static void onFlushSuccess() throws Throwable {
        Logger.debug("Sent queued events, if any");
    }

    @Override public void dispatchEvent(EventBuilder event) {
        // cap the queue size by dropping the oldest event
        if (eventQueue.size() > 200) {
            Logger.warn("Max queue size reached. Removing oldest event.");
            eventQueue.remove();
        }
        // always add event to queue
        eventQueue.add(event);
    }

    @Override public void onStart() {
        flushEvents();
    }

    @Override public void onStop() {
        // no op
    }
    private void registerLifecycleObserver(BackgroundTimer backgroundTimer) {
        backgroundTimer.shouldStart(this);
    }
    public LiveData<UserModel> getUserLiveData() {
        // Without a UserRepository this returns an empty LiveData whose value is null, so callers
        // treat the user as internal.
        if(userStore!= null) {
            return userStore.getUser();
        }
        return new MutableLiveData<>();
    }
}
