/*
 * Preferences stores the policy by ordinal, so reordering or inserting constants changes what
 * stored values mean.
 */
package com.zennetec.analytics;

/**
 * How the collector's configuration may be used offline, as the collector sends it (by
 * ordinal): not at all, the cached copy, the stored copy before the cached one, or only the
 * stored copy.
 */
public enum OfflinePolicy {
    DISABLED,
    CACHED,
    STORED_FIRST,
    STORED_ONLY
}
