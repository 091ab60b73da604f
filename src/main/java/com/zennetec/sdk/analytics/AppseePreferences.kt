/*
 * Keeps per-instance, per-user analytics consent state in one preferences store: the opt level,
 * whether the opt came from the server, the last consent requirements as JSON, and a
 * strict-consent flag. saveConsentRequirements first compares the incoming requirements with the
 * stored ones, then overwrites them. The strict flag therefore records whether the newest save
 * tightened consent compared with the one before it. Callers read that flag with isStrictConsent
 * and remove it with clearStrictConsent.
 */
package com.zennetec.sdk.analytics

import com.google.gson.Gson
import com.zennetec.sdk.rest.responces.AppseeConsentRequirements
import secure.storage.PreferenceProvider
import app.support.PrefsStore

class AppseePreferences(preferenceProvider: PreferenceProvider, val gson: Gson) : PrefsStore(preferenceProvider) {

    override fun getPrefsName(): String =
        PREF_NAME

    /**
     * True when the new requirements tighten consent compared with the stored ones. That happens
     * when tracking becomes disabled, when EXPLICIT_OPT_IN replaces NOTICE or an enabled state, or
     * when NOTICE replaces an enabled state. For example, stored NOTICE and new EXPLICIT_OPT_IN
     * gives true, while the reverse gives false.
     */
    private fun isRequirementStricter(storedRequirements: AppseeConsentRequirements, requirements: AppseeConsentRequirements): Boolean {
        return (requirements.isTrackingDisabled() && !storedRequirements.isTrackingDisabled()
            || (requirements.trackingConsent == AppseeConsentRequirements.Consent.EXPLICIT_OPT_IN
            && (storedRequirements.trackingConsent == AppseeConsentRequirements.Consent.NOTICE
            || storedRequirements.isTrackingEnable()))
            || requirements.trackingConsent == AppseeConsentRequirements.Consent.NOTICE
            && storedRequirements.isTrackingEnable())
    }

    private fun buildRequirementsKey(instanceId: String, userId: String): String {
        return String.format(KEY_CONSENT_REQUIREMENTS, instanceId, userId)
    }

    private fun buildStrictConsentKey(instanceId: String, userId: String): String {
        return String.format(KEY_CONSENT_REQ_STRICT, instanceId, userId)
    }

    /**
     * This reads the requirements still in storage, so it must run before the new set is written.
     * With nothing stored, or with null requirements, the flag is removed rather than set.
     */
    private fun updateStrictConsent(instanceId: String, userId: String, requirements: AppseeConsentRequirements?) {
        val oldRequirements = getStoredRequirements(instanceId, userId)
        if (isNewRequirementStricter(oldRequirements, requirements)) {
            putBoolean(buildStrictConsentKey(instanceId, userId), true)
        } else {
            clearStrictConsent(instanceId, userId)
        }
    }

    fun clearConsent(instanceId: String, userId: String) {
        removeKey(buildRequirementsKey(instanceId, userId))
        setOptLevel(instanceId, userId, AnalyticsOptLevel.NO_OPT)
    }

    fun setOptLevel(instanceId: String, userId: String, opt: AnalyticsOptLevel) {
        // The key is the prefix followed directly by the instance id and then the user id.
        putInt(KEY_APPSEE_ANALYTICS_PREF + instanceId + userId, opt.value)
    }

    fun saveConsentRequirements(instanceId: String, userId: String, requirements: AppseeConsentRequirements?) {
        var updatedRequirements = requirements
        // Only this copy, stamped with the current time, is serialized and stored. The comparison
        // on the next line receives the caller's unstamped object.
        updatedRequirements = updatedRequirements?.copy(timestamp = System.currentTimeMillis())
        updateStrictConsent(instanceId, userId, requirements)
        val requirementsStr = updatedRequirements?.let { gson.toJson(it) }
        // Null requirements remove the stored entry, so later reads return null.
        if (requirementsStr.isNullOrEmpty()) {
            removeKey(buildRequirementsKey(instanceId, userId))
        } else {
            putString(buildRequirementsKey(instanceId, userId), requirementsStr)
        }
    }

    fun setOptFromServer(instanceId: String, userId: String, fromServer: Boolean) {
        putBoolean(KEY_APPSEE_ANALYTICS_OPT_FROM_SERVER + instanceId + userId, fromServer)
    }

    fun isNewRequirementStricter(storedRequirements: AppseeConsentRequirements?, requirements: AppseeConsentRequirements?): Boolean {
        return if (storedRequirements != null && requirements != null) {
            isRequirementStricter(storedRequirements, requirements)
        } else false
    }

    fun clearStrictConsent(instanceId: String, userId: String) {
        removeKey(buildStrictConsentKey(instanceId, userId))
    }

    fun getOptLevel(instanceId: String, userId: String): Int {
        // Returns NO_OPT's value when nothing has been saved for this pair.
        return prefs.getInt(KEY_APPSEE_ANALYTICS_PREF + instanceId + userId, AnalyticsOptLevel.NO_OPT.value)
    }

    fun getStoredRequirements(instanceId: String, userId: String): AppseeConsentRequirements? {
        // A missing or empty entry yields null; anything else is parsed with Gson into
        // AppseeConsentRequirements.
        val requirementsStr = prefs.getString(buildRequirementsKey(instanceId, userId), null)
        return if (requirementsStr.isNullOrEmpty()) {
            null
        } else gson.fromJson(requirementsStr, AppseeConsentRequirements::class.java)
    }

    fun getOptFromServer(instanceId: String, userId: String): Boolean {
        return prefs.getBoolean(KEY_APPSEE_ANALYTICS_OPT_FROM_SERVER + instanceId + userId, false)
    }

    fun isStrictConsent(instanceId: String, userId: String): Boolean {
        return prefs.getBoolean(buildStrictConsentKey(instanceId, userId), false)
    }

    companion object {
        private const val PREF_NAME = "appsee_prefs"
        private const val KEY_CONSENT_REQUIREMENTS = "key_consent_requirement_%s_%s"
        private const val KEY_CONSENT_REQ_STRICT = "key_consent_req_strict_%s_%s"
        private const val KEY_APPSEE_ANALYTICS_PREF = "key_appsee_analytics"
        private const val KEY_APPSEE_ANALYTICS_OPT_FROM_SERVER = "key_appsee_analytics_opt_from_server"
    }
}
