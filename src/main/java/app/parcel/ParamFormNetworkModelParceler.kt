/*
 * Parcelize Parceler for a nullable ParamFormNetworkModel, wrapped with Parcels as a parcelable on
 * write and unwrapped with that class's loader on read. The two named helpers just call create and
 * write, so code outside generated parcel methods can use them.
 */
package app.parcel

import android.os.Parcel
import com.zennetec.sdk.rest.models.application.report.params.ParamFormNetworkModel
import org.parceler.Parcels
import kotlinx.parcelize.Parceler

object ParamFormNetworkModelParceler : Parceler<ParamFormNetworkModel?> {
    override fun create(parcel: Parcel): ParamFormNetworkModel? {
        return Parcels.unwrap<ParamFormNetworkModel>(parcel.readParcelable(ParamFormNetworkModel::class.java.classLoader))
    }

    override fun ParamFormNetworkModel?.write(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(Parcels.wrap(this), flags)
    }

    fun readParamFormNetworkModel(parcel: Parcel): ParamFormNetworkModel? = create(parcel)

    fun writeParamFormNetworkModel(value: ParamFormNetworkModel?, parcel: Parcel, flags: Int) = value.write(parcel, flags)
}
