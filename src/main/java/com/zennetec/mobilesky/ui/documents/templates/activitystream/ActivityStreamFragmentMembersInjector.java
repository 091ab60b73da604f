/*
 * Assigns each injectable field of ActivityStreamFragment through its own static helper, writing
 * the package-visible field directly. The class is abstract and declares no injectMembers, so it
 * is used only through these helpers.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import com.google.gson.Gson;

import dagger.MembersInjector;

import app.theme.ColorScheme;

import app.support.NetworkMonitor;

import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.analytics.AnalyticsTracker2;

import activitystream.ActivityStreamAdapter;

public abstract class ActivityStreamFragmentMembersInjector implements MembersInjector<ActivityStreamFragment> {

    /**
     * Stores the provider rather than a tracker; the fragment calls get() at each use and checks
     * the result for null.
     */
    public static void injectAnalyticsProvider(ActivityStreamFragment instance, javax.inject.Provider<AnalyticsTracker2> analyticsProvider) {
        instance.analyticsProvider = analyticsProvider;
    }

    public static void injectAdapter(ActivityStreamFragment instance, ActivityStreamAdapter adapter) {
        instance.adapter = adapter;
    }

    public static void injectGson(ActivityStreamFragment instance, Gson gson) {
        instance.gson = gson;
    }

    public static void injectServiceNow(ActivityStreamFragment instance, ServiceNow serviceNow) {
        instance.serviceNow = serviceNow;
    }

    public static void injectThemeColors(ActivityStreamFragment instance, ColorScheme themeColors) {
        instance.themeColors = themeColors;
    }

    public static void injectConnectivity(ActivityStreamFragment instance, NetworkMonitor connectivity) {
        instance.connectivity = connectivity;
    }

}
