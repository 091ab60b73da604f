/*
 * Single-method contract for registering an SNAnalyticsListener with an implementation.
 */
package com.zennetec.analytics;

public interface ListenerRegistry {

    void addListener(SNAnalyticsListener listener);
}
