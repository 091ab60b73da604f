package com.zennetec.sdk.rest.models.clp;

import com.google.gson.annotations.SerializedName;

/**
 * An enumeration of possible values for the homeGrid feed types
 *
 */
public enum HomepageFeedType {
    /**
     * Gson maps the JSON strings "Card" and "Item"; UNKNOWN has no serialized name, so JSON never
     * produces it.
     */
    @SerializedName("Card")
    CARD, @SerializedName("Item")
    ITEM, UNKNOWN
}
