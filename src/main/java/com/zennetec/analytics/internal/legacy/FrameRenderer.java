/*
 * Holder class that cannot be instantiated and exposes a single static reset.
 */
package com.zennetec.analytics.internal.legacy;

public final class FrameRenderer {
    private FrameRenderer() {
    }

    public static void reset() {
    }
}
