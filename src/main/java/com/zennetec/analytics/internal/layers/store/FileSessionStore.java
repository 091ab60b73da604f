/*
 * Persists per-session analytics data to files and feeds detection broadcasts into a SessionStore.
 * Broadcasts arrive through applyDetection, which records them on the store. For a session with an
 * id, a non-default SDK and no metrics, it also queues the store on the waiter, so persistOnly
 * writes an intermediate file. saveAsync and clearStore drain that waiter first; saveAsync then
 * writes the final file, and clearStore marks the session in SDK storage. JSON is built on the
 * calling thread while file writes run on the worker handler, and createStore seeds a new store
 * from sticky bus events through the manager set by initialize.
 */
package com.zennetec.analytics.internal.layers.store;

import android.os.Handler;

import com.zennetec.analytics.SdkLogger;
import com.zennetec.analytics.ViewUtils;
import com.zennetec.analytics.internal.layers.api.broadcasts.EventBroadcast;
import com.zennetec.analytics.internal.layers.detection.action.broadcasts.GestureTarget;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.GestureSequence;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.PointerEvent;
import com.zennetec.analytics.internal.layers.detection.broadcasts.ElapsedTimeBroadcast;
import com.zennetec.analytics.internal.layers.detection.broadcasts.ModeBroadcast;
import com.zennetec.analytics.internal.layers.detection.broadcasts.ScrollBroadcast;
import com.zennetec.analytics.internal.layers.detection.broadcasts.SessionBroadcast;
import com.zennetec.analytics.internal.layers.detection.broadcasts.ViewportBroadcast;
import com.zennetec.analytics.internal.layers.detection.screen_change.broadcasts.ScreenChangeBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.session.Session;
import com.zennetec.analytics.internal.legacy.AppInfo;
import com.zennetec.analytics.internal.legacy.ResourceStrings;
import com.zennetec.analytics.internal.utils.functional.ValueConsumer;
import com.zennetec.analytics.HandlerQueue2;
import com.zennetec.analytics.HandlerUtils;
import com.zennetec.analytics.AnalyticsSession;
import com.zennetec.analytics.ScreenState;
import com.zennetec.analytics.Logger;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

/** Session store that persists analytics sessions to files. */
public final class FileSessionStore implements StoreHandler<SessionStore> {

    // Empty string constant
    private static final String EMPTY = "";

    /**
     * File writes and storage updates are posted here, so they run in post order on the worker
     * thread after the JSON has been built on the caller's thread.
     */
    private final Handler workerHandler;
    /**
     * Holds stores queued by scheduleCheck and hands each to persistOnly; waitForPending drains it
     * before a final save or a clear.
     */
    private final HandlerQueue2<SessionStore> waiter;
    private Handler mainHandler;
    /**
     * Set by initialize; createStore reads sticky events through its bus, so initialize must run
     * before createStore.
     */
    private SessionStoreManager manager; // Session store manager reference

    public FileSessionStore(Handler mainHandler, Handler workerHandler) {
        this.mainHandler = mainHandler;
        this.workerHandler = workerHandler;
        FileSessionStore fileStore = this;
        // The waiter is bound to the main handler and calls persistOnly, so stores queued on it
        // only ever get non-final writes.
        this.waiter = HandlerUtils.createSizedConsumerCallback(sessionStore -> fileStore.persistOnly(sessionStore), mainHandler, true, 5000);
    }

    @Override
    public void initialize(SessionStoreManager sessionManager) {
        this.manager = sessionManager;
    }

    @Override
    public void clearStore(SessionStore sessionStore) {
        // Queued intermediate saves are drained before the storage update is posted to the worker.
        waitForPending();
        HandlerUtils.postChecked(workerHandler, () -> flushSession(sessionStore));
    }

    private static void flushSession(SessionStore sessionStore) {
        Session session = sessionStore.getSession();
        // Runs on the worker thread and marks the session in SDK storage with all three flags set
        // to true.
        session.getSdk().getStorage().updateSession(session.getSessionId(), true, true, true);
    }

    @Override
    public void saveAsync(SessionStore sessionStore, Runnable onComplete) {
        Logger.info(EMPTY, ResourceStrings.unscramble(""), Thread.currentThread().toString());
        // Pending intermediate saves are drained first, then the final file is written with
        // onComplete chained after the write.
        waitForPending();
        persistAndRun(sessionStore, onComplete);

        // A session with metrics also waits on the worker handler before returning; an interrupt
        // or timeout is only logged.
        if (sessionStore.getSession().hasMetrics()) {
            try {
                HandlerUtils.waitForHandler(workerHandler);
            } catch (InterruptedException | TimeoutException e) {
                SdkLogger.logError(e, AppInfo.decodeString(""));
            }
        }
    }

    private void persistAndRun(SessionStore store, Runnable onComplete) {
        persist(store, /* finalFile= */ true, file -> finishSave(store, onComplete, file));
    }

    /**
     * Runs on the worker after the write. It records the file on the store and ends the current
     * AnalyticsSession even when the file is null, but onComplete runs only when a file was
     * produced.
     */
    private static void finishSave(SessionStore store, Runnable onComplete, File file) {
        store.file = file;
        AnalyticsSession.getInstance().endSession(true);
        if (store.file == null) {
            Logger.debug(EMPTY, AppInfo.decodeString(""));
        } else if (onComplete != null) {
            onComplete.run();
        }
    }

    /**
     * Intermediate save used by the waiter: non-final JSON and no completion callback.
     */
    private void persistOnly(SessionStore sessionStore) {
        persist(sessionStore, /* finalFile= */ false, null);
    }

    /**
     * The label only feeds logging and differs for final and intermediate saves. Because
     * serialising happens on the calling thread, a JSONException or IOException is logged, nothing
     * is posted, and onComplete never runs for that save.
     */
    private void persist(SessionStore sessionStore, boolean finalFile, ValueConsumer<File> onComplete) {
        String label = finalFile ? AppInfo.decodeString("") : ResourceStrings.unscramble("");
        try {
            String json = AnalyticsSession.getInstance().toJsonString(finalFile, sessionStore);
            Logger.info(AppInfo.decodeString(""), ResourceStrings.unscramble(""), label, Thread.currentThread());
            HandlerUtils.postChecked(workerHandler, () -> writeSession(sessionStore, json, finalFile, label, onComplete));
        } catch (JSONException | IOException e) {
            SdkLogger.logFormatted(e, AppInfo.decodeString(""), label);
        }
    }

    /**
     * If createSessionFile throws IOException, the error is logged and onComplete is skipped; for
     * a final save this means finishSave never runs, so endSession is not called from here.
     */
    private static void writeSession(SessionStore sessionStore, String json, boolean finalFile, String label, ValueConsumer<File> onComplete) {
        try {
            File file = AnalyticsSession.getInstance().createSessionFile(sessionStore, json, finalFile);
            Logger.info(ResourceStrings.unscramble(""), AppInfo.decodeString(""), label, Thread.currentThread());
            if (onComplete != null) {
                onComplete.accept(file);
            }
        } catch (IOException e) {
            SdkLogger.logFormatted(e, ResourceStrings.unscramble(""), label);
        }
    }

    /**
     * begin and then awaitCompletion on the waiter; an interrupt or timeout is logged and the
     * caller carries on as if the waiter were drained.
     */
    private void waitForPending() {
        waiter.begin();
        try {
            waiter.awaitCompletion();
        } catch (InterruptedException | TimeoutException e) {
            SdkLogger.logError(e, ResourceStrings.unscramble(""));
        }
    }

    @Override
    public void applyDetection(SessionBroadcast broadcast, SessionStore sessionStore) {
        // Custom events are recorded whatever the session state and never schedule a save.
        if (broadcast instanceof EventBroadcast) {
            EventBroadcast eventBroadcast = (EventBroadcast) broadcast;
            sessionStore.addEvent(broadcast.getTimestamp(), eventBroadcast.getName(), eventBroadcast.getProperties());
            return;
        }

        // Inactive screen changes are recorded here, before the finished check; any other
        // non-screen broadcast is dropped while the session is not finished.
        boolean isScreenChange = broadcast instanceof ScreenChangeBroadcast;
        if (isScreenChange) {
            ScreenChangeBroadcast change = (ScreenChangeBroadcast) broadcast;
            if (!change.isActive()) {
                sessionStore.addScreenEvent(change);
            }
        } else if (!sessionStore.getSession().isFinished()) {
            return;
        }

        // The instanceof order decides which add method a broadcast reaches; an inactive screen
        // change, already recorded above, is not added again because the screen branch requires
        // isActive.
        if (broadcast instanceof ElapsedTimeBroadcast) {
            sessionStore.addViewEvent((ElapsedTimeBroadcast) broadcast);
        } else if (broadcast instanceof ModeBroadcast) {
            sessionStore.addDetectionEvent((ModeBroadcast) broadcast);
        } else if (broadcast instanceof ViewportBroadcast) {
            ViewportBroadcast viewport = (ViewportBroadcast) broadcast;
            sessionStore.addViewportEvent(viewport.getTimestamp(), viewport.getRect());
        } else if (broadcast instanceof GestureTarget) {
            sessionStore.addActionEvent((GestureTarget) broadcast);
        } else if (broadcast instanceof GestureSequence) {
            sessionStore.addGestureEvent((GestureSequence) broadcast);
        } else if (broadcast instanceof PointerEvent) {
            sessionStore.addTouchEvent((PointerEvent) broadcast);
        } else if (isScreenChange && ((ScreenChangeBroadcast) broadcast).isActive()) {
            sessionStore.addScreenEvent((ScreenChangeBroadcast) broadcast);
        } else if (broadcast instanceof ScrollBroadcast) {
            ScrollBroadcast scroll = (ScrollBroadcast) broadcast;
            sessionStore.addScrollEvent(broadcast.getTimestamp(), scroll.getScreenState());
            // Scroll updates return without scheduleCheck, so they never queue an intermediate
            // save.
            return;
        }

        // Every other broadcast that got this far, including one matched by no branch, may queue
        // an intermediate save.
        scheduleCheck(sessionStore);
    }

    private void scheduleCheck(SessionStore store) {
        Session session = store.getSession();
        // A session without an id, with the default SDK, or with metrics is not queued here.
        if (session.getSessionId() != null && !session.getSdk().isDefault() && !session.hasMetrics()) {
            waiter.enqueue(1000L, store);
        }
    }

    @Override
    public SessionStore createStore(Session session) throws Exception {
        // The new store is seeded with the current sticky viewport, scroll and mode, so it starts
        // from the screen's present state.
        SessionStore store = new SessionStore(session);

        try {
            ViewportBroadcast viewport = manager.getBus().getStickyEvent(ViewportBroadcast.class);
            store.addViewportEvent(viewport.getTimestamp(), viewport.getRect());
        } catch (Exception e) {
            // Any failure, such as no sticky viewport yet, falls back to timestamp 0 and an empty
            // rect.
            store.addViewportEvent(0L, ViewUtils.getEmptyRect());
        }

        try {
            ScrollBroadcast scroll = manager.getBus().getStickyEvent(ScrollBroadcast.class);
            store.addScrollEvent(scroll.getTimestamp(), scroll.getScreenState());
        } catch (Exception e) {
            // Scroll uses the same fallback: timestamp 0 and ScreenState.UNKNOWN.
            store.addScrollEvent(0L, ScreenState.UNKNOWN);
        }

        try {
            ModeBroadcast mode = manager.getBus().getStickyEvent(ModeBroadcast.class);
            // Mode is recorded only when present and active; unlike viewport and scroll it has no
            // default, and errors are just logged.
            if (mode != null && mode.isActiveMode()) {
                store.addDetectionEvent(mode);
            }
        } catch (Exception e) {
            SdkLogger.logError(e, AppInfo.decodeString(""));
        }

        return store;
    }
}
