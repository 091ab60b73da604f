/*
 * Converts GeolocationResponse to and from JSON objects with five keys. Each value goes through a
 * nullable Moshi adapter for its type, and the nested error object goes through the Error adapter.
 * Reading records in a bit mask which keys appeared and chooses a constructor from it. Writing
 * emits all five keys in a fixed order.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class GeolocationResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GeolocationResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status", "latitude", "longitude",
      "isGeoPermissionGrantedForNextUse", "error")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "latitude")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isGeoPermissionGrantedForNextUse")

  private val nullableErrorAdapter: JsonAdapter<Error?> = moshi.adapter(Error::class.java,
      emptySet(), "error")

  /**
   * Filled after the first reflective lookup and reused by later decodes.
   */
  @Volatile
  private var constructorRef: Constructor<GeolocationResponse>? = null

  @OptIn(ExperimentalStdlibApi::class)
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("GeolocationResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): GeolocationResponse {
    // Bit n is cleared when the key at index n of options is read: 0 is status, 1 latitude, 2
    // longitude, 3 isGeoPermissionGrantedForNextUse and 4 error.
    var mask0 = -1
    var status: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    // Starts as null, not false. The declared default of false applies only through the mask
    // branch below.
    var isGeoPermissionGrantedForNextUse: Boolean? = null
    var error: Error? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          status = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
            latitude = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
          2 -> {
              longitude = nullableDoubleAdapter.fromJson(reader)
              mask0 = mask0 and 0xfffffffb.toInt()
          }
          3 -> {
              // An explicit JSON null also clears bit 3, so the field ends up null, not false.
              isGeoPermissionGrantedForNextUse = nullableBooleanAdapter.fromJson(reader)
              mask0 = mask0 and 0xfffffff7.toInt()
          }
        4 -> {
          error = nullableErrorAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown keys are skipped with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 means all five bits were cleared. A body without isGeoPermissionGrantedForNextUse
    // leaves mask0 at 0xffffffe8, so the branch below runs and the flag gets false.
    return if (mask0 == 0xffffffe0.toInt()) {
      GeolocationResponse(
        status = status,
          latitude = latitude,
          longitude = longitude,
          isGeoPermissionGrantedForNextUse = isGeoPermissionGrantedForNextUse,
        error = error,
      )
    } else {
      // This is the default-argument constructor. In the Int mask, set bits mark the parameters
      // that take their declared defaults, and the trailing marker argument is passed as null.
      val localConstructor: Constructor<GeolocationResponse> = this.constructorRef ?:
          GeolocationResponse::class.java.getDeclaredConstructor(String::class.java,
          Double::class.javaObjectType, Double::class.javaObjectType, Boolean::class.javaObjectType, Error::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
          }
      localConstructor.newInstance(
        status,
          latitude,
          longitude,
          isGeoPermissionGrantedForNextUse,
        error,
        mask0,
        null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: GeolocationResponse?) {
    // A null value is refused. Callers wrap this adapter with nullSafe() to write null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
      writer.name("latitude")
    nullableDoubleAdapter.toJson(writer, value.latitude)
      writer.name("longitude")
    nullableDoubleAdapter.toJson(writer, value.longitude)
      writer.name("isGeoPermissionGrantedForNextUse")
      nullableBooleanAdapter.toJson(writer, value.isGeoPermissionGrantedForNextUse)
    writer.name("error")
    nullableErrorAdapter.toJson(writer, value.error)
    writer.endObject()
  }
}
