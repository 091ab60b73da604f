/*
 * Pairs a write-back action with the Bundle of arguments for it; both are fixed at construction
 * and only exposed through getters.
 */
package com.zennetec.mobilesky.ui.documents.templates.cells;

import android.os.Bundle;

import com.zennetec.mobilesky.utils.ActionManager;

class WriteBackBundle {
    private final ActionManager.WriteBackAction action;
    private final Bundle bundle;

    WriteBackBundle(ActionManager.WriteBackAction action, Bundle bundle) {
        this.action = action;
        this.bundle = bundle;
    }

    public ActionManager.WriteBackAction getAction() {
        return action;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
