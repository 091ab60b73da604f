/*
 * Holds one process-wide AnalyticsCallbacks in a static field; getCallbacks returns null until
 * setCallbacks runs.
 */
package com.garrobex.analytics.analyticsengine;

public class CallbacksHolder
{
    private static AnalyticsCallbacks callbacks;

    public static AnalyticsCallbacks getCallbacks()
    {
        return callbacks;
    }

    public static void setCallbacks(AnalyticsCallbacks callbacks)
    {
        CallbacksHolder.callbacks = callbacks;
    }
}
