/*
 * Holds tracking consent settings parsed by Gson, with each enum constant mapped to a server
 * string through SerializedName, and derives from them whether usage tracking is disabled or
 * enabled; timestamp has no explicit key and starts at 0.
 */
package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName

data class AppseeConsentRequirements(
    @SerializedName("TrackingConsent")
    var trackingConsent: Consent?,
    @SerializedName("ConsentText")
    var consentText: String?,
    @SerializedName("SessionUsageTrackingStatus")
    var usageTrackingStatus: UsageTrackingStatus?,
    @SerializedName("TrackingConsentSource")
    var trackingConsentSource: TrackingConsentSource?,
    var timestamp: Long = 0,
) {

    enum class Consent {
        @SerializedName("Disabled")
        DISABLED,
        @SerializedName("BasicTracking")
        BASIC_TRACKING,
        @SerializedName("NoConsentRequired")
        NO_CONSENT_REQUIRED,
        @SerializedName("Notice")
        NOTICE,
        @SerializedName("ExplicitOptIn")
        EXPLICIT_OPT_IN
    }

    enum class UsageTrackingStatus {
        @SerializedName("ByTrackingConsent")
        BY_TRACKING_CONSENT,
        @SerializedName("Allowed")
        ALLOWED,
        @SerializedName("Disallowed")
        DISALLOWED
    }

    enum class TrackingConsentSource {
        @SerializedName("System")
        SYSTEM,
        @SerializedName("User")
        USER
    }

    /**
     * Disabled when status is DISALLOWED, when consent decides and is DISABLED, or when consent is
     * BASIC_TRACKING, whatever the status.
     */
    fun isTrackingDisabled() =
        usageTrackingStatus == UsageTrackingStatus.DISALLOWED ||
            (isUsageBYTrackingConsent() && trackingConsent == Consent.DISABLED) ||
            trackingConsent == Consent.BASIC_TRACKING

    /**
     * With a null status, NOTICE or EXPLICIT_OPT_IN makes both this and isTrackingDisabled false.
     */
    fun isTrackingEnable() = usageTrackingStatus == UsageTrackingStatus.ALLOWED || (isUsageBYTrackingConsent() && trackingConsent == Consent.NO_CONSENT_REQUIRED)

    /**
     * A missing status is treated the same as BY_TRACKING_CONSENT, so the consent value decides.
     */
    fun isUsageBYTrackingConsent() = usageTrackingStatus == null || (usageTrackingStatus == UsageTrackingStatus.BY_TRACKING_CONSENT)
}
