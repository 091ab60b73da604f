package com.zennetec.mobilesky.performance

import android.os.Parcelable
import com.zennetec.sdk.rest.models.TransactionInformation
import kotlinx.parcelize.Parcelize

/** Represents metadata for a single Transaction */
@Parcelize
data class TransactionDetail(
        /** Path of the Transaction */
        val path: String,
        /** Duration of the Transaction */
        val duration: Long,
        /** Indicates whether the Transaction is a Web Transaction or not */
        val isWebTransaction: Boolean = false,
        /** The Traced Transaction's Id */
        val transactionId: String? = null,
        /** The Transaction information */
        var transactionInformation: TransactionInformation? = null
) : Parcelable {
        /** Returns a copy of the TransactionDetail */
        fun copy() = TransactionDetail(
                path,
                duration,
                isWebTransaction,
                transactionId,
                transactionInformation?.deepCopy()
        )
}
