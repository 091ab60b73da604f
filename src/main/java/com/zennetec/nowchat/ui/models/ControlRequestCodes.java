/*
 * Pairs each request kind with a fixed int code from 0 to 3, read back through getValue.
 */
package com.zennetec.nowchat.ui.models;

public enum ControlRequestCodes {
    PERMISSIONS_REQUEST_CAMERA(0),
    REQUEST_IMAGE_CAPTURE(1),
    REQUEST_IMAGE_SELECTION(2),
    REQUEST_FILE_SELECTION(3);

    private final int value;

    ControlRequestCodes(int value) { this.value = value; }

    public final int getValue() { return this.value; }
}
