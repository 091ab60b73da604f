/*
 * Base for items that carry an id, a type string and a list of cells, bound to JSON keys by Gson
 * and passed through Parcels. Subclasses supply the embedded form and the embedded templates. The
 * nested Converter writes the type string ahead of the wrapped item. On reading, it resolves that
 * string through CellsItemType to pick the class loader for the Parcelable that follows.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates;

import android.os.Parcel;

import com.zennetec.sdk.rest.models.application.report.documents.EmbeddedTemplate;
import com.zennetec.sdk.rest.models.sgv.SGVDecorationItem;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.support.Identifiable;

import org.parceler.ParcelConverter;
import org.parceler.Parcels;

public abstract class CellsItem implements Identifiable, SGVDecorationItem {

    public static final String KEY_TYPE = "Type";

    @SerializedName("Id")
    String id;

    @SerializedName(KEY_TYPE)
    String type;

    @SerializedName("Cells")
    List<Cell> cells;

    boolean restrictedAccess;

    public CellsItem() {
    }

    /**
     * Shares the cells list with to_clone rather than copying it.
     */
    protected CellsItem(final CellsItem to_clone) {
        this.id = to_clone.id;
        this.type = to_clone.type;
        this.cells = to_clone.cells;
        this.restrictedAccess = to_clone.restrictedAccess;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass, not instanceof, so items of different subclasses are never equal even
        // when their fields match. The type is compared as its raw string.
        if (o == null || getClass() != o.getClass()) return false;

        CellsItem that = (CellsItem) o;
        return Objects.equals(id, that.id) && Objects.equals(type, that.type) &&
                Objects.equals(cells, that.cells) &&
                Objects.equals(restrictedAccess, that.restrictedAccess);
    }

    public abstract TemplateModel getEmbeddedForm();

    public abstract List<EmbeddedTemplate> getEmbeddedTemplates();

    @Override
    public List<Cell> getCells() {
        // A null list yields a new empty list on each call, so additions to it are not kept.
        return cells != null ? cells : new ArrayList<Cell>();
    }

    @Override
    public String getId() {
        return this.id;
    }

    public CellsItemType getType() {
        // parse maps a null, empty or unrecognised string to ACTION.
        return CellsItemType.parse(type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, type, cells, restrictedAccess);
    }

    public boolean isRestrictedAccess() {
        return restrictedAccess;
    }

    public void setCells(List<Cell> cells) {
        this.cells = cells;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setRestrictedAccess(boolean restricted_access) {
        this.restrictedAccess = restricted_access;
    }

    // Writes the type first so the concrete class loader can be resolved when reading back
    public static class Converter implements ParcelConverter<CellsItem> {
        @Override
        public CellsItem fromParcel(Parcel parcel) {
            // Reads in the order toParcel writes: the type string first, then the wrapped item.
            final String templateType = parcel.readString();
            final Class<? extends CellsItem> classOf = CellsItemType.parse(templateType).getClassOf();
            return (CellsItem) Parcels.unwrap(parcel.readParcelable(classOf.getClassLoader()));
        }

        @Override
        public void toParcel(final CellsItem cellsItem, final Parcel parcel) {
            parcel.writeString(cellsItem.type);
            parcel.writeParcelable(Parcels.wrap(cellsItem), 0);
        }
    }
}
