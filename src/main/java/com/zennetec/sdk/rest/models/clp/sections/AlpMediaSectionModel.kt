/*
 * Holds a section that shows one media object with an optional headline, description and action
 * button, filled from JSON through the Gson names and carried between Android components as a
 * Parcel. Whether the section is empty depends only on whether the media object is present. The
 * Parcel constructor must read fields in the order writeToParcel writes them, and that order
 * differs from the order of declaration. copyFrom, equals and hashCode each cover the same six
 * fields on top of the base class's state.
 */
package com.zennetec.sdk.rest.models.clp.sections

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.parcel.readMedia
import app.parcel.writeMedia
import app.support.writeEnum
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.general.MediaModel
import org.parceler.Parcels

class AlpMediaSectionModel: AlpSectionModel {

    @SerializedName("Orientation")
    var orientation: SectionOrientation = SectionOrientation.DEFAULT

    @SerializedName("Button")
    var button: ActionButtonModel? = null

    @SerializedName("Description")
    var description: String? = null

    @SerializedName("MediaId")
    var mediaId: String? = null

    @SerializedName("Headline")
    var headLine: String? = null

    var media: MediaModel? = null

    /**
     * A missing button counts as hidden, so a section without one reports true.
     */
    val isButtonHiddenOrNull: Boolean
        get() = button?.isHidden ?: true

    // True when there is no headline, no description and no visible button
    val isAdditionalDataHidden: Boolean
        get() = headLine.isNullOrEmpty() && description.isNullOrEmpty() && isButtonHiddenOrNull

    constructor(): super()

    /**
     * Mirrors the order of writeToParcel: button, description, media id, orientation, headline,
     * then media. An orientation name that matches no constant falls back to DEFAULT.
     */
    constructor(parcel: Parcel): super(parcel) {
        // ActionButtonModel is not read as a Parcelable itself; it travels wrapped and is
        // unwrapped through Parceler.
        button = Parcels.unwrap<ActionButtonModel>(parcel.readParcelable<Parcelable>(ActionButtonModel::class.java.classLoader))
        description = parcel.readString()
        mediaId = parcel.readString()
        val orientationName = parcel.readString()
        orientation = SectionOrientation.values().find { it.name == orientationName } ?: SectionOrientation.DEFAULT
        headLine = parcel.readString()
        media = parcel.readMedia()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(Parcels.wrap(button), flags)
        parcel.writeString(description)
        parcel.writeString(mediaId)
        parcel.writeEnum(orientation)
        parcel.writeString(headLine)
        media.writeMedia(parcel, flags)
    }

    /**
     * Only a missing media object makes the section empty; a mediaId alone, or a headline and
     * description, do not count.
     */
    override fun isEmpty(): Boolean =
        media == null

    /**
     * Copies into a fresh instance; the button and the media object stay shared references with
     * the original.
     */
    override fun clone(): AlpSectionModel = AlpMediaSectionModel().also { it.copyFrom(this) }

    /**
     * If the source is another section subclass, only the base-class state is copied and these six
     * fields stay as they are.
     */
    override fun copyFrom(source: AlpSectionModel) {
        super.copyFrom(source)

        if (source is AlpMediaSectionModel) {
            button = source.button
            description = source.description
            mediaId = source.mediaId
            orientation = source.orientation
            headLine = source.headLine
            media = source.media
        }
    }

    /**
     * The exact-class check keeps this type unequal to other section subclasses even when their
     * base state matches.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        if (!super.equals(other)) return false

        other as AlpMediaSectionModel

        if (button != other.button) return false
        if (description != other.description) return false
        if (mediaId != other.mediaId) return false
        if (orientation != other.orientation) return false
        if (headLine != other.headLine) return false
        if (media != other.media) return false

        return true
    }

    /**
     * Folds in exactly the fields that equals compares, so equal sections always hash alike.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (button?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (mediaId?.hashCode() ?: 0)
        result = 31 * result + orientation.hashCode()
        result = 31 * result + (headLine?.hashCode() ?: 0)
        result = 31 * result + (media?.hashCode() ?: 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<AlpMediaSectionModel> {
        override fun createFromParcel(parcel: Parcel): AlpMediaSectionModel = AlpMediaSectionModel(parcel)

        override fun newArray(size: Int): Array<AlpMediaSectionModel?> = arrayOfNulls(size)
    }
}
