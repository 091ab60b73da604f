/*
 * Gson fills value from the JSON key Value, and the cell reports the YOUTUBE type. isEmpty is true
 * for a null or zero-length string, so a value of a single space still counts as a link. Equality
 * and hashing add value to what Cell already compares.
 */
package com.zennetec.sdk.rest.models.sgv.cells;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Cell holding a video link; empty without a URL.
 */
public class YoutubeCell extends Cell {

    @SerializedName("Value")
    String value;

    public String getValue() {
        return value;
    }

    @Override
    public CellType getType() {
        return CellType.YOUTUBE;
    }

    @Override
    public boolean isEmpty() {
        return value == null || value.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        YoutubeCell that = (YoutubeCell) o;
        return Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), value);
    }
}
