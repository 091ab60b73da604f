/*
 * Turns any item into its Choice label, giving empty text for null items, non-Choice items or a
 * null label.
 */
package com.zennetec.mobilesky.parameter.adapter

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Choice

internal val ChoiceLabelTransform: (Any?) -> CharSequence = { item ->
    (item as? Choice)?.label.orEmpty()
}
