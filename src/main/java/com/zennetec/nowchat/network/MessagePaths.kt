package com.zennetec.nowchat.network

import com.zennetec.nowchat.utilities.walk

/**
 * The value of type [T] at the end of [keys] in nested message data, or null when a step is
 * missing or the value has another type.
 */
internal inline fun <reified T> Map<String, *>.getByPath(vararg keys: String): T? = walk<T>(*keys)

/**
 * The nested map at the end of [keys] in a response being built, so that it can be changed in
 * place; null when a step is missing or not a map.
 */
@Suppress("UNCHECKED_CAST")
internal fun MutableMap<String, Any?>.getPathValue(vararg keys: String): MutableMap<String, Any?>? =
    walk<Map<String, Any?>>(*keys) as? MutableMap<String, Any?>
