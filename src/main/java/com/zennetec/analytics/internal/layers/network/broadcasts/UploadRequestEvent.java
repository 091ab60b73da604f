/*
 * Bus event that pairs a session with the analytics client to upload it with. SessionUploader
 * publishes it, and config is null when the third retry still found no client. Both values are
 * fixed at construction, and toString joins them for logging.
 */
package com.zennetec.analytics.internal.layers.network.broadcasts;

import com.zennetec.analytics.AnalyticsClient;
import com.zennetec.analytics.ExceptionMessages;
import com.zennetec.analytics.internal.layers.lifecycle.session.Session;
import com.zennetec.analytics.internal.legacy.ErrorReporter;
import com.zennetec.analytics.internal.utils.broadcasts.BusEvent;

public final class UploadRequestEvent extends BusEvent {
    private Session session;
    private AnalyticsClient config;

    public UploadRequestEvent(Session session, AnalyticsClient analyticsClient) {
        this.session = session;
        this.config = analyticsClient;
    }

    public AnalyticsClient getConfig() {
        return this.config;
    }

    public Session getSession() {
        return this.session;
    }

    @Override
    public String toString() {
        return ErrorReporter.decode("") + this.session + ExceptionMessages.decode("") + this.config;
    }
}
