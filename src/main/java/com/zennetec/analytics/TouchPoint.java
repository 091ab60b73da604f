/*
 * Immutable value for one pointer of a touch sample: short coordinates, pointer id, timestamp,
 * tool source and a pressed flag.
 */
package com.zennetec.analytics;

/**
 * One pointer of a touch event: screen position, pointer id, time, tool and whether it is down.
 */
public final class TouchPoint {
    /**
     * A short, so positions beyond its range of -32768 to 32767 can't be stored without being cut.
     */
    private final short x;
    private final short y;
    private final short pointerId;
    private final long timestamp;
    private final PointerSource source;
    /**
     * False for the pointer that is being released in this sample.
     */
    private final boolean pressed;

    public TouchPoint(short x, short y, short pointerId, long timestamp, PointerSource source, boolean pressed) {
        this.x = x;
        this.y = y;
        this.pointerId = pointerId;
        this.timestamp = timestamp;
        this.source = source;
        this.pressed = pressed;
    }

    public short getX() {
        return x;
    }

    public short getY() {
        return y;
    }

    public short getPointerId() {
        return pointerId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public PointerSource getSource() {
        return source;
    }

    public boolean isPressed() {
        return pressed;
    }
}
