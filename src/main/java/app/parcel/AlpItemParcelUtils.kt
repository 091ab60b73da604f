/*
 * Parcel extensions for AlpItemModel values and lists, with each item wrapped by Parcels; a list
 * is written as its size, or -1 for null, followed by the items.
 */
package app.parcel

import android.os.Parcel
import com.zennetec.sdk.rest.models.clp.AlpItemModel
import org.parceler.Parcels

fun Parcel.readAlpItem(): AlpItemModel? {
    return Parcels.unwrap<AlpItemModel>(readParcelable(AlpItemModel::class.java.classLoader))
}

fun Parcel.readAlpItemList(): List<AlpItemModel>? {
    val size = readInt()
    // A negative size, written for a null list, reads back as null rather than as an empty list.
    if (size < 0) {
        return null
    }
    val list = ArrayList<AlpItemModel>()
    for (i in 0 until size) {
        val item = readAlpItem()
        if (item != null) {
            list.add(item)
        }
    }
    return list
}

@Suppress("KotlinConstantConditions")
fun List<AlpItemModel>?.writeAlpItemList(parcel: Parcel, flags: Int) {
    parcel.writeInt(this?.size ?: -1)
    this?.forEach { parcel.writeParcelable(Parcels.wrap(it), flags) }
}
