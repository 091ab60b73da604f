/*
 * Adds Parcel extensions for booleans as ints, enums by name, JSON as text and lists of strings.
 * As with any Parcel, reads must follow the same order and types as the writes, because values
 * carry no tags.
 */
package app.support

import android.os.Parcel
import android.text.Html
import com.google.gson.JsonElement
import com.google.gson.JsonParser

/**
 * Any int other than 1 reads as false.
 */
fun Parcel.readBoolean(): Boolean = if (readInt() == 1) true else false

fun Parcel.writeBoolean(value: Boolean) = writeInt(if (value) 1 else 0)

fun Parcel.writeStrippedJson(json: JsonElement?) {
    // The JSON text passes through Html.fromHtml, so markup is stripped and entities are decoded,
    // and the text read back may not parse to the same JSON. A null element writes a null string.
    writeString(json?.toString()?.let { Html.fromHtml(it).toString() })
}

fun Parcel.readNonNullString(): String = readString() ?: ""

inline fun <reified T : Enum<*>> Parcel.writeEnum(value: T?) = writeString(value?.name)

/**
 * Null stays null, and a name with no matching constant makes enumValueOf throw
 * IllegalArgumentException.
 */
inline fun <reified T : Enum<T>> Parcel.readEnum(): T? = readString()?.let { enumValueOf<T>(it) }

fun Parcel.readJsonElement(): JsonElement {
    // A null string is read as empty before parsing.
    val jsonString = readNonNullString()
    return JsonParser().parse(jsonString)
}

/**
 * Fills a new list through the Parcel's own readStringList(List) member.
 */
fun Parcel.readStringList(): List<String> =
    mutableListOf<String>().also { readStringList(it) }
