package com.zennetec.nowchat.utilities

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat

class LocationUtils(private val application: Application) {
    companion object {
        private val locationPermissions =
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
            )

        /**
         * Request code for the location permission request; results must be matched against this
         * value.
         */
        const val LOCATION_REQUEST_CODE = 1

        /**
         * Uses the [LocationManager] to get the most accurate known location via
         * [LocationManager.getLastKnownLocation]
         *
         * Note: the lastKnownLocation does require the ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION
         * permissions; without either of them null is returned.
         */
        @JvmStatic
        @SuppressLint("MissingPermission")
        fun getLastKnownLocation(context: Context): Location? {
            // Among all enabled providers, keeps the fix with the smallest accuracy radius, so a 5
            // m fix wins over a 50 m one.
            var lastKnownLocation: Location? = null

            // Without permission nothing is queried and null is returned.
            if (isLocationPermissionGranted(context)) {
                // getProviders(true) lists only enabled providers; a provider with no cached fix
                // is skipped.
                context.getSystemService(LocationManager::class.java)?.let { locationManager ->
                    locationManager.getProviders(true)
                        .forEach { provider ->
                            locationManager.getLastKnownLocation(provider)?.let { location ->
                                if (lastKnownLocation == null || location.accuracy < lastKnownLocation!!.accuracy) {
                                    lastKnownLocation = location
                                }
                            }
                        }
                }
            }

            return lastKnownLocation
        }

        /**
         * @param context: app context
         * @return Boolean whether the `ACCESS_FINE_LOCATION` or `ACCESS_COARSE_LOCATION`
         * is granted. Returns true if either are granted.
         */
        fun isLocationPermissionGranted(context: Context): Boolean {
            // Coarse permission alone is enough to return true.
            return (
                locationPermissions.any { permission ->
                    (ContextCompat.checkSelfPermission(context, permission) ==
                            PackageManager.PERMISSION_GRANTED)
                }
            )
        }
    }

    /**
     * Uses the [LocationManager] to get the most accurate known location via
     * [LocationManager.getLastKnownLocation]
     */
    fun getLastKnownLocation(): Location? {
        return getLastKnownLocation(this.application)
    }

    /**
     * @return Boolean whether the `ACCESS_FINE_LOCATION` or `ACCESS_COARSE_LOCATION`
     * is granted
     */
    fun isLocationPermissionGranted(): Boolean {
        return isLocationPermissionGranted(this.application)
    }
}
