package app.parcel

import android.os.Parcel
import com.zennetec.sdk.rest.models.application.report.params.ParamFormNetworkModel
import org.parceler.Parcels
import serialization.ParcelSerializer

/**
 * Wraps the model so a type that is not Parcelable can be written; null round-trips as null.
 */
object ParamFormNetworkModelParceler : ParcelSerializer<ParamFormNetworkModel?> {
    override fun read(parcel: Parcel): ParamFormNetworkModel? {
        return Parcels.unwrap<ParamFormNetworkModel>(parcel.readParcelable(ParamFormNetworkModel::class.java.classLoader))
    }

    override fun write(paramFormNetworkModel: ParamFormNetworkModel?, parcel: Parcel, flags: Int) {
        parcel.writeParcelable(Parcels.wrap(paramFormNetworkModel), flags)
    }
}
