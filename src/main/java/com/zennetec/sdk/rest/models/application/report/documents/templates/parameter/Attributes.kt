/*
 * Wraps a map of backend attributes and gives typed, case-insensitive lookups over it. At
 * construction a second map with lowercased keys is built once. get and every property read from
 * that map, while equals and hashCode use backingMap with its original keys. Properties cast with
 * as?, so a missing key or a value of another type gives null.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import com.google.gson.JsonElement
import java.lang.reflect.Type

class Attributes(val backingMap: HashMap<String, Any> = HashMap()) {
    companion object {
        /**
         * Pairs three lowercase keys with a Java Type each, written in the lowercase form that get
         * compares against.
         */
        val attributeTypes = mapOf<String, Type>(
            "rendertype" to RenderType::class.java,
            "value" to JsonElement::class.java,
            "custommapinputs" to Array<CustomMapInput>::class.java
        )
    }

    /**
     * Marked transient, so Gson, which skips transient fields by default, handles only backingMap.
     * Because the map is built once, later changes to backingMap are not seen by get. When two
     * keys differ only in case, which value survives depends on HashMap iteration order.
     */
    @Transient
    private val lowercaseKeyMap = backingMap.map { it.key.lowercase() to it.value }.toMap(mutableMapOf())

    private inline fun <reified T> getAs(key: String): T? {
        return get(key) as? T
    }

    // Null unless every entry of the stored array is a CustomMapInput.
    private fun retrieveCustomMapInputs(): List<CustomMapInput>? {
        // An empty array gives an empty list because both sizes are 0. A missing key or a
        // non-array value gives null.
        val storedInputs = lowercaseKeyMap["custommapinputs"] as? Array<Any>
        val customMapInputs = storedInputs?.filterIsInstance<CustomMapInput>()
        return if (customMapInputs?.size == storedInputs?.size) customMapInputs else null
    }

    fun get(key: String): Any? {
        return lowercaseKeyMap[key.lowercase()]
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other == null || other.javaClass != Attributes::class.java) {
            return false
        }

        val that = other as Attributes

        // Keys are compared in their original case, so maps that differ only in key case are
        // unequal even though get treats them alike.
        if (this.backingMap != that.backingMap) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        return backingMap.hashCode()
    }

    val field: String? get() = getAs("field")

    val table: String? get() = getAs("table")

    val conditions: String? get() = getAs("conditions")

    val renderType: RenderType? get() = getAs("rendertype")

    val descriptionRenderType: String? get() = getAs("descriptionrendertype")

    val maxLength: String? get() = getAs("maxlength")

    val maxEntries: String? get() = getAs("maxentries")

    /**
     * toBoolean ignores case: "TRUE" gives true, "yes" gives false, and a stored Boolean true
     * gives null because it is not a String.
     */
    fun getStringAsBoolean(key: String): Boolean? {
        return (get(key) as? String)?.toBoolean()
    }

    val multiSelect: Boolean? get() = getStringAsBoolean("multiselect")

    val enableSearch: Boolean? get() = getStringAsBoolean("enablesearch")

    val searchPlaceHolder: String? get() = getAs("searchplaceholder")

    val customMapConfigId: String? get() = getAs("custommapconfigid")

    val customMapDefaultProviderId: String? get() = getAs("custommapdefaultproviderid")

    val customMapInputs: List<CustomMapInput>? get() = retrieveCustomMapInputs()

    val sourceTable: String? get() = getAs("sourcetable")

    val sourceFieldName: String? get() = getAs("sourcefieldname")

    val dependentInputId: String? get() = getAs("dependentinputid")

    val contextField: String? get() = getAs("contextfield")

    val targetTable: String? get() = getAs("targettable")

    val dependentFieldName: String? get() = getAs("dependentfieldname")

    val min: String? get() = getAs("min")

    val max: String? get() = getAs("max")

    val value: JsonElement? get() = getAs("value")

    val mobileViewId: String? get() = getAs("mobileviewid")

    val useReferenceQualifier: String? get() = getAs("usereferencequalifier")

    val includeTimezone: Boolean? get() = getStringAsBoolean("includetimezone")

    val inline: Boolean? get() = getStringAsBoolean("inline")

    /**
     * Keeps only String, Boolean, RenderType and JsonElement values; custom map input arrays and numbers
     * are dropped. backingMap itself is left unchanged.
     */
    fun copyAndStripInvalidBackendAttributes(): Attributes {
        val newMap = HashMap<String, Any>(backingMap)
        // Keys are collected from a filtered copy first, so removing them does not change the map
        // being iterated.
        val keysToRemove = newMap.filter { (_, value) ->
            value !is String && value !is Boolean && value !is RenderType && value !is JsonElement
        }.keys
        keysToRemove.forEach(newMap::remove)

        return Attributes(newMap)
    }
}
