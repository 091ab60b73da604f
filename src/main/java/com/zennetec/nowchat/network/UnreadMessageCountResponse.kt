package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

/**
 * Body of GET consumerAccount/unreadMessage?sysparm_return_only=count: {"result": {"count": n}}.
 */
@JsonClass(generateAdapter = true)
data class UnreadMessageCountResponse(
    val result: Result?
) {
    @JsonClass(generateAdapter = true)
    data class Result(
        val count: Int?
    )
}
