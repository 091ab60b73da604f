package app.parcel

import android.os.Parcel
import com.zennetec.sdk.rest.models.sgv.ItemView
import serialization.ParcelSerializer

/**
 * Writes and reads through the same wrapped-parcelable helpers, so both sides stay in step.
 */
object ItemViewParceler : ParcelSerializer<ItemView?> {
    override fun read(parcel: Parcel): ItemView? {
        return parcel.readItemView()
    }

    override fun write(itemView: ItemView?, parcel: Parcel, flags: Int) {
        return itemView.writeItemView(parcel, flags)
    }
}
