/*
 * Wraps the list of preferences returned for a notification category.
 */
package com.zennetec.sdk.rest.responces

data class NotificationCategoryPreferencesResponse(
    val preferences: List<Preference>
)
