/*
 * Currency code and symbol plus a format string for a filter, mapped by Gson and parceled by
 * @Parcelize; each field defaults to empty.
 */
package com.zennetec.sdk.rest.models.application.report.documents.filters

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Format(

        @SerializedName("CurrencySymbol")
        var currencySymbol: String = "",

        @SerializedName("CurrencyCode")
        var currencyCode: String = "",

        @SerializedName("FormatString")
        var formatString: String = ""

): Parcelable
