/*
 * Carries the ItemFeeds list of an item sections response. Parcelize makes it Parcelable so it can
 * be passed through Android bundles, and the list is reassignable and nullable.
 */
package com.zennetec.sdk.rest.responces

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.clp.ItemFeed
import kotlinx.parcelize.Parcelize

@Parcelize
data class GetItemSectionsItemsResponse(
    @SerializedName("ItemFeeds")
    var itemFeeds: List<ItemFeed>? = null
) : Parcelable
