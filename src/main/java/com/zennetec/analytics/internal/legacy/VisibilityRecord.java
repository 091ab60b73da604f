/*
 * Holds one visibility snapshot: a panel, an anchor, a timestamp and the rectangles of visible
 * views, filled through the setters and collectRects.
 */
package com.zennetec.analytics.internal.legacy;

import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A generic record for recording visibility data.
 */
final class VisibilityRecord {
    private DisplayInfo panel;

    private long timestamp;

    private Anchor anchor;

    private List<Rect> visibleRects;

    public VisibilityRecord() {
    }

    public void setPanel(DisplayInfo panel) {
        this.panel = panel;
    }

    public void setAnchor(Anchor anchor) {
        this.anchor = anchor;
    }

    public DisplayInfo getPanel() {
        return panel;
    }

    public Anchor getAnchor() {
        return anchor;
    }

    public List<Rect> getVisibleRects() {
        return visibleRects;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Copies only the map's rectangles into a new list and drops the view keys; a null or empty
     * map keeps any earlier list, so getVisibleRects returns null until a non-empty map arrives.
     */
    public void collectRects(HashMap<View, Rect> visibleViews) {
        if (visibleViews != null && !visibleViews.isEmpty()) {
            visibleRects = new ArrayList<Rect>(visibleViews.values());
        }
    }
}
