/*
 * A ControlType carrying only a template file name, serialized through Moshi.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SystemMessage (
        val templateFileName:String)
    :ControlType()
