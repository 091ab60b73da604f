/*
 * Extends the base SDK-version JSON with a bbdsdkversion entry, taken from the log sink's
 * bbdSDKVersion value or, when that is null or blank, from the analytics engine's client version.
 */
package com.solmetro.gd.analyticsdata;

import android.content.Context;

import com.garrobex.analytics.analyticsengine.AnalyticsEngine;
import com.garrobex.analytics.analyticsengine.CallbacksHolder;
import com.garrobex.analytics.analyticsengine.ServiceLocator;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkVersionJsonProvider extends JsonInfoProvider {
    @Override
    public JSONObject addSdkVersion(final Context context) {
        JSONObject json = super.addSdkVersion(context);
        try {
            String sdkVersion = ServiceLocator.getLogSink().getValue("bbdSDKVersion");
            if (sdkVersion == null || sdkVersion.trim().isEmpty()) {
                // The cast requires the registered callbacks to be an AnalyticsEngine; a
                // ClassCastException is not caught below.
                sdkVersion = ((AnalyticsEngine) CallbacksHolder.getCallbacks()).getClientVersion();
            }
            json.put("bbdsdkversion", sdkVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
