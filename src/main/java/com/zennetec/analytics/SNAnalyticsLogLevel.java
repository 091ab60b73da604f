/*
 * Log severities, each mapped to an int from 0 for Trace up to 5 for Critical.
 */
package com.zennetec.analytics;

public enum SNAnalyticsLogLevel {
    Trace(0),
    Debug(1),
    Info(2),
    Warning(3),
    Error(4),
    Critical(5);

    private int value;

    SNAnalyticsLogLevel(int level) {
        this.value = level;
    }

    public int getValue() {
        return value;
    }
}
