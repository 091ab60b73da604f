package app.parcel

import android.os.Parcel
import app.support.JsonEntryParcelHelper
import com.google.gson.JsonElement
import serialization.ParcelSerializer

/**
 * The helper is stateless here, so one shared instance serves every call.
 */
object MapParceler : ParcelSerializer<Map<String, JsonElement>?> {

    private val mapConverter = JsonEntryParcelHelper()

    override fun read(parcel: Parcel): Map<String, JsonElement>? {
        return mapConverter.fromParcel(parcel)
    }

    override fun write(map: Map<String, JsonElement>?, parcel: Parcel, flags: Int) {
        mapConverter.toParcel(map, parcel)
    }
}
