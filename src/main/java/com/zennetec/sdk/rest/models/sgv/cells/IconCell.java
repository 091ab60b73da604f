/*
 * A cell that shows an icon. Equality and hashing add iconResource to the base Cell comparison,
 * and the cell is empty when no resource is set.
 */
package com.zennetec.sdk.rest.models.sgv.cells;

import com.zennetec.sdk.rest.models.general.IconResource;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class IconCell extends Cell {
    @SerializedName("IconResource")
    IconResource iconResource;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        if (!super.equals(o)) return false;

        IconCell iconCell = (IconCell) o;

        return Objects.equals(iconResource, iconCell.iconResource);
    }

    public IconResource getIconResource() {
        return iconResource;
    }

    @Override
    public CellType getType() {
        return CellType.ICON;
    }

    /**
     * Hashes the same fields that equals compares, so equal cells hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), iconResource);
    }

    @Override
    public boolean isEmpty() {
        return this.iconResource == null;
    }
}
