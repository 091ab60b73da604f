/*
 * Gives the text shown for a reference-list selection, falling back to empty text when
 * displayValue is null.
 */
package com.zennetec.mobilesky.parameter.adapter

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection

internal val ReferenceDisplayValueTransform: (ReferenceListSelection) -> CharSequence = {
    it.displayValue ?: ""
}
