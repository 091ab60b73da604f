/*
 * Configures a segmented control with a height and a minimum width chosen from SegmentSize, plus
 * the list of segment item views. Sizes become fixed dp values through lookup tables, with MEDIUM
 * used whenever a size is unset. The parcel constructor reads height, minimum width and the item
 * list in the order writeToParcel writes them, so the two must change together.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.form

import android.os.Parcel
import android.os.Parcelable

import com.zennetec.sdk.rest.models.sgv.ItemView

import com.google.gson.annotations.SerializedName

import app.support.writeEnum

/**
 * Class to hold data related to segmented control.
 */

class SegmentedControl: Parcelable {

    @SerializedName("Height")
    private var segmentHeight: SegmentSize? = null

    @SerializedName("MinimumWidth")
    private var minimalWidth: SegmentSize? = null

    @SerializedName("SegmentItemViews")
    private var segmentItemViews: MutableList<SegmentItemView>? =  mutableListOf()

    /**
     * Unset sizes fall back to MEDIUM here, so the dp getters below always receive a constant.
     */
    private fun getSegmentHeight(): SegmentSize =  segmentHeight ?: SegmentSize.MEDIUM

    private fun getSegmentMinimumWidth(): SegmentSize =  minimalWidth ?: SegmentSize.MEDIUM

    constructor()  {}

    constructor(source: Parcel) : this() {
        segmentItemViews = mutableListOf()
        val height = source.readString()
        // Matches the string against the constant names; a null or unknown name gives MEDIUM
        // rather than failing.
        segmentHeight =
            SegmentSize.values().firstOrNull { it.name == height } ?: SegmentSize.MEDIUM
        val minimumWidth = source.readString()
        minimalWidth =
            SegmentSize.values().firstOrNull { it.name == minimumWidth } ?: SegmentSize.MEDIUM
        // Fills the list created at the top of this constructor, since the getter returns that
        // same instance when it is non-null; the class loader lets readList resolve the element
        // classes recorded by writeList.
        source.readList(getSegmentItemViews(), ItemView::class.java.classLoader)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        if (other !is SegmentedControl) return false

        if (segmentHeight != other.segmentHeight) return false
        if (minimalWidth != other.minimalWidth) return false
        if (segmentItemViews != other.segmentItemViews) return false

        return true
    }

    /**
     * For example, an unset height resolves to MEDIUM and returns 96.
     */
    fun getSegmentHeightInDP(): Int {
        return when (getSegmentHeight()) {
            SegmentSize.SMALL -> 64
            SegmentSize.MEDIUM -> 96
            SegmentSize.LARGE -> 172
        }
    }

    fun getSegmentItemViews() : List<SegmentItemView> = segmentItemViews ?: mutableListOf()

    fun getSegmentMinimumWidthInDP(): Int {
        return when (getSegmentMinimumWidth()) {
            SegmentSize.SMALL -> 50
            SegmentSize.MEDIUM -> 75
            SegmentSize.LARGE -> 135
        }
    }

    /**
     * Folds each field's hash in with the multiply-by-31 step, counting a null field as 0.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (segmentHeight?.hashCode() ?: 0)
        result = 31 * result + (minimalWidth?.hashCode() ?: 0)
        result = 31 * result + (segmentItemViews?.hashCode() ?: 0)
        return result
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeEnum(segmentHeight)
        dest.writeEnum(minimalWidth)
        dest.writeList(segmentItemViews)
    }

    companion object CREATOR: Parcelable.Creator<SegmentedControl> {
        override fun createFromParcel(parcel: Parcel): SegmentedControl {
            return SegmentedControl(parcel)
        }

        override fun newArray(size: Int): Array<SegmentedControl?> {
            return arrayOfNulls(size)
        }
    }
}
