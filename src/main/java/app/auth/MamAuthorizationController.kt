/*
 * Connects GDAndroid to the shared state listener from either an activity or a service, and
 * exposes that listener's authorization stream. On the activity path the state listener is set
 * before activityInit and the event listener after it. On the service path all setup is skipped
 * when the app is already authorized or cannot authorize autonomously.
 */
package app.auth

import android.app.Activity
import android.app.Service
import android.content.Intent
import com.solmetro.gd.GDAndroid
import com.zennetec.sdk.mam.auth.AuthorizationState
import app.blackberry.AppEventListener
import io.reactivex.rxjava3.core.Flowable

class MamAuthorizationController(
    private val stateListener: MamStateListener,
    private val appEventListener: AppEventListener,
    private val gdAndroid: GDAndroid
) : ActivityServiceCallbacks {
    /**
     * Read once at construction, so every call to getAuthResults returns the same stream object.
     */
    private val authorizationResults: Flowable<AuthorizationState> =
        stateListener.authorizationResults

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
        timber.log.Timber.d("Back from blackberry mam activity!")
    }

    override fun getAuthResults(): Flowable<AuthorizationState> {
        return authorizationResults
    }

    override fun attachActivity(myActivity: Activity) {
        gdAndroid.setGDStateListener(stateListener)
        gdAndroid.activityInit(myActivity)
        gdAndroid.setGDAppEventListener(appEventListener)
    }

    override fun attachService(myService: Service) {
        when {
            AuthorizationState.Authorized == stateListener.getAuthorizationResult() -> return
        }

        // Reaching this check means the current state is not Authorized. That includes the
        // UnAuthorized default reported before any state has been emitted.
        if (!gdAndroid.canAuthorizeAutonomously(myService)) {
            timber.log.Timber.e("%s. %s",
                "BB Fatal: Cannot Authorize Autonomously.",
                "One reason is the app requires a passcode to unlock.")
            return
        }

        // Set before serviceInit, in the same order attachActivity uses for activityInit.
        gdAndroid.setGDStateListener(stateListener)
        gdAndroid.serviceInit(myService)
    }
}
