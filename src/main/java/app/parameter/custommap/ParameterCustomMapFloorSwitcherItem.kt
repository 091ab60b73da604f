/*
 * Pairs a floor's reference list entry with its mutable selection flag.
 */
package app.parameter.custommap

import app.chart.ReferenceListItem

data class ParameterCustomMapFloorSwitcherItem(
    val referenceListItem: ReferenceListItem?,
    var isSelected: Boolean
)
