/*
 * Gson fills the cell id, scaling and focus flag from the JSON keys CellId, Scaling and
 * FocusOnFaces, mapping Fill and Fit to the enum. An absent or unmatched scaling leaves the field
 * null, and getScaling returns it as is, with no default. getCellId fulfils CellSGV, getType
 * reports IMAGE, and equality and hashing add these three fields to the parent's.
 */
package com.zennetec.sdk.rest.models.sgv.views;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * An image element, showing the image or media of the cell it is bound to.
 */
public class ImageSGVModel extends SGVModel implements CellSGV {

    public enum Scaling {
        @SerializedName("Fill")
        FILL,
        @SerializedName("Fit")
        FIT
    }

    @SerializedName("CellId")
    String cellId;

    @SerializedName("Scaling")
    Scaling scaling;

    @SerializedName("FocusOnFaces")
    boolean focusOnFaces;

    @Override
    public String getCellId() {
        return cellId;
    }

    public Scaling getScaling() {
        return scaling;
    }

    /**
     * With FILL scaling, crop around detected faces instead of the centre.
     */
    public boolean isFocusOnFaces() {
        return focusOnFaces;
    }

    @Override
    public SGVType getType() {
        return SGVType.IMAGE;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ImageSGVModel that = (ImageSGVModel) o;
        return focusOnFaces == that.focusOnFaces && Objects.equals(cellId, that.cellId) && scaling == that.scaling;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), cellId, scaling, focusOnFaces);
    }
}
