package app.parcel

import android.os.Parcel
import com.zennetec.sdk.rest.models.sgv.views.SGVModel
import serialization.ParcelSerializer

/**
 * Delegates to the model's list converter; flags are not passed on.
 */
object SgvModelListParceler : ParcelSerializer<List<SGVModel>?> {
    override fun read(parcel: Parcel): List<SGVModel>? {
        return SGVModel.SgvModelListConverter.readFromParcel(parcel)
    }

    override fun write(sgvModelList: List<SGVModel>?, parcel: Parcel, flags: Int) {
        SGVModel.SgvModelListConverter.writeToParcel(sgvModelList, parcel)
    }
}
