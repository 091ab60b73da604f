package app.parcel

import android.os.Parcel
import com.zennetec.sdk.rest.models.general.Redirection
import serialization.ParcelSerializer

/**
 * Uses the shared helpers so this serializer and direct callers use the same layout.
 */
object RedirectionParceler : ParcelSerializer<Redirection?> {
    override fun read(parcel: Parcel): Redirection? {
        return parcel.readRedirection()
    }

    override fun write(redirection: Redirection?, parcel: Parcel, flags: Int) {
        redirection.writeRedirection(parcel, flags)
    }

}
