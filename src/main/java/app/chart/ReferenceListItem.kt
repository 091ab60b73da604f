/*
 * Pairs a list entry's SGV item with its item view, and converts it to a selection holding the
 * item's id as value and its display value.
 */
package app.chart

import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection
import com.zennetec.sdk.rest.models.sgv.ItemView

data class ReferenceListItem(
    val sgvItem: SGVItem,
    val itemView: ItemView
) {
    fun toReferenceListSelection(): ReferenceListSelection {
        return ReferenceListSelection(value = sgvItem.id, displayValue = sgvItem.displayValue)

    }

}
