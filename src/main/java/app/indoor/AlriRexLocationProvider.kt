/*
 * Wraps an AlriRex location manager built by the factory and forwards each non-null location to
 * the navigation listener as a CustomLocation. initialize must run first, because it creates the
 * manager and starts updates. Before that, start and stop do nothing, since the manager is null.
 */
package app.indoor

import android.content.Context
import android.os.Bundle

import com.alrirex.android.sdk.IALocation
import com.alrirex.android.sdk.IALocationListener
import com.alrirex.android.sdk.IALocationManager
import com.alrirex.android.sdk.IALocationRequest

import logging.Logger

/**
 * Adapts AlriRex updates into CustomLocation events for the navigation listener.
 */
class AlriRexLocationProvider(private val context: Context,
                                  private val keys: Bundle,
                                  private val listener: NavigationEventListener,
                                  private val alriRexLocationManagerFactory: AlriRexLocationManagerFactory,
                                  private val secureAlriRexStorage: SecureAlriRexStorage) : CustomLocationController {
    private var locationManager: IALocationManager? = null

    private val locationListener = object : IALocationListener {
        override fun onLocationChanged(location: IALocation?) {
            // Null locations are dropped, and latitude, longitude, floor level and accuracy are
            // copied in that order.
            location?.let {
                listener.onStateChanged(
                        CustomLocation(
                                it.latitude,
                                it.longitude,
                                it.floorLevel,
                                it.accuracy
                        )
                )
            }
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
            // Status changes are only logged and never reach the navigation listener.
            Logger.i("provider: $provider, status: $status")
        }
    }

    override fun stopLocationUpdates() {
        // Removes the same listener instance that startLocationUpdates registered.
        locationManager?.removeLocationUpdates(locationListener)
    }

    override fun startLocationUpdates() {
        val request = IALocationRequest.create().apply {
            setFastestInterval(-1L)
            setSmallestDisplacement(-1.0f)
        }

        locationManager?.requestLocationUpdates(request, locationListener)
    }

    /**
     * Logs, builds the manager through the factory with the keys and secure storage, then starts
     * updates right away.
     */
    fun initialize() {
        Logger.a("Initializing AlriRex sdk")

        locationManager = alriRexLocationManagerFactory.createLocationManager(context, keys, secureAlriRexStorage)
        startLocationUpdates()
    }
}
