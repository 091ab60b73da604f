/*
 * Maps MotionEvent tool-type codes onto five constants; fromToolType is the only conversion.
 */
package com.zennetec.analytics;

import android.view.MotionEvent;

/**
 * Tool that produced a touch point, in the order of MotionEvent's TOOL_TYPE_* values.
 */
public enum PointerSource {
    UNKNOWN,
    FINGER,
    STYLUS,
    MOUSE,
    ERASER;

    public static PointerSource fromToolType(int toolType) {
        // TOOL_TYPE_UNKNOWN and any code not listed fall to UNKNOWN, so an unfamiliar tool type
        // never raises an exception.
        switch (toolType) {
            case MotionEvent.TOOL_TYPE_FINGER:
                return FINGER;
            case MotionEvent.TOOL_TYPE_STYLUS:
                return STYLUS;
            case MotionEvent.TOOL_TYPE_MOUSE:
                return MOUSE;
            case MotionEvent.TOOL_TYPE_ERASER:
                return ERASER;
            default:
                return UNKNOWN;
        }
    }
}
