/*
 * Maps the SearchDocument key onto a global search results template model, which is the only field
 * this response holds.
 */
package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.documents.templates.GlobalSearchResultsTemplateModel

data class GlobalSearchResultsResponse(
    @SerializedName("SearchDocument")
    val globalSearchResultsTemplateModel: GlobalSearchResultsTemplateModel
)
