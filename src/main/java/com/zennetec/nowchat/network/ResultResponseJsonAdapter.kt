/*
 * Handles the generic result envelope by passing the value under result to the adapter Moshi gives
 * for the actual type argument. Other keys are skipped.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Type

@Suppress("unused")
internal class ResultResponseJsonAdapter<T>(
    moshi: Moshi,
    types: Array<out Type>
) : JsonAdapter<ResultResponse<T>>() {
    init {
        // Moshi passes the type arguments of the requested type, so ResultResponse<ResultEntity>
        // arrives as the single type ResultEntity.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("result")

    /**
     * Built once for types[0] and used for both reading and writing result.
     */
    private val nullableTNullableAnyAdapter: JsonAdapter<T> =
        moshi.adapter(types[0], emptySet(), "result")

    override fun fromJson(reader: JsonReader): ResultResponse<T> {
        var result: T? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // With no null check, a JSON null reaches the constructor as null.
                0 -> result = nullableTNullableAnyAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If any non-nullable local isn't yet assigned, it will be null here.
        @Suppress("UNCHECKED_CAST")
        return ResultResponse<T>(
            result = result as T
        )
    }

    /**
     * A null value throws; callers need nullSafe() to write one.
     */
    override fun toJson(writer: JsonWriter, value: ResultResponse<T>?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        nullableTNullableAnyAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    /**
     * The capacity is 21 + 14 + 1 = 36 characters, which is the exact length of the result.
     */
    override fun toString(): String =
        buildString(36) { append("GeneratedJsonAdapter(").append("ResultResponse").append(')') }
}
