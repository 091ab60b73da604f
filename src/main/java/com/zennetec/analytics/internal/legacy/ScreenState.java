/*
 * Enum whose only constant is ENABLED; values() has one element.
 */
package com.zennetec.analytics.internal.legacy;

public enum ScreenState {
    ENABLED
}
