/*
 * Models the reply after updating a single notification preference, with name, records and
 * category.
 */
package com.zennetec.sdk.rest.responces

data class UpdateIndividualNotificationPreferenceResponse(
    val name: String,
    val records: List<Record>,
    val notification: Notification,
    val category: Category
)
