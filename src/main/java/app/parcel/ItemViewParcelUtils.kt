/*
 * Parcel extensions for single ItemView values and non-null lists of them, with each item wrapped
 * by Parcels; a list is its size followed by the items.
 */
package app.parcel

import android.os.Parcel
import com.zennetec.sdk.rest.models.sgv.ItemView
import org.parceler.Parcels

fun Parcel.readItemView(): ItemView? {
    return Parcels.unwrap<ItemView>(readParcelable(ItemView::class.java.classLoader))
}

fun Parcel.readItemViewList(): List<ItemView> {
    val list = ArrayList<ItemView>()
    // Items that unwrap to null are skipped, so the list read back can be shorter than the written
    // count.
    for (i in 0 until readInt()) {
        readItemView()?.let {
            list.add(it)
        }
    }
    return list
}

fun ItemView?.writeItemView(parcel: Parcel, flags: Int) {
    parcel.writeParcelable(Parcels.wrap(this), flags)
}

fun List<ItemView>.writeItemViewList(parcel: Parcel, flags: Int) {
    parcel.writeInt(size)
    forEach { itemView ->
        itemView.writeItemView(parcel, flags)
    }
}
