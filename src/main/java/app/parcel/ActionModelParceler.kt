/*
 * Parcelize Parceler for a nullable ActionModel, wrapped with Parcels as a parcelable on write and
 * unwrapped on read. The read and write helpers just call create and write, for callers outside
 * generated code.
 */
package app.parcel

import android.os.Parcel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import org.parceler.Parcels
import kotlinx.parcelize.Parceler

object ActionModelParceler : Parceler<ActionModel?> {
    override fun create(parcel: Parcel): ActionModel? {
        return Parcels.unwrap<ActionModel>(parcel.readParcelable(ActionModel::class.java.classLoader))
    }

    override fun ActionModel?.write(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(Parcels.wrap(this), flags)
    }

    fun readActionModel(parcel: Parcel): ActionModel? = create(parcel)

    fun writeActionModel(value: ActionModel?, parcel: Parcel, flags: Int) = value.write(parcel, flags)
}
