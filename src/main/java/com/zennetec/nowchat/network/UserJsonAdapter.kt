/*
 * Converts JSON objects with snake_case keys to and from User through Moshi, reading and writing
 * all five fields with one shared nullable-string adapter. fromJson records in a bitmask which
 * keys appeared. When all five are present it calls User's constructor directly. Otherwise it
 * calls Kotlin's synthetic defaults constructor, which takes the mask so that absent parameters
 * get their declared defaults. toJson writes every key, even when its value is null.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class UserJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<User>() {
  /**
   * The order here fixes the index selectName returns: 0 is avatar through 4 is initials, matching
   * the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "user_avatar",
      "user_sys_id",
      "user_name",
      "user_display_name",
      "user_initials")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "avatarPath")

  /**
   * Volatile, so a constructor cached by one thread is visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<User>? = null

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("User").append(')') }

  override fun fromJson(reader: JsonReader): User {
    var avatarPath: String? = null
    var sysId: String? = null
    var name: String? = null
    var displayName: String? = null
    var initials: String? = null
    // Starts with all bits set; each key that is read clears its bit (1 for avatar up to 16 for
    // initials), so a set bit marks a missing key.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          avatarPath = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          sysId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          displayName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          initials = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (16.inv())
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // All ones except the low five bits means every key was seen. For example, if user_initials is
    // missing, the mask stays 0xfffffff0 and the reflective branch runs.
    if (mask0 == 0xffffffe0.toInt()) {
      return User(
          avatarPath = avatarPath,
          sysId = sysId,
          name = name,
          displayName = displayName,
          initials = initials
      )
    } else {
      // Looked up once and then cached; concurrent first calls may each look it up, but they store
      // the same constructor.
      val localConstructor: Constructor<User> = this.constructorRef ?:
          User::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The trailing null fills the marker parameter.
      return localConstructor.newInstance(
          avatarPath,
          sysId,
          name,
          displayName,
          initials,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, user: User?) {
    // Callers must wrap the adapter with nullSafe() to write null.
    if (user == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_avatar")
    nullableStringAdapter.toJson(writer, user.avatarPath)
    writer.name("user_sys_id")
    nullableStringAdapter.toJson(writer, user.sysId)
    writer.name("user_name")
    nullableStringAdapter.toJson(writer, user.name)
    writer.name("user_display_name")
    nullableStringAdapter.toJson(writer, user.displayName)
    writer.name("user_initials")
    nullableStringAdapter.toJson(writer, user.initials)
    writer.endObject()
  }
}
