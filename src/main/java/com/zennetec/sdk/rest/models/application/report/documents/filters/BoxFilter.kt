/*
 * Extends the shared FiltersModel state with a Range and carries it through cloning and parceling.
 * clone and the copy constructor run the FiltersModel copy before taking the range. Parceling
 * writes and reads the FiltersModel part before the range, and the two sides must keep that order.
 */
package com.zennetec.sdk.rest.models.application.report.documents.filters

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Filter model for box (min/max input) filter blocks. The entered minimum and maximum are the
 * first and second selected values; its own state is the Range of the two operators, as for
 * DurationFilter.
 */
class BoxFilter : FiltersModel {

    @SerializedName("RangeOperators")
    var range: Range? = Range()

    /**
     * Built this way the range starts as a new Range, not null.
     */
    constructor() : super()

    override fun clone(): BoxFilter = BoxFilter(this)

    /**
     * Creates a new instance of [BoxFilter] from an existing one.
     */
    constructor(boxFilter: BoxFilter) : super(boxFilter) {
        // The same Range object is assigned, so a clone and its source share one Range and a
        // change made through either shows in both.
        range = boxFilter.range
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // A null range is written as a null marker and read back as null.
        dest.writeParcelable(range, flags)
    }

    /**
     * Parcelable constructor
     */
    constructor(source: Parcel) : super(source) {
        // This must come after the super constructor has consumed the FiltersModel fields,
        // mirroring writeToParcel.
        range = source.readParcelable(Range::class.java.classLoader)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BoxFilter> = object : Parcelable.Creator<BoxFilter> {
            override fun createFromParcel(source: Parcel): BoxFilter = BoxFilter(source)
            override fun newArray(size: Int): Array<BoxFilter?> = arrayOfNulls(size)
        }
    }
}
