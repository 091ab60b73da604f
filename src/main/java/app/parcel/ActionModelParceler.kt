package app.parcel

import android.os.Parcel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import org.parceler.Parcels
import serialization.ParcelSerializer

/**
 * Wraps the model in a Parceler wrapper so a type that is not Parcelable can be written; null is
 * written and read back as null.
 */
object ActionModelParceler : ParcelSerializer<ActionModel?> {
    override fun read(parcel: Parcel): ActionModel? {
        return Parcels.unwrap<ActionModel>(parcel.readParcelable(ActionModel::class.java.classLoader))
    }

    override fun write(actionModel: ActionModel?, parcel: Parcel, flags: Int) {
        parcel.writeParcelable(Parcels.wrap(actionModel), flags)
    }
}
