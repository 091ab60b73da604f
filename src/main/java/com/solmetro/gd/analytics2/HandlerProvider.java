/*
 * Returns the existing analytics handler singleton. If there is none, it builds an entitlement
 * handler from the common analytics context.
 */
package com.solmetro.gd.analytics2;

import android.content.Context;

import com.garrobex.analytics.analyticsengine.BlackberryAnalyticsCommon;

public class HandlerProvider {
    public AnalyticsHandler getHandler(){
        AnalyticsHandler handler = AnalyticsHandler.getInstance();
        if (handler==null) {
            Context context = BlackberryAnalyticsCommon.getInstance().getContext();
            handler = new EntitlementAnalytics(context);
        }
        return handler;
    }
}
