/*
 * Converts TopButtonConfig to and from JSON with four nullable keys and skips unknown keys. A
 * bitmask records whether enabled, the only property with a default, appeared in the input. If it
 * did, the plain constructor is used; otherwise a reflected defaults-aware constructor applies
 * enabled's default of false.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class TopButtonConfigJsonAdapter(moshi: Moshi) : JsonAdapter<TopButtonConfig>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("displayText", "label", "value", "enabled")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "displayText"
    )
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "enabled"
    )

    /**
     * Cached after the first reflective lookup; volatile so that a constructor stored by one
     * thread is seen by the others.
     */
    @Volatile
    private var constructorRef: Constructor<TopButtonConfig>? = null
    override fun toString(): String {
        return "GeneratedJsonAdapter(TopButtonConfig)"
    }

    override fun fromJson(reader: JsonReader): TopButtonConfig {
        reader.beginObject()
        // All bits are set; bit 3 (0x8) stays set while enabled has not been read, marking it for
        // its default.
        var mask = -1
        var displayText: String? = null
        var label: String? = null
        var value: String? = null
        var enabled: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // The strings may be null; an explicit null is stored as-is with no error.
                0 -> displayText = nullableStringAdapter.fromJson(reader)
                1 -> label = nullableStringAdapter.fromJson(reader)
                2 -> value = nullableStringAdapter.fromJson(reader)
                3 -> {
                    enabled = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // -9 is -1 with bit 3 cleared, meaning enabled was present. Example: {"enabled":null}
        // gives mask -9 and enabled stays null, while {} leaves mask -1 and enabled becomes false.
        if (mask == -9) {
            return TopButtonConfig(displayText, label, value, enabled)
        }
        var localConstructor: Constructor<TopButtonConfig>? = constructorRef
        if (localConstructor == null) {
            // The parameters are the four properties, then the int mask and a marker; the marker
            // argument is passed as null.
            localConstructor = TopButtonConfig::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = localConstructor
        }
        return localConstructor.newInstance(
            displayText,
            label,
            value,
            enabled,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, topButtonConfig: TopButtonConfig?) {
        if (topButtonConfig == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("displayText")
        nullableStringAdapter.toJson(writer, topButtonConfig.displayText)
        writer.name("label")
        nullableStringAdapter.toJson(writer, topButtonConfig.label)
        writer.name("value")
        nullableStringAdapter.toJson(writer, topButtonConfig.value)
        writer.name("enabled")
        nullableBooleanAdapter.toJson(writer, topButtonConfig.enabled)
        writer.endObject()
    }
}
