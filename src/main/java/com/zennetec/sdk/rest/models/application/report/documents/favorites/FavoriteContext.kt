/*
 * Carries the state saved with a favorite: a submitted filter, a submitted form, record info and a
 * raw JSON document context. A secondary constructor accepts the context as text and parses it
 * into a JsonElement. Equality and hashing use only the first three fields, while isEmpty also
 * looks at the context.
 */
package com.zennetec.sdk.rest.models.application.report.documents.favorites

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.zennetec.sdk.rest.bodies.SubmittedForm
import com.zennetec.sdk.rest.models.application.report.documents.templates.form.RecordInfo
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue
import com.google.gson.annotations.SerializedName

class FavoriteContext (
    @SerializedName("SubmittedFilter")
    val submittedFilter: ServerParamValue<*>? = null,
    @SerializedName("SubmittedForm")
    val submittedForm: SubmittedForm? = null,
    @SerializedName("RecordInfo")
    val recordInfo: RecordInfo? = null,
    @SerializedName("Context")
    val documentContext: JsonElement? = null,
) {
    /**
     * A null string gives a null context, and other text goes through Gson's JsonParser, which
     * throws on malformed JSON.
     */
    constructor (
        submittedFilter: ServerParamValue<*>?,
        submittedForm: SubmittedForm?,
        recordInfo: RecordInfo?,
        documentContext: String?,
    ) :this(
        submittedFilter = submittedFilter,
        submittedForm = submittedForm,
        recordInfo = recordInfo,
        documentContext = documentContext?.let { JsonParser().parse(it) }
    )
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // documentContext takes no part in equality, so two contexts that differ only there
        // compare equal.
        if (other !is FavoriteContext) return false

        if (submittedFilter != other.submittedFilter) return false
        if (submittedForm != other.submittedForm) return false
        if (recordInfo != other.recordInfo) return false

        return true
    }

    /**
     * Combines the three compared fields with the usual 31 multiplier, and a null field counts as 0.
     */
    override fun hashCode(): Int {
        var result = submittedFilter?.hashCode() ?: 0
        result = 31 * result + (submittedForm?.hashCode() ?: 0)
        result = 31 * result + (recordInfo?.hashCode() ?: 0)
        return result
    }

    fun isEmpty(): Boolean {
        // A null recordInfo counts as empty, and a present one counts only if its own isEmpty is
        // true, so a context holding just an empty RecordInfo returns true.
        return submittedFilter == null && submittedForm == null && (recordInfo?.isEmpty() ?: true) && documentContext == null
    }
}
