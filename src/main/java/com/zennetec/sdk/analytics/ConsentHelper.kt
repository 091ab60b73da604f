/*
 * Turns server consent requirements into an analytics opt level and exposes the result to the rest
 * of the SDK. shouldShowPrefActivityAfterFetch fetches settings, then requirements, applies
 * default opts, emits the requirements on consentUpdates, and reports whether the user should be
 * prompted. updateConsent sends the user's choice and saves the opt level derived from the
 * server's reply. While that request runs, it sets fetchInProgress, which makes the default fetch
 * return false without calling the server. The strict-consent flag kept by AppseePreferences is
 * read and cleared through consumeOptFromServer.
 */
package com.zennetec.sdk.analytics

import com.zennetec.sdk.ConnectivityMonitor
import com.zennetec.sdk.rest.responces.AppseeConsentRequirements
import logging.Logger
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class ConsentHelper(
    private val appseePropertiesRepo: AppseePropertiesProvider,
    private val appseeAnalyticsTracker: javax.inject.Provider<AnalyticsTracker2>,
    private val analyticsRepository: AnalyticsRepository,
    private val appseeUserPreferences: AppseePreferences,
    private val environment: ConnectivityMonitor
) {
    /**
     * A PublishSubject, so subscribers receive only updates emitted after they subscribe;
     * consentUpdates exposes this same object.
     */
    private val consentUpdateSubject: Subject<AppseeConsentRequirements> = PublishSubject.create()
    private val consentUpdates: Observable<AppseeConsentRequirements>
    private var trackingConsentSource: AppseeConsentRequirements.TrackingConsentSource? = null
    var fetchInProgress = false

    init {
        consentUpdates = consentUpdateSubject
    }

    private fun resetAnalyticsState() {
        analyticsRepository.markConsentSyncPending()
        analyticsRepository.refreshAnalyticsSettings()
    }

    private fun fetchConsentRequirements(): Single<AppseeConsentRequirements> {
        return analyticsRepository.getConsentRequirements()
            .subscribeOn(Schedulers.io())
    }

    /**
     * Branches are checked in order. Consent DISABLED under tracking-consent usage forces
     * DISABLED, and BASIC_TRACKING forces BASIC, whatever opt is already saved. Only when no opt
     * is saved do the status-based defaults apply: DISALLOWED gives DISABLED, while ALLOWED,
     * NO_CONSENT_REQUIRED or NOTICE give FULL. Any other combination, such as EXPLICIT_OPT_IN with
     * no status, leaves the opt unchanged.
     */
    private fun applyConsentRequirements(requirements: AppseeConsentRequirements) {
        // A missing API version counts as not legacy.
        val isLegacyApi = environment.apiVersion?.isLegacy ?: false

        when {
            requirements.isUsageBYTrackingConsent() &&
                requirements.trackingConsent == AppseeConsentRequirements.Consent.DISABLED -> {
                Logger.log("Override tracking consent because requirements say it's disabled")
                appseeAnalyticsTracker.get().saveOpt(AnalyticsOptLevel.DISABLED, isLegacyApi)
            }

            requirements.trackingConsent == AppseeConsentRequirements.Consent.BASIC_TRACKING -> {
                appseeAnalyticsTracker.get().saveOpt(AnalyticsOptLevel.BASIC, isLegacyApi)
            }

            !isOptedIn() -> when {
                requirements.usageTrackingStatus == AppseeConsentRequirements.UsageTrackingStatus.DISALLOWED -> {
                    Logger.log("No analytics consent stored so setting default to opt in based on UsageTrackingStatus")
                    appseeAnalyticsTracker.get().saveOpt(AnalyticsOptLevel.DISABLED, isLegacyApi)
                }

                requirements.usageTrackingStatus == AppseeConsentRequirements.UsageTrackingStatus.ALLOWED ||
                    requirements.trackingConsent == AppseeConsentRequirements.Consent.NO_CONSENT_REQUIRED ||
                    requirements.trackingConsent == AppseeConsentRequirements.Consent.NOTICE -> {
                    Logger.log("No analytics consent stored so setting default to opt in based on UsageTrackingStatus or consent requirement")
                    appseeAnalyticsTracker.get().saveOpt(AnalyticsOptLevel.FULL, isLegacyApi)
                }
            }
        }
    }

    private fun setTrackingConsentSource(source: AppseeConsentRequirements.TrackingConsentSource?) {
        trackingConsentSource = source
    }

    /**
     * Emits true when the user should be prompted for consent. It emits false at once, without
     * fetching, while updateConsent is in flight.
     */
    private fun fetchAndSaveDefaultConsent(): Single<Boolean> {
        if (fetchInProgress) return Single.just(false)

        return fetchConsentRequirements()
            .map { requirements ->
                // Consent need is judged from the stored state, before the defaults are saved
                val result = currentUserNeedsConsent() && requirements.isUsageBYTrackingConsent() && run {
                    val tc = requirements.trackingConsent
                    tc == null ||
                        tc == AppseeConsentRequirements.Consent.NOTICE ||
                        tc == AppseeConsentRequirements.Consent.EXPLICIT_OPT_IN
                }

                applyConsentRequirements(requirements)
                setTrackingConsentSource(requirements.trackingConsentSource)
                consentUpdateSubject.onNext(requirements)

                result
            }
            .doFinally {
                // doFinally runs on success, error or disposal, so the initial opt is applied even
                // when the fetch fails.
                appseeAnalyticsTracker.get().applyInitialOpt()
            }
    }

    /**
     * Legacy APIs prompt for anything except DISABLED, including null. Other APIs prompt only for
     * null or EXPLICIT_OPT_IN.
     */
    private fun needsConsentPrompt(
        isLegacy: Boolean,
        consent: AppseeConsentRequirements.Consent?
    ): Boolean {
        return if (isLegacy) {
            consent != AppseeConsentRequirements.Consent.DISABLED
        } else {
            when (consent) {
                AppseeConsentRequirements.Consent.NO_CONSENT_REQUIRED,
                AppseeConsentRequirements.Consent.BASIC_TRACKING,
                AppseeConsentRequirements.Consent.NOTICE,
                AppseeConsentRequirements.Consent.DISABLED -> false
                null, AppseeConsentRequirements.Consent.EXPLICIT_OPT_IN -> true
            }
        }
    }

    /**
     * Reads and then clears the flag, so a second call returns false until a later save sets it
     * again. It also returns false when there is no current instance and user.
     */
    fun consumeOptFromServer(): Boolean {
        val (instance, user) = appseeAnalyticsTracker.get().getInstanceAndUser() ?: return false
        val strict = appseeUserPreferences.isStrictConsent(instance, user)
        appseeUserPreferences.clearStrictConsent(instance, user)
        return strict
    }

    fun isOptedIn(): Boolean =
        appseeAnalyticsTracker.get().getCurrentOpt() != AnalyticsOptLevel.NO_OPT

    /**
     * Disabled analytics never needs consent. A user who has opted in, with video recording off,
     * needs it only if the strict flag was set, and that flag is consumed. Every other case,
     * including a user who has not opted in, returns true.
     */
    fun currentUserNeedsConsent(): Boolean = when {
        !appseePropertiesRepo.isAnalyticsEnabled -> false
        isOptedIn() && !appseePropertiesRepo.isVideoRecordingEnabled -> consumeOptFromServer()
        else -> true
    }

    fun getConsentText(): String {
        // With no current instance and user, the lookup uses empty ids and the method returns an
        // empty string when nothing is stored.
        val (instance, user) = appseeAnalyticsTracker.get().getInstanceAndUser() ?: Pair("", "")
        return appseeUserPreferences.getStoredRequirements(instance, user)?.consentText ?: ""
    }

    fun getConsentUpdates(): Observable<AppseeConsentRequirements> = consentUpdates

    fun isNotSystemConsentSource(): Boolean =
        trackingConsentSource != AppseeConsentRequirements.TrackingConsentSource.SYSTEM

    /**
     * The settings fetch must complete first; if it fails, the returned Single fails and no
     * consent requirements are fetched.
     */
    fun shouldShowPrefActivityAfterFetch(): Single<Boolean> =
        analyticsRepository.fetchAnalyticsSettings()
            .andThen(fetchAndSaveDefaultConsent())

    fun shouldShowPrefActivity(isLegacy: Boolean): Boolean {
        val (instance, user) = appseeAnalyticsTracker.get().getInstanceAndUser() ?: Pair("", "")
        val requirements = appseeUserPreferences.getStoredRequirements(instance, user)
        return needsConsentPrompt(isLegacy, requirements?.trackingConsent) &&
            appseePropertiesRepo.isAnalyticsEnabled
    }

    /**
     * Maps the consent returned by the server to an opt level. DISABLED or a missing result also
     * resets the analytics state, and EXPLICIT_OPT_IN maps to DISABLED. The level is saved with
     * the legacy argument always true, and the requirements are emitted only when the result is
     * non-null.
     */
    fun updateConsent(trackingConsent: Boolean): Single<AnalyticsOptLevel> =
        analyticsRepository.updateUserConsentForTracking(trackingConsent, null)
            .map { response ->
                val requirements = response.result
                Logger.log("Successfully update user consent")
                val optLevel = when (requirements?.trackingConsent) {
                    AppseeConsentRequirements.Consent.BASIC_TRACKING -> AnalyticsOptLevel.BASIC
                    AppseeConsentRequirements.Consent.NOTICE,
                    AppseeConsentRequirements.Consent.NO_CONSENT_REQUIRED -> AnalyticsOptLevel.FULL
                    AppseeConsentRequirements.Consent.DISABLED,
                    null -> {
                        resetAnalyticsState()
                        AnalyticsOptLevel.DISABLED
                    }
                    AppseeConsentRequirements.Consent.EXPLICIT_OPT_IN -> AnalyticsOptLevel.DISABLED
                }
                appseeAnalyticsTracker.get().saveOpt(optLevel, true)
                setTrackingConsentSource(requirements?.trackingConsentSource)
                requirements?.let { consentUpdateSubject.onNext(it) }
                optLevel
            }
            .doOnSubscribe { fetchInProgress = true }
            .doFinally { fetchInProgress = false }
}
