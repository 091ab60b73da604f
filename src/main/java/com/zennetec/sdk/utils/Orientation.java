package com.zennetec.sdk.utils;

import com.zennetec.sdk.rest.deserializers.OrientationDeserializer;

import annotations.JsonDeserializeWith;

/**
 * Parsing goes through the named deserializer instead of default enum name matching.
 */
@JsonDeserializeWith(OrientationDeserializer.class)
public enum Orientation {
    HORIZONTAL,
    VERTICAL
}
