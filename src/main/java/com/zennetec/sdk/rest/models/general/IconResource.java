/*
 * Gson model of an icon, given as an image name, as a nested Font entry with color, name and value
 * strings, or as both.
 */
package com.zennetec.sdk.rest.models.general;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Both classes compare by exact runtime class and null-safe field equality. IconResource's
 * equality and hash delegate to Font's own equals and hashCode for the nested font.
 */
public class IconResource { @SerializedName("ImageName") String imageName; @SerializedName("Font") Font font; @Override public boolean equals(Object o) { if (this == o) return true; if (o == null || getClass() != o.getClass()) return false; IconResource that = (IconResource) o; return Objects.equals(imageName, that.imageName) && Objects.equals(font, that.font); } public Font getFont() { return font; } public String getImageName() { return imageName; } @Override public int hashCode() { return Objects.hash(imageName, font); } public static class Font { @SerializedName("Color") String color; @SerializedName("Name") String name; @SerializedName("Value") String value; @Override public boolean equals(Object o) { if (this == o) return true; if (o == null || getClass() != o.getClass()) return false; Font font = (Font) o; return Objects.equals(name, font.name) && Objects.equals(color, font.color) && Objects.equals(value, font.value); } public String getColor() { return color; } public String getName() { return name; } public String getValue() { return value; } @Override public int hashCode() { return Objects.hash(name, color, value); } } }
