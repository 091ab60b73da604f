/*
 * Immutable record of one touch state: a timestamp, the screen state, and flags for moving, in
 * progress and the blacklisted button state. The constructor sets each field once and a getter
 * exposes it. Nothing here checks the values, so the timestamp's unit and a null screen state are
 * left to the caller.
 */
package com.zennetec.analytics.internal.legacy;

/**
 * The touch state the dispatcher recorded last, with its time.
 */
public final class TouchSnapshot {
    private final long timestamp;
    private final ScreenState screenState;
    private final boolean moving;
    private final boolean inProgress;
    private final boolean blacklistedButtonState;

    public TouchSnapshot(long timestamp, ScreenState screenState, boolean moving, boolean inProgress,
                         boolean blacklistedButtonState) {
        this.timestamp = timestamp;
        this.screenState = screenState;
        this.moving = moving;
        this.inProgress = inProgress;
        this.blacklistedButtonState = blacklistedButtonState;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public ScreenState getScreenState() {
        return screenState;
    }

    public boolean isMoving() {
        return moving;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public boolean isBlacklistedButtonState() {
        return blacklistedButtonState;
    }
}
