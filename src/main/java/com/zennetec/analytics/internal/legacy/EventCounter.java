/*
 * Mutable pair of a key and its count, with public fields and no synchronization.
 */
package com.zennetec.analytics.internal.legacy;

public final class EventCounter {
    public String key;
    public int count;
}
