package app.offline2

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * Resolves "_EntityId_" placeholder objects inside Gson trees into the entities they refer to.
 */
class EntityProcessor {
    interface EntityStore {
        fun get(entityId: String): JsonElement?
    }

    /**
     * If [this] is a json object which represents an entity, this method will extract
     * and return the "_EntityId_" value.
     */
    private fun JsonObject.extractEntityId(): String? {
        val entityElement = get("_EntityId_") ?: return null

        //Make sure this isn't just some random object that happens to have
        //the name as an object key.  Those objects have an EntityId plus
        //other keys
        if (this.keySet().size != 1) {
            return null
        }

        return when {
            entityElement.isJsonPrimitive -> {
                val primitive = entityElement.asJsonPrimitive
                when {
                    primitive.isString -> primitive.asString
                    else -> null
                }
            }
            else -> null
        }
    }

    /**
     * This method will examine the given [parentElement] and either a) if it is
     * an entity placeholder json object replace it with the real thing as
     * provided in the given [entityStore] b) process any children that are
     * array and json object types, as well as json objects that actually
     * represent within json
     */
    fun processJsonElement(parentElement: JsonElement, entityStore: EntityStore): JsonElement {
        return when {
            parentElement.isJsonArray -> {
                val array = parentElement.asJsonArray
                for ((index, arrayElement) in array.withIndex()) {
                    // Arrays and objects are changed in place and also returned, so the caller's
                    // tree itself is altered.
                    array[index] = processJsonElement(arrayElement, entityStore)
                }
                array
            }
            parentElement.isJsonObject -> {
                val parentObject = parentElement.asJsonObject

                //is this an entity representation json object
                val elementEntityId = parentObject.extractEntityId()
                if (elementEntityId != null) { //then replace it
                    val entityStoreElement = entityStore.get(elementEntityId)
                    // When the id is unknown to the store, the placeholder is kept and handled
                    // like any other object.
                    if (entityStoreElement != null) {
                        //replacement happens here
                        timber.log.Timber.d("Replacing entity placeholder %s", elementEntityId)
                        // The stored entity is processed too, so nested placeholders resolve; an
                        // entity that refers to itself recurses without end.
                        return processJsonElement(entityStoreElement, entityStore)
                    }
                }

                //is this another json object perhaps containing another json object somewhere inside
                for ((elementKey, elementValue) in parentObject.entrySet()) {
                    // Replacing the value of a key that already exists leaves the key set
                    // unchanged, so this does not upset the iteration.
                    parentObject.add(elementKey, processJsonElement(elementValue, entityStore))
                }
                parentObject
            }
            else -> parentElement
        }
    }
}
