/*
 * Keeps an impersonation session alive across app lifecycle changes. When the app stops, it asks
 * the manager to refresh an active session; when it starts, it cancels the inactivity alarm. Both
 * collaborators come through providers and are fetched again on each callback.
 */
package impersonation

import app.lifecycle.BackgroundTimer
import app.lifecycle.LifecycleListener
import impersonation2.ImpersonationManager
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import javax.inject.Provider

class ImpersonationRefresher(private val backgroundLifecycleObserver: BackgroundTimer,
                             private val impersonationTimeoutAlarmManager: Provider<ImpersonationTimeoutAlarm>,
                             private val impersonationRepositoryProvider: Provider<ImpersonationManager>) : LifecycleListener  {

    init {
        backgroundLifecycleObserver.shouldStart(this)
        // Refresh right away, as when the app goes to the background
        onStop()
    }

    override fun onStart() {
        impersonationTimeoutAlarmManager.get()?.cancelInactivityAlarm()
    }

    override fun onStop() {
        val repository = impersonationRepositoryProvider.get()

        // Refresh runs only when a session exists; a null repository or no session does nothing.
        if (repository?.hasImpersonateSession() == true) {
            repository.refreshImpersonationIfNeeded().subscribeBy(
                { Logger.errorWithMessage(it, "Unable to refresh impersonation") },
                { Logger.info("Impersonation refreshed on foreground") })
        }
    }
}
