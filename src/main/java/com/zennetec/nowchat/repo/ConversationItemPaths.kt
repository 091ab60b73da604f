package com.zennetec.nowchat.repo

import com.zennetec.nowchat.utilities.walk

/**
 * The string at the end of [keys] in the nested message data, or null when a step is missing.
 */
internal fun Map<String, Any?>.getNestedString(vararg keys: String): String? = walk<String>(*keys)

/**
 * The nested map at the end of [keys], or null when a step is missing or not a map.
 */
internal fun Map<String, Any?>.getNestedData(vararg keys: String): Map<String, Any?>? = walk<Map<String, Any?>>(*keys)
