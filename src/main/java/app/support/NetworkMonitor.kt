/*
 * At construction, registers a callback for networks with the internet capability and turns its
 * events into LiveData. networkLiveData gets the newest available network, or null once none is
 * left, while the two BooleanLiveData flags are set by tasks run on a java.util.Timer. The
 * callback owns that timer and the availableNetworks set, and each acting event cancels any
 * pending task before scheduling a new one. hasInternet, isWifiValidated and isMetered instead
 * query ConnectivityManager directly at call time.
 */
package app.support

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.lifecycle.MutableLiveData
import app.floorlist.BooleanLiveData
import java.util.Timer
import java.util.TimerTask

/**
 * Watches network availability and posts changes to [networkLiveData],
 * [validatedFlag] and [meteredFlag].
 *
 * The two flags are posted [TIMER_DELAY] milliseconds after a network becomes
 * available or after the last available network is lost; a newer change cancels
 * a pending update.
 */
class NetworkMonitor(private val connectivityManager: ConnectivityManager) {

    /**
     * All updates use postValue, which may be called from callback and timer threads. The newest
     * network to become available is what this holds, even while older ones remain.
     */
    val networkLiveData = MutableLiveData<Network?>()
    val validatedFlag = BooleanLiveData()
    val meteredFlag = BooleanLiveData()

    // The lost state is only posted once none of these networks is left
    private val availableNetworks = mutableSetOf<Network>()

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {

        private var timer = Timer()

        // A cancelled java.util.Timer cannot schedule again, so a fresh Timer replaces it;
        // cancelling also drops any task still waiting.
        private fun resetTimer() {
            timer.cancel()
            timer = Timer()
        }

        private fun scheduleTask(task: TimerTask) {
            timer.schedule(task, TIMER_DELAY)
        }

        private fun postNetwork(network: Network?) {
            networkLiveData.postValue(network)
        }

        // Timing example with TIMER_DELAY of 3000 ms: network A becoming available at 0 s
        // schedules the available task for 3 s. If A is lost at 1 s and the set empties, that task
        // is cancelled and the lost task runs at 4 s instead.
        override fun onAvailable(network: Network) {
            availableNetworks.add(network)
            resetTimer()
            scheduleTask(NetworkAvailableTask())
            postNetwork(network)
        }


        // Losing one of several networks changes nothing; the pending task and networkLiveData
        // stay as they are until the last one goes.
        override fun onLost(network: Network) {
            availableNetworks.remove(network)
            if (availableNetworks.isEmpty()) {
                resetTimer()
                scheduleTask(NetworkLostTask())
                postNetwork(null)
            }
        }
    }


    init {

        val networkRequest: NetworkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        // The request keeps only networks that report the internet capability, so the callback
        // hears nothing about others.
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)


    }

    /**
     * Reads the system's current answer, independent of meteredFlag.
     */
    fun isMetered() = connectivityManager.isActiveNetworkMetered


    /**
     * In both tasks each flag is posted only when isTrue() reports the opposite of the value about
     * to be posted, which avoids repeated identical updates.
     */
    private inner class NetworkAvailableTask : TimerTask() {
        override fun run() {
            if (validatedFlag.isTrue())
                validatedFlag.postValue(false)
            if (!meteredFlag.isTrue())
                meteredFlag.postValue(true)
        }
    }

    private inner class NetworkLostTask : TimerTask() {
        override fun run() {
            if (!validatedFlag.isTrue())
                validatedFlag.postValue(true)
            if (meteredFlag.isTrue())
                meteredFlag.postValue(false)
        }
    }

    /**
     * Returns whether the active network has the internet capability.
     */
    fun hasInternet(): Boolean {
        // When there is no active network or the system returns no capabilities for it, the result
        // is false.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            val networkCapabilities: NetworkCapabilities =
                connectivityManager.getNetworkCapabilities(network) ?: return false
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        } else {
            @Suppress("DEPRECATION") val networkInfo = connectivityManager.activeNetworkInfo
            networkInfo?.isConnected ?: false
        }
    }

    /**
     * Returns whether the active network is Wi-Fi and has the internet capability.
     */
    fun isWifiValidated(): Boolean {
        // Both the Wi-Fi transport and the internet capability must be present, and missing
        // capabilities give false. On older releases the check only asks whether the Wi-Fi network
        // is connected.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            val networkCapabilities: NetworkCapabilities =
                connectivityManager.getNetworkCapabilities(network) ?: return false
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) &&
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        } else {
            @Suppress("DEPRECATION") connectivityManager.getNetworkInfo(
                ConnectivityManager.TYPE_WIFI
            )?.isConnected ?: false
        }
    }

    companion object {
        /**
         * The delay is in milliseconds, so flag updates land three seconds after the triggering
         * event.
         */
        const val TIMER_DELAY: Long = 3000
    }

}
