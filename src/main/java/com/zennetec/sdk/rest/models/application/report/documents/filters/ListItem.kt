package com.zennetec.sdk.rest.models.application.report.documents.filters

import android.os.Parcelable

import com.zennetec.sdk.rest.models.application.report.params.ParamListItem

import d6.c_2

import kotlinx.android.parcel.Parcelize

/**
 * Identifier paired with its parameter items; items default to an empty list and id to an empty
 * string.
 */
@Parcelize
data class ListItem(

    @c_2("Id")
    var id: String? = "",

    @c_2("Items")
    var items: List<ParamListItem> = mutableListOf()

) : Parcelable
