/*
 * Caches empty-state models by id and maps location ids to those ids, so a lookup by location goes
 * through both maps.
 */
package app.chart

import com.zennetec.sdk.rest.models.application.report.documents.EmptyStateModel

class EmptyStateCache {

    private val emptyStates = LinkedHashMap<String, EmptyStateModel>()
    private val locationToStateId = LinkedHashMap<String, String>()

    fun getEmptyState(locationId: String): EmptyStateModel? {
        val id = locationToStateId[locationId] ?: return null
        return emptyStates[id]
    }

    fun put(emptyState: EmptyStateModel) {
        if (emptyState.isValid) {
            emptyStates[emptyState.id] = emptyState
        }

        // Locations are mapped even when an invalid state was not stored, so their lookup returns
        // null.
        emptyState.locationIds?.forEach {
            locationToStateId[it] = emptyState.id
        }
    }

    fun putAll(emptyStateList: List<EmptyStateModel>) {
        emptyStateList.forEach(::put)
    }
}
