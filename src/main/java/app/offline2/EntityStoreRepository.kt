/*
 * Keeps entity JSON by id in memory so EntityProcessor can swap "_EntityId_" placeholders for the
 * real entities.
 */
package app.offline2

import com.google.gson.JsonElement
import com.zennetec.sdk.rest.responces.EntityStoreObject

class EntityStoreRepository: EntityProcessor.EntityStore {
    private val entities = mutableMapOf<String, JsonElement>()

    fun clearEntities() {
        entities.clear()
    }

    fun isEmpty() = entities.isEmpty()

    fun putEntities(entityStore: Map<String, EntityStoreObject>?) {
        // A null map adds nothing, entries with a null value or inner value are skipped, and a
        // repeated key overwrites the earlier entry.
        entityStore?.forEach { (key, value) ->
            value?.value?.let {
                entities[key] = it
            }
        }
    }

    override fun get(key: String): JsonElement? {
        return entities[key]
    }
}
