/*
 * Holds a text node of the view tree, filled by Gson from keys such as "Text", "Font" and
 * "MaxLines". It adds text, color, font, icon and typography settings to the SGVModel base fields.
 * Alignment and typography are kept as raw strings and turned into enums only when their getters
 * are called. Equality and hashCode cover the base fields plus every field declared here.
 */
package com.zennetec.sdk.rest.models.sgv.views;

import com.zennetec.sdk.rest.models.general.IconModel;
import com.zennetec.sdk.rest.models.sgv.Typography;
import com.zennetec.sdk.rest.models.sgv.params.Font;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class TextSGVModel extends SGVModel implements CellSGV {

    @SerializedName("Text")
    String text;

    @SerializedName("TextAlignment")
    String textAlignment;

    @SerializedName("Font")
    Font font;


    @SerializedName("MaxLines")
    int maxLines;

    @SerializedName("TextColor")
    String textColor;

    @SerializedName("Icon")
    IconModel icon;

    @SerializedName("CellId")
    String cellId;

    @SerializedName("Typography")
    String typography;

    public IconModel getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    public Font getFont() {
        return font;
    }


    public int getMaxLines() {
        return maxLines;
    }

    /**
     * Parsed on each call from the raw string, which stays null when the JSON omitted
     * "Typography".
     */
    public Typography getTypography() {
        return Typography.getValue(typography);
    }

    public TextAlignment getTextAlignment() {
        return TextAlignment.parse(textAlignment);
    }

    @Override
    public String getCellId() {
        return cellId;
    }

    /**
     * Fixed to TEXT regardless of the raw type string; the list converter writes this constant's
     * name.
     */
    @Override
    public SGVType getType() {
        return SGVType.TEXT;
    }


    /**
     * parse compares constant names ignoring case, so "center" gives CENTER; null or unknown text
     * gives LEFT.
     */
    public enum TextAlignment {
        LEFT,
        RIGHT,
        TOP,
        BOTTOM,
        CENTER;


        public static TextAlignment parse(String alignment) {
            for (TextAlignment value : TextAlignment.values()) {
                if (value.name().equalsIgnoreCase(alignment)) {
                    return value;
                }
            }

            return LEFT;
        }
    }


    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        if (!super.equals(object)) return false;

        TextSGVModel that = (TextSGVModel) object;

        // Every field declared in this class takes part, cellId included, after super.equals has
        // compared the shared base fields.
        return maxLines == that.maxLines &&
                Objects.equals(cellId, that.cellId) &&
                Objects.equals(text, that.text) &&
                Objects.equals(textColor, that.textColor) &&
                Objects.equals(textAlignment, that.textAlignment) &&

                Objects.equals(font, that.font) &&
                Objects.equals(icon, that.icon) &&
                Objects.equals(typography, that.typography);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), cellId, text, textColor, textAlignment, maxLines, font, icon, typography);
    }
}
