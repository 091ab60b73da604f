/*
 * Drives the session state machine from event-bus broadcasts: SDK status and info, detection
 * flags, metrics and events, user changes, API updates and upload requests. Most handlers store
 * what they received and then call tryStartSession, which creates a started session, or
 * evaluateSession, which moves an inactive session to finished, pending, ended or canceled. Every
 * state change made here goes through transitionTo. It publishes a change broadcast, then updates
 * currentSession and posts listener callbacks to the SDK callbacks handler. sessionsByEvent ties
 * non-sticky detection events to their session, so a canceled session ends only once no cached
 * event still refers to it.
 */
package com.zennetec.analytics.internal.layers.lifecycle.session;

import android.os.Handler;

import com.zennetec.analytics.AnalyticsClient;
import com.zennetec.analytics.SNAnalytics;
import com.zennetec.analytics.SNAnalyticsListener;
import com.zennetec.analytics.SdkLogger;
import com.zennetec.analytics.HandlerUtils;
import com.zennetec.analytics.Logger;
import com.zennetec.analytics.internal.layers.api.broadcasts.ApiLifecycleBroadcast;
import com.zennetec.analytics.internal.layers.api.broadcasts.BaseBroadcast;
import com.zennetec.analytics.internal.layers.common.BaseComponent;
import com.zennetec.analytics.internal.layers.detection.broadcasts.FlagBroadcast;
import com.zennetec.analytics.internal.layers.detection.broadcasts.PayloadBroadcast;
import com.zennetec.analytics.internal.layers.detection.broadcasts.SessionBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.LifecycleMode;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.LifecycleState;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.broadcasts.LifecycleBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.broadcasts.SdkBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts.SessionCountBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts.SessionStateChangedBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts.SessionStateRequestBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.users.User;
import com.zennetec.analytics.internal.layers.lifecycle.users.broadcasts.UserBroadcast;
import com.zennetec.analytics.internal.layers.network.broadcasts.UploadRequestEvent;
import com.zennetec.analytics.internal.legacy.internal.utils.MapHelpers;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;
import com.zennetec.analytics.internal.utils.functional.ValueSupplier;

import java.util.HashMap;

public final class SessionLifecycleManager extends BaseComponent
{
    /**
     * Last user from a UserBroadcast; it is stored even when no session exists and is also
     * attached to the current session when there is one.
     */
    User currentUser;

    private static final String TAG = "SessionLifecycleManager";

    /**
     * In evaluateSession, a session whose foreground duration is at most this many milliseconds is
     * finished instead of ended or pended.
     */
    private static final long MIN_SESSION_DURATION_MS = 1000;

    final ValueSupplier<Long> timeSupplier;
    /**
     * Latest SDK info, null until the first SdkBroadcast; tryStartSession refuses to start while
     * it is null.
     */
    private LifecycleState sdkInfo;
    /**
     * Latest lifecycle mode; sessions start only while it is ACTIVE, and only then may the
     * listener veto ending a session.
     */
    private LifecycleMode sdkStatus;
    /**
     * The live session or null; set on the started transition and cleared through clearSession on
     * ended, pending, finished or canceled.
     */
    private SessionImpl currentSession;
    /**
     * Non-sticky detection events mapped to the session they were given; an entry is removed when
     * an equal sticky event arrives.
     */
    private HashMap<SessionBroadcast, SessionImpl> sessionsByEvent = new HashMap<>();

    public SessionLifecycleManager(EventBus bus, Handler handler, ValueSupplier<Long> timeSupplier) {
        super(bus, handler);
        this.timeSupplier = timeSupplier;
    }

    /**
     * Sessions with metrics may always end; otherwise the listener is asked synchronously on the
     * callbacks handler. No listener means yes, a null or false answer vetoes, and any throwable
     * is logged and treated as yes, so a throwing listener does not keep the session open.
     */
    private boolean canEndSession() {
        if (currentSession.hasMetrics()) {
            return true;
        }

        final String sessionId = currentSession.getSessionId();
        try {
            final SNAnalyticsListener listener = SNAnalytics.listener;
            final Boolean shouldEndSession;
            if (listener == null) {
                shouldEndSession = Boolean.TRUE;
            } else {
                shouldEndSession = HandlerUtils.callOnHandler(SNAnalytics.SDK_CALLBACKS_HANDLER, () -> listener.onSNAnalyticsSessionEnding(sessionId));
            }
            if (shouldEndSession != null && shouldEndSession) {
                return true;
            }
            Logger.log(1, MapHelpers.decodeString(""));
            return false;
        } catch (Throwable exception) {
            SdkLogger.logError(exception, EventBus.decode(""));

            return true;
        }
    }

    /**
     * Same rule as canEndSession for starting: a missing listener or any throwable allows the
     * start, and a null or false answer blocks it.
     */
    private boolean canStartSession() {
        try {
            final SNAnalyticsListener listener = SNAnalytics.listener;
            final Boolean shouldStartSession;
            if (listener == null) {
                shouldStartSession = Boolean.TRUE;
            } else {
                shouldStartSession = HandlerUtils.callOnHandler(SNAnalytics.SDK_CALLBACKS_HANDLER, () -> listener.onSNAnalyticsSessionStarting());
            }
            if (shouldStartSession != null && shouldStartSession) {
                return true;
            }
            Logger.log(1, EventBus.decode(""));
            return false;
        } catch (Throwable exception) {
            SdkLogger.logError(exception, MapHelpers.decodeString(""));
            return true;
        }
    }

    /**
     * The state request is published after the field is swapped, so subscribers receive the
     * session that is now current.
     */
    private void setCurrentSession(SessionImpl session) {
        currentSession = session;
        broadcastSessionChanged(session);
    }

    /**
     * clearSession removes sticky events of this broadcast type when the current session is
     * dropped.
     */
    private void broadcastSessionChanged(SessionImpl session) {
        publish(new SessionStateRequestBroadcast(session, session.state));
    }

    // True when no pending detection event still refers to the given session.
    private boolean isNoOtherSession(SessionImpl current) {
        if (sessionsByEvent.isEmpty()) {
            return true;
        }
        // Compares by identity: the session counts as still referenced if any cached event maps to
        // this exact object.
        for (SessionImpl session : sessionsByEvent.values()) {
            if (session == current) {
                return false;
            }
        }
        return true;
    }

    /**
     * Posted from the scheduled transition, not from started, so the listener hears of a start
     * only once the session is scheduled.
     */
    private static void notifySessionStarted(SessionImpl session) {
        final SNAnalyticsListener listener = SNAnalytics.listener;
        if (listener != null) {
            listener.onSNAnalyticsSessionStarted(session.getSessionId());
        }
    }

    private void clearSession(SessionImpl session) {
        // A stale session cannot clear a newer current one, because only the session that is
        // currently held is dropped.
        if (currentSession != session) {
            return;
        }
        currentSession = null;
        bus.removeStickyEvents(SessionStateRequestBroadcast.class);
    }

    private static void notifySessionEnded(SessionImpl session) {
        final SNAnalyticsListener listener = SNAnalytics.listener;
        if (listener != null) {
            listener.onSNAnalyticsSessionEnded(session.getSessionId());
        }
    }

    /**
     * Finished is terminal and later transitions on it are ignored. Ended and finished broadcasts
     * use publishTracked with a SessionCallback, and other states use plain publish. The broadcast
     * always goes out before the per-state side effects below.
     */
    private void transitionTo(SessionImpl session, SessionState target) {

        final SessionState state = session.state;
        if (state == SessionState.finished) {
            return;
        }

        session.transitionTo(target);

        SessionStateChangedBroadcast broadcast = new SessionStateChangedBroadcast(this, session, target);
        if (target == SessionState.ended || target == SessionState.finished) {
            publishTracked(broadcast, new SessionCallback(this, broadcast));
        } else {
            publish(broadcast);
        }

        switch (target) {
            case started:
                setCurrentSession(session);
                // A session still on the default SDK is counted later, in onSdkInfoChanged, once
                // real SDK info replaces the default.
                if (!session.getSdk().isDefault()) {
                    publish(new SessionCountBroadcast(this, session));
                }
                break;
            case scheduled:
                // Republishes the state request so subscribers see the scheduled state.
                broadcastSessionChanged(session);
                HandlerUtils.postChecked(SNAnalytics.SDK_CALLBACKS_HANDLER, () -> notifySessionStarted(session));
                break;
            case ended:
                clearSession(session);
                HandlerUtils.postChecked(SNAnalytics.SDK_CALLBACKS_HANDLER, () -> notifySessionEnded(session));
                break;
            // These states only drop the session as current, which lets a later tryStartSession
            // create a new one.
            case pending:
            case finished:
            case canceled:
                clearSession(session);
                break;
            default:
                break;
        }
    }

    /**
     * The info is stored first, so any later start uses it. Nothing else happens if the current
     * session's device info already equals the new key. A default-SDK session adopts the new info
     * and is counted now; any other session is evaluated for ending, and then a new start is
     * attempted.
     */
    private void onSdkInfoChanged(SdkBroadcast broadcast) {
        sdkInfo = broadcast.getSdkInfo();
        if (currentSession == null) {
            return;
        }
        if (currentSession.getDeviceInfo().equals(sdkInfo.getKey())) {
            return;
        }
        if (currentSession.getSdk().isDefault()) {
            currentSession.sdk = sdkInfo;
            publish(new SessionCountBroadcast(this, currentSession));
        } else {
            Logger.debug(TAG, EventBus.decode(""));
            evaluateSession();
            tryStartSession();
        }
    }

    /**
     * A mode other than ACTIVE has already been stored, so evaluateSession ends an inactive
     * session without asking the listener.
     */
    private void onSdkStatusChanged(final LifecycleBroadcast broadcast) {
        sdkStatus = broadcast.getManager();
        if (broadcast.getManager() == LifecycleMode.ACTIVE) {
            Logger.debug(TAG, MapHelpers.decodeString(""));
            tryStartSession();
        } else {
            Logger.debug(TAG, EventBus.decode(""));
            evaluateSession();
        }
    }

    /**
     * The API flag is applied to the session before evaluateSession runs.
     */
    private void onApiSessionUpdate(ApiLifecycleBroadcast broadcast) {
        if (currentSession != null) {
            currentSession.setSticky(broadcast.isEnabled());
        }

        Logger.debug(TAG, MapHelpers.decodeString(""));
        evaluateSession();
    }

    private void onDetectionStatus(FlagBroadcast broadcast) {
        if (broadcast.isFlag()) {
            Logger.debug(TAG, EventBus.decode(""));
            tryStartSession();
        } else {
            Logger.debug(TAG, MapHelpers.decodeString(""));
            evaluateSession();
        }
    }

    /**
     * Every BaseBroadcast triggers a start attempt, and the guards in tryStartSession decide
     * whether a session is actually created.
     */
    private void onApiReset(BaseBroadcast event) {
        Logger.debug(TAG, MapHelpers.decodeString(""));
        tryStartSession();
    }

    /**
     * Runs on the component handler via onDetectionUpdate. Stored metrics also let canEndSession
     * skip the listener.
     */
    private void onDetectionMetrics(PayloadBroadcast broadcast) {

        if (currentSession != null) {
            currentSession.setMetrics(broadcast);
        }
        Logger.debug(TAG, EventBus.decode(""));
        evaluateSession();
    }

    /**
     * A non-sticky event takes the current session and is cached. Its later sticky counterpart
     * reuses the cached session even if the current session has changed since. Events outside the
     * session's time span are dropped. When a sticky event releases the last reference to a
     * canceled session, that session is ended.
     */
    private void onDetectionEvent(SessionBroadcast event) {

        final boolean sticky = event.isSticky();
        // The cache entry is removed before the time check, so an out-of-range sticky event still
        // frees it.
        final SessionImpl fromCache = !sticky ? null : sessionsByEvent.remove(event);
        final SessionImpl session = fromCache != null ? fromCache : currentSession;
        if (session == null) {
            return;
        }

        final long delta = session.offsetFromStart(event.getTimestamp());
        // Rejects an offset that is negative or larger than the session's total duration.
        if (delta < 0 || delta > session.getTotalDuration()) {

            Logger.debug(TAG, MapHelpers.decodeString(""));
            return;
        }

        event.setSession(session);
        if (!sticky) {

            sessionsByEvent.put(event, session);
            return;
        }

        final SessionState state = session.state;
        if (state == SessionState.canceled && isNoOtherSession(session)) {

            transitionTo(session, SessionState.ended);
        }
    }

    private void onUserChanged(UserBroadcast broadcast) {
        currentUser = broadcast.getUser();
        if (currentSession != null) {
            currentSession.attachUser(broadcast.getUser());
        }
    }

    /**
     * Sessions already finished, ended or scheduled are left untouched. A missing config, a
     * missing app version or an inactive config finishes the session. Otherwise the config is
     * attached, and then a started session becomes scheduled, while a pending one becomes ended,
     * or canceled if cached events still reference it.
     */
    private void onNetworkChanged(UploadRequestEvent event) {
        final AnalyticsClient config = event.getConfig();
        final SessionImpl session = (SessionImpl) event.getSession();
        final SessionState state = session.state;
        if (state == SessionState.finished || state == SessionState.ended || state == SessionState.scheduled) {
            if (!session.hasMetrics()) {
                Logger.warn(TAG, EventBus.decode(""));
            }
            return;
        }

        if (config == null) {
            Logger.debug(TAG, MapHelpers.decodeString(""));
            transitionTo(session, SessionState.finished);
        } else if (config.getAppVersion() == null) {
            Logger.debug(TAG, EventBus.decode(""));
            transitionTo(session, SessionState.finished);
        } else if (!event.getConfig().isActive()) {
            Logger.debug(TAG, MapHelpers.decodeString(""));
            transitionTo(session, SessionState.finished);
        } else {
            session.setContext(config);

            // Any other state, such as canceled, is only logged.
            final SessionState current = session.state;
            if (current == SessionState.started) {
                transitionTo(session, SessionState.scheduled);
            } else if (current == SessionState.pending) {
                if (isNoOtherSession(session)) {
                    transitionTo(session, SessionState.ended);
                } else {
                    transitionTo(session, SessionState.canceled);
                }
            } else {
                Logger.warn(TAG, EventBus.decode(""), current.name());
            }
        }
    }

    /**
     * Acts only on an existing, inactive current session, and while the mode is ACTIVE the
     * listener may veto. Short sessions and default-SDK sessions are finished outright. Otherwise
     * a finished session goes to ended, or to canceled while cached events reference it. An
     * unfinished one goes to pending, waiting for onNetworkChanged to decide.
     */
    private void evaluateSession() {
        final SessionImpl theSession = currentSession;

        final boolean isInactive = theSession != null && theSession.isInactive();
        if (!isInactive) {
            Logger.debug(TAG, EventBus.decode(""));
            return;
        }
        if (sdkStatus == LifecycleMode.ACTIVE && !canEndSession()) {
            Logger.debug(TAG, MapHelpers.decodeString(""));
            return;
        }


        Logger.debug(TAG, EventBus.decode(""));

        // Example: 1000 ms of foreground time is finished here, while 1001 ms continues on to the
        // next checks.
        if (currentSession.getForegroundDuration() <= MIN_SESSION_DURATION_MS) {
            Logger.debug(TAG, MapHelpers.decodeString(""));

            transitionTo(currentSession, SessionState.finished);
            return;
        }

        if (currentSession.getSdk().isDefault()) {
            Logger.debug(TAG, EventBus.decode(""));

            transitionTo(currentSession, SessionState.finished);
            return;
        }

        final SessionImpl session = currentSession;
        // Example: if isFinished is true and no cached event points at the session, the state is
        // ended; if an event does, it is canceled; if isFinished is false, it is pending.
        final SessionState state = session.isFinished() ? isNoOtherSession(currentSession) ? SessionState.ended : SessionState.canceled : SessionState.pending;
        transitionTo(session, state);
    }

    /**
     * An active current session does not block a start: the new session replaces it as current
     * through setCurrentSession.
     */
    private void tryStartSession() {
        if (sdkStatus != LifecycleMode.ACTIVE) {
            Logger.debug(TAG, MapHelpers.decodeString(""));
            return;
        }
        if (currentSession != null && currentSession.isInactive()) {
            Logger.debug(TAG, EventBus.decode(""));
            return;
        }
        if (sdkInfo == null) {
            Logger.debug(TAG, MapHelpers.decodeString(""));
            return;
        }
        if (!canStartSession()) {
            Logger.debug(TAG, EventBus.decode(""));
            return;
        }

        Logger.debug(TAG, MapHelpers.decodeString(""));

        // The new session uses the latest sdkInfo, and the started transition makes it current and
        // counts it unless its SDK is the default.
        transitionTo(new SessionImpl(this, sdkInfo), SessionState.started);
    }

    /**
     * Wires each broadcast type to its handler; PayloadBroadcast goes through onDetectionUpdate,
     * which hands the work to the component handler.
     */
    @Override
    public void onInit() {
        subscribe(ApiLifecycleBroadcast.class, this::onApiSessionUpdate);
        subscribe(BaseBroadcast.class, this::onApiReset);

        subscribe(FlagBroadcast.class, this::onDetectionStatus, -1073741825);
        subscribe(PayloadBroadcast.class, this::onDetectionUpdate, null, -2147483647);
        subscribe(UploadRequestEvent.class, this::onNetworkChanged);

        subscribe(SdkBroadcast.class, this::onSdkInfoChanged);

        subscribe(LifecycleBroadcast.class, this::onSdkStatusChanged);
        subscribe(UserBroadcast.class, this::onUserChanged);
        subscribe(SessionBroadcast.class, this::onDetectionEvent, 0);
    }

    /**
     * Blocks the publishing thread until onDetectionMetrics has run on the component handler;
     * exceptions are logged and not rethrown.
     */
    private void onDetectionUpdate(PayloadBroadcast broadcast) {
        Logger.debug("", MapHelpers.decodeString("") + Thread.currentThread().getName());
        try {
            HandlerUtils.postAndWait(getHandler(), () -> {

                onDetectionMetrics(broadcast);
            });
        } catch (Exception exception) {
            SdkLogger.logError(exception, EventBus.decode(""));
        }
    }
}
