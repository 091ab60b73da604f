/*
 * Converts StartSessionRequest to and from a JSON object with Moshi, handing each field to an
 * adapter for its type that is obtained from the Moshi instance at construction. fromJson reads
 * names in any order into local variables and records in a bitmask which defaulted properties
 * arrived. It then calls either the primary constructor or, when some defaults are needed, a
 * reflectively looked-up constructor cached in constructorRef. deviceId, requestTime and
 * contextData must be present and non-null; vendorId may be null or absent, and the other strings
 * may be absent but not null.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StartSessionRequestJsonAdapter(moshi: Moshi) : JsonAdapter<StartSessionRequest>() {
    /**
     * Each name's position here is the index selectName returns, so it must stay aligned with the
     * branches in fromJson; names not listed yield -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviceId", "vendorId",
            "deviceType", "requestTime", "direction", "consumerId", "consumerAccountId", "contextData")

    /**
     * Shared by deviceType, direction, consumerId and consumerAccountId; it can still return null,
     * which fromJson turns into an unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "deviceId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "vendorId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
            "requestTime")

    private val contextDataAdapter: JsonAdapter<ContextData> = moshi.adapter<ContextData>(ContextData::class.java,
            emptySet(), "contextData")

    @Volatile
    private var constructorRef: Constructor<StartSessionRequest>? = null

    override fun toString(): String {
        // Capacity 41 is the exact result length: 21 for "GeneratedJsonAdapter(", 19 for the class
        // name and 1 for the closing parenthesis.
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("StartSessionRequest").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): StartSessionRequest {
        // Locals start null so an absent key can be told from a present one; a repeated key simply
        // overwrites the earlier value.
        var deviceId: String? = null
        var vendorId: String? = null
        var deviceType: String? = null
        var requestTime: Long? = null
        var direction: String? = null
        var consumerId: String? = null
        var consumerAccountId: String? = null
        var contextData: ContextData? = null
        // Each cleared bit marks a defaulted property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // deviceId gets no mask bit because it has no default, so a JSON null fails
                    // here and an absent key fails later with missingProperty.
                    deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId", "deviceId", reader)
                }
                1 -> {
                    vendorId = nullableStringAdapter.fromJson(reader)
                    // A JSON null for vendorId is accepted and still counts as present, so bit 1
                    // is cleared either way.
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    deviceType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceType", "deviceType", reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    requestTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestTime", "requestTime", reader)
                }
                4 -> {
                    direction = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("direction", "direction", reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    consumerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("consumerId", "consumerId", reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    consumerAccountId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("consumerAccountId", "consumerAccountId", reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    contextData = contextDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contextData", "contextData", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume an unmatched name, so skipName then skipValue
                    // drop the whole pair, nested content included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All defaulted properties were present, so the primary constructor can be used.
        if (mask0 == 0xffffff89.toInt()) {
            return StartSessionRequest(
                    deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
                    vendorId = vendorId,
                    deviceType = deviceType as String,
                    requestTime = requestTime ?: throw Util.missingProperty("requestTime", "requestTime", reader),
                    direction = direction as String,
                    consumerId = consumerId as String,
                    consumerAccountId = consumerAccountId as String,
                    contextData = contextData ?: throw Util.missingProperty("contextData", "contextData", reader)
                    )
        }
        // Reached when some defaulted property was absent, e.g. only vendorId missing leaves bit 1
        // set, giving 0xffffff8b instead of 0xffffff89. The set bits tell this constructor which
        // parameters to replace with their defaults, so the nulls passed for those are not used.
        val localConstructor: Constructor<StartSessionRequest> = this.constructorRef
                ?: StartSessionRequest::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, Long::class.javaPrimitiveType, String::class.java,
                        String::class.java, String::class.java, ContextData::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
        // Required properties are checked on this path too, so an absent deviceId, requestTime or
        // contextData throws missingProperty before the constructor runs.
        return localConstructor.newInstance(
                deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
                vendorId,
                deviceType,
                requestTime ?: throw Util.missingProperty("requestTime", "requestTime", reader),
                direction,
                consumerId,
                consumerAccountId,
                contextData ?: throw Util.missingProperty("contextData", "contextData", reader),
                mask0,
                /* DefaultConstructorMarker */ null
                )
    }

    override fun toJson(writer: JsonWriter, value: StartSessionRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eight names are written every time, in the same order as the options list.
        writer.beginObject()
        writer.name("deviceId")
        stringAdapter.toJson(writer, value.deviceId)
        writer.name("vendorId")
        nullableStringAdapter.toJson(writer, value.vendorId)
        writer.name("deviceType")
        stringAdapter.toJson(writer, value.deviceType)
        writer.name("requestTime")
        longAdapter.toJson(writer, value.requestTime)
        writer.name("direction")
        stringAdapter.toJson(writer, value.direction)
        writer.name("consumerId")
        stringAdapter.toJson(writer, value.consumerId)
        writer.name("consumerAccountId")
        stringAdapter.toJson(writer, value.consumerAccountId)
        writer.name("contextData")
        contextDataAdapter.toJson(writer, value.contextData)
        writer.endObject()
    }
}
