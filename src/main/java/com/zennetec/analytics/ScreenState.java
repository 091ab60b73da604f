/*
 * Sent by ordinal, so the order of the constants is part of the recorded format.
 */
package com.zennetec.analytics;

/**
 * Screen orientation recorded in a session's state records (sent by ordinal). INITIAL stands
 * until the first real state is known.
 */
public enum ScreenState {
    INITIAL,
    UNKNOWN,
    PORTRAIT,
    LANDSCAPE
}
