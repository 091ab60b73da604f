package com.zennetec.sdk.rest.models.application.report.params.values.server

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel
import app.support.LogDispatcher

/**
 * Responsible for transforming the deserialized server [ServerParamValue] to user facing [ServerParamValue]
 * Each [ParamFieldModel.ParamType] will perform the required transformations when needed (i.e. for [ParamFieldModel.ParamType.LIST] properly
 * modelizes the list parameter value)
 *
 */
object ServerParamValueModelizer {

    /**
     * Extracts the ItemIds parameter value from the "value" json element, e.g.
     * {"value":[{"ItemIds":["abc","def","ghi"]}]}. Only the FIRST entry of the list value is used.
     *
     * @param serverParamValue The serialized wrapper of the parameter value (Not bespoke)
     * @return the extracted values under the "ItemIds" key for the given paramValue
     */
    private fun extractListItems(serverParamValue: ServerParamValue<*>): List<String>? {
        // An empty or non-list value yields null, and the caller then keeps the unconverted value.
        val list = (serverParamValue.value as? List<*>)?.takeIf { (it.isNotEmpty()) }
        // Gson maps untyped JSON objects to maps, so the entry is read by key rather than as a
        // Value instance.
        return (list?.get(0) as? Map<*, *>)?.let {
            // The cast is unchecked; element types are not verified here.
            it[ListServerParamValue.Value.ITEM_IDS_KEY] as? List<String>
        }
    }

    /**
     * Convert server provided parameter json back to parameter value
     *
     * @param gson Gson for conversion
     * @param json Serialized parameter value to inflate to a model object
     * @param paramType
     * @return ServerParamValue item of the specified type
     */
    private fun fromJsonElement(
        gson: Gson,
        json: JsonElement,
        paramType: ParamFieldModel.ParamType
    ): ServerParamValue<*>? {
        var serverParamValue: ServerParamValue<*>? = null
        try {
            // Any type not listed here, including MULTI_ENTRY, returns null, so modelize falls
            // back to the original value.
            when (paramType) {
                // RELATIVE_URL is read back as StringServerParamValue, as both carry a list of
                // strings.
                ParamFieldModel.ParamType.TEXT, ParamFieldModel.ParamType.RELATIVE_URL -> {

                    serverParamValue =
                        gson.fromJson(json, StringServerParamValue::class.java)
                }

                ParamFieldModel.ParamType.BOOLEAN -> {

                    serverParamValue =
                        gson.fromJson(json, BooleanServerParamValue::class.java)
                }

                ParamFieldModel.ParamType.NUMERIC -> {

                    serverParamValue =
                        gson.fromJson(json, IntegerServerParamValue::class.java)
                }

                ParamFieldModel.ParamType.DECIMAL -> {

                    serverParamValue =
                        gson.fromJson(json, DecimalServerParamValue::class.java)
                }

                ParamFieldModel.ParamType.DATE -> {

                    serverParamValue =
                        gson.fromJson(json, DateServerParamValue::class.java)
                }

                ParamFieldModel.ParamType.LOCATION -> {

                    serverParamValue =
                        gson.fromJson(json, LocationServerParamValue::class.java)
                }

                ParamFieldModel.ParamType.IMAGE -> {

                    serverParamValue =
                        gson.fromJson(json, ImageServerParamValue::class.java)
                }

                else -> {
                }
            }
        } catch (ex: JsonParseException) {
            // A parse failure is logged and null is returned instead of throwing.
            LogDispatcher.logError(ex,"Unable to parse ParamValue!")
        }

        return serverParamValue
    }

    private fun modelizeList(
        serverParamValue: ServerParamValue<*>,
        paramType: ParamFieldModel.ParamType
    ): ServerParamValue<*> {
        // Stays the input value when the item ids cannot be extracted.
        var modelized: ServerParamValue<*> = serverParamValue

        when (paramType) {
            ParamFieldModel.ParamType.LIST -> {
                serverParamValue.let(::extractListItems)?.let { itemIds ->
                    modelized = ListServerParamValue(
                        serverParamValue.id,
                        LinkedHashSet(itemIds)
                    )
                }
            }

            ParamFieldModel.ParamType.SEARCH_LIST -> {
                serverParamValue.let(::extractListItems)?.let { itemIds ->
                    modelized = SearchListServerParamValue(
                        serverParamValue.id,
                        LinkedHashSet(itemIds)
                    )
                }
            }

            else -> {
            }
        }

        return modelized
    }

    private fun toJsonElement(
        gson: Gson,
        serverParamValue: ServerParamValue<*>,
        paramType: ParamFieldModel.ParamType
    ): JsonElement? {
        var json: JsonElement? = null
        try {
            // RELATIVE_URL has no case here, so it yields null and is returned unchanged by
            // modelize.
            when (paramType) {
                ParamFieldModel.ParamType.TEXT -> {
                    json = gson.toJsonTree(serverParamValue, StringServerParamValue::class.java)
                }

                ParamFieldModel.ParamType.BOOLEAN -> {
                    json = gson.toJsonTree(serverParamValue, BooleanServerParamValue::class.java)
                }

                ParamFieldModel.ParamType.NUMERIC -> {
                    json = gson.toJsonTree(serverParamValue, IntegerServerParamValue::class.java)
                }

                ParamFieldModel.ParamType.DECIMAL -> {
                    json = gson.toJsonTree(serverParamValue, DecimalServerParamValue::class.java)
                }

                ParamFieldModel.ParamType.DATE -> {
                    json = gson.toJsonTree(serverParamValue, DateServerParamValue::class.java)
                }

                ParamFieldModel.ParamType.LOCATION -> {
                    json = gson.toJsonTree(serverParamValue, LocationServerParamValue::class.java)
                }

                ParamFieldModel.ParamType.IMAGE -> {
                    json = gson.toJsonTree(serverParamValue, ImageServerParamValue::class.java)
                }

                ParamFieldModel.ParamType.MULTI_ENTRY -> {
                    json = gson.toJsonTree(serverParamValue, MultiEntryServerParamValue::class.java)
                }

                else -> {
                }
            }
        } catch (ex: Exception) {
            LogDispatcher.logError(ex, "Could not parse ServerParamValue of type $paramType")
        }

        return json
    }

    /**
     * Transformation of [ServerParamValue]'s (e.g. JSON inflated bespoke params) into UI contract objects
     *
     * @param gson Gson for conversion
     * @param serverParamValue Raw server parameter values that will be modelized to [ServerParamValue]
     */
    fun modelize(
        gson: Gson,
        serverParamValue: ServerParamValue<*>
    ): ServerParamValue<*> {
        // paramType is stored on the input before branching, so even the fallback result carries
        // the parsed type.
        val paramType = ParamFieldModel.ParamType.parse(serverParamValue.type)
        serverParamValue.paramType = paramType

        return when (paramType) {
            // List types are rebuilt from item ids directly; the JSON round trip is not used for
            // them.
            ParamFieldModel.ParamType.LIST, ParamFieldModel.ParamType.SEARCH_LIST ->
                modelizeList(serverParamValue, paramType)

            else -> {


                // The value is serialized and then read back as the concrete subclass for its
                // type, turning generic deserialized data into typed fields.
                val json = toJsonElement(gson, serverParamValue, paramType)
                // A null or JSON-null tree, or a failed read-back, returns the input value
                // unchanged.
                json?.takeIf { !it.isJsonNull }?.let {
                    fromJsonElement(gson, it, paramType)?.apply {
                        // Set again because the read-back object's paramType is not set from the
                        // JSON by this method.
                        this.paramType = paramType
                    }
                } ?: serverParamValue
            }
        }
    }
}
