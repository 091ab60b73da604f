/*
 * Reads and writes ResultEntity JSON by hand, without reflecting over fields. fromJson collects
 * both keys into locals and uses a bit mask to note whether agentsAvailable appeared. When it
 * appeared, the adapter calls the primary constructor. When it did not, the adapter uses the
 * Kotlin synthetic defaults constructor, found once by reflection and cached.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

@Suppress("unused")
internal class ResultEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResultEntity>() {
    /**
     * Index 0 is agentsAvailable and index 1 is averageWaitTime, which is the order selectName
     * returns and the when branches match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("agentsAvailable", "averageWaitTime")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "agentsAvailable")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "averageWaitTime")

    /**
     * Volatile, so a cached constructor is seen by other threads; two threads may both look it up
     * and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ResultEntity>? = null

    override fun fromJson(reader: JsonReader): ResultEntity {
        var agentsAvailable: Boolean? = false
        var averageWaitTime: String? = null
        // All bits set means every defaulted parameter is still unset; bit 0 stands for
        // agentsAvailable.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    agentsAvailable = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("agentsAvailable", "agentsAvailable", reader)
                    // Clears bit 0, so the mask goes from -1 to 0xfffffffe; a key that repeats
                    // leaves the last value.
                    mask = mask and ((1 shl 0).inv())
                }

                1 -> averageWaitTime =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "averageWaitTime",
                        "averageWaitTime",
                        reader
                    )

                -1 -> {
                    // Unknown keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal only when agentsAvailable was read, so no default is needed and the primary
        // constructor runs.
        if (mask == 0xfffffffe.toInt()) {
            return ResultEntity(
                agentsAvailable = agentsAvailable as Boolean,
                averageWaitTime = averageWaitTime ?: throw Util.missingProperty(
                    "averageWaitTime",
                    "averageWaitTime",
                    reader
                )
            )
        }
        // A missing agentsAvailable is left to the synthetic defaults constructor.
        val constructor = constructorRef ?: ResultEntity::class.java.getDeclaredConstructor(
            Boolean::class.javaPrimitiveType,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            // Stored after the first lookup, so later parses skip reflection.
            constructorRef = it
        }
        // The mask is still -1 here, so bit 0 tells the synthetic constructor to use the false
        // default for agentsAvailable.
        return constructor.newInstance(
            agentsAvailable,
            averageWaitTime ?: throw Util.missingProperty(
                "averageWaitTime",
                "averageWaitTime",
                reader
            ),
            mask,
            /* DefaultConstructorMarker */ null
        )
    }

    /**
     * Both keys are always written, so a written object reads back through the primary-constructor
     * path.
     */
    override fun toJson(writer: JsonWriter, value: ResultEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("agentsAvailable")
        booleanAdapter.toJson(writer, value.agentsAvailable)
        writer.name("averageWaitTime")
        stringAdapter.toJson(writer, value.averageWaitTime)
        writer.endObject()
    }

    /**
     * The capacity is 21 + 12 + 1 = 34 characters, which is the exact length of the result.
     */
    override fun toString(): String =
        buildString(34) { append("GeneratedJsonAdapter(").append("ResultEntity").append(')') }
}
