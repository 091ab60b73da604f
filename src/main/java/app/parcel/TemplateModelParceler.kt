/*
 * Parcelize Parceler for a nullable TemplateModel, wrapped with Parcels as a parcelable on write
 * and unwrapped with TemplateModel's class loader on read. readTemplateModel and
 * writeTemplateModel call the same steps for hand-written parcel code.
 */
package app.parcel

import android.os.Parcel
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel
import org.parceler.Parcels
import kotlinx.parcelize.Parceler

object TemplateModelParceler : Parceler<TemplateModel?> {
    override fun create(parcel: Parcel): TemplateModel? {
        return Parcels.unwrap<TemplateModel>(parcel.readParcelable(TemplateModel::class.java.classLoader))
    }

    override fun TemplateModel?.write(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(Parcels.wrap(this), flags)
    }

    fun readTemplateModel(parcel: Parcel): TemplateModel? = create(parcel)

    fun writeTemplateModel(value: TemplateModel?, parcel: Parcel, flags: Int) = value.write(parcel, flags)
}
