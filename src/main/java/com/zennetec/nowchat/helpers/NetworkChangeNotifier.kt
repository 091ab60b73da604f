/*
 * Wraps ConnectivityManager for a single listener. register installs a NetworkCallback for
 * internet-capable networks and turns its events into a Boolean. isConnected answers the same
 * question on demand from the active network. At most one callback is held at a time, and
 * unregister removes it and clears the reference.
 */
package com.zennetec.nowchat.helpers

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

/**
 * Reports when the device gains or loses an internet connection.
 */
class NetworkChangeNotifier(private val appContext: Context) {

    /**
     * Looked up on every access. A null manager makes isConnected report false and makes register
     * do nothing.
     */
    private val connectivityManager: ConnectivityManager?
        get() = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    fun isConnected(): Boolean {
        val manager = connectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * The listener gets true when a network becomes available and false when the last one is lost.
     * A second call replaces the first listener.
     */
    fun register(listener: (Boolean) -> Unit) {
        unregister()
        val manager = connectivityManager ?: return
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                listener(true)
            }

            override fun onLost(network: Network) {
                // Another network may still be up after one is lost, so the active network is
                // checked again instead of reporting false.
                listener(isConnected())
            }
        }
        manager.registerNetworkCallback(
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
            callback
        )
        networkCallback = callback
    }

    fun unregister() {
        networkCallback?.let { callback ->
            try {
                connectivityManager?.unregisterNetworkCallback(callback)
            } catch (e: IllegalArgumentException) {
                // Already unregistered.
            }
        }
        // Cleared even when unregistering threw, so a later register starts from an empty slot.
        networkCallback = null
    }
}
