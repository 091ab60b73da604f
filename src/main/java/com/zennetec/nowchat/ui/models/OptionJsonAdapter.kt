/*
 * Moshi adapter that reads and writes Option objects, using one delegate adapter per field plus a
 * value adapter built from the single type argument given for T. Reading matches each name against
 * a fixed name table and keeps each field in a local nullable variable. Required fields are
 * checked only after the object closes. Writing emits all seven names in the table's order.
 */
package com.zennetec.nowchat.ui.models

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class OptionJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<Option<out T>>() {

    init {
        // Option has one type parameter, so any count other than exactly one resolved type is
        // rejected with IllegalArgumentException.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], " +
                    "but received ${types.size}"
        }
    }

    /**
     * The position of each name here is the index that selectName returns and that the branches in
     * fromJson match, so the two orders must stay in step.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("displayValue", "value", "selected", "priority", "attachment", "description", "promoted")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "displayValue")

    @Suppress("UNCHECKED_CAST")
    private val valueAdapter: JsonAdapter<T> = moshi.adapter(
        types[0], emptySet(), "value")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(), "selected")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType, emptySet(), "priority")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "attachment")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "promoted")

    override fun toString(): String = "GeneratedJsonAdapter(Option)"
    override fun fromJson(reader: JsonReader): Option<T> {
        var displayValue: String? = null
        var value: T? = null
        var selected: Boolean? = null
        var priority: Double? = null
        var attachment: String? = null
        var description: String? = null
        var promoted: Boolean? = null

        reader.beginObject()

        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for any name not in the table; both the name and its
                    // value are skipped, so unknown fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                    continue@loop
                }
                // An explicit JSON null for displayValue, value or selected throws
                // JsonDataException here, while the last four fields accept null.
                0 -> displayValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayValue", "displayValue", reader)
                1 -> value = valueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                2 -> selected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selected", "selected", reader)
                3 -> priority = nullableDoubleAdapter.fromJson(reader)
                4 -> attachment = nullableStringAdapter.fromJson(reader)
                5 -> description = nullableStringAdapter.fromJson(reader)
                6 -> promoted = nullableBooleanAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        // A missing displayValue or value throws; a missing selected becomes false and missing
        // optional fields stay null, so {"displayValue":"A","value":"a","x":1} yields Option("A",
        // "a") with selected false and x skipped.
        return Option(
            displayValue = displayValue ?:
            throw Util.missingProperty("displayValue", "displayValue", reader),
            value = value ?:
            throw Util.missingProperty("value__", "value", reader),
            selected = selected ?: false,
            priority = priority,
            attachment = attachment,
            description = description,
            promoted = promoted
        )
    }

    override fun toJson(writer: JsonWriter, value_: Option<out T>?) {
        // A null Option cannot be written directly; the message points callers to nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to " +
                    "write nullable values.")
        }

        // Every field is written, null optional ones included, so fromJson can read back each
        // field written here.
        writer.beginObject()
        writer.name("displayValue")
        stringAdapter.toJson(writer, value_.displayValue)
        writer.name("value")
        valueAdapter.toJson(writer, value_.value)
        writer.name("selected")
        booleanAdapter.toJson(writer, value_.selected)
        writer.name("priority")
        nullableDoubleAdapter.toJson(writer, value_.priority)
        writer.name("attachment")
        nullableStringAdapter.toJson(writer, value_.attachment)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("promoted")
        nullableBooleanAdapter.toJson(writer, value_.promoted)
        writer.endObject()
    }
}
