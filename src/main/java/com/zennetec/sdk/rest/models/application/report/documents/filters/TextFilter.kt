/*
 * Text filter that adds an Operator, read from the JSON key Operator, to the base FiltersModel.
 * Copying, parcelling, equality and hash code each extend the base behaviour with that operator,
 * and the parcel constructor reads fields in the same order writeToParcel writes them.
 */
package com.zennetec.sdk.rest.models.application.report.documents.filters

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class TextFilter : FiltersModel {
    @SerializedName(value = "Operator")
    var operator: Operator? = Operator()

    constructor() : super()

    constructor(textFilter: TextFilter) : super(textFilter) {
        // Shares the same Operator object, so a clone and its source see each other's operator
        // changes.
        this.operator = textFilter.operator
    }

    constructor(parcel: Parcel) : super(parcel) {
        this.operator = parcel.readParcelable<Operator>(Operator::class.java.classLoader)
    }

    override fun clone(): TextFilter {
        return TextFilter(this)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextFilter> = object : Parcelable.Creator<TextFilter> {
            override fun createFromParcel(parcel: Parcel): TextFilter {
                return TextFilter(parcel)
            }

            override fun newArray(size: Int): Array<TextFilter?> = arrayOfNulls(size)
        }
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (operator?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextFilter) return false
        if (!super.equals(other)) return false
        if (operator != other.operator) return false
        return true
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(this.operator, flags)
    }
}
