/*
 * Filter model that adds a duration range, read by Gson from "RangeOperators", to the fields of
 * FiltersModel. Equality, hashing, copying and parceling each run the superclass step first and
 * then handle range, so a parcel holds the parent's fields followed by the range.
 */
package com.zennetec.sdk.rest.models.application.report.documents.filters

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class DurationFilter : FiltersModel {

    /**
     * Starts as a new Range, but is nullable: hashCode counts null as 0 and the parcel can carry
     * null.
     */
    @SerializedName("RangeOperators")
    var range: Range? = Range()

    constructor() : super()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DurationFilter) return false
        if (!super.equals(other)) return false

        if (range != other.range) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (range?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // Must stay after the super call, because the parcel constructor reads the parent fields
        // first and the range last.
        dest.writeParcelable(range, flags)
    }

    internal constructor(durationFilter: DurationFilter) : super(durationFilter) {
        // Assigns the same Range reference, so a clone and its source share one range object.
        range = durationFilter.range
    }

    override fun clone(): DurationFilter {
        return DurationFilter(this)
    }

    internal constructor(source: Parcel) : super(source) {
        range = source.readParcelable(Range::class.java.classLoader)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DurationFilter> =
            object : Parcelable.Creator<DurationFilter> {
                override fun createFromParcel(source: Parcel): DurationFilter {
                    return DurationFilter(source)
                }

                override fun newArray(size: Int): Array<DurationFilter?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
