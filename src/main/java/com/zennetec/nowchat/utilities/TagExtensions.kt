package com.zennetec.nowchat.utilities

/**
 * The log tag of this object, as a call.
 */
fun Any.getTAG(): String = TAG
