package com.zennetec.mobilesky.ui.pin

import android.app.KeyguardManager
import android.content.res.Resources
import app.support.FirebaseLogger
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.ServiceNow
import java.security.GeneralSecurityException

/**
 * Logs the user out and fails with a [GeneralSecurityException] when the device has no
 * secure lock screen or the token check does not pass.
 */
class PinlessDeviceGuard(
    private val keyguardManager: KeyguardManager,
    private val resources: Resources,
    private val serviceNow: ServiceNow,
    private val firebaseLogger: FirebaseLogger
) {

    /**
     * Passes only when the lock screen is secure and the token is valid; any other case logs out
     * and throws, so callers must not proceed after catching.
     */
    @Throws(GeneralSecurityException::class)
    fun enforcePinSecured() {
        // Check to make sure we have pin lock. This is a heavy handed approach that will
        // log the user out and throw
        when {
            keyguardManager.isKeyguardSecure && serviceNow.isTokenValid() -> {
                // Do nothing, ui can continue to work
            }
            else -> {

                // Logout User on pin less device
                firebaseLogger.log("Logout: PIN-less device detected, logging the user out")
                // Replacing the environment id with the pin-required string is what logs the user
                // out here; the throw follows so the caller stops.
                serviceNow.setEnvironmentId(resources.getString(R.string.device_pin_required))

                throw GeneralSecurityException("PIN-less device detected, logging the user out")
            }
        }
    }
}
