package com.zennetec.sdk.rest.models.application.report.documents.filters

import android.os.Parcelable

import d6.c_2

import kotlinx.android.parcel.Parcelize

/**
 * Number and currency display settings; all fields default to empty strings, and equality is by
 * value.
 */
@Parcelize
data class Format(

        @c_2("CurrencySymbol")
        var currencySymbol: String = "",

        @c_2("CurrencyCode")
        var currencyCode: String = "",

        @c_2("FormatString")
        var formatString: String = ""

): Parcelable
