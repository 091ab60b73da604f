/*
 * Holds no members; the private constructor blocks creating instances.
 */
package com.zennetec.analytics;

final class Utilities {
    private Utilities () {}
}
