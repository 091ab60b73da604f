/*
 * Pairs a transaction id with optional metrics and parcels them as the id string, then a 0/1
 * marker, then the metrics when the marker is 1. createFromParcel reads them in that same order.
 */
package com.zennetec.sdk.rest.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TransactionInformation(
    @SerializedName("TransactionId")
    val transactionId: String?,
    @SerializedName("Metrics")
    val transactionMetrics: TransactionMetrics?,
) : Parcelable {

    /**
     * Builds a new instance with the same id and transactionMetrics.copy() in place of the metrics
     * object; null metrics stay null.
     */
    fun deepCopy() = TransactionInformation(transactionId, transactionMetrics?.copy())

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(transactionId)
        if (transactionMetrics == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            transactionMetrics.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TransactionInformation> {
            override fun createFromParcel(parcel: Parcel): TransactionInformation {
                val transactionId = parcel.readString()
                val transactionMetrics =
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        TransactionMetrics.CREATOR.createFromParcel(parcel)
                    }
                return TransactionInformation(transactionId, transactionMetrics)
            }

            override fun newArray(size: Int): Array<TransactionInformation?> = arrayOfNulls(size)
        }
    }
}
