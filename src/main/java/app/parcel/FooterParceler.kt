/*
 * Parcelize Parceler for a nullable Footer, written as a Parcels-wrapped parcelable and unwrapped
 * with Footer's class loader on read.
 */
package app.parcel

import android.os.Parcel
import com.zennetec.sdk.rest.models.application.report.documents.Footer
import org.parceler.Parcels
import kotlinx.parcelize.Parceler

object FooterParceler : Parceler<Footer?> {
    override fun create(parcel: Parcel): Footer? = Parcels.unwrap<Footer>(parcel.readParcelable(Footer::class.java.classLoader))
    override fun Footer?.write(parcel: Parcel, flags: Int) = parcel.writeParcelable(Parcels.wrap(this), flags)
}
