/*
 * Holds a linear layout node of the view tree as Gson fills it from keys such as "Orientation" and
 * "Children". It turns its raw strings into enums on demand: the getters parse orientation,
 * alignment and distribution on each call. Null or unknown text falls back to a default, so the
 * stored strings are never rejected. Children are SGVModel instances of any subtype, and equality
 * covers the parent's fields plus this class's own.
 */
package com.zennetec.sdk.rest.models.sgv.views;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class LinearLayoutSGVModel extends SGVModel implements LayoutSGV, CellSGV {

    @Override
    public boolean hasChildren() {
        return children != null && !children.isEmpty();
    }

    @Override
    public List<SGVModel> getChildren() {
        return children;
    }

    /**
     * Parsing is case-insensitive on the constant name; null or unrecognized text such as
     * "diagonal" gives VERTICAL. getValue exposes 0 for HORIZONTAL and 1 for VERTICAL.
     */
    public enum Orientation {
        HORIZONTAL(0),
        VERTICAL(1);

        private int value;

        Orientation(int value) {
            this.value = value;
        }

        public static Orientation parse(String orientation) {

            for (Orientation o : Orientation.values()) {
                if (o.name().equalsIgnoreCase(orientation)) {
                    return o;
                }
            }

            return VERTICAL;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * parse compares constant names ignoring case, so "stretch" gives STRETCH; null or unknown
     * text gives DEFAULT.
     */
    public enum Alignment {
        CENTER,
        STRETCH,
        BOTTOM,
        TOP,
        LEFT,
        RIGHT,
        DEFAULT;


        public static Alignment parse(String alignment) {
            for (Alignment a : Alignment.values()) {
                if (a.name().equalsIgnoreCase(alignment)) {
                    return a;
                }
            }

            return DEFAULT;
        }
    }


    /**
     * Same parsing rule as Alignment: "equal" gives EQUAL, and anything unmatched or null gives
     * DEFAULT.
     */
    public enum Distribution {
        EQUAL,
        AUTO,
        DEFAULT;

        public static Distribution parse(String distribution) {

            for (Distribution d : Distribution.values()) {
                if (d.name().equalsIgnoreCase(distribution)) {
                    return d;
                }
            }

            return DEFAULT;
        }
    }


    @SerializedName("Orientation")
    String orientation;

    @SerializedName("Alignment")
    String alignment;

    @SerializedName("Distribution")
    String distribution;

    @SerializedName("Background")
    SGVModel background;

    @SerializedName("CellId")
    String cellId;

    @SerializedName("Children")
    List<SGVModel> children;

    public Orientation getOrientation() {
        return Orientation.parse(orientation);
    }

    public Alignment getAlignment() {
        return Alignment.parse(alignment);
    }

    public Distribution getDistribution() {
        return Distribution.parse(distribution);
    }

    /**
     * True only when the alignment string parses to STRETCH, e.g. "Stretch" or "STRETCH"; a null
     * alignment gives DEFAULT and so false.
     */
    public boolean isStretchLayout() {
        return getAlignment() == Alignment.STRETCH;
    }


    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        if (!super.equals(object)) return false;

        LinearLayoutSGVModel model = (LinearLayoutSGVModel) object;

        // cellId is not compared, and hashCode uses the same field set, so two layouts differing
        // only in cellId are equal and hash alike.
        return Objects.equals(orientation, model.orientation) &&
                Objects.equals(alignment, model.alignment) &&
                Objects.equals(background, model.background) &&
                Objects.equals(distribution, model.distribution) &&
                Objects.equals(children, model.children);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), orientation, alignment, distribution, background, children);
    }

    @Override
    public String getCellId() {
        return cellId;
    }

    public SGVModel getBackground() {
        return background;
    }

    /**
     * Fixed to LINEAR_LAYOUT whatever the raw type string holds; the list converter writes this
     * constant's name to pick the wrapper class on read.
     */
    @Override
    public SGVType getType() {
        return SGVType.LINEAR_LAYOUT;
    }
}
