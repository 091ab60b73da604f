package com.zennetec.sdk.rest.models.application.report.documents.filters

import android.os.Parcel
import android.os.Parcelable

/**
 * Filter model for box (min/max input) filter blocks. The entered minimum and maximum are the
 * first and second selected values; it carries no fields beyond the base model.
 */
class BoxFilter : FiltersModel {

    constructor() : super()

    override fun clone(): BoxFilter = BoxFilter(this)

    /**
     * Creates a new instance of [BoxFilter] from an existing one.
     */
    constructor(boxFilter: BoxFilter) : super(boxFilter)

    /**
     * Parcelable constructor
     */
    constructor(source: Parcel) : super(source)

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BoxFilter> = object : Parcelable.Creator<BoxFilter> {
            override fun createFromParcel(source: Parcel): BoxFilter = BoxFilter(source)
            override fun newArray(size: Int): Array<BoxFilter?> = arrayOfNulls(size)
        }
    }
}
