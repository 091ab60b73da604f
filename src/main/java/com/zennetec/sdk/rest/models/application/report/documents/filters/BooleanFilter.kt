/*
 * A filter block that adds a single Operator to the FiltersModel base state. Equality, hashing,
 * cloning and Parcel round trips each handle the base state first and the operator second, so the
 * Parcel constructor must read in the same order that writeToParcel writes.
 */
package com.zennetec.sdk.rest.models.application.report.documents.filters

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Filter model for boolean filter blocks.
 *
 * @property operator Operator of the filter block.
 */
class BooleanFilter : FiltersModel {
    /**
     * Starts as a fresh Operator rather than null, but Gson or the Parcel constructor can still
     * leave it null when the incoming data holds null.
     */
    @SerializedName("Operator")
    var operator: Operator? = Operator()

    constructor() : super()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BooleanFilter) return false
        if (!super.equals(other)) return false

        if (operator != other.operator) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (operator?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(operator, flags)
    }

    override fun clone(): BooleanFilter = BooleanFilter(this)

    /**
     * Creates a new instance of [BooleanFilter] from an existing one.
     */
    constructor(textFilter: BooleanFilter) : super(textFilter) {
        // Assigns the same Operator reference, so the clone and its source share one Operator
        // object.
        this.operator = textFilter.operator
    }

    /**
     * Parcelable constructor
     */
    constructor(source: Parcel) : super(source) {
        operator = source.readParcelable(Operator::class.java.classLoader)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BooleanFilter> = object : Parcelable.Creator<BooleanFilter> {
            override fun createFromParcel(source: Parcel): BooleanFilter = BooleanFilter(source)
            override fun newArray(size: Int): Array<BooleanFilter?> = arrayOfNulls(size)
        }
    }
}
