/*
 * Describes how one chart series is built and drawn: its label and colors, the x and y column
 * keys, the source table, aggregation, filter queries and the record types. Gson fills it from
 * JSON, and Parcelable support lets it move between components; writeToParcel and CREATOR must
 * keep the same field order. Equality and hashing are written by hand, and the type property picks
 * the first non-null entry of types.
 */
package com.zennetec.sdk.rest.models.clp.chart.time

import android.os.Parcel
import android.os.Parcelable

import com.zennetec.sdk.rest.models.clp.chart.DataSeriesType

import com.google.gson.annotations.SerializedName

open class DataSeriesConfig(

    @SerializedName("label")
    var label: String = "",

    @SerializedName("color")
    var color: String = "",

    @SerializedName("colorMap")
    var colorMap: Map<String, String> = mapOf(),

    @SerializedName("y")
    var y: String = "",

    @SerializedName("x")
    var x: String = "",

    @SerializedName("table_name")
    var tableName: String = "",

    @SerializedName("aggregate_function")
    var aggregateFunction: String = "",

    @SerializedName("aggregateQueries")
    var aggregateQueries: Map<String, String> = mapOf(),

    @SerializedName("filterQuery")
    var filterQuery: String = "",

    /**
     * Types of records in data.
     */
    @SerializedName("type")
    var types: List<DataSeriesType?> = mutableListOf()
) : Parcelable {

    /** First non-null entry of [types]. */
    val type: DataSeriesType?
        get() = types.filterNotNull().firstOrNull()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each map is written as a size followed by key and value pairs, and types is written as a
     * count followed by entries, so CREATOR can rebuild both with MutableList(size).
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeString(color)
        dest.writeInt(colorMap.size)
        colorMap.forEach { (key, value) ->
            dest.writeString(key)
            dest.writeString(value)
        }
        dest.writeString(y)
        dest.writeString(x)
        dest.writeString(tableName)
        dest.writeString(aggregateFunction)
        dest.writeInt(aggregateQueries.size)
        aggregateQueries.forEach { (key, value) ->
            dest.writeString(key)
            dest.writeString(value)
        }
        dest.writeString(filterQuery)
        dest.writeInt(types.size)
        types.forEach { type ->
            if (type == null) {
                // The 0 or 1 flag marks a null entry, so nulls inside types survive the round
                // trip. For a list [null, X], the output is 2, 0, 1, "X".
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(type.name)
            }
        }
    }

    /**
     * Compares nine fields: every constructor field except aggregateQueries. hashCode uses the
     * same nine, so equal objects hash alike. The is check also lets a subclass instance compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is DataSeriesConfig) return false
        if (label != other.label) return false
        if (color != other.color) return false
        if (colorMap != other.colorMap) return false
        if (y != other.y) return false
        if (x != other.x) return false
        if (tableName != other.tableName) return false
        if (aggregateFunction != other.aggregateFunction) return false
        if (types != other.types) return false
        if (filterQuery != other.filterQuery) return false
        return true
    }

    override fun hashCode(): Int {
        // 31 is a prime number that tends to generate hash results with fewer collisions
        var result = 0
        // Worked case with all defaults: every empty string and empty map hashes to 0 and the
        // empty list hashes to 1, so result stays 0 until types makes it 1, and filterQuery gives
        // 31 * 1 + 0 = 31.
        result = 31 * result + label.hashCode()
        result = 31 * result + color.hashCode()
        result = 31 * result + colorMap.hashCode()
        result = 31 * result + y.hashCode()
        result = 31 * result + x.hashCode()
        result = 31 * result + tableName.hashCode()
        result = 31 * result + aggregateFunction.hashCode()
        result = 31 * result + types.hashCode()
        result = 31 * result + filterQuery.hashCode()
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DataSeriesConfig> = object : Parcelable.Creator<DataSeriesConfig> {
            // Kotlin evaluates named arguments in the order they are written, so this order, not
            // the constructor's, has to follow writeToParcel.
            override fun createFromParcel(source: Parcel): DataSeriesConfig =
                DataSeriesConfig(
                    label = source.readString()!!,
                    color = source.readString()!!,
                    colorMap = MutableList(source.readInt()) {
                        // The left side of to is evaluated first, so the key is read before its
                        // value. The keys came from a map, so toMap finds no duplicates to drop.
                        source.readString()!! to source.readString()!!
                    }.toMap(),
                    y = source.readString()!!,
                    x = source.readString()!!,
                    tableName = source.readString()!!,
                    aggregateFunction = source.readString()!!,
                    aggregateQueries = MutableList(source.readInt()) {
                        source.readString()!! to source.readString()!!
                    }.toMap(),
                    filterQuery = source.readString()!!,
                    types = MutableList(source.readInt()) {
                        // valueOf throws IllegalArgumentException if the parcel holds a name that
                        // DataSeriesType does not define.
                        if (source.readInt() == 0) null else DataSeriesType.valueOf(source.readString()!!)
                    }
                )

            override fun newArray(size: Int): Array<DataSeriesConfig?> = arrayOfNulls(size)
        }
        const val SERIES_CONFIG_KEY = "seriesConfig"
    }
}
