/*
 * Enum with one constant, USER_ID; values() returns only that one.
 */
package com.zennetec.analytics.internal.legacy;

public enum Keys {
    USER_ID
}
