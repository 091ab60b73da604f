/*
 * Parses and writes ContextData while keeping the Kotlin default values for flags that the JSON
 * leaves out. fromJson records in a bit mask which of the defaulted fields it read. If both were
 * read, it calls the ordinary constructor. Otherwise it looks up Kotlin's synthetic defaults
 * constructor by reflection, caches it in constructorRef and passes it the mask, so each absent
 * field gets its declared default. deviceTimeZone is required and must not be null, and toJson
 * writes all four keys every time.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContextDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContextData>() {
  /**
   * Volatile makes a constructor cached on one thread visible to other threads; if two threads
   * race here, each may do the lookup, which only repeats the same work.
   */
  @Volatile
  private var constructorRef: Constructor<ContextData>? = null

  private val options: JsonReader.Options = JsonReader.Options.of(
      "deviceTimeZone", "skip_load_history", "clientType",
      "global_is_geolocation_permission_granted"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "deviceTimeZone")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "skip_load_history")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "clientType")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "global_is_geolocation_permission_granted")

  override fun toString(): String {
    return buildString(33) {
      append("GeneratedJsonAdapter(").append("ContextData").append(')')
    }
  }

  override fun fromJson(reader: JsonReader): ContextData {
    // false is only a placeholder here: if the key is absent, its mask bit stays set and the
    // defaults constructor applies the declared default instead.
    var skip_load_history: Boolean = false
    reader.beginObject()
    // Cleared bits mark parameters that were read and must not take their default value.
    var mask0 = -1
    var deviceTimeZone: String? = null
    var clientType: String? = null
    var global_is_geolocation_permission_granted: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for deviceTimeZone fails at once, whereas a missing key fails only after the
        // object has been closed.
        0 -> deviceTimeZone = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("deviceTimeZone", "deviceTimeZone", reader)
        1 -> {
          skip_load_history = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("skip_load_history", "skip_load_history", reader)
          // Clears bit 1, the position of skip_load_history among the constructor parameters, to
          // mark the value as supplied.
          mask0 = mask0 and (1 shl 1).inv()
        }
        // clientType has no default value, so it has no mask bit and simply stays null when it is
        // absent.
        2 -> clientType = nullableStringAdapter.fromJson(reader)
        3 -> {
          global_is_geolocation_permission_granted = nullableBooleanAdapter.fromJson(reader)
          // An explicit JSON null still clears bit 3, so the field stays null and does not fall
          // back to the default false.
          mask0 = mask0 and (1 shl 3).inv()
        }
      }
    }
    reader.endObject()
    // When both keys are read, mask0 goes from -1 to -1 & ~2 & ~8 = -11, so the plain constructor
    // runs; if only skip_load_history was sent, mask0 is -3 and the reflective path runs.
    if (mask0 == (1 shl 1).inv() and (1 shl 3).inv()) {
      // All parameters with default values were present.
      return ContextData(
          deviceTimeZone = deviceTimeZone ?: throw Util.missingProperty("deviceTimeZone",
              "deviceTimeZone", reader),
          skip_load_history = skip_load_history,
          clientType = clientType,
          global_is_geolocation_permission_granted = global_is_geolocation_permission_granted
      )
    }
    // The parameter types must match the synthetic constructor exactly: the four fields, then an
    // Int mask, then the marker type.
    val localConstructor: Constructor<ContextData> = this.constructorRef
        ?: ContextData::class.java.getDeclaredConstructor(String::class.java,
            Boolean::class.javaPrimitiveType, String::class.java, Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    // For each bit still set in the mask, the constructor ignores the value passed in and uses the
    // default, so the placeholder false or null is discarded.
    return localConstructor.newInstance(
        deviceTimeZone ?: throw Util.missingProperty("deviceTimeZone", "deviceTimeZone", reader),
        skip_load_history,
        clientType,
        global_is_geolocation_permission_granted,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ContextData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceTimeZone")
    stringAdapter.toJson(writer, value_.deviceTimeZone)
    writer.name("skip_load_history")
    booleanAdapter.toJson(writer, value_.skip_load_history)
    writer.name("clientType")
    nullableStringAdapter.toJson(writer, value_.clientType)
    writer.name("global_is_geolocation_permission_granted")
    nullableBooleanAdapter.toJson(writer, value_.global_is_geolocation_permission_granted)
    writer.endObject()
  }
}
