/*
 * Carries what an action hit, as a session broadcast: a state key, label, text, screen bounds,
 * view id, enabled flag and the gesture sequence it belongs to. The view constructor reads these
 * from a live view, while the shorter constructors set only the state and label and leave the rest
 * to setters or defaults.
 */
package com.zennetec.analytics.internal.layers.detection.action.broadcasts;

import android.graphics.Rect;
import android.view.View;

import com.zennetec.analytics.ViewUtils;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.GestureSequence;
import com.zennetec.analytics.internal.layers.detection.broadcasts.SessionBroadcast;

import java.util.List;

/**
 * Represents data about the target of an action, such as the view it occurred on.
 */
public class GestureTarget extends SessionBroadcast {
    private String viewId;
    private Rect bounds;
    private String label;
    private boolean enabled;
    private String text;
    private ActionEventKeys state;
    private GestureSequence parent;

    public GestureTarget(ActionEventKeys state, String label, String text, View view, List<Object> filteredTags) {
        this.state = state;
        this.label = label;
        this.text = text;
        // Bounds are read for any view, and view must be non-null because view.getId() is called
        // on it directly.
        bounds = ViewUtils.toRect(ViewUtils.getViewBounds(view));
        // A view without an id (0) keeps viewId null and enabled false, so such a target reads as
        // disabled.
        if(view.getId() != 0) {
            viewId = String.valueOf(view.getId());
            enabled = ViewUtils.checkEnabled(view, filteredTags);
        }
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setViewId(String viewId) {
        this.viewId = viewId;
    }

    public String getViewId() {
        return viewId;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    public GestureSequence getParent() {
        return parent;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Rect getBounds() {
        return bounds;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setParent(GestureSequence parent) {
        this.parent = parent;
    }

    public void setState(ActionEventKeys state) {
        this.state = state;
    }

    public String getText() {
        return text;
    }

    public String getLabel() {
        return label;
    }

    public ActionEventKeys getState() {
        return state;
    }

    public GestureTarget(ActionEventKeys state, String label) {
        this.state = state;
        this.label = label;
    }

    /**
     * Used for events with no view, such as the back key; every other field stays null or false.
     */
    public GestureTarget(ActionEventKeys state) {
        this.state = state;
    }
}
