/*
 * Turns runtime state callbacks into an authorization stream and passes policy and wipe events to
 * their handlers. Authorized and locked callbacks push Authorized or UnAuthorized into the shared
 * BehaviorSubject. The subject's latest value backs both the Flowable and the synchronous
 * getAuthorizationResult. On authorization the policy handler runs before the state is emitted, so
 * subscribers see Authorized only after handlePolicyUpdate returns.
 */
package app.auth

import com.solmetro.gd.GDStateListener
import com.zennetec.sdk.mam.auth.AuthorizationState
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * StateListener that listens for updates from Blackberry. It is required for intializing the lifecycle of the Blackberry
 * Dynamics Runtime.
 */
class MamStateListener(
    private val mamDataWipeHandler: WipeHandler,
    private val mamPolicyUpdateHandler: PolicyUpdateHandler,
    private val authorizationResultSubject: BehaviorSubject<AuthorizationState>
) : GDStateListener {
    /**
     * BUFFER queues every state for slow subscribers. A new subscriber first receives the
     * subject's latest value, if there is one.
     */
    val authorizationResults: Flowable<AuthorizationState> =
        authorizationResultSubject.toFlowable(BackpressureStrategy.BUFFER)

    /**
     * Reads the subject's current value; before any state has been emitted it reports UnAuthorized.
     */
    fun getAuthorizationResult(): AuthorizationState =
        authorizationResultSubject.value ?: AuthorizationState.UnAuthorized

    override fun onAuthorized() {
        timber.log.Timber.i("Blackberry MAM onAuthorized")
        mamPolicyUpdateHandler.handlePolicyUpdate()
        authorizationResultSubject.onNext(AuthorizationState.Authorized)
    }

    override fun onLocked() {
        timber.log.Timber.i("onLocked!")
        authorizationResultSubject.onNext(AuthorizationState.UnAuthorized)
    }

    override fun onUpdateConfig(map: Map<String, Any>?) {
        timber.log.Timber.i("onUpdateConfig! %s", map.toString())
    }

    override fun onUpdateEntitlements() {
        timber.log.Timber.i("onUpdateEntitlements!")
    }

    override fun onUpdatePolicy(map: Map<String, Any>?) {
        timber.log.Timber.i("onUpdatePolicy! %s", map.toString())
        // A policy update re-runs the same handler used on authorization, but it emits no new
        // state.
        mamPolicyUpdateHandler.handlePolicyUpdate()
    }

    override fun onUpdateServices() {
        timber.log.Timber.e("onUpdateServices!")
    }

    override fun onWiped() {
        timber.log.Timber.i("onWiped!")

        // A wipe only clears data and emits nothing, so the last authorization state stays as it
        // was.
        mamDataWipeHandler.clear()
    }
}
