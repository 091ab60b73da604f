/*
 * Non-instantiable static helper exposing device uptime.
 */
package com.zennetec.analytics.internal.legacy;

import android.os.SystemClock;

public final class DeviceInfo2 {
    private DeviceInfo2() {
    }

    /**
     * Milliseconds since boot, excluding time spent in deep sleep.
     */
    public static long uptimeMillis() {
        return SystemClock.uptimeMillis();
    }
}
