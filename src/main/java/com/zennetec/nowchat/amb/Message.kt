/*
 * Holds one message with nullable fields; only subscription, successful and error default to null.
 */
package com.zennetec.nowchat.amb

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Message(
    var channel : String?,
    var clientId : String?,
    var subscription : String? = null,
    var successful : Boolean? = null,
    var error : String? = null,
    var data : Map<String, Any>?,
    var ext : Map<String, Any>?,
    var advice : Advice?
)
