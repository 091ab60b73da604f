/*
 * Holds one floor switcher row: a map, optional reference item and selection flag.
 */
package custommap

import app.chart.ReferenceListItem
import com.dalrorix.sdk.models.MPIMap

data class FloorSwitcherItem(val mpiMap: MPIMap, val referenceListItem: ReferenceListItem? = null, val isSelected: Boolean)
