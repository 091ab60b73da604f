/*
 * Describes a saved favorite as a data class whose fields Gson fills from the serialized names.
 * Getters replace missing values with defaults: an empty string, 0, false or the Mobile source. A
 * secondary constructor builds a favorite created on the device. Filter, form parameters and
 * document text are read through the nested FavoriteContext, and any missing link in that chain
 * yields null.
 */
package com.zennetec.sdk.rest.models.application.report.documents.favorites

import androidx.core.text.HtmlCompat
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue
import com.zennetec.sdk.rest.models.general.IconModel
import app.support.Identifiable
import com.google.gson.annotations.SerializedName
import java.util.Calendar

data class FavoriteModel (
    @SerializedName("Id")
    private val favoriteId: String? = null,
    @SerializedName("Title")
    private var title: String? = null,
    @SerializedName("DocumentId")
    private var documentId: String? = null,
    @SerializedName("DocumentType")
    private var documentType: String? = null,
    @SerializedName("CreationDate")
    private var creationDate: Long? = null,
    var creationDateAsString: String = "",
    @SerializedName("CreationSource")
    private var creationSource: String? = null,
    @SerializedName("LastUsedDate")
    private var lastUsedDate: Long? = null,
    @SerializedName("AvailableOffline")
    private var availableOffline: Boolean? = null,
    @SerializedName("Icon")
    var icon: IconModel? = null,
    @SerializedName("FavoriteContext")
    var favoriteContext: FavoriteContext? = null
) : Identifiable {

    /**
     * Both dates come from two separate Calendar reads of the current time in milliseconds, so
     * they can differ slightly; the document type stays null, offline is off and the source is
     * Mobile.
     */
    constructor(tempFavoriteId: String, documentId: String, title: String, favoriteContext: FavoriteContext?): this (
        favoriteId = tempFavoriteId,
        documentId = documentId,
        title = title,
        favoriteContext = favoriteContext,
        documentType = null,
        creationSource = SOURCE_TYPE_MOBILE,
        creationDate = Calendar.getInstance().timeInMillis,
        lastUsedDate = Calendar.getInstance().timeInMillis,
        availableOffline = false
    )
    fun getCreationDate() = creationDate ?: 0
    fun getCreationSource() = creationSource ?: SOURCE_TYPE_MOBILE
    fun getDocumentId() = documentId ?: ""
    fun getDocumentType() = documentType
    fun getFavoriteId() = favoriteId ?: ""
    /**
     * The Identifiable id is the favorite id, or empty when that is null.
     */
    override val id get() = getFavoriteId()
    fun getLastUsedDate() = lastUsedDate ?: 0
    /**
     * Converts the JSON element back to text and parses it as HTML with flags 0, which is legacy
     * mode, so an entity such as &amp; comes back as plain characters.
     */
    fun getStringDocumentContext(): String? = favoriteContext?.documentContext?.let { HtmlCompat.fromHtml(it.toString(), 0).toString() }
    fun getSubmittedFilter(): ServerParamValue<*>? = favoriteContext?.submittedFilter
    fun getTitle() = title ?: ""
    fun getUiParams() = favoriteContext?.submittedForm?.getParams()
    fun isAvailableOffline() = availableOffline ?: false

    /**
     * Returns null when the context or its submitted filter is absent.
     */
    fun getFilterConditions(): ArrayList<ListParamFilterValue>? = favoriteContext?.submittedFilter?.getListParamFilterValueArrayList()


    fun setLastUsedDate(value: Long) {
        this.lastUsedDate = value

    }
    fun setTitle(title: String) {
        this.title = title
    }

    companion object {
        const val SOURCE_TYPE_MOBILE = "Mobile"
        const val SOURCE_TYPE_WEB = "Web"
    }
}
