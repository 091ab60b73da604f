/*
 * Holds a header record mapped by Gson from the JSON keys Buttons, UIElements, ItemView and
 * ItemViewCells, and exposes its lists through SGVDecorationItem. Buttons and override styles
 * start as empty lists, while itemView and cells stay null unless they are given to the
 * two-argument constructor. Equality and the hash are computed over all four fields.
 */
package com.zennetec.sdk.rest.models.application.report.documents;

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.sgv.ItemView;
import com.zennetec.sdk.rest.models.sgv.OverrideStyle;
import com.zennetec.sdk.rest.models.sgv.SGVDecorationItem;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Description data for a header item.
 * <p>
 * An object containing itemView and an arrays of cells describing a single represented record
 */
public class Header implements SGVDecorationItem {

    /**
     * Because Header has a no-argument constructor, Gson keeps this empty default when the JSON
     * lacks the key. The parcel reader can still set the field to null.
     */
    @SerializedName(value = "Buttons")
    List<ActionButtonModel> buttons = new ArrayList<>();

    @SerializedName(value = "UIElements")
    List<OverrideStyle> overrideStyle = new ArrayList<>();

    @SerializedName(value = "ItemView")
    ItemView itemView;

    @SerializedName(value = "ItemViewCells")
    List<Cell> cells;

    public Header() {
    }

    /**
     * Buttons and override styles keep their empty-list defaults here.
     */
    public Header(ItemView itemView, List<Cell> cells) {
        this.itemView = itemView;
        this.cells = cells;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        if(!(o instanceof Header)) {
            return false;
        }
        Header header = (Header) o;
        // Headers with equal content compare equal even when they are distinct instances, and null
        // fields match only null.
        return Objects.equals(buttons, header.buttons)
                && Objects.equals(itemView, header.itemView)
                && Objects.equals(cells, header.cells)
                && Objects.equals(overrideStyle, header.overrideStyle);
    }

    @Override
    public int hashCode() {
        // The hash uses the same four fields as equals, so equal headers hash alike.
        return Objects.hash(buttons, itemView, cells, overrideStyle);
    }

    @Override
    public List<ActionButtonModel> getButtons() {
        return buttons;
    }

    @Override
    public List<Cell> getCells() {
        return cells;
    }

    public ItemView getItemView() {
        return itemView;
    }

    @Override
    public List<OverrideStyle> getOverrideStyles() {
        return overrideStyle;
    }

    /**
     * Only itemView decides this, so a header with cells but no item view counts as empty.
     */
    public boolean isEmpty() {
        return itemView == null;
    }

    /**
     * Returns true as soon as any cell reports an offline change, and returns false when cells is
     * null.
     */
    public boolean isModifiedOffline() {
        if(cells == null) {
            return false;
        }
        for(Cell c : cells) {
            if(c.isModifiedOffline()) {
                return true;
            }
        }
        return false;
    }
}
