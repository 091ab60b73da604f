/*
 * Parcel extensions that write a nullable Redirection as a Parcels-wrapped parcelable and unwrap
 * it on read.
 */
package app.parcel

import android.os.Parcel
import com.zennetec.sdk.rest.models.general.Redirection
import org.parceler.Parcels

fun Parcel.readRedirection(): Redirection? {
    return Parcels.unwrap<Redirection>(readParcelable(Redirection::class.java.classLoader))
}

fun Redirection?.writeRedirection(parcel: Parcel, flags: Int) {
    parcel.writeParcelable(Parcels.wrap(this), flags)
}
