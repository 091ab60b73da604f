/*
 * Declares lifecycle listener hooks for launch, usage, active and stop, plus an empty marker
 * interface.
 */
package com.garrobex.analytics.analyticsengine;

public interface AnalyticsCallbacks
{
    interface StateListener
    {
        void onLaunch();

        void onUsage();

        void onActive();

        void onStop();
    }

    interface Marker
    {

    }
}
