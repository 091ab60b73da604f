/*
 * Parcelize Parceler that stores a nullable JsonElement as its JSON text and parses that text back
 * with Gson's JsonParser on read.
 */
package app.parcel

import android.os.Parcel
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import kotlinx.parcelize.Parceler

object JsonElementParceler: Parceler<JsonElement?> {
    override fun create(parcel: Parcel): JsonElement? {
        // A null string, written for a null element, reads back as null instead of being parsed.
        return parcel.readString()?.let { JsonParser.parseString(it) }
    }

    override fun JsonElement?.write(parcel: Parcel, flags: Int) {
        parcel.writeString(this?.toString())
    }

    fun readJsonElement(parcel: Parcel): JsonElement? = create(parcel)

    fun writeJsonElement(value: JsonElement?, parcel: Parcel, flags: Int) = value.write(parcel, flags)
}
