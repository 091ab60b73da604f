/*
 * Holds the list of categories returned for notification settings.
 */
package com.zennetec.sdk.rest.responces

data class NotificationSettingsCategoriesResponse(
    val categories: List<Category>,
)
