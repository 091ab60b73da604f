/*
 * Read by ordinal, so OFF must stay 0 and ON must stay 1.
 */
package com.zennetec.analytics;

/**
 * Whether the SDK's own log lines are kept in the storage for upload, as the collector's
 * configuration sets it (by ordinal; on unless set).
 */
public enum SdkMode {
    OFF,
    ON
}
