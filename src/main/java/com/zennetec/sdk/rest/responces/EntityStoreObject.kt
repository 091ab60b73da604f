/*
 * Pairs an EntityType tag from the Type key with a raw JsonElement from Value, which callers
 * interpret themselves. The UNKNOWN default applies only when the object is built in Kotlin.
 */
package com.zennetec.sdk.rest.responces

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class EntityStoreObject(
    @SerializedName("Type")
    val type: EntityType? = EntityType.UNKNOWN,
    @SerializedName("Value")
    val value: JsonElement?
)
