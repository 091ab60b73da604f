/*
 * Gesture-target event that describes a mode as an integer: zero maps to the inactive key, any
 * other value maps to the active key, and mode 2 also counts as exclusive.
 */
package com.zennetec.analytics.internal.layers.detection.broadcasts;

import com.zennetec.analytics.internal.layers.detection.action.broadcasts.ActionEventKeys;
import com.zennetec.analytics.internal.layers.detection.action.broadcasts.GestureTarget;
import com.zennetec.analytics.internal.utils.StringDecoder;
import com.zennetec.analytics.internal.utils.broadcasts.Stickiness;
import com.zennetec.analytics.internal.utils.broadcasts.Subscribe;

/**
 * Event broadcast for mode changes with an integer payload.
 */
@Subscribe
public final class ModeBroadcast extends GestureTarget {
    public static final Stickiness STICKINESS = Stickiness.SINGLE;
    private int mode;

    public ModeBroadcast(int mode) {
        // The key depends on whether the mode is non-zero, while isActiveMode tests mode >= 1. A
        // negative mode such as -1 therefore gets the active key, but isActiveMode returns false.
        super((mode != 0) ? ActionEventKeys.ACTIVE : ActionEventKeys.INACTIVE,
                StringDecoder.decode(mode == 2 ? "" : ""));
        this.mode = mode;
    }

    /**
     * True only for mode 2; mode 1 is active but not exclusive.
     */
    public boolean isExclusive() {
        return (mode == 2);
    }

    public boolean isActiveMode() {
        return (mode >= 1);
    }
}
