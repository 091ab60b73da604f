/*
 * Holds one list item, either parsed from JSON through the Gson field names or copied from a
 * ListTemplateItem. Nullable private backing fields sit behind public getters that fall back to
 * empty lists, an empty string or false. The item is Parcelable. writeToParcel writes its fields
 * in a fixed order, and CREATOR.createFromParcel reads them back in exactly that order, so the two
 * must be changed together. The action getter builds a TemplateActionModel from embedded content
 * when no explicit action was supplied.
 */
package com.zennetec.sdk.rest.models.clp

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ActionModelParceler
import app.parcel.CellListParceler
import app.parcel.TemplateModelParceler
import app.support.Identifiable
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.TemplateActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem
import com.zennetec.sdk.rest.models.sgv.OverrideStyle
import com.zennetec.sdk.rest.models.sgv.SGVDecorationItem
import com.zennetec.sdk.rest.models.sgv.cells.Cell
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so Gson or the no-arg call in the secondary constructor can leave
 * any of them unset. The generated equals, hashCode and copy work on these raw nullable values,
 * not on the defaulted getters.
 */
data class AlpItemModel(
    @SerializedName("Id") private var idValue: String? = null,
    @SerializedName("Action") private var actionModelValue: ActionModel? = null,
    @SerializedName("Cells") private var cellsValue: List<Cell>? = null,
    @SerializedName("Size") var size: String? = null,
    @SerializedName("ViewId") var viewId: String? = null,
    @SerializedName("EmbeddedFormDocument") var embeddedFormDocument: FullDocumentNetworkModel? = null,
    @SerializedName("EmbeddedForm") var embeddedForm: TemplateModel? = null,
    @SerializedName("Buttons") private var buttonsValue: List<ActionButtonModel>? = null,
    @SerializedName("AvailableOffline") private var isAvailableOfflineValue: Boolean? = null,
    @SerializedName("IsModified") private var isModifiedOfflineValue: Boolean? = null,
    @SerializedName("UIElements") private var overrideStylesValue: List<OverrideStyle>? = null,
) : Identifiable, SGVDecorationItem, Parcelable {

    /**
     * Reading never returns null: it gives a new empty list when cellsValue is null. Assigning
     * stores the list directly, so cellsValue is non-null afterwards.
     */
    override var cells: List<Cell>
        get() = cellsValue ?: listOf()
        set(value) {
            cellsValue = value
        }

    /**
     * Falls back to an empty string when no Id was parsed or copied.
     */
    override val id: String
        get() = idValue ?: ""

    override val buttons: List<ActionButtonModel>
        get() = buttonsValue ?: listOf()

    override val overrideStyles: List<OverrideStyle>
        get() = overrideStylesValue ?: listOf()

    // Without an explicit action, an embedded form document or template is opened instead
    val actionModel: ActionModel?
        get() = actionModelValue ?: embeddedFormDocument?.let {
            // The embedded document is checked before embeddedForm. If both are set, only the
            // document is used. idValue is passed as is and may be null.
            TemplateActionModel(it, idValue, true)
        } ?: embeddedForm?.let {
            // Reached only when there is no explicit action and no embedded document. If all three
            // are null, the getter returns null.
            TemplateActionModel(it, idValue, true)
        }

    /**
     * A missing AvailableOffline value reads as false.
     */
    val isAvailableOffline: Boolean
        get() = isAvailableOfflineValue ?: false

    val isModifiedOffline: Boolean
        get() = isModifiedOfflineValue ?: false

    /**
     * size and isAvailableOfflineValue are not copied here, so they keep their null defaults.
     */
    constructor(listItem: ListTemplateItem) : this() {
        idValue = listItem.id
        actionModelValue = listItem.actionModel
        cellsValue = listItem.cells
        embeddedForm = listItem.embeddedForm
        embeddedFormDocument = listItem.embeddedFullDocumentNetworkModel
        viewId = listItem.viewId
        isModifiedOfflineValue = listItem.isModifiedOffline
        overrideStylesValue = listItem.overrideStyles
        buttonsValue = listItem.buttons
    }

    /**
     * Prints the raw backing fields, so unset values appear as null rather than as the getter
     * defaults.
     */
    override fun toString(): String =
        "AlpItemModel(id=$idValue, actionModel=$actionModelValue, cells=$cellsValue, size=$size" +
            ", viewId=$viewId, embeddedFormDocument=$embeddedFormDocument, embeddedForm=" +
            "$embeddedForm, buttons=$buttonsValue, isAvailableOffline=$isAvailableOfflineValue" +
            ", isModifiedOffline=$isModifiedOfflineValue, overrideStyles=$overrideStylesValue)"

    override fun describeContents(): Int  = 0

    /**
     * The field order here must match the read order in createFromParcel. A mismatch would shift
     * every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(idValue)
        ActionModelParceler.writeActionModel(actionModelValue, out, flags)
        CellListParceler.writeCells(cellsValue, out, flags)
        out.writeString(size)
        out.writeString(viewId)

        // A leading int tells the reader whether a value follows: 0 for null, 1 for present.
        if (embeddedFormDocument == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            embeddedFormDocument?.writeToParcel(out, flags)
        }

        TemplateModelParceler.writeTemplateModel(embeddedForm, out, flags)

        if (buttonsValue == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The element count is written before the elements, so the reader knows how many items
            // to read back.
            out.writeInt(buttonsValue!!.size)
            buttonsValue!!.forEach {
                it.writeToParcel(out, flags)
            }
        }

        if (isAvailableOfflineValue == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Booleans are stored as ints. For example, a present true value is written as 1, then
            // 1.
            out.writeInt(if (isAvailableOfflineValue == true) 1 else 0)
        }

        if (isModifiedOfflineValue == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isModifiedOfflineValue == true) 1 else 0)
        }

        // This is the last field written, so it must also be the last one read in
        // createFromParcel.
        if (overrideStylesValue == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(overrideStylesValue!!.size)
            overrideStylesValue!!.forEach {
                it.writeToParcel(out, flags)
            }
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlpItemModel> = object : Parcelable.Creator<AlpItemModel> {
            override fun createFromParcel(parcel: Parcel): AlpItemModel {
                val idValue = parcel.readString()
                val actionModelValue: ActionModel? = ActionModelParceler.readActionModel(parcel)
                val cellsValue = CellListParceler.readCells(parcel)
                val size = parcel.readString()
                val viewId = parcel.readString()

                // This reads the 0/1 presence flag written by writeToParcel. Any nonzero flag
                // means a document follows.
                val embeddedFormDocument = if (parcel.readInt() == 0) {
                    null
                } else {
                    FullDocumentNetworkModel.CREATOR.createFromParcel(parcel)
                }

                val embeddForm = TemplateModelParceler.readTemplateModel(parcel)

                val buttonsValue = if (parcel.readInt() == 0) {
                    null
                } else {
                    // This local size shadows the outer size string only inside this block. The
                    // string is still passed to the constructor below.
                    val size = parcel.readInt()
                    val list = ArrayList<ActionButtonModel>(size)
                    for (i in 0 until size) {
                        list.add(ActionButtonModel.CREATOR.createFromParcel(parcel))
                    }
                    list
                }

                val isAvailableOffline = if (parcel.readInt() == 0) {
                    null
                } else {
                    // Any nonzero stored int becomes true. A present false was written as 1, then
                    // 0, and reads back as false.
                    parcel.readInt() != 0
                }

                val isModified = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                }

                val overrideStyles = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<OverrideStyle>(size)
                    for (i in 0 until size) {
                        list.add(OverrideStyle.CREATOR.createFromParcel(parcel))
                    }
                    list
                }


                // Arguments are positional and follow the primary constructor's order, which is
                // also the write order.
                return AlpItemModel(
                    idValue,
                    actionModelValue,
                    cellsValue,
                    size,
                    viewId,
                    embeddedFormDocument,
                    embeddForm,
                    buttonsValue,
                    isAvailableOffline,
                    isModified,
                    overrideStyles
                )
            }

            // Required by Parcelable.Creator. It returns an array of the given length with every
            // slot null.
            override fun newArray(size: Int): Array<AlpItemModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
