/*
 * The aps section of a push: an alert that defaults to an empty title and body, plus a thread id
 * read from "thread-id".
 */
package com.zennetec.push

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class PushAps(
    val alert: PushAlert = PushAlert(
        title = null,
        body = null),
    @Json(name = "thread-id")
    val threadId: String?
)
