/*
 * Parcelize Parceler for a nullable SGVModel list that hands both directions to SGVModel's list
 * converter, without passing on the flags.
 */
package app.parcel

import android.os.Parcel
import com.zennetec.sdk.rest.models.sgv.views.SGVModel
import kotlinx.parcelize.Parceler

object SgvModelListParceler : Parceler<List<SGVModel>?> {
    override fun create(parcel: Parcel): List<SGVModel>? {
        return SGVModel.SgvModelListConverter.readFromParcel(parcel)
    }

    override fun List<SGVModel>?.write(parcel: Parcel, flags: Int) {
        SGVModel.SgvModelListConverter.writeToParcel(this, parcel)
    }
}
