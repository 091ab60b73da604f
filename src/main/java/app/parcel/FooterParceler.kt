package app.parcel

import android.os.Parcel
import com.zennetec.sdk.rest.models.application.report.documents.Footer
import org.parceler.Parcels
import serialization.ParcelSerializer

/**
 * Null round-trips as null, because the wrapper accepts and returns null.
 */
object FooterParceler : ParcelSerializer<Footer?> {
    override fun read(parcel: Parcel): Footer? = Parcels.unwrap<Footer>(parcel.readParcelable(Footer::class.java.classLoader))
    override fun write(footer: Footer?, parcel: Parcel, flags: Int) = parcel.writeParcelable(Parcels.wrap(footer), flags)
}
