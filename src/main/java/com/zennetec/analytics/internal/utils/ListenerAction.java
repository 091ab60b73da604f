package com.zennetec.analytics.internal.utils;

import com.zennetec.analytics.Action;

/**
 * Action that will attempt to call the provided callback
 */

final class ListenerAction extends Action {

    final ViewAccessor owner;
    final Callback listener;

    ListenerAction(ViewAccessor owner, Callback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void execute() {
        listener.invoke();
    }

}
