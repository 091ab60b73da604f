package com.zennetec.analytics;

import android.graphics.Rect;

/**
 * A visible area of the screen and when it was seen.
 */
public final class LogTags {
    private final Rect rect;
    private long timestamp;

    public LogTags(Rect rect, long timestamp) {
        this.rect = rect;
        this.timestamp = timestamp;
    }

    public Rect getRect() {
        return rect;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
