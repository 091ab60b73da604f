/*
 * Holds two strings that travel through a Parcel and are compared on first case-insensitively.
 * Both fields are written and read in the same order, first then second.
 */
package com.zennetec.sdk.utils.parcelable

import android.os.Parcel
import android.os.Parcelable
import app.support.readNonNullString
import java.util.Locale

open class Pair : Parcelable, Comparable<Pair> {

    var first: String? = ""
    var second: String? = ""

    constructor(first: String, second: String) {
        this.first = first
        this.second = second
    }

    /**
     * Reads in the same order writeToParcel writes; changing one order without the other swaps the
     * fields.
     */
    constructor(source: Parcel) {
        first = source.readNonNullString()
        second = source.readNonNullString()
    }

    override fun describeContents(): Int {
        TODO("Not yet implemented")
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(first)
        parcel.writeString(second)
    }

    /**
     * Orders by first lowercased in the default locale; for example ("Apple", "x") sorts before
     * ("banana", "a") because "apple" < "banana".
     */
    override fun compareTo(other: Pair): Int =
        first?.lowercase(Locale.getDefault())?.compareTo(other.first?.lowercase(Locale.getDefault()) ?: "")!!

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as Pair
        // first matches ignoring case, second must match exactly; ("A", "b") equals ("a", "b") but
        // not ("a", "B").
        return first?.lowercase(Locale.getDefault()) == other.first?.lowercase(Locale.getDefault()) && second == other.second
    }

    override fun hashCode(): Int {
        // Hashing the lowercased first keeps pairs that equals treats as equal on the same hash.
        return 31 * (first?.lowercase(Locale.getDefault())?.hashCode() ?: 0) + (second?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "($first, $second)"
    }

    /**
     * Parcelable looks up this companion through the name CREATOR to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<Pair> {
        override fun createFromParcel(parcel: Parcel): Pair {
            return Pair(parcel)
        }

        override fun newArray(size: Int): Array<Pair?> {
            return arrayOfNulls(size)
        }
    }
}
