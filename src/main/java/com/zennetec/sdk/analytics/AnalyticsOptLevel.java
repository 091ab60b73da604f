/*
 * Lists four analytics opt levels, each pairing a numeric value from 0 to 3 with the display name
 * returned by getType.
 */
package com.zennetec.sdk.analytics;

public enum AnalyticsOptLevel {
    NO_OPT(0, "NoOpt"),
    FULL(1, "Full"),
    DISABLED(2, "Disabled"),
    BASIC(3, "Basic");

    private final int value;
    private final String type;

    AnalyticsOptLevel(int i, String type) {
        value = i;
        this.type = type;
    }

    public final String getType() {
        return type;
    }

    public final int getValue() {
        return value;
    }
}
