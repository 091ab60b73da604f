package com.zennetec.sdk.rest.responces;

import androidx.annotation.Keep;

import com.zennetec.sdk.rest.models.application.report.documents.templates.RefreshedItem;

import d6.c_2;

/**
 * Kept from code shrinking so its fields still match the payload by reflection.
 */
@Keep
public class ItemResponse {

    @c_2("RefreshedItem")
    private RefreshedItem refreshedItem;

    public RefreshedItem getRefreshedItem() {
        return refreshedItem;
    }
}
