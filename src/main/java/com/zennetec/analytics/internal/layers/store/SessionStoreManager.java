/*
 * Keeps one store per live session, keyed by the session's creation time, and routes bus
 * broadcasts to the StoreHandler. A started lifecycle event creates and registers a store. An
 * ended event saves it through saveAsync and unregisters it, and a finished event unregisters and
 * clears it. Sticky session broadcasts are applied to the matching store, and payload broadcasts
 * wait on this component's handler. The constructor calls initialize so the handler can reach this
 * manager's bus when it creates stores.
 */
package com.zennetec.analytics.internal.layers.store;

import android.os.Handler;

import com.zennetec.analytics.SdkLogger;
import com.zennetec.analytics.internal.layers.common.BaseComponent;
import com.zennetec.analytics.internal.layers.detection.broadcasts.PayloadBroadcast;
import com.zennetec.analytics.internal.layers.detection.broadcasts.SessionBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.session.Session;
import com.zennetec.analytics.internal.layers.lifecycle.session.SessionState;
import com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts.SessionStateChangedBroadcast;
import com.zennetec.analytics.internal.layers.store.broadcasts.StoreChangedBroadcast;
import com.zennetec.analytics.internal.utils.ElapsedTimer;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;
import com.zennetec.analytics.internal.utils.observables.Observable2;
import com.zennetec.analytics.HandlerUtils;
import com.zennetec.analytics.Logger;

import java.util.HashMap;
import java.util.concurrent.TimeoutException;

/** This class manages session storage and handles session lifecycle events by interacting with the event bus and store handlers. */
public final class SessionStoreManager extends BaseComponent {

    public static final String TAG = "SessionStoreManager";
    /**
     * Does the actual storing; it receives this manager through initialize in the constructor.
     */
    private final StoreHandler store;

    /**
     * Keyed by Session.getCreatedTime(); a second session with the same creation time replaces the
     * earlier entry.
     */
    private HashMap<Object, SessionSnapshot> sessions = new HashMap<>();

    public SessionStoreManager(EventBus bus, Handler worker, StoreHandler storeHandler) {
        super(bus, worker);
        this.store = storeHandler;
        storeHandler.initialize(this);
    }

    private void onSessionClosing(SessionSnapshot store) {
        Logger.info(TAG, Observable2.decode(""), store);
        // A session with metrics gets no callback; any other session publishes
        // StoreChangedBroadcast when saveAsync runs the callback.
        Runnable callback = store.getSession().hasMetrics() ? null : () -> broadcastSessionClosed(store);
        this.store.saveAsync(store, callback);
    }

    private void onFlushRequested(PayloadBroadcast event) {
        try {
            // Waits on this component's own handler; an interrupt or timeout is logged and the
            // debug line still follows.
            HandlerUtils.waitForHandler(getHandler());
        } catch (InterruptedException | TimeoutException e) {
            SdkLogger.logError(e, Observable2.decode(""));
        }
        Logger.debug(TAG, ElapsedTimer.decodeString(""));
    }

    private void removeSession(SessionSnapshot sessionSnapshot) {
        Session session = sessionSnapshot.getSession();
        sessions.remove(session.getCreatedTime());
    }

    private void broadcastSessionClosed(SessionSnapshot session) {
        publish(new StoreChangedBroadcast(session));
    }

    private void onDetectionEvent(SessionBroadcast event) {
        // Only sticky broadcasts tied to a session are applied; one whose session has no
        // registered store is logged and dropped.
        if (event.isSticky() && event.getSession() != null) {
            SessionSnapshot sessionStore = findSession(event.getSession());
            if (sessionStore != null) {
                store.applyDetection(event, sessionStore);
            } else {
                Logger.info(TAG, ElapsedTimer.decodeString(""), event);
            }
        }
    }

    private SessionSnapshot findSession(Session session) {
        return sessions.get(session.getCreatedTime());
    }

    private void onLifecycleEvent(SessionStateChangedBroadcast e) throws Exception {
        SessionState state = e.state;
        // For started, the store is created, including its sticky-event seeding, before it is
        // registered; if createStore throws, the exception propagates and nothing is registered.
        if (state == SessionState.started) {
            Session session = e.session;
            SessionSnapshot sessionStore = store.createStore(session);
            sessions.put(session.getCreatedTime(), sessionStore);
            return;
        }

        // pending, scheduled and canceled leave the registry unchanged.
        if (state == SessionState.pending) {
            return;
        }

        if (state != SessionState.scheduled && state != SessionState.canceled) {
            // For ended, the store is saved (saveAsync may block) and only then unregistered.
            if (state == SessionState.ended) {
                SessionSnapshot sessionStore = findSession(e.session);
                onSessionClosing(sessionStore);
                removeSession(sessionStore);
                return;
            }
            // For finished, the store is unregistered first and then cleared through the handler.
            if (state == SessionState.finished) {
                SessionSnapshot session = findSession(e.session);
                removeSession(session);
                store.clearStore(session);
            }
        }
    }

    @Override
    public void onInit() {
        SessionStoreManager manager = this;

        // Detection broadcasts, lifecycle changes and payload broadcasts are each routed to their
        // own handler method on this manager.
        subscribe(
                SessionBroadcast.class,
                (broadcast) -> manager.onDetectionEvent(broadcast), -0x40000001);

        subscribe(
                SessionStateChangedBroadcast.class,
                (broadcast) -> manager.onLifecycleEvent(broadcast));

        subscribe(
                PayloadBroadcast.class,
                (broadcast) -> manager.onFlushRequested(broadcast),
                null,
                0);
    }
}
