/*
 * Parcelize Parceler for a nullable ItemView that delegates to the readItemView and writeItemView
 * extensions in this package.
 */
package app.parcel

import android.os.Parcel
import com.zennetec.sdk.rest.models.sgv.ItemView
import kotlinx.parcelize.Parceler

object ItemViewParceler : Parceler<ItemView?> {
    override fun create(parcel: Parcel): ItemView? {
        return parcel.readItemView()
    }

    override fun ItemView?.write(parcel: Parcel, flags: Int) {
        return this.writeItemView(parcel, flags)
    }
}
