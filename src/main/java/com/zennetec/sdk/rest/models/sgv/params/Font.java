package com.zennetec.sdk.rest.models.sgv.params;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Text font of an SGV element: style, size in dp, and the smallest size auto-sizing may shrink
 * to (0 for a fixed size).
 */
public class Font {

    public enum Style {
        @SerializedName("Regular")
        REGULAR,
        @SerializedName("Bold")
        BOLD,
        @SerializedName("Italic")
        ITALIC,
        @SerializedName("Semibold")
        SEMIBOLD
    }

    @SerializedName("Style")
    Style style;

    @SerializedName("Size")
    float size;

    @SerializedName("MinSize")
    float minSize;

    @SerializedName("Name")
    String name;

    public Font() {
    }

    /**
     * A missing style reads as REGULAR.
     */
    public Style getStyle() {
        return style == null ? Style.REGULAR : style;
    }

    public float getSize() {
        return size;
    }

    public float getMinSize() {
        return minSize;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Font font = (Font) o;
        return Float.compare(font.size, size) == 0 && Float.compare(font.minSize, minSize) == 0 && style == font.style;
    }

    @Override
    public int hashCode() {
        return Objects.hash(style, size, minSize);
    }
}
