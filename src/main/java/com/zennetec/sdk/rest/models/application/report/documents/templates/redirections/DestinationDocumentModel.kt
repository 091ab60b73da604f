/*
 * Gson fills the annotated properties, and requestContext turns the raw Context JSON into plain
 * text by parsing its serialized form as HTML. Parceling moves one int: writeToParcel writes it
 * and the creator reads it back before building a new instance.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.redirections

import android.os.Parcel
import android.os.Parcelable
import androidx.core.text.HtmlCompat
import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.google.gson.annotations.SerializedName

/**
 * Parcelable model for a document redirection destination. Its fields are filled by JSON
 * deserialization through the SerializedName keys.
 */
internal class DestinationDocumentModel : Parcelable {

    /**
     * get this document's id
     */
    @SerializedName("ItemId")
    var itemId: String? = null

    /**
     * The private setter leaves assignment to this class and to Gson's reflective field access.
     */
    @SerializedName("Document")
    var fullDocumentNetworkModel: FullDocumentNetworkModel? = null
        private set

    /**
     * Kept as a raw JsonElement, so any JSON shape is accepted; requestContext serializes it back
     * to JSON on each read, so a string value keeps its quotes and only HTML entities and tags are
     * decoded.
     */
    @SerializedName("Context")
    var context: JsonElement? = null

    /**
     * Gets this document's requestContext
     */
    val requestContext: String?
        get() = context?.let { HtmlCompat.fromHtml(it.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString() }

    override fun describeContents(): Int = 0

    /**
     * The write side and the read side in CREATOR must change together so the parcel position
     * stays aligned.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DestinationDocumentModel> =
            object : Parcelable.Creator<DestinationDocumentModel> {
                override fun createFromParcel(parcel: Parcel): DestinationDocumentModel {
                    // Consumes the int from writeToParcel so the reader moves past this object.
                    parcel.readInt()
                    return DestinationDocumentModel()
                }

                override fun newArray(size: Int): Array<DestinationDocumentModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
