package com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map

import android.os.Parcel
import android.os.Parcelable
import java.lang.reflect.Type

/**
 * Represents custom map marker details like which floor it's currently displaying.
 * No restrictions are placed on what and how data can be stored inside the [CustomMapDetails].
 */
data class CustomMapDetails(
    val backingMap: HashMap<String, Any> = HashMap(),
) : Parcelable {
    /**
     * Keeps a lowercased map of given [backingMap] to keep
     * get calls case insensitive
     */
    @Transient
    private val lowercaseKeyMap: MutableMap<String, Any?> = mutableMapOf()

    /**
     * Keys that differ only in case collapse to one entry; which value survives depends on HashMap
     * iteration order.
     */
    init {
        backingMap.forEach { (key, value) ->
            lowercaseKeyMap[key.lowercase()] = value
        }
    }

    companion object {
        /**
         * Represents supported data types by [CustomMapDetails]
         */
        val customMapDetailsTypes: Map<String, Type> =
            mutableMapOf()

        @JvmField
        val CREATOR = object : Parcelable.Creator<CustomMapDetails> {
            override fun createFromParcel(parcel: Parcel): CustomMapDetails {
                // Reads the count, then that many key/value pairs, in the same order writeToParcel
                // writes them.
                val size = parcel.readInt()
                val map = HashMap<String, Any>(size)
                for (i in 0 until size) {
                    map[parcel.readString()!!!!] = parcel.readValue(CustomMapDetails::class.java.classLoader)!!
                }
                return CustomMapDetails(map)
            }

            override fun newArray(size: Int): Array<CustomMapDetails?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns null when the key is missing or its value is not a T.
     */
    private inline fun <reified T> getAs(key: String): T? {
        return get(key) as? T
    }

    /**
     * Lookup ignores case: "FloorId" and "FLOORID" both read the key "floorid". Changes made to
     * backingMap later are not seen here.
     */
    operator fun get(key: String): Any? {
        return lowercaseKeyMap[key.lowercase()]
    }

    val floorId: String?
        get() = getAs<String>("floorId")

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(backingMap.size)
        backingMap.forEach { (key, value) ->
            out.writeString(key)
            out.writeValue(value)
        }
    }
}
