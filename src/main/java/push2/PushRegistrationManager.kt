/*
 * Registers the device's push token with the push service, and removes it, by wrapping suspend
 * PushRepository calls in RxJava Completables that run on the injected dispatcher. setPushAppName
 * must first be given a non-null name; otherwise both operations log and return an already-failed
 * Completable. Deregistration obtains the Firebase token lazily from a Single and can attach the
 * SSO access token. Only deregistration reports its start and end to the optional performance
 * tracker.
 */
package push2

import app.main.EventListener
import app.support.LogDispatcher
import com.zennetec.sdk.auth.SsoAuthManager
import kotlinx.coroutines.CoroutineDispatcher
import push.PushRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single

/**
 * Handles the registration and removal of the device to and from the push service
 */
class PushRegistrationManager(
    private val apiPerformanceTracker: EventListener?,
    private val nowPushService: PushRepository,
    private val authenticationManager: SsoAuthManager,
    private val coroutineDispatcher: CoroutineDispatcher
) {

    /**
     * Stays null until setPushAppName is called; each public method copies it into a local, so a
     * later change does not alter a Completable that was already built.
     */
    private var pushAppName: String? = null

    /**
     * The trace name is built when this is called, so an app name of "alerts" gives
     * "push/alerts/removeInstallation". dispatch fires on subscribe and notify fires in doFinally,
     * which runs on completion, error or disposal. A null tracker disables both.
     */
    private fun withApiTracking(completable: Completable): Completable =
        "push/$pushAppName/removeInstallation".let { traceName ->
            completable
                .doOnSubscribe { apiPerformanceTracker?.dispatch(traceName, emptyMap()) }
                .doFinally {apiPerformanceTracker?.notify(traceName) }
        }

    private fun createDeregisterDeviceCompletable(appName: String, authToken: String?, token: String): CompletableSource {
        // The suspend block runs on the injected dispatcher only once the Completable is
        // subscribed; an exception it throws becomes the Completable's error.
        return kotlinx.coroutines.rx3.rxCompletable(coroutineDispatcher){
            nowPushService.deregisterPushToken(
                firebaseToken = token,
                pushAppName = appName,
                accessToken = authToken
            )
        }
    }

    fun deregisterDevice (firebaseTokenProviderSingle: Single<String>, skipAuthToken: Boolean): Completable {

        val appName = pushAppName
        if (appName == null) {
            LogDispatcher.logMessage("deregisterDevice(): Missing push app name when de-registering")
            return Completable.error(Throwable("Missing push app name when de-registering"))
        }
        // The access token is read now, when the Completable is built, not when it is subscribed.
        // With skipAuthToken true, null is passed, and the repository then deregisters through the
        // shared session.
        val authToken = if (skipAuthToken) null else authenticationManager.getAccessToken()

        // The token Single is subscribed only when the returned Completable is; an error from it
        // ends the chain without calling the service.
        val completable = firebaseTokenProviderSingle.flatMapCompletable { token -> createDeregisterDeviceCompletable(appName, authToken, token) }

        return withApiTracking(completable)

    }

    fun registerDevice (firebaseToken: String): Completable {
        val appName = pushAppName
        if (appName == null) {
            LogDispatcher.logMessage("registerDevice(): Missing push app name when registering")
            return Completable.error(Throwable("Missing push app name when registering"))
        }

        // Unlike deregistration, this call is not wrapped in withApiTracking.
        return kotlinx.coroutines.rx3.rxCompletable(coroutineDispatcher){
            nowPushService.registerPushToken(
                firebaseToken = firebaseToken,
                pushAppName = appName
            )
        }
    }

    /**
     * Passing null clears the name, so later register and deregister calls fail until a name is
     * set again.
     */
    fun setPushAppName(name: String?) {
        pushAppName = name
    }
}
