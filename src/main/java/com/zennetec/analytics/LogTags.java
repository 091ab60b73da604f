/*
 * Pairs a screen rectangle with the time it was seen. The timestamp can be updated later while the
 * Rect reference stays the same, and toJson writes both.
 */
package com.zennetec.analytics;

import android.graphics.Rect;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A visible area of the screen and when it was seen.
 */
public final class LogTags implements JsonSerializable {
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

    @Override
    public JSONObject toJson() throws JSONException {
        // Bounds are origin plus size, not the right and bottom edges: Rect(10, 20, 110, 70) gives
        // [10, 20, 100, 50].
        JSONArray bounds = new JSONArray();
        bounds.put(rect.left);
        bounds.put(rect.top);
        bounds.put(rect.width());
        bounds.put(rect.height());

        JSONObject json = new JSONObject();

        json.put(ScrambledStrings.unscramble(""), timestamp);
        json.put(ScrambledStrings.unscramble(""), bounds);

        return json;
    }
}
