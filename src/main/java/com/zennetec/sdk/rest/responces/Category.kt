/*
 * Holds a name, sys_id and table, all as non-null strings.
 */
package com.zennetec.sdk.rest.responces

data class Category(
    val name: String,
    val sys_id: String,
    val table: String
)
