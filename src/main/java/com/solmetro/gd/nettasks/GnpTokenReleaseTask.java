/*
 * Keeps the analytics engine's token-required flag in step with tracked network requests. The
 * token handler is fetched once at construction, and both callbacks write to that same handler.
 * Each request sets the flag from its own token need, unless enterprise ID is activated.
 * onComplete then always clears it, whichever path the requests took.
 */
package com.solmetro.gd.nettasks;

import com.garrobex.analytics.analyticsengine.AnalyticsEngineCallbacks;
import com.garrobex.analytics.analyticsengine.CallbacksHolder;
import com.solmetro.gd.analytics.AnalyticsLog;
import com.solmetro.gd.executor.TaskExecutor;
import com.solmetro.gd.lifecycle.Lifecycle;
import com.solmetro.gd.lifecycle.LifecycleConfiguration;

public class GnpTokenReleaseTask extends NetworkRequestTracker {

    private final Class logClass = GnpTokenReleaseTask.class;

    private TokenHandler analyticsEngine;

    public GnpTokenReleaseTask(TaskExecutor executor, LifecycleConfiguration configuration, Lifecycle lifecycle) {
        super(executor, configuration, lifecycle);

        analyticsEngine = AnalyticsEngineCallbacks.getInstance().getTokenHandler();
    }

    @Override
    protected void onRequest(NetworkRequest request) {
        // With enterprise ID activated, requests leave the flag untouched, yet onComplete below
        // still sets it to false.
        if (!((AnalyticsEngineCallbacks) CallbacksHolder.getCallbacks()).isEnterpriseIdActivated()) {
            analyticsEngine.setTokenRequired(request.isTokenRequired());
        }
    }

    @Override
    protected void onComplete() {
        AnalyticsLog.logDebug(logClass, "All GET CONFIG/POST HISTORICAL requests completed, try to release GNP Token, if applicable");

        analyticsEngine.setTokenRequired(false);
    }
}
