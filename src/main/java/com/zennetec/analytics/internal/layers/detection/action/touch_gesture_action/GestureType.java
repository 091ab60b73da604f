/*
 * Lists the kinds of touch gesture a recording can classify.
 */
package com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action;

/**
 * Kind of a recorded touch gesture.
 */
public enum GestureType {
    NONE,
    TAP,
    SWIPE_LEFT,
    SWIPE_RIGHT,
    SWIPE_UP,
    SWIPE_DOWN,
    POINTER,
    UPDATE,
    DIRECTION_POSITIVE,
    DIRECTION_NEGATIVE
}
