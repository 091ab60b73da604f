/*
 * Lists the stages a gesture sequence goes through.
 */
package com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action;

/**
 * Progress of a gesture sequence: no pointer yet, pointers being added, cancelled, or completed
 * (its first pointer was released).
 */
public enum GestureState {
    IDLE,
    ACTIVE,
    CANCELLED,
    COMPLETED
}
