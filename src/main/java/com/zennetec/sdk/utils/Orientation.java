/*
 * Two layout orientations, read from JSON through OrientationDeserializer instead of Gson's
 * default enum handling.
 */
package com.zennetec.sdk.utils;

import com.zennetec.sdk.rest.deserializers.OrientationDeserializer;

import com.google.gson.annotations.JsonAdapter;

@JsonAdapter(OrientationDeserializer.class)
public enum Orientation {
    HORIZONTAL,
    VERTICAL
}
