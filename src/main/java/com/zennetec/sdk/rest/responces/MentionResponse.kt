/*
 * Reads the result key into a mutable list of Mention entries, which callers can change in place.
 */
package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.general.Mention

data class MentionResponse(
    @SerializedName("result")
    var mentions: MutableList<Mention>
)
