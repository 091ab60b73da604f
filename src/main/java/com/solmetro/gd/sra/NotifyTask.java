/*
 * Runnable that reports a REACH result to the ServiceRegistry singleton when it runs.
 */
package com.solmetro.gd.sra;

import com.solmetro.gd.results.ServiceRegistry;

class NotifyTask implements Runnable {
    final boolean enabled;
    final String appId;
    final String email;
    final String pin;

    NotifyTask(SraManager sm, boolean enabled, String appId, String email, String pin) {
        this.enabled = enabled;
        this.appId = appId;
        this.email = email;
        this.pin = pin;
    }

    @Override
    public void run() {
        // Runs on whatever thread executes the task, such as the executor used by
        // ExecutorListener, and passes enabled, email and pin to the registry.
        ServiceRegistry.getInstance().notifyResult(enabled, email, pin);
    }
}
