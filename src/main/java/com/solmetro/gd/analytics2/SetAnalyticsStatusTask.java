/*
 * Runnable that, when run, passes its stored enabled flag to the native analytics status setter on
 * the common singleton.
 */
package com.solmetro.gd.analytics2;

import com.garrobex.analytics.analyticsengine.BlackberryAnalyticsCommon;

class SetAnalyticsStatusTask implements Runnable {

    final boolean enabled;

    SetAnalyticsStatusTask(AnalyticsController controller, boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void run() {
        BlackberryAnalyticsCommon.getInstance().setBBRYAnalyticsStatusInNDK(enabled);
    }
}
