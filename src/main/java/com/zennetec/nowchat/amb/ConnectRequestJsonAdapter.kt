/*
 * Converts ConnectRequest to and from a JSON object with the keys clientId, connectionType,
 * channel and id, reading and writing all four through one String adapter. fromJson reads keys in
 * any order, skips unknown ones and throws on explicit nulls. clientId and id must be present,
 * while a missing connectionType or channel is only recorded in a bitmask. When both were read,
 * the plain constructor is called; otherwise a reflected default-argument constructor is looked
 * up, cached in constructorRef and given the mask so the class fills in its own defaults.
 */
package com.zennetec.nowchat.amb

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConnectRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConnectRequest>() {
    /**
     * The indices 0 to 3 that selectName returns follow this key order, so the when branches below
     * depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("clientId",
            "connectionType", "channel", "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "clientId")

    @Volatile
    private var constructorRef: Constructor<ConnectRequest>? = null

    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("ConnectRequest").append(')') }

    override fun fromJson(reader: JsonReader): ConnectRequest? {
        var clientId: String? = null
        var connectionType: String? = null
        var channel: String? = null
        var id: String? = null
        // Starts with every bit set; clearing bit 1 marks connectionType as read and clearing bit
        // 2 marks channel as read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId", "clientId", reader)
                }
                1 -> {
                    connectionType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("connectionType", "connectionType",
                            reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    channel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel", "channel", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result: ConnectRequest
        // With both bits cleared, -1 & 0xfffffffd & 0xfffffffb gives 0xfffffff9, so every argument
        // is known. If only connectionType was read, the mask stays 0xfffffffd and the other
        // branch runs.
        if (mask0 == 0xfffffff9.toInt()) {
            if (clientId == null) {
                throw Util.missingProperty("clientId", "clientId", reader)
            } else {
                result = ConnectRequest(
                        clientId,
                        connectionType as String,
                        channel as String,
                        id ?: throw Util.missingProperty("id", "id", reader)
                )
            }
        } else {
            val localConstructor: Constructor<ConnectRequest> = this.constructorRef ?:
            ConnectRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The bits still set in mask0 tell the constructor which arguments to replace with
            // defaults, so the null passed for an unread connectionType or channel is ignored.
            result = localConstructor.newInstance(
                    clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
                    connectionType,
                    channel,
                    id ?: throw Util.missingProperty("id", "id", reader),
                    mask0,
                    /*DefaultConstructorMarker*/null)
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: ConnectRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("clientId")
        stringAdapter.toJson(writer, value.clientId)
        writer.name("connectionType")
        stringAdapter.toJson(writer, value.connectionType)
        writer.name("channel")
        stringAdapter.toJson(writer, value.channel)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
