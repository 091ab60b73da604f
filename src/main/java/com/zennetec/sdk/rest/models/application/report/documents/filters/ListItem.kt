/*
 * Id and list of ParamListItem entries, mapped by Gson from "Id" and "Items" and parceled by
 * @Parcelize; id may be null.
 */
package com.zennetec.sdk.rest.models.application.report.documents.filters

import android.os.Parcelable

import com.zennetec.sdk.rest.models.application.report.params.ParamListItem

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ListItem(

    @SerializedName("Id")
    var id: String? = "",

    @SerializedName("Items")
    var items: List<ParamListItem> = mutableListOf()

) : Parcelable
