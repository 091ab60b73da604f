/*
 * Carries the timing and count figures that come with a transaction. Gson fills it through the
 * SerializedName keys, and it can be written to a Parcel and rebuilt from one. As a data class,
 * two instances are equal only when all thirteen values match, nulls included. writeToParcel and
 * CREATOR fix the parcel order of the fields, which follows the constructor's parameter order.
 */
package com.zennetec.sdk.rest.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Server-side timings (milliseconds) and counts of one transaction. Any metric the server did not
 * report stays null.
 */
data class TransactionMetrics(
    @SerializedName("SessionWaitTime")
    val sessionWaitTime: Int? = null,
    @SerializedName("TotalWaitTime")
    val totalWaitTime: Int? = null,
    @SerializedName("TransactionNumber")
    val transactionNumber: Int? = null,
    @SerializedName("TransactionProcessingTime")
    val transactionProcessingTime: Int? = null,
    @SerializedName("ResponseTime")
    val responseTime: Int? = null,
    @SerializedName("SqlTime")
    val sqlTime: Int? = null,
    @SerializedName("SqlCount")
    val sqlCount: Int? = null,
    @SerializedName("BusinessRuleTime")
    val businessRuleTime: Int? = null,
    @SerializedName("BusinessRuleCount")
    val businessRuleCount: Int? = null,
    @SerializedName("CpuTime")
    val cpuTime: Int? = null,
    @SerializedName("AclTime")
    val aclTime: Int? = null,
    @SerializedName("SemaphoreWaitTime")
    val semaphoreWaitTime: Int? = null,
    @SerializedName("NetworkTime")
    val networkTime: Int? = null,
) : Parcelable {

    /**
     * No file descriptors are written, so the contents flag is 0.
     */
    override fun describeContents(): Int = 0

    /**
     * Each value goes through writeValue so a null metric reads back as null. The order must match
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The list follows constructor order. A new metric must go in here and get its own next()
        // call in createFromParcel at the same position, or every later value shifts by one.
        listOf(
            sessionWaitTime, totalWaitTime, transactionNumber, transactionProcessingTime,
            responseTime, sqlTime, sqlCount, businessRuleTime, businessRuleCount, cpuTime,
            aclTime, semaphoreWaitTime, networkTime
        ).forEach { dest.writeValue(it) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TransactionMetrics> {
            override fun createFromParcel(parcel: Parcel): TransactionMetrics {
                // Int::class.java is the primitive int class, whose class loader is null; boxed
                // integers need no class loading to be read back.
                val loader = Int::class.java.classLoader
                // Each call consumes the next value. Kotlin evaluates arguments left to right, so
                // the first next() fills sessionWaitTime and the thirteenth fills networkTime.
                fun next() = parcel.readValue(loader) as Int?
                return TransactionMetrics(
                    next(), next(), next(), next(), next(), next(), next(),
                    next(), next(), next(), next(), next(), next()
                )
            }

            // The new array starts with every slot null.
            override fun newArray(size: Int): Array<TransactionMetrics?> = arrayOfNulls(size)
        }
    }
}
