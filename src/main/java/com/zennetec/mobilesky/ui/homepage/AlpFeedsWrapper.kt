/*
 * Holds two optional feed sets and can parcel them. merge builds a new AlpFeeds by passing the
 * primary feeds to update and then the secondary ones, so the secondary set is always applied
 * last.
 */
package com.zennetec.mobilesky.ui.homepage

import android.os.Parcel
import android.os.Parcelable
import com.zennetec.sdk.rest.responces.AlpFeeds

/**
 * Parcelable holder for two sets of feeds; [merge] combines them into one.
 */
class AlpFeedsWrapper(var primaryFeeds: AlpFeeds? = null, var secondaryFeeds: AlpFeeds? = null) : Parcelable {
    fun merge(): AlpFeeds {
        return AlpFeeds().apply {
            update(primaryFeeds)
            update(secondaryFeeds)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Either value may be null. createFromParcel reads them back in this same order, so these
        // two writes must stay in step with its two reads.
        out.writeParcelable(primaryFeeds, flags)
        out.writeParcelable(secondaryFeeds, flags)
    }

    companion object CREATOR : Parcelable.Creator<AlpFeedsWrapper> {
        override fun createFromParcel(parcel: Parcel): AlpFeedsWrapper {
            return AlpFeedsWrapper(
                parcel.readParcelable(AlpFeedsWrapper::class.java.classLoader),
                parcel.readParcelable(AlpFeedsWrapper::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<AlpFeedsWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
