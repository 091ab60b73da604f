/*
 * Decides whether to show the analytics preferences screen by asking the tracker's consent helper
 * after a fetch. It passes the answer to an optional callback and launches
 * AppseePreferencesActivity when the answer is true and the service is online. Errors, whether
 * from a missing tracker or from the fetch, are logged, reset the tracker's initial opt and reach
 * an optional error callback. Impersonation ends the flow silently.
 */
package analytics

import android.content.Context

import java.util.function.Consumer

import com.zennetec.mobilesky.ui.analytics.AppseePreferencesActivity
import com.zennetec.sdk.ServiceNow
import com.zennetec.sdk.analytics.AnalyticsRepository
import com.zennetec.sdk.analytics.AnalyticsTracker2

import impersonation2.ImpersonationManager

import logging.Logger
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class AppseePreferencesPresenter(private val appseeTrackerProvider: javax.inject.Provider<AnalyticsTracker2>,
                                 private val serviceNow: ServiceNow,
                                 private val impersonationRepositoryProvider: javax.inject.Provider<ImpersonationManager>) {

    private fun reportError(appseeTracker: AnalyticsTracker2?,
                            throwable: Throwable,
                            callback: Consumer<Throwable>?) {
        when (throwable) {
            is AnalyticsRepository.AnalyticsDisabledException -> {
                Logger.a(throwable.message)
            }
            else -> {
                Logger.e(throwable)
            }
        }
        // Runs for every error, but in the null-tracker case the safe call skips it.
        appseeTracker?.applyInitialOpt()
        callback?.accept(throwable)
    }

    private fun onPreferencesShown(callback: Consumer<Boolean>?, context: Context, shouldShow: Boolean) {
        callback?.accept(shouldShow)
        if (shouldShow) {
            // The callback still hears true when offline; only the launch is skipped.
            if (serviceNow.isOnline) {
                AppseePreferencesActivity.start(context)
            }
        }
    }

    private fun onSettingsError(appseeTracker: AnalyticsTracker2?, callback: Consumer<Throwable>?, throwable: Throwable) {
        reportError(appseeTracker, throwable, callback)
    }

    fun openPreferences(context: Context) {
        loadPreferences(context, null, null)
    }

    fun loadPreferences(context: Context,
                        onShownCallback: Consumer<Boolean>?,
                        onErrorCallback: Consumer<Throwable>?) {
        val appseeTracker = appseeTrackerProvider.get()
        if (appseeTracker == null) {
            val exception = Exception("Tracker is null in AppseePreferencesActivityPresenter")
            reportError(appseeTracker, exception, onErrorCallback)
            return
        }

        // While impersonating, neither callback is invoked.
        if (impersonationRepositoryProvider.get()?.isImpersonating() == true) {
            Logger.a("Impersonation mode - avoid sending 'settings' call to analytics")
            return
        }

        // The fetch runs on the io scheduler, and its result is handled on the main thread, where
        // the activity may be started.
        appseeTracker.getConsentHelper().shouldShowPrefActivityAfterFetch()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onPreferencesShown(onShownCallback, context, it) }, { onSettingsError(appseeTracker, onErrorCallback, it) })
    }
}
