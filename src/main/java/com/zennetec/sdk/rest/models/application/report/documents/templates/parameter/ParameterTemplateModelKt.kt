/*
 * Extensions that act only when the document's template is a ParameterTemplateModel; otherwise
 * they return null or do nothing, and reading the data creates it if it is empty.
 */
@file:JvmName("ParameterTemplateModelKt")

package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel

fun FullDocumentNetworkModel.getParameterData(): ParameterData? {
    return (content?.template as? ParameterTemplateModel)?.parameterData
}

fun FullDocumentNetworkModel.isModified(modified: Boolean) {
    (content?.template as? ParameterTemplateModel)?.isModified = modified
}
