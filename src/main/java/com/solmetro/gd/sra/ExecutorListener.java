/*
 * Adapts REACH results so they are handled off the caller's thread: each onResult call wraps its
 * arguments in a NotifyTask and submits it, so the call returns without waiting for the
 * notification.
 */
package com.solmetro.gd.sra;

import com.solmetro.gd.flags.ExecutorRegistry;
import com.solmetro.gd.reach.ReachListener;

import java.util.concurrent.Executor;

class ExecutorListener implements ReachListener {

    final SraManager owner;

    ExecutorListener(SraManager owner) {
        this.owner = owner;
    }

    // Forwards the result to a background executor.
    @Override
    public void onResult(boolean enabled, String appId, String email, String pin) {
        // The executor is fetched from the registry on every call instead of being cached.
        Executor executor = ExecutorRegistry.getInstance().getExecutor();
        Runnable task = new NotifyTask(owner, enabled, appId, email, pin);
        executor.execute(task);
    }
}
