/*
 * Immutable wrapper around one stored value of any type, null included.
 */
package com.zennetec.analytics.internal.legacy;

public final class SettingEntry {
    private final Object value;

    public SettingEntry(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
