/*
 * Keeps analytics properties and per-user consent requirements in sync with the server, caching
 * both locally. fetchAnalyticsSettings skips a network call when the same instance-user key was
 * saved within the fetch interval; setAnalyticsProperties records that key and time after each
 * completed save, and refreshAnalyticsSettings ignores the check. getConsentRequirements may first
 * push a locally stored opt-out to the server, then reuses stored requirements younger than the
 * expiration interval. Otherwise it fetches them, either with the analytics settings or from a
 * separate consent endpoint, depending on the API version. The consentSyncPending flag is shared
 * state: markConsentSyncPending sets it, and every call to shouldSyncLocalConsent clears it.
 */
package com.zennetec.sdk.analytics

import android.net.Uri
import app.api.AppseeConsentApi
import app.api.NowApi
import com.zennetec.sdk.ConnectivityMonitor
import com.zennetec.sdk.properties.AnalyticsProperties
import com.zennetec.sdk.properties.UserRepository
import com.zennetec.sdk.rest.bodies.UpdateUserConsentBody
import com.zennetec.sdk.rest.responces.AppseeConsentRequirements
import com.zennetec.sdk.rest.responces.ResultResponse
import javax.inject.Provider
import timber.log.Timber
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import app.support.Clock

/**
 * A Repository for analytics. The ACS settings will be unique for
 * each instance/user pair, so we store them on a temporary basis
 * and re-fetch them when needed.
 */
class AnalyticsRepository(
    private val appseeRestService: AppseeConsentApi,
    private val restService: Provider<NowApi>,
    private val appseePropertiesRepo: AppseePropertiesProvider,
    private val appseeUserPreferences: AppseePreferences,
    private val userRepository: UserRepository,
    private val environment: ConnectivityMonitor,
    private val currentTimeProvider: Clock) {

    /**
     * Starts true so that the first consent check after construction looks at local consent;
     * shouldSyncLocalConsent sets it back to false on every call, whatever the outcome.
     */
    private var consentSyncPending = true
    /**
     * Instance-user key paired with the clock time of the last completed properties save; held
     * only in memory, so a new repository instance always fetches once.
     */
    private var lastFetchedSettings: Pair<String, Long>? = null

    /**
     * Thrown inside Single.defer, so subscribers receive it as an error signal rather than the
     * caller getting an exception.
     */
    class AnalyticsDisabledException : Exception() {
        override val message: String = "Analytics not enabled; no need to fetch consent requirements"
    }


    fun markConsentSyncPending() {
        consentSyncPending = true
    }

    fun resetConsentSyncState() {
        markConsentSyncPending()
    }

    /**
     * The timestamp is recorded only on completion, so a failed save leaves the throttle untouched
     * and the next fetch retries; saving null also records it.
     */
    private fun setAnalyticsProperties(props: AnalyticsProperties?): Completable =
        appseePropertiesRepo.getPropertiesRepo().saveAsync(props)
            .doOnComplete { updateLastFetchedSettingsTimestamp() }

    /**
     * When no key can be built, the previous pair is left as it was.
     */
    private fun updateLastFetchedSettingsTimestamp() {
        val key = buildInstanceUserKey()
        if (key != null) {
            lastFetchedSettings = Pair(key, currentTimeProvider.now())
        }
    }

    /**
     * Both parts must be non-empty; for example, instance "abc" and user "42" give "abc-42".
     */
    private fun buildInstanceUserKey(): String? {
        val userId = (userRepository.getUserSysId() ?: "")
        val instanceId = appseePropertiesRepo.getInstanceId()
        return if (userId.isNotEmpty() && !instanceId.isNullOrEmpty()) {
            "$instanceId-$userId"
        } else {
            null
        }
    }

    fun refreshAnalyticsSettings() {
        Timber.v("Fetching analytics settings")
        // Fire-and-forget: runs on the io scheduler, ignores the throttle in
        // fetchAnalyticsSettings, and only logs errors.
        restService.get().getAnalyticsSettings(false)
            ?.map { response -> response.result }
            ?.flatMapCompletable { props -> setAnalyticsProperties(props) }
            ?.subscribeOn(Schedulers.io())
            ?.subscribe({ }, { throwable -> Timber.e(throwable, "Unable to fetch analytics settings") })
    }

    fun fetchAnalyticsSettings(): Completable = Completable.defer {
        val apiVersion = environment.apiVersion
        // New York or earlier instances save null properties instead of calling the server; an
        // unknown version falls through to the normal fetch.
        if (apiVersion != null && apiVersion.isNewYorkOrEarlier) {
            return@defer setAnalyticsProperties(null)
        }

        val key = buildInstanceUserKey()
        val lastFetched = lastFetchedSettings
        if (key != null && lastFetched != null) {
            val lastFetchedKey = lastFetched.first
            val lastFetchTime = lastFetched.second
            // With the 300,000 ms interval, a save at time 1,000,000 skips a fetch at 1,200,000
            // (1,000,000 > 900,000) but not one at 1,400,000 (1,000,000 > 1,100,000 is false); a
            // different user or instance never matches.
            if (lastFetchedKey == key && lastFetchTime > currentTimeProvider.now() - FETCH_SETTINGS_INTERVAL_MS) {
                Timber.v("Already fetched analytics settings for this user in the last ${FETCH_SETTINGS_INTERVAL_MS / 1000} seconds; skipping")
                return@defer Completable.complete()
            }
        }

        Timber.v("Fetching analytics settings")
        // Unlike refreshAnalyticsSettings, no scheduler is set, so the call runs wherever the
        // caller subscribes.
        return@defer restService.get().getAnalyticsSettings(false)
            .map { response -> response.result }
            .flatMapCompletable { props -> setAnalyticsProperties(props) }
    }

    fun getConsentRequirements(): Single<AppseeConsentRequirements> =
        Single.defer {
            // The enabled check comes before the user check, so a disabled repository reports
            // AnalyticsDisabledException even without a user.
            if (!appseePropertiesRepo.isAnalyticsEnabled) throw AnalyticsDisabledException()

            val userId = userRepository.getUserSysId() ?: ""
            val instanceId = appseePropertiesRepo.getInstanceId()
            if (userId.isBlank()) throw Throwable("Missing userId, cannot handle consent requirements")

            // Without an instance id, both the local sync and the stored-requirements cache are
            // skipped and the requirements are fetched directly.
            if (!instanceId.isNullOrBlank()) {
                // Runs on every subscription that has an instance id, consuming the pending flag.
                val syncLocalConsent = shouldSyncLocalConsent(userId, instanceId)
                val existingConsentTS = appseeUserPreferences.getStoredRequirements(instanceId, userId)?.timestamp
                if (syncLocalConsent) {
                    // Sends an opt-out (false) with the stored timestamp and clears local consent
                    // on success; the server's result is returned without going through
                    // saveConsentRequirements.
                    return@defer updateUserConsentForTracking(false, existingConsentTS)
                            .map { response -> response.result }
                            .flatMap {
                                appseeUserPreferences.clearConsent(instanceId, userId)
                                Single.just(it)
                            }
                }

                // Reuse the stored requirements while they are still fresh
                val prefsStoredRequirements = appseeUserPreferences.getStoredRequirements(instanceId, userId)
                // Example: with the 604,800,000 ms window (seven days), requirements stored at day
                // 0 are reused until just before day 7.
                if (prefsStoredRequirements != null && prefsStoredRequirements.timestamp > currentTimeProvider.now() - CONSENT_EXPIRATION_INTERVAL_MS) {
                    return@defer Single.just(prefsStoredRequirements)
                }
            }

            // Unless the instance is known to be older than Orlando, the consent settings
            // come with the analytics settings
            val apiVersion = environment.apiVersion
            // An unknown API version is treated as Orlando or later.
            if (apiVersion == null || apiVersion.isOrlandoOrLater) {
                return@defer restService.get().getAnalyticsSettings(true)
                    .map { response -> response.result }
                    .flatMap { props -> setAnalyticsProperties(props).andThen(Single.just(props)) }
                    .doOnSuccess { properties ->
                        properties?.instanceId?.let {
                            // Stored under the instance id from the response rather than the local
                            // one; a null id fails the Single even though the properties were
                            // already saved.
                            appseeUserPreferences.saveConsentRequirements(it, userId, properties.consentSettings)
                        } ?: throw Throwable("InstanceId in response is null!")
                    }
                    .map { requireConsentRequirements -> requireConsentRequirements?.consentSettings ?: throw Throwable("Missing analytics properties!") }
            }

            // The older path needs all four stored values and errors if any of them is null or
            // blank.
            val analyticsUrl = appseePropertiesRepo.analyticsEndpointUrl
            val analyticsApiAuth = appseePropertiesRepo.analyticsApiAuth
            val analyticsApiKey = appseePropertiesRepo.analyticsApiKey
            val analyticsInstanceName = appseePropertiesRepo.getInstanceId()

            if (analyticsUrl.isNullOrBlank() ||
                analyticsApiAuth.isNullOrBlank() ||
                analyticsApiKey.isNullOrBlank() ||
                analyticsInstanceName.isNullOrBlank()) {
                throw Throwable("Missing properties needed to call consent API")
            }

            val consentUrl = Uri.withAppendedPath(Uri.parse(analyticsUrl), "consent/by-ip").toString()

            return@defer appseeRestService.fetchConsentRequirements(consentUrl, analyticsApiKey, analyticsApiAuth, analyticsInstanceName)
                .doOnSuccess { requirements -> appseeUserPreferences.saveConsentRequirements(analyticsInstanceName, userId, requirements) }
        }
        .doOnSuccess { Timber.d("Consent Requirements - Tracking: %s", it.trackingConsent.toString()) }

    fun shouldSyncLocalConsent(userId: String, instanceId: String): Boolean {
        var doSync = false
        if (consentSyncPending) {
            val apiVersion = environment.apiVersion
            if (apiVersion != null && apiVersion.isSdOrLater) {
                // The stored opt level is used as an ordinal index into AnalyticsOptLevel, so it
                // must lie within the enum's range.
                val optLevel = AnalyticsOptLevel.values()[appseeUserPreferences.getOptLevel(instanceId, userId)]
                val optFromServer = appseeUserPreferences.getOptFromServer(instanceId, userId)

                // Only a locally stored opt-out is synced to the instance; any other stored consent is cleared.
                doSync = !optFromServer && optLevel == AnalyticsOptLevel.DISABLED
                if (!doSync) {
                    appseeUserPreferences.clearConsent(instanceId, userId)
                }
            }
        }
        // Cleared even when the version is unknown or older than SD, so no sync happens again
        // until markConsentSyncPending is called.
        consentSyncPending = false
        return doSync
    }

    fun updateUserConsentForTracking(requestedOptIn: Boolean, consentTimestamp: Long?): Single<ResultResponse<AppseeConsentRequirements>> {
        val apiVersion = environment.apiVersion
        // An unknown or pre-SD version yields an error Single rather than a thrown exception, so
        // callers handle it in the stream.
        if (apiVersion == null || !apiVersion.isSdOrLater) {
            return Single.error(Throwable("Failed to updateAnalyticsUserConsent: apiVersion is lower than SD"))
        }
        val body = UpdateUserConsentBody(requestedOptIn, consentTimestamp)
        return restService.get().updateUserConsent(body).doOnError { throwable -> Timber.e(throwable, "Unable to update consent requirements") }
    }

    companion object {
        /**
         * Five minutes between settings fetches for the same instance-user key.
         */
        private const val FETCH_SETTINGS_INTERVAL_MS = 300_000L
        /**
         * Seven days before stored consent requirements are fetched again.
         */
        private const val CONSENT_EXPIRATION_INTERVAL_MS = 604_800_000L
    }
}
