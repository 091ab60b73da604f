/*
 * Holds a screen description that Gson fills from JSON keys such as Header and Body, and passes it
 * between Android components as a Parcelable. writeToParcel flattens the fields in a fixed order,
 * and CREATOR.createFromParcel reads them back in that same order to rebuild the object. Nested
 * models write and read themselves through their own writeToParcel and CREATOR. The two getters
 * reach into the header without making callers null-check it.
 */
package com.zennetec.sdk.rest.models.clp

import android.os.Parcel
import android.os.Parcelable
import app.parcel.MapParceler
import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.actions.ActionMetadataModel
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.google.gson.annotations.SerializedName

data class AlpModel(

    @SerializedName("Id")
    var id: String?,

    @SerializedName("DocumentsMetadata")
    var documentMetadataList: List<DocumentMetadata>?,

    @SerializedName("Header")
    var alpHeaderModel: AlpHeaderModel?,

    @SerializedName("Body")
    var alpBodyModel: AlpBodyModel?,

    @SerializedName("Actions")
    var actionsMetadata: List<ActionMetadataModel>?,

    @SerializedName("FloatingButton")
    var floatingButton: ActionButtonModel?,

    @SerializedName("QuickActionsMenu")
    var quickActionsMenu: QuickActionsMenu?,

    @SerializedName("IsOfflineSupported")
    var isOfflineSupported: Boolean = false,

    @SerializedName("ParameterDocuments")
    var parameterDocuments: HashMap<String, JsonElement>?

    ) : Parcelable {

    /**
     * Each nullable object is preceded by a presence int, 0 for null and 1 otherwise. Reordering
     * any write without making the same change in createFromParcel shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // Lists write presence, then count, then each element: a two-item list becomes 1, 2, item,
        // item, while null is a single 0 with no count.
        with(documentMetadataList) { if (this == null) { out.writeInt(0) } else { out.writeInt(1); out.writeInt(size); forEach { it.writeToParcel(out, flags) } } }
        with(alpHeaderModel) { if (this == null) { out.writeInt(0) } else { out.writeInt(1); writeToParcel(out, flags) } }
        with(alpBodyModel) { if (this == null) { out.writeInt(0) } else { out.writeInt(1); writeToParcel(out, flags) } }
        with(actionsMetadata) { if (this == null) { out.writeInt(0) } else { out.writeInt(1); out.writeInt(size); forEach { it.writeToParcel(out, flags) } } }
        with(floatingButton) { if (this == null) { out.writeInt(0) } else { out.writeInt(1); writeToParcel(out, flags) } }
        with(quickActionsMenu) { if (this == null) { out.writeInt(0) } else { out.writeInt(1); writeToParcel(out, flags) } }
        // The flag is written as 1 or 0, and createFromParcel treats any nonzero value as true.
        out.writeInt(if (isOfflineSupported) 1 else 0)
        // This map is written last, so it must also be read last.
        MapParceler.writeMap(parameterDocuments, out, flags)
    }

    override fun describeContents(): Int = 0

    /**
     * Returns null both when the header is absent and when the header has no button.
     */
    fun getHeaderActionButtonModel() : ActionButtonModel? {
        return alpHeaderModel?.actionButtonModel
    }

    fun getTitle() : String? {
        return alpHeaderModel?.title
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlpModel> = object : Parcelable.Creator<AlpModel> {
            // The arguments follow constructor order, which matches the write order above, and
            // each presence int is read before its nested creator runs.
            override fun createFromParcel(parcel: Parcel) = AlpModel(
                parcel.readString(),
                with(parcel.readInt()) { if (this == 0) null else { val count = parcel.readInt(); ArrayList<DocumentMetadata>(count).apply { repeat(count) { add(DocumentMetadata.CREATOR.createFromParcel(parcel)) } } } },
                if (parcel.readInt() == 0) null else AlpHeaderModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else AlpBodyModel.CREATOR.createFromParcel(parcel),
                with(parcel.readInt()) { if (this == 0) null else { val count = parcel.readInt(); ArrayList<ActionMetadataModel>(count).apply { repeat(count) { add(ActionMetadataModel.CREATOR.createFromParcel(parcel)) } } } },
                if (parcel.readInt() == 0) null else ActionButtonModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else QuickActionsMenu.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                MapParceler.readMap(parcel) as HashMap<String, JsonElement>?
            )
            override fun newArray(size: Int) = arrayOfNulls<AlpModel>(size)
        }
    }

}
