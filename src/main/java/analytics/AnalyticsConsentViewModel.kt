/*
 * Applies a user's analytics consent either by saving it through the tracker's consent helper,
 * when the API version has remote consent enabled, or by setting the tracker's opt level directly.
 * Register an UpdateConsentListener before calling saveConsent. consentLiveData shows whether a
 * remote save is running, and the listener hears about revocations and failed saves.
 */
package analytics

import androidx.lifecycle.ViewModel

import com.zennetec.mobilesky.OfflineModeController
import com.zennetec.sdk.ServiceNow
import com.zennetec.sdk.analytics.AnalyticsOptLevel
import com.zennetec.sdk.analytics.AnalyticsTracker2

import app.floorlist.BooleanLiveData

import logging.Logger
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class AnalyticsConsentViewModel(private val appseeTrackerProvider: javax.inject.Provider<AnalyticsTracker2>,
                                private var serviceNow: ServiceNow) : ViewModel() {
    /**
     * Set to true when the remote save is subscribed, and back to false when it ends, whether it
     * succeeded or failed.
     */
    var consentLiveData = BooleanLiveData()
        private set

    /**
     * Null until setConsentListener is called, so any notification before then is dropped.
     */
    private var consentListener: UpdateConsentListener? = null
    /**
     * Must be assigned before isOnline is called, or the lateinit access throws.
     */
    lateinit var offlineModeTracker: OfflineModeController

    private fun setAppseeRecording(consent: Boolean) {
        when {
            consent -> {
                appseeTrackerProvider.get().setAnalyticsOpt(AnalyticsOptLevel.FULL)
            }
            !consent -> {
                appseeTrackerProvider.get().setAnalyticsOpt(AnalyticsOptLevel.DISABLED)
            }
        }
    }

    private fun applyConsent(consent: Boolean) {
        if (serviceNow.apiVersion.isRemoteConsentEnabled()) {
            saveConsentRemote(consent)
        } else {
            setAppseeRecording(consent)
        }
    }

    /**
     * The work runs on the io scheduler and its callbacks on the main thread. If the tracker or
     * its consent helper is null, the safe calls skip the save and no callback fires.
     */
    private fun saveConsentRemote(consent: Boolean) {
        appseeTrackerProvider.get()?.getConsentHelper()?.updateConsent(consent)
                ?.map {
                    // The emitted level becomes Unit, and a DISABLED result tells the listener
                    // that consent was revoked.
                    handleDisabledConsent(it)
                }
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.doOnSubscribe { onSaveSuccess(it) }
                ?.doFinally { onSaveError() }
                ?.subscribe({ onUnitResult(it) }, { onSaveFailed(consent, it) })
    }

    private fun handleDisabledConsent(level: AnalyticsOptLevel) {
        if (level == AnalyticsOptLevel.DISABLED) {
            consentListener?.onConsentRevoked()
        }
    }

    private fun onUnitResult(x: Unit) {

    }

    private fun onSaveSuccess(disposable: Disposable) {
        consentLiveData.setValue(true)
    }

    private fun onSaveError() {
        consentLiveData.setValue(false)
    }

    private fun onSaveFailed(consent: Boolean, t: Throwable) {
        // Reports the opposite of the requested value, so a failed save of true tells the listener
        // false.
        consentListener?.onConsentChanged(!consent)
    }

    fun isOnline() = !offlineModeTracker.isOfflineValue

    fun saveConsent(consent: Boolean) {
        val userSysId = serviceNow.userRepository?.userSysId
        val instanceId = serviceNow.appseePropertiesProvider?.getInstanceId()
        // Consent is applied only when both a user sys id and an instance id are present.
        if (userSysId != null && instanceId != null) {
            applyConsent(consent)
        } else {
            Logger.d("Could not save appsee analytics opt")

            // revoke consent when the tracker is not enabled
            if (!appseeTrackerProvider.get().isEnabled()) {
                consentListener?.onConsentRevoked()
            }
        }
    }

    fun setConsentListener(updateConsentListener: UpdateConsentListener) {
        this.consentListener = updateConsentListener
    }

    interface UpdateConsentListener {
        fun onConsentChanged(consent: Boolean)
        fun onConsentRevoked()
    }
}
