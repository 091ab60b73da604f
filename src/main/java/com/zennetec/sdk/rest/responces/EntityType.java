package com.zennetec.sdk.rest.responces;

import d6.c_2;

/**
 * UNKNOWN has no serialized name, so it never matches a payload value by name.
 */
public enum EntityType {
    UNKNOWN,
    @c_2("Segments")
    SEGMENT,
    @c_2("ItemViews")
    ITEMVIEW
}
