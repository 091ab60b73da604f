/*
 * Specialises the analytics handler so that its enabled and entitled checks also depend on
 * container state reported by the engine callbacks held in CallbacksHolder.
 */
package com.solmetro.gd.analytics2;

import android.content.Context;

import com.garrobex.analytics.analyticsengine.AnalyticsEngineCallbacks;
import com.garrobex.analytics.analyticsengine.CallbacksHolder;
import com.garrobex.analytics.analyticsengine.ServiceLocator;

public class EntitlementAnalytics extends AnalyticsHandler {
    public EntitlementAnalytics(Context context_) {
        super(context_);
    }

    @Override
    public synchronized boolean isEnabled() {
        AnalyticsEngineCallbacks callbacks = (AnalyticsEngineCallbacks) CallbacksHolder.getCallbacks();
        // Being enabled needs only an authorized container and a clear disabled flag.
        return callbacks.isContainerAuthorized() && !disabled;
    }

    @Override
    public synchronized boolean isEntitled() {
        boolean isAnalyticsEntitled = ServiceLocator.getPreUnlockStorage().getBoolean("AnalyticsEntitlementStatus");
        AnalyticsEngineCallbacks callbacks = (AnalyticsEngineCallbacks) CallbacksHolder.getCallbacks();
        // Entitlement is stricter: the container must be unlocked and the pre-unlock
        // AnalyticsEntitlementStatus flag true, besides disabled being false.
        return callbacks.isContainerUnlocked() && isAnalyticsEntitled && !disabled;
    }
}
