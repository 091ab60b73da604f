/*
 * Has only two values, so any state that is not ACTIVE is INACTIVE.
 */
package com.zennetec.analytics.internal.layers.lifecycle.sdk;

/**
 * Whether the SDK records: ACTIVE while started, enabled and tracking is not Disabled.
 */
public enum LifecycleMode {
    ACTIVE,
    INACTIVE
}
