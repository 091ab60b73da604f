/*
 * A date filter block that adds an optional Range and an Operator to the FiltersModel base, and
 * converts its selected values to Long. Whether it behaves as a range depends only on whether
 * range is non-null, and getSelectedDateInLong uses this to decide how many values to return.
 */
package com.zennetec.sdk.rest.models.application.report.documents.filters

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class DateFilter : FiltersModel {
    // Date filter properties
    @SerializedName("RangeOperators")
    var range: Range? = null

    @SerializedName("Operator")
    var operator: Operator? = null

    constructor() : super()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DateFilter) return false
        if (!super.equals(other)) return false

        if (range != other.range) return false
        if (operator != other.operator) return false

        return true
    }

    /**
     * Returns the first selected value and, when isRange holds, also the last one, skipping
     * blanks. Selected ["1000","2000"] with a range gives [1000, 2000], without a range gives
     * [1000], and a single selection with a range gives [1000, 1000]. A non-blank value that is
     * not a number makes toLong throw.
     */
    fun getSelectedDateInLong(): List<Long> {
        val list = mutableListOf<Long>()
        if (selectedValues.isNotEmpty()) {
            getSelectedItemPosition(0).let {
                if (it.isNotBlank()) {
                    list.add(it.toLong())
                }
            }
            if (isRange()) {
                getSelectedItemPosition(selectedValues.size - 1).let {
                    if (it.isNotBlank()) {
                        list.add(it.toLong())
                    }
                }
            }
        }
        return list
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (range?.hashCode() ?: 0)
        result = 31 * result + (operator?.hashCode() ?: 0)
        return result
    }

    fun isRange() = range != null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(range, flags)
        dest.writeParcelable(operator, flags)
    }

    /**
     * Creates a new instance of [DateFilter] from an existing one.
     */
    constructor(dateFilter: DateFilter) : super(dateFilter) {
        // Copies references, so the clone shares its Range and Operator objects with the source.
        range = dateFilter.range
        operator = dateFilter.operator
    }

    override fun clone(): DateFilter = DateFilter(this)

    /**
     * Parcelable constructor
     */
    constructor(source: Parcel) : super(source) {
        // Reads range before operator, matching the order in which writeToParcel writes them after
        // the base state.
        range = source.readParcelable(Range::class.java.classLoader)
        operator = source.readParcelable(Operator::class.java.classLoader)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DateFilter> = object : Parcelable.Creator<DateFilter> {
            override fun createFromParcel(source: Parcel): DateFilter = DateFilter(source)
            override fun newArray(size: Int): Array<DateFilter?> = arrayOfNulls(size)
        }
    }
}
