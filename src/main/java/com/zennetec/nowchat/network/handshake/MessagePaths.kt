package com.zennetec.nowchat.network.handshake

import com.zennetec.nowchat.utilities.walk

/**
 * The value of type [T] at the end of [keys] in an AMB message's nested data, or null when there
 * is no data, a step is missing or the value has another type.
 */
internal inline fun <reified T> Map<String, *>?.extractField(vararg keys: String): T? = this?.walk<T>(*keys)
