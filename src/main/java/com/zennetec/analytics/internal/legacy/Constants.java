package com.zennetec.analytics.internal.legacy;

/**
 * Holder class that cannot be instantiated. DEFAULT_TYPE is 0, and as a compile-time constant it
 * is copied into the code of its callers.
 */
public final class Constants {
    public static final int DEFAULT_TYPE = 0;

    private Constants() {
    }
}
