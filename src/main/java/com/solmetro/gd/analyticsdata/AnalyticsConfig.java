/*
 * Mirrors the user-correlation setting into the analytics engine's include-container flag, both
 * from a network task configuration and from stored settings, after the base class has handled
 * each.
 */
package com.solmetro.gd.analyticsdata;

import com.garrobex.analytics.analyticsengine.AnalyticsEngine;
import com.solmetro.gd.nettasks.NetworkTaskConfiguration;

public class AnalyticsConfig extends BaseAnalyticsConfig {
    @Override
    public void onSettingsUpdated(NetworkTaskConfiguration networkTaskConfiguration) {
        super.onSettingsUpdated(networkTaskConfiguration);
        AnalyticsEngine.getInstance().setIncludeContainer(networkTaskConfiguration.getUserCorrelation());
    }

    @Override
    protected void applySettings() {
        super.applySettings();
        // An absent key falls back to false, which turns the flag off.
        AnalyticsEngine.getInstance().setIncludeContainer(settings.optBoolean(
                "configuration_user_correlation",
                false
        ));
    }
}
