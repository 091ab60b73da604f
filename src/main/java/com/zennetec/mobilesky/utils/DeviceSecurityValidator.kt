package com.zennetec.mobilesky.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.zennetec.mobilesky.ui.pin.PinlessDeviceGuard
import com.zennetec.sdk.ServiceNow
import com.zennetec.sdk.properties.ServerPropertiesPreferences
import com.zennetec.sdk.utils.RootDeviceGuard
import java.security.GeneralSecurityException
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Provider

/**
 * Aggregates device-level security enforcement rules and validates them whenever the application
 * resumes from background.
 */
class DeviceSecurityValidator(
    private val rootDetector: Provider<RootDeviceGuard?>,
    private val devicePINManager: PinlessDeviceGuard,
    private val serverPropertiesRepo: Provider<ServerPropertiesPreferences?>,
    private val serviceNow: ServiceNow
) : LifecycleObserver {
    /**
     * Holds the server-properties refresh subscriptions started on each resume; nothing shown
     * disposes it, so they live as long as this validator.
     */
    private val disposables = CompositeDisposable()

    /**
     * Performs the same enforcement logic as [validate] but logs a [GeneralSecurityException]
     * instead of throwing it.
     */
    private fun validateForeground() {
        try {
            validate()
        } catch (exception: GeneralSecurityException) {
            // The foreground path never rethrows, so a failed check on resume is only logged;
            // callers needing enforcement must call validate directly.
            Logger.e(exception)
        }
    }

    /**
     * Ensures a PIN is enforced if the server properties disallow devices without a PIN.
     */
    @Throws(GeneralSecurityException::class)
    private fun ensurePinEnabled() {
        val deviceWithoutPinAllowed = serverPropertiesRepo.get()?.isDeviceWithoutPinAllowed

        // Null means the properties or the repository are unavailable; that case is treated like
        // "allowed" and skips enforcement.
        if (deviceWithoutPinAllowed == null || deviceWithoutPinAllowed) {
            return
        }

        devicePINManager.enforcePinSecured()
    }

    /**
     * Launches root detection enforcement when the server properties forbid rooted devices.
     */
    @Throws(GeneralSecurityException::class)
    private fun enforceRootDetection() {
        val rootedDeviceAllowed = serverPropertiesRepo.get()?.isRootedDeviceAllowed

        // A missing repository or unknown property counts as "allowed", so root checks run only on
        // an explicit false.
        if (rootedDeviceAllowed == null || rootedDeviceAllowed) {
            return
        }

        // When no root guard is provided the check is silently skipped even though the server
        // forbids rooted devices.
        rootDetector.get()?.enforceNotRooted()
    }

    /**
     * Executes all of the device security validation logic.
     */
    @Throws(GeneralSecurityException::class)
    fun validate() {
        // Root detection runs first; if it throws, the PIN check is not reached.
        enforceRootDetection()
        ensurePinEnabled()
    }

    /**
     * Triggered from the lifecycle owner when the app returns to the foreground. Refreshes the
     * server properties and then validates device security again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onAppComesToForeground() {
        // Offline resumes skip both the refresh and the validation, so the last known properties
        // are not rechecked.
        if (!serviceNow.isOnline()) return

        // Validation runs only after the refresh completes; a refresh error is logged and no
        // validation happens.
        val changes = serverPropertiesRepo.get()?.fetchChanges() ?: return

        changes
            .subscribeBy(Logger::e, ::validateForeground)
            .disposeWith(disposables)
    }
}
