package com.zennetec.sdk.rest.models.sgv.cells;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.sgv.Typography;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.support.Identifiable;

import org.parceler.Parcels;
import org.parceler.ParcelConverter;

/**
 * Base type for a form cell. Subclasses add their own fields and must define isEmpty; the "Type"
 * string picks which subclass a parcel is rebuilt as.
 */
public
abstract class Cell implements Identifiable {

    @SerializedName("Action")
    ActionModel action;

    @SerializedName("Id")
    String id;

    @SerializedName("IsHidden")
    boolean isHidden;

    @SerializedName("IsModified")
    boolean isModifiedOffline;

    @SerializedName("Style")
    Style style;

    /**
     * The raw type string is kept as received; getType maps it through CellType.parse, so an
     * unknown or null value reads as TEXT.
     */
    @SerializedName(KEY_TYPE)
    String type;

    @SerializedName("Title")
    String title;

    @SerializedName("Typography")
    String typography;

    public static final String KEY_TYPE = "Type";

    public static class Style {

        @SerializedName("FontColor")
        String fontColor;

        @SerializedName("BackgroundColor")
        String backgroundColor;

        @SerializedName("BorderColor")
        String borderColor;

        @SerializedName("BorderWidth")
        int borderWidth;

        /**
         * Only fontColor and backgroundColor take part in equality, so two styles that differ only
         * in border color or width are equal and hash alike.
         */
        @Override
        public int hashCode() {
            return Objects.hash(fontColor, backgroundColor);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null || getClass() != obj.getClass())
                return false;

            Style test = (Style) obj;

            return Objects.equals(fontColor, test.fontColor) &&
                    Objects.equals(backgroundColor, test.backgroundColor);
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getFontColor() {
            return fontColor;
        }


        /**
         * Get Cell border color if defined
         *
         * @return Border color string or null
         */
        public String getBorderColor() {
            return borderColor;
        }


        /**
         * Get Cell border width if defined
         *
         * @return Border width int value
         */
        public int getBorderWidth() {
            return borderWidth;
        }

    }

    /**
     * Get field background and border colors
     *
     * @return Background and border color for the field container
     */
    public Style getStyle() {
        return style;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public abstract boolean isEmpty();

    /**
     * Get field title
     *
     * @return Title of the field
     */
    public String getTitle() {
        return title;
    }

    /**
     * Returns field type.
     *
     * @return Type of the field
     */
    public CellType getType() {
        return CellType.parse(type);
    }

    /**
     * Returns field title style.
     *
     * @return Typography instance that may contain typography of this field.
     */
    public Typography getTypography() {
        return Typography.getValue(typography);
    }

    /**
     * Get configured on UI cell action
     *
     * @return {@link ActionModel} related to the field or null
     */
    public ActionModel getAction() {
        return action;
    }

    /**
     * Check whether the cell has an action to execute
     *
     * @return true if it has non empty action
     */
    public boolean hasValidAction() {
        return action != null && !action.isEmpty();
    }

    @Override
    public int hashCode() {
        // Covers every base field, so subclasses that add fields must combine this with their own,
        // as ChecklistCell does.
        return Objects.hash(id, type, title, action, isHidden, style, isModifiedOffline, typography);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Exact class match is required, so a TextCell never equals a ButtonCell even with the
        // same base fields.
        if (obj == null || getClass() != obj.getClass()) return false;
        Cell cell = (Cell) obj;
        return isHidden == cell.isHidden
                && isModifiedOffline == cell.isModifiedOffline
                && Objects.equals(id, cell.id)
                && Objects.equals(type, cell.type)
                && Objects.equals(title, cell.title)
                && Objects.equals(action, cell.action)
                && Objects.equals(style, cell.style)
                && Objects.equals(typography, cell.typography);
    }

    /**
     * Returns whether field is hidden.
     *
     * @return true if field is hidden, false otherwise.
     */
    public boolean isHidden() {
        return isHidden;
    }

    /**
     * Returns whether field is modified offline.
     *
     * @return true if field is modified offline, false otherwise.
     */
    public boolean isModifiedOffline() {
        return isModifiedOffline;
    }

    /**
     * Writes the raw type string before the wrapped cell, and reads it first to find the class
     * loader for the concrete subclass.
     */
    static class CellsConverter implements ParcelConverter<Cell> {
        @Override
        public void toParcel(Cell input, Parcel parcel) {
            parcel.writeString(input.type);
            parcel.writeParcelable(Parcels.wrap(input), 0);

        }

        @Override
        public Cell fromParcel(Parcel parcel) {
            // An unknown or null type string parses to TEXT, so the loader used is that of
            // TextCell.
            CellType cellType = CellType.parse(parcel.readString());
            Class<? extends Cell> classOf = cellType.getClassOf();
            Parcelable cellParcelable = parcel.readParcelable(classOf.getClassLoader());
            return Parcels.unwrap(cellParcelable);
        }
    }

    public static class CellsListConverter implements ParcelConverter<List<Cell>> {

        @Override
        public void toParcel(List<Cell> input, Parcel parcel) {
            writeToParcel(input, parcel);
        }

        @Override
        public List<Cell> fromParcel(Parcel parcel) {
            return readFromParcel(parcel);

        }


        /**
         * Layout is a count, then for each cell its enum name and its wrapped parcel; a null list
         * is written as count -1.
         */
        public static void writeToParcel(List<Cell> list, Parcel dest) {
            if (list == null) {
                dest.writeInt(-1);
            } else {
                dest.writeInt(list.size());

                for (com.zennetec.sdk.rest.models.sgv.cells.Cell aCell : list) {
                    // Writes the enum constant name such as "CHECKLIST", not the JSON value,
                    // because readFromParcel looks it up with valueOf.
                    dest.writeString(aCell.getType().name());
                    dest.writeParcelable(Parcels.wrap(aCell), 0);
                }
            }
        }

        public static List<Cell> readFromParcel(Parcel source) {
            int size = source.readInt();
            // A count of -1 gives back null rather than an empty list, so null and empty survive
            // the round trip as distinct values.
            if (size == -1) {
                return null;
            }

            List<Cell> list = new ArrayList<>(size);

            for (int i = 0; i < size; ++i) {
                String typeName = source.readString();
                // valueOf throws IllegalArgumentException on a name that is not a constant, unlike
                // parse, which falls back to TEXT.
                CellType cellType = CellType.valueOf(typeName);
                Class<? extends Cell> cellClass = cellType.getClassOf();
                Cell uncheckedCell = Parcels.unwrap(source.readParcelable(cellClass.getClassLoader()));
                list.add(uncheckedCell);
            }

            return list;
        }
    }
}
