/*
 * A two-valued connectivity flag, worked out again from NetworkChangeNotifier's Boolean on every
 * change.
 */
package com.zennetec.nowchat.network

/**
 * Device connectivity as NetworkChangeHandler stores it in the session context.
 */
enum class NetworkConnectionState {
    CONNECTED,
    NOT_CONNECTED
}
