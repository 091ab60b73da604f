/*
 * Holds a channel's active flags, name, read-only flag, system id and table as immutable values.
 */
package com.zennetec.sdk.rest.responces

data class Channel(
    val active: Boolean,
    val logical_active: Boolean,
    val name: String,
    val readonly: Boolean,
    val sys_id: String,
    val table: String
)
