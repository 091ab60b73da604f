package com.zennetec.nowchat.network.handlers

import com.zennetec.nowchat.utilities.walk

/**
 * The value at the end of [keys] in an AMB message's nested data, or null when a step is missing.
 */
internal fun Map<String, *>.extractValue(vararg keys: String): Any? = walk<Any>(*keys)
