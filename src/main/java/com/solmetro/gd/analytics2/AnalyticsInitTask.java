/*
 * Waits for the state notifier to answer, then fetches the shared analytics callbacks from the
 * holder. It registers their state receiver and then initializes them, in that order.
 */
package com.solmetro.gd.analytics2;

import com.garrobex.analytics.analyticsengine.AnalyticsCallbacks;
import com.garrobex.analytics.analyticsengine.CallbacksHolder;
import com.solmetro.gd.state.StateNotifier;

class AnalyticsInitTask implements Runnable {

    AnalyticsInitTask(ConfigSource configSource) {
    }

    @Override
    public void run() {
        // The ready flag is never checked, so initialization runs whatever result the notifier
        // reports.
        StateNotifier.whenReady(new StateNotifier.Callback() {
            @Override
            public void onResult(boolean ready) {
                AnalyticsCallbacks callbacks = (AnalyticsCallbacks) CallbacksHolder.getCallbacks();
                callbacks.registerGdStateReceiver();
                callbacks.initialize();
            }
        });
    }
}
