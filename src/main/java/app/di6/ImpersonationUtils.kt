/*
 * Puts push deregistration ahead of starting or ending impersonation. Each public Completable is
 * wrapped by subscribeIoObserveMain. Both providers are resolved inside Completable.defer, so each
 * subscription fetches them again. A null push manager becomes an error Completable, and a null
 * repository throws inside the defer supplier, which RxJava turns into an error signal.
 */
package app.di6

import com.zennetec.mobilesky.utils.subscribeIoObserveMain
import push2.PushRegistrationManager
import impersonation2.ImpersonationManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single

class ImpersonationUtils(
    private val pushRegistrationManagerProvider: javax.inject.Provider<PushRegistrationManager?>,
    private val firebaseTokenProviderSingle: Single<String>,
    private val impersonationRepositoryProvider: javax.inject.Provider<ImpersonationManager?>
) {

    private fun deregisterPush(): Completable {
        return Completable.defer { pushRegistrationManager }
    }

    /**
     * Calling deregisterDevice only builds the source; deregistration runs when deregisterPush's
     * deferred Completable is subscribed.
     */
    private val pushRegistrationManager: CompletableSource
        get() = pushRegistrationManagerProvider.get()?.run {
            deregisterDevice(firebaseTokenProviderSingle, true)
        } ?: Completable.error(Exception("Null push registration manager"))

    @get:Throws(Exception::class)
    private val endImpersonation: CompletableSource
        get() = deregisterPush().andThen(impersonationRepository.endImpersonation())

    fun endImpersonation(): Completable {
        return Completable.defer { endImpersonation }.subscribeIoObserveMain()
    }

    fun performImpersonation(userId: String): Completable {
        return Completable.defer { performImpersonationRequest(userId) }
            .subscribeIoObserveMain()
    }

    @Throws(Exception::class)
    private fun performImpersonationRequest(userId: String): CompletableSource {
        // As with ending, the repository call is evaluated here first. A null repository therefore
        // fails before the push deregistration is subscribed.
        return deregisterPush().andThen(
            impersonationRepository.performImpersonation(
                userId
            )
        )
    }

    @get:Throws(Exception::class)
    private val impersonationRepository: ImpersonationManager
        get() = impersonationRepositoryProvider.get() ?: throw Exception("Null ImpersonationRepository")
}
