/*
 * Reads the device manufacturer, model and OS release once, when an instance is created, and
 * returns those same strings on every later call.
 */
package com.zennetec.nowchat.utilities;

import android.os.Build;

public class DeviceInfo {
    /**
     * Manufacturer and model are joined by a single space.
     */
    private final String deviceType = Build.MANUFACTURER + " " + Build.MODEL;
    private final String osVersion = Build.VERSION.RELEASE;

    public String getDeviceType() {
        return deviceType;
    }

    public String getOsVersion() {
        return osVersion;
    }
}
