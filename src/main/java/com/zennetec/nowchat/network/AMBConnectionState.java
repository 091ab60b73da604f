/*
 * Three connection states, running from not connected through connecting to connected.
 */
package com.zennetec.nowchat.network;

public enum AMBConnectionState {
    NOT_CONNECTED,
    CONNECTING,
    CONNECTED
}
