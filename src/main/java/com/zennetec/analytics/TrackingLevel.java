package com.zennetec.analytics;

/**
 * Screen orientation recorded in a session's state records (sent by ordinal).
 */
public enum TrackingLevel {
    NONE,
    PORTRAIT,
    LANDSCAPE
}
