package com.zennetec.sdk.rest.responces

import d6.c_2

data class AppseeConsentRequirements(
    @c_2("TrackingConsent")
    var trackingConsent: Consent?,
    @c_2("ConsentText")
    var consentText: String?,
    @c_2("SessionUsageTrackingStatus")
    var usageTrackingStatus: UsageTrackingStatus?,
    @c_2("TrackingConsentSource")
    var trackingConsentSource: TrackingConsentSource?,
    var timestamp: Long = 0,
) {

    enum class Consent {
        @c_2("Disabled")
        DISABLED,
        @c_2("BasicTracking")
        BASIC_TRACKING,
        @c_2("NoConsentRequired")
        NO_CONSENT_REQUIRED,
        @c_2("Notice")
        NOTICE,
        @c_2("ExplicitOptIn")
        EXPLICIT_OPT_IN
    }

    enum class UsageTrackingStatus {
        @c_2("ByTrackingConsent")
        BY_TRACKING_CONSENT,
        @c_2("Allowed")
        ALLOWED,
        @c_2("Disallowed")
        DISALLOWED
    }

    enum class TrackingConsentSource {
        @c_2("System")
        SYSTEM,
        @c_2("User")
        USER
    }

    /**
     * Tracking counts as disabled when explicitly disallowed, when consent governs and is
     * DISABLED, or whenever consent is BASIC_TRACKING, regardless of usage status.
     */
    fun isTrackingDisabled() =
        usageTrackingStatus == UsageTrackingStatus.DISALLOWED ||
            (isUsageBYTrackingConsent() && trackingConsent == Consent.DISABLED) ||
            trackingConsent == Consent.BASIC_TRACKING

    /**
     * Both checks can be false at once, e.g. for NOTICE or EXPLICIT_OPT_IN under consent-driven
     * usage.
     */
    fun isTrackingEnable() = usageTrackingStatus == UsageTrackingStatus.ALLOWED || (isUsageBYTrackingConsent() && trackingConsent == Consent.NO_CONSENT_REQUIRED)

    /**
     * A missing usage status is treated the same as BY_TRACKING_CONSENT.
     */
    fun isUsageBYTrackingConsent() = usageTrackingStatus == null || (usageTrackingStatus == UsageTrackingStatus.BY_TRACKING_CONSENT)
}
