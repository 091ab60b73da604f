/*
 * Holder class that cannot be instantiated and exposes a single static reset.
 */
package com.zennetec.analytics.internal.legacy;

public final class ItemViewModel {
    private ItemViewModel() {
    }

    public static void reset() {
    }
}
