package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import com.google.gson.JsonElement
import java.lang.reflect.Type

class Attributes(val backingMap: HashMap<String, Any> = HashMap()) {
    companion object {
        val attributeTypes = mapOf<String, Type>(
            "rendertype" to RenderType::class.java,
            "value" to JsonElement::class.java,
            "custommapinputs" to Array<CustomMapInput>::class.java
        )
    }

    /**
     * Built once at construction, so later changes to backingMap are not seen by get(); keys
     * differing only in case collapse to one entry.
     */
    @Transient
    private val lowercaseKeyMap = backingMap.map { it.key.lowercase() to it.value }.toMap(mutableMapOf())

    private inline fun <reified T> getAs(key: String): T? {
        return get(key) as? T
    }

    // Null unless every entry of the stored array is a CustomMapInput.
    private fun retrieveCustomMapInputs(): List<CustomMapInput>? {
        // Only an Array instance matches; a List stored under this key yields null.
        val storedInputs = lowercaseKeyMap["custommapinputs"] as? Array<Any>
        val customMapInputs = storedInputs?.filterIsInstance<CustomMapInput>()
        // Mixed arrays give null rather than a partial list; an absent key gives null too, since
        // both sizes are null.
        return if (customMapInputs?.size == storedInputs?.size) customMapInputs else null
    }

    fun get(key: String): Any? {
        return lowercaseKeyMap[key.lowercase()]
    }

    /**
     * Equality and hashCode use the original-case backingMap, so two instances that get() treats
     * the same can still be unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other == null || other.javaClass != Attributes::class.java) {
            return false
        }

        val that = other as Attributes

        if (this.backingMap != that.backingMap) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        return backingMap.hashCode()
    }

    fun getField(): String? = getAs("field")

    fun getTable(): String? = getAs("table")

    fun getConditions(): String? = getAs("conditions")

    fun getRenderType(): RenderType? = getAs("rendertype")

    fun getDescriptionRenderType(): String? = getAs("descriptionrendertype")

    fun getMaxLength(): String? = getAs("maxlength")

    fun getMaxEntries(): String? = getAs("maxentries")

    fun getStringAsBoolean(key: String): Boolean? {
        // Any string other than "true", in any case, reads as false; a non-string value gives
        // null.
        return (get(key) as? String)?.toBoolean()
    }

    fun getMultiSelect(): Boolean? {
        return getStringAsBoolean("multiselect")
    }

    fun getEnableSearch(): Boolean? {
        return getStringAsBoolean("enablesearch")
    }

    fun getSearchPlaceHolder(): String? = getAs("searchplaceholder")

    fun getCustomMapConfigId(): String? = getAs("custommapconfigid")

    fun getCustomMapDefaultProviderId(): String? = getAs("custommapdefaultproviderid")

    fun getCustomMapInputs(): List<CustomMapInput>? = retrieveCustomMapInputs()

    fun getSourceTable(): String? = getAs("sourcetable")

    fun getSourceFieldName(): String? = getAs("sourcefieldname")

    fun getDependentInputId(): String? = getAs("dependentinputid")

    fun getContextField(): String? = getAs("contextfield")

    fun getTargetTable(): String? = getAs("targettable")

    fun getDependentFieldName(): String? = getAs("dependentfieldname")

    fun getMin(): String? = getAs("min")

    fun getMax(): String? = getAs("max")

    fun getValue(): JsonElement? = getAs("value")

    fun getMobileViewId(): String? = getAs("mobileviewid")

    fun getUseReferenceQualifier(): String? = getAs("usereferencequalifier")

    fun getIncludeTimezone(): Boolean? = getStringAsBoolean("includetimezone")

    fun getInline(): Boolean? = getStringAsBoolean("inline")

    /**
     * Keeps only String, Boolean, RenderType and JsonElement values; custom map input arrays and numbers
     * are dropped. backingMap itself is left unchanged.
     */
    fun copyAndStripInvalidBackendAttributes(): Attributes {
        val newMap = HashMap<String, Any>(backingMap)
        val keysToRemove = newMap.filter { (_, value) ->
            value !is String && value !is Boolean && value !is RenderType && value !is JsonElement
        }.keys
        keysToRemove.forEach(newMap::remove)

        return Attributes(newMap)
    }
}
