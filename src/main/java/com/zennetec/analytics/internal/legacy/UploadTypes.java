/*
 * Two upload kinds: VIDEO at ordinal 0 and LOGS at ordinal 1.
 */
package com.zennetec.analytics.internal.legacy;

public enum UploadTypes {
    VIDEO,
    LOGS
}
