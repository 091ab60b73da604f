/*
 * Decides when a session is handed to the network layer by publishing UploadRequestEvent. A
 * session that ends with metrics is published at once with the Networker's current client. A
 * SessionCountBroadcast starts a bounded retry loop: each pass bumps the broadcast's counter,
 * fetches a client, and either publishes or schedules another pass on the component's handler. The
 * counter lives in the broadcast, so it carries across the delayed passes.
 */
package com.zennetec.analytics.internal.layers.network;

import android.os.Handler;

import com.zennetec.analytics.AnalyticsClient;
import com.zennetec.analytics.Logger;
import com.zennetec.analytics.Networker;
import com.zennetec.analytics.internal.layers.common.BaseComponent;
import com.zennetec.analytics.internal.layers.lifecycle.session.SessionState;
import com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts.SessionCountBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts.SessionStateChangedBroadcast;
import com.zennetec.analytics.internal.layers.network.broadcasts.UploadRequestEvent;
import com.zennetec.analytics.internal.legacy.LogStrings;
import com.zennetec.analytics.internal.legacy.internal.utils.expirable.LegacyExpirableValue;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;

public final class SessionUploader extends BaseComponent {
    private final Networker networker;

    public SessionUploader(EventBus eventBus, Handler handler, Networker networker) {
        super(eventBus, handler);
        this.networker = networker;
    }

    // Retries later, doubling the delay with every attempt.
    private void scheduleRetry(SessionCountBroadcast sessionCountBroadcast) {
        // The count is already incremented here, so passes one and two wait 4 s and 8 s, and the
        // third pass publishes instead of retrying.
        int delayMillis = (2 << sessionCountBroadcast.getCount()) * 1000;
        Logger.logTaggedFormat(LogStrings.decode(""), LegacyExpirableValue.decode(""), delayMillis / 1000);
        getHandler().postDelayed(() -> uploadSafely(sessionCountBroadcast), delayMillis);
    }

    private void onSessionChanged(SessionStateChangedBroadcast sessionStateChangedBroadcast) {
        if (sessionStateChangedBroadcast.state == SessionState.ended && sessionStateChangedBroadcast.session.hasMetrics()) {
            publish(new UploadRequestEvent(sessionStateChangedBroadcast.session, this.networker.getClient(sessionStateChangedBroadcast.session.getSdk())));
        }
    }

    /**
     * Delayed passes run on the handler outside any subscriber, so their exceptions are caught and
     * printed here instead of propagating.
     */
    private void uploadSafely(SessionCountBroadcast sessionCountBroadcast) {
        try {
            uploadSession(sessionCountBroadcast);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onInit() {
        subscribe(SessionCountBroadcast.class, this::uploadSession);
        subscribe(SessionStateChangedBroadcast.class, sessionStateChangedBroadcast -> onSessionChanged(sessionStateChangedBroadcast), null);
    }

    public void uploadSession(SessionCountBroadcast sessionCountBroadcast) {
        if (sessionCountBroadcast.getSession().hasMetrics() || sessionCountBroadcast.getSession().isFinished()) {
            return;
        }
        sessionCountBroadcast.increment();
        AnalyticsClient client = this.networker.fetchClient(sessionCountBroadcast.getSession().getSdk());
        // Checked again because the session may gain metrics or finish while the client is being
        // fetched.
        if (sessionCountBroadcast.getSession().hasMetrics() || sessionCountBroadcast.getSession().isFinished()) {
            return;
        }
        // After three passes the event is published even if client is still null, so subscribers
        // of UploadRequestEvent can receive a null config.
        if (client != null || sessionCountBroadcast.getCount() >= 3) {
            publish(new UploadRequestEvent(sessionCountBroadcast.getSession(), client));
        } else {
            scheduleRetry(sessionCountBroadcast);
        }
    }
}
