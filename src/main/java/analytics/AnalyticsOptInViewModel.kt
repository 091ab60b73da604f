/*
 * Holds the analytics opt-in decision, seeds it from the tracker's current state in fetchSettings,
 * and pushes changes to the remote consent helper or straight into the tracker's opt level,
 * depending on the API version. setOptIn with null reuses the value that fetchSettings derived;
 * without a fetch, that value is false.
 */
package analytics

import androidx.lifecycle.ViewModel

import com.zennetec.sdk.ServiceNow
import com.zennetec.sdk.analytics.AnalyticsOptLevel
import com.zennetec.sdk.analytics.AnalyticsTracker2

import logging.Logger

class AnalyticsOptInViewModel(private val appseeTrackerProvider: javax.inject.Provider<AnalyticsTracker2>,
                              private var serviceNow: ServiceNow) : ViewModel() {
    private var optedIn = false
    var settingsFetched = false
        private set

    private fun applyRecordingMode() {
        when {
            optedIn -> appseeTrackerProvider.get().setAnalyticsOpt(AnalyticsOptLevel.FULL)
            !optedIn -> appseeTrackerProvider.get().setAnalyticsOpt(AnalyticsOptLevel.DISABLED)
        }
    }

    private fun syncConsent() {
        if (serviceNow.apiVersion.isRemoteConsentEnabled()) {
            val consentHelper = appseeTrackerProvider.get()?.getConsentHelper()
            // The subscription is not kept and no scheduler is set here, and errors are only
            // logged.
            consentHelper?.updateConsent(optedIn)
                    ?.subscribe({ onConsentSynced(it) }, { logConsentError(it) })
        } else {
            applyRecordingMode()
        }
    }

    private fun onConsentSynced(level: AnalyticsOptLevel) {
    }

    private fun logConsentError(it: Throwable) {
        Logger.d("Unable to update consent")
    }

    fun fetchSettings() {
        val tracker = appseeTrackerProvider.get()

        settingsFetched = tracker.getConsentHelper().shouldShowPrefActivity(false)

        // opted in when the tracker is already in FULL mode for this environment, or when no prompt is shown
        val optedInForGPA = serviceNow.apiVersion.honorsTrackerOpt() && tracker.getCurrentOpt() == AnalyticsOptLevel.FULL
        // For example, if the prompt would not be shown, optedIn is true whatever the tracker's
        // level is. If it would be shown, optedIn is true only when the API honors the tracker opt
        // and the current level is FULL.
        optedIn = optedInForGPA || !settingsFetched
    }

    fun setOptIn(newOpt: Boolean?) {
        val userSysId = serviceNow.userRepository?.userSysId
        val instanceId = serviceNow.appseePropertiesProvider?.getInstanceId()
        if (userSysId != null && instanceId != null) {
            // A null argument keeps the current value but still syncs it.
            optedIn = newOpt ?: optedIn
            syncConsent()
        } else {
            Logger.d("Could not save appsee analytics opt")
        }
    }
}
