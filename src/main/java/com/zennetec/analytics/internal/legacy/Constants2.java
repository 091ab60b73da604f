/*
 * Holds no members, and its private constructor prevents any instance.
 */
package com.zennetec.analytics.internal.legacy;

final class Constants2 {
    private Constants2() {
    }
}
