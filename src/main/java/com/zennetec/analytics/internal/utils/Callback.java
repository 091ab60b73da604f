package com.zennetec.analytics.internal.utils;

/**
 * Callback without arguments, run by {@link ListenerAction}
 */

public interface Callback {

    void invoke();
}
