package app.parcel

import android.os.Parcel
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import serialization.ParcelSerializer

object JsonElementParceler: ParcelSerializer<JsonElement?> {
    override fun read(parcel: Parcel): JsonElement? {
        // A null string reads back as null; otherwise the JSON text is parsed again.
        return parcel.readString()?.let { JsonParser.parseString(it) }
    }

    override fun write(jsonElement: JsonElement?, parcel: Parcel, flags: Int) {
        // Stored as JSON text, because a JsonElement is not Parcelable.
        parcel.writeString(jsonElement?.toString())
    }
}
