/*
 * Holds a notification's digestable flag, system id and table name as immutable values.
 */
package com.zennetec.sdk.rest.responces

data class Notification(
    val digestable: Boolean,
    val sys_id: String,
    val table: String
)
