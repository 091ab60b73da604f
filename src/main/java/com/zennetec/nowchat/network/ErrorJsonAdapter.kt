/*
 * Converts Error to and from JSON objects with the keys message and type, reading each value
 * through Moshi's nullable String adapter. Reading records in a bit mask which keys appeared and
 * picks a constructor from that mask. Writing emits both keys in a fixed order.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ErrorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Error>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message", "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  /**
   * Filled after the first reflective lookup, so later decodes with missing keys skip
   * getDeclaredConstructor.
   */
  @Volatile
  private var constructorRef: Constructor<Error>? = null

  @OptIn(ExperimentalStdlibApi::class)
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Error").append(')')
  }

  override fun fromJson(reader: JsonReader): Error {
    // Starts with every bit set. Bit 0 is cleared when message is read and bit 1 when type is
    // read, even if the JSON value is null.
    var mask0 = -1
    var message: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown keys are dropped together with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both bits cleared means both keys were present, so the plain constructor runs. For example,
    // {"type":"x"} leaves mask0 at 0xfffffffd, so the constructor below fills message from its
    // declared default.
    return if (mask0 == 0xfffffffc.toInt()) {
      Error(
        message = message,
        type = type,
      )
    } else {
      val localConstructor: Constructor<Error> = this.constructorRef ?:
          Error::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
          }
      localConstructor.newInstance(
        message,
        type,
        mask0,
        null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Error?) {
    // A null Error is refused. Callers that need null wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
