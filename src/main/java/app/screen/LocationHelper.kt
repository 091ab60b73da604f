/*
 * Answers whether the app holds a location permission and finds the most accurate last known
 * location across enabled providers. The companion does the work against a given Context, and the
 * instance methods call it with the Application passed in.
 */
package app.screen

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat

class LocationHelper constructor(private val application: Application) {
    companion object LocationQueries {
        private val LOCATION_PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

        fun getLocationPermissions(): Array<String> {
            return LOCATION_PERMISSIONS
        }

        // True as soon as any one of the location permissions is granted
        fun hasPermission(context: Context): Boolean {
            val permissions = getLocationPermissions()
            val iterator = permissions.iterator()
            var permission : String

            // The loop moves on while a permission is denied. A granted one ends it with true, and
            // running out of entries returns false. With fine denied and coarse granted, the
            // second pass exits and the result is true.
            do {
                if (!iterator.hasNext()) {
                    return false
                }
                permission = iterator.next()
            } while(ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)

            return true
        }

        @JvmStatic
        @SuppressLint("MissingPermission")
        fun findLastLocation(context: Context): Location? {
            var location: Location? = null
            if (hasPermission(context)) {
                val manager = context.getSystemService(LocationManager::class.java)
                if (manager != null) {
                    // Only enabled providers are asked, and each cached fix is compared by
                    // accuracy.
                    val providers: List<String> = manager.getProviders(true)
                    for (provider in providers) {
                        val candidate = manager.getLastKnownLocation(provider)
                        // A smaller accuracy radius wins, so fixes of 50 and 20 keep the 20, and
                        // an equal value keeps the earlier fix. The result stays null when
                        // permission is missing, the service is absent, or no provider has a fix.
                        if (candidate != null && (location == null || candidate.accuracy < location.accuracy)) {
                            location = candidate
                        }
                    }
                }
            }
            return location
        }
    }

    fun getLastLocation(): Location? {
        return LocationQueries.findLastLocation(this.application)
    }

    fun hasLocationPermission(): Boolean {
        return LocationQueries.hasPermission(this.application)
    }
}
