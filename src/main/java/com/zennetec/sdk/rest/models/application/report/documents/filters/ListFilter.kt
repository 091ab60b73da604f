/*
 * Filter that adds an Operator, read by Gson from "Operator", to the fields of FiltersModel. The
 * operator is parceled through Parceler's Parcels.wrap and unwrap, so the Operator type itself
 * does not have to be Parcelable. Other behaviour follows the superclass-first pattern of
 * FiltersModel.
 */
package com.zennetec.sdk.rest.models.application.report.documents.filters

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import org.parceler.Parcels

class ListFilter : FiltersModel {

    @SerializedName("Operator")
    var operator: Operator? = Operator()

    constructor() : super()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListFilter) return false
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
        // Wraps the operator in a Parceler Parcelable and writes it after the parent fields; the
        // parcel constructor unwraps it at the same position.
        dest.writeParcelable(Parcels.wrap(operator), flags)
    }

    internal constructor(listFilter: ListFilter) : super(listFilter) {
        // Assigns the same Operator reference, so a clone and its source share it.
        operator = listFilter.operator
    }

    override fun clone(): ListFilter {
        return ListFilter(this)
    }

    internal constructor(source: Parcel) : super(source) {
        // Reads the wrapper using Operator's class loader, then unwraps it back to the Operator it
        // holds.
        operator = Parcels.unwrap<Operator>(source.readParcelable<Parcelable>(Operator::class.java.classLoader))
    }

    companion object CREATOR : Parcelable.Creator<ListFilter> {
        override fun createFromParcel(parcel: Parcel): ListFilter {
            return ListFilter(parcel)
        }

        override fun newArray(size: Int): Array<ListFilter?> {
            return arrayOfNulls(size)
        }
    }
}
