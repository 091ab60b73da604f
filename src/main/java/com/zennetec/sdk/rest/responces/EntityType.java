/*
 * Enum that maps the JSON strings Segments and ItemViews to SEGMENT and ITEMVIEW; UNKNOWN has no
 * custom name.
 */
package com.zennetec.sdk.rest.responces;

import com.google.gson.annotations.SerializedName;

public enum EntityType {
    UNKNOWN,
    @SerializedName("Segments")
    SEGMENT,
    @SerializedName("ItemViews")
    ITEMVIEW
}
