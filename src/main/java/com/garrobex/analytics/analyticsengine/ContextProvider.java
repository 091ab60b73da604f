/*
 * Singleton that returns the Application held by the analytics singleton as a Context, read on
 * each call, so it yields null until initialization stores one.
 */
package com.garrobex.analytics.analyticsengine;

import android.content.Context;

/**
 * This class is used to provide application context wherever required.
 */
public class ContextProvider {
    private static final ContextProvider instance = new ContextProvider();
    private final BlackberryAnalyticsCommon analytics = BlackberryAnalyticsCommon.getInstance();

    private ContextProvider() {
    }

    public static ContextProvider getInstance() {
        return instance;
    }

    public Context getContext() {
        return analytics.getContext();
    }
}
