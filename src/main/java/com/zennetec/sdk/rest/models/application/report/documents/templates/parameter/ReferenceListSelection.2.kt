package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

/**
 * Returns null only when the receiver is not a List; elements that are not ReferenceListSelection
 * are dropped, so a mixed list yields a shorter list.
 */
fun Any.asReferenceListSelectionList(): List<ReferenceListSelection>? =
    (this as? List<*> ?: return null)
        .filterIsInstance<ReferenceListSelection>()
