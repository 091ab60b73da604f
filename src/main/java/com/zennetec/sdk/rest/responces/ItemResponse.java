/*
 * Holds only the RefreshedItem object of a reply, null when that key is absent.
 */
package com.zennetec.sdk.rest.responces;

import androidx.annotation.Keep;

import com.zennetec.sdk.rest.models.application.report.documents.templates.RefreshedItem;

import com.google.gson.annotations.SerializedName;

@Keep
public class ItemResponse {

    @SerializedName("RefreshedItem")
    private RefreshedItem refreshedItem;

    public RefreshedItem getRefreshedItem() {
        return refreshedItem;
    }
}
