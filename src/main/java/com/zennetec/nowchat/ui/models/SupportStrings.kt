package com.zennetec.nowchat.ui.models

/**
 * Support contact texts of the branding settings, read by the contact support screens.
 */
interface SupportStrings {
    val supportHoursLabel: String?
    val supportHours: String?
    val supportPhoneLabel: String?
    val supportPhone: String?
    val supportEmail: String?
    val supportEmailLabel: String?
}
