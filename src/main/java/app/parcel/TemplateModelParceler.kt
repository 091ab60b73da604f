package app.parcel

import android.os.Parcel
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel
import org.parceler.Parcels
import serialization.ParcelSerializer

/**
 * Wraps the template so a type that is not Parcelable can be written; null round-trips as null.
 */
object TemplateModelParceler : ParcelSerializer<TemplateModel?> {
    override fun read(parcel: Parcel): TemplateModel? {
        return Parcels.unwrap<TemplateModel>(parcel.readParcelable(TemplateModel::class.java.classLoader))
    }

    override fun write(templateModel: TemplateModel?, parcel: Parcel, flags: Int) {
        parcel.writeParcelable(Parcels.wrap(templateModel), flags)
    }
}
