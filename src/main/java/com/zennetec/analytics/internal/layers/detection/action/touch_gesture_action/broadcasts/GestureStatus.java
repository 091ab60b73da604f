/*
 * The two values that gesture broadcasts carry: no gesture, or a started one.
 */
package com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts;

/**
 * Whether a gesture sequence was recognised as a started gesture.
 */
public enum GestureStatus {
    NONE,
    STARTED
}
