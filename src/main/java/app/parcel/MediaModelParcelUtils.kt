/*
 * Reads and writes a nullable MediaModel directly as a parcelable, without Parcels wrapping.
 */
package app.parcel

import android.os.Parcel
import com.zennetec.sdk.rest.models.general.MediaModel

fun Parcel.readMedia(): MediaModel? = readParcelable(MediaModel::class.java.classLoader)

fun MediaModel?.writeMedia(parcel: Parcel, flags: Int) = parcel.writeParcelable(this, flags)
