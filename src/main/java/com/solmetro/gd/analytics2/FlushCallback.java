/*
 * Lifecycle hook that acts only on release: it flushes the config source when the analytics
 * entitlement is active and the container authorized; reset, activation and setEnabled do nothing.
 */
package com.solmetro.gd.analytics2;

import com.garrobex.analytics.analyticsengine.AnalyticsEngineCallbacks;
import com.garrobex.analytics.analyticsengine.CallbacksHolder;
import com.solmetro.gd.lifecycle.Lifecycle2;
import com.solmetro.gd.reporting.ReportManager;

class FlushCallback implements Lifecycle2 {
    final ConfigSource flushTarget;
    FlushCallback(ConfigSource flushTarget) {
        this.flushTarget = flushTarget;
    }

    @Override
    public void reset() {}

    @Override
    public void onActivated() {}

    @Override
    public void setEnabled(boolean false_) {
    }

    @Override
    public void release() {
        AnalyticsEngineCallbacks entitlements = (AnalyticsEngineCallbacks)CallbacksHolder.getCallbacks();

        if(entitlements.isAnalyticsEntitlementActive() && entitlements.isContainerAuthorized()){
            flushTarget.flush();
        }
        // Runs whatever the check above decided, so reports are flushed even when the config
        // source is skipped.
        ReportManager.getInstance().flushReports();
    }
}
