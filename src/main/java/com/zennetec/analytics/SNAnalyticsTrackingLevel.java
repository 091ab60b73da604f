/*
 * Three tracking levels, from Disabled through Basic to Full.
 */
package com.zennetec.analytics;

public enum SNAnalyticsTrackingLevel {
    Disabled,
    Basic,
    Full

}
