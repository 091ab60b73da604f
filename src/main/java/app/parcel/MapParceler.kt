/*
 * Parcelize Parceler for a nullable map of JSON elements keyed by string. Both directions go
 * through one JsonEntryParcelHelper held by the object, and readMap and writeMap call the same
 * steps directly.
 */
package app.parcel

import android.os.Parcel
import app.support.JsonEntryParcelHelper
import com.google.gson.JsonElement
import kotlinx.parcelize.Parceler

object MapParceler : Parceler<Map<String, JsonElement>?> {

    private val mapConverter = JsonEntryParcelHelper()

    override fun create(parcel: Parcel): Map<String, JsonElement>? {
        return mapConverter.fromParcel(parcel)
    }

    override fun Map<String, JsonElement>?.write(parcel: Parcel, flags: Int) {
        mapConverter.toParcel(this, parcel)
    }

    fun readMap(parcel: Parcel): Map<String, JsonElement>? = create(parcel)

    fun writeMap(value: Map<String, JsonElement>?, parcel: Parcel, flags: Int) = value.write(parcel, flags)
}
