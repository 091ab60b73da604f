/*
 * Carries a map of chart items keyed by chart id across Parcel boundaries, such as saved state or
 * intent extras. writeToParcel flattens the whole map with writeMap. The Parcel constructor,
 * reached through CREATOR, reads it back into a fresh map. equals and hashCode look only at that
 * map's contents.
 */
package com.zennetec.mobilesky.ui.homepage

import android.os.Parcel
import android.os.Parcelable
import com.zennetec.sdk.rest.models.clp.chart.ChartItem
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Objects

/**
 * Parcelable holder for chart items keyed by chart id.
 */
class AlpChartsReportsWrapper() : Parcelable {
    var chartItems: Map<String, ChartItem> = LinkedHashMap()
    constructor(parcel: Parcel) : this() {
        // The rebuilt map is a HashMap, so the insertion order kept by the default LinkedHashMap
        // is lost after a round trip through a Parcel.
        chartItems = HashMap<String, ChartItem>().also { hashMap ->
            parcel.readMap(hashMap, ChartItem::class.java.classLoader)
        }
    }
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other == null || this::class.java != other::class.java) return false

        other as AlpChartsReportsWrapper
        return chartItems == other.chartItems
    }
    override fun hashCode(): Int {
        return Objects.hash(chartItems)
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeMap(chartItems)
    }
    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<AlpChartsReportsWrapper> {
        override fun createFromParcel(parcel: Parcel): AlpChartsReportsWrapper {
            return AlpChartsReportsWrapper(parcel)
        }
        override fun newArray(size: Int): Array<AlpChartsReportsWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
