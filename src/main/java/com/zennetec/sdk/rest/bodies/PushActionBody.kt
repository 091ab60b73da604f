/*
 * Builds a push action request from optional push properties, a document id and a context record,
 * which Gson writes under the key Context.
 */
package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName

data class PushActionBody(
    @SerializedName("PushProperties") val pushProperties : PushProperties? = null,
    @SerializedName("DocumentId") val documentId : String? = null,
    @SerializedName("Context") val contextRecord : ContextRecord? = null
)
