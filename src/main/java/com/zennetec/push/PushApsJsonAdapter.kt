/*
 * Moshi adapter for PushAps that reads and writes an object with "alert" and "thread-id" keys.
 * Because alert has a default value, fromJson records in a bit mask whether it was present. When
 * it was, the primary constructor is called directly. Otherwise Kotlin's synthetic defaults
 * constructor is used; it is found by reflection once and then cached.
 */
package com.zennetec.push

import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

internal class PushApsJsonAdapter(moshi: Moshi): JsonAdapter<PushAps>() {
    private val options: JsonReader.Options = JsonReader.Options.of("alert", "thread-id")
    private val pushAlertAdapter: JsonAdapter<PushAlert> = moshi.adapter(PushAlert::class.java, emptySet(), "alert")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "threadId")
    /**
     * Volatile so that a constructor cached on one thread is visible on others; a race only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PushAps>? = null
    override fun fromJson(reader: JsonReader): PushAps {
        var alert: PushAlert? = null
        var threadId: String? = null
        reader.beginObject()
        // All bits set means every defaultable parameter is still missing; bit 0 stands for alert.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for alert raises an error instead of falling back to
                    // the default.
                    alert = pushAlertAdapter.fromJson(reader) ?: throw unexpectedNull("alert",
                            "alert", reader)
                    // Clearing bit 0 records that alert was supplied, turning -1 into 0xfffffffe.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                // An absent key and a JSON null both leave threadId null.
                1 -> threadId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equality means alert was read, so the regular constructor applies and the cast cannot
        // fail.
        if (mask0 == 0xfffffffe.toInt()) {
            return PushAps(
                    alert = alert as PushAlert,
                    threadId = threadId)
        } else {
            val localConstructor: Constructor<PushAps> = this.constructorRef ?:
                    PushAps::class.java.getDeclaredConstructor(PushAlert::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask tells the synthetic constructor which parameters take their defaults; the
            // trailing null fills its marker parameter.
            return localConstructor.newInstance(alert, threadId, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: PushAps?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("alert")
        pushAlertAdapter.toJson(writer, value.alert)
        writer.name("thread-id")
        nullableStringAdapter.toJson(writer, value.threadId)
        writer.endObject()
    }

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(")
        append("PushAps")
        append(')') }
}
