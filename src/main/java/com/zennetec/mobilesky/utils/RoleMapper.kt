/*
 * Maps an AppVariant to an analytics ApplicationSource: FULFILLER to AGENT, REQUESTOR to MOBILE,
 * and ONBOARDING, SUPPORT and WHITELABEL to their same-named sources. Any other variant gives
 * NONE.
 */
@file:JvmName("RoleMapper")

package com.zennetec.mobilesky.utils

import com.zennetec.sdk.analytics.AnalyticsTracker2

// Mapping between AppVariant and ApplicationSource (analytics context); maps the current variant, not the receiver
fun AppVariant.toAnalyticsRole(): AnalyticsTracker2.ApplicationSource {
    return when (AppVariant.getCurrent()) {
        AppVariant.FULFILLER -> AnalyticsTracker2.ApplicationSource.AGENT
        AppVariant.REQUESTOR -> AnalyticsTracker2.ApplicationSource.MOBILE
        AppVariant.ONBOARDING -> AnalyticsTracker2.ApplicationSource.ONBOARDING
        AppVariant.SUPPORT -> AnalyticsTracker2.ApplicationSource.SUPPORT
        AppVariant.WHITELABEL -> AnalyticsTracker2.ApplicationSource.WHITELABEL
        else -> AnalyticsTracker2.ApplicationSource.NONE
    }
}
