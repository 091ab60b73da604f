/*
 * Parcels a RatingCell. It writes an identity int and, on first sight, the rating fields: field
 * id, span count, last selected rating and both icon lists. The common cell fields then follow, in
 * the order the other cell wrappers use. The static write and read share an IdentityCollection
 * with any enclosing wrapper, while writeToParcel and the CREATOR each start a new one. read
 * returns the earlier instance when an identity was already read, and throws if that identity is
 * only reserved.
 */
package com.zennetec.sdk.rest.models.sgv.cells;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.general.IconModel;

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parceler wrapper for RatingCell: its own fields, then the inherited Cell fields, in the same order
 * for write and read.
 */
public class RatingCell$$Parcelable implements Parcelable, ParcelWrapper<RatingCell> {

    private RatingCell cell;

    public RatingCell$$Parcelable(RatingCell cell) {
        this.cell = cell;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(cell, parcel, flags, new IdentityCollection());
    }

    public static void write(RatingCell cell, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this cell is new to this collection, so its fields follow.
        int identity = identityMap.getKey(cell);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(cell));
            parcel.writeString(cell.ratingFieldId);
            parcel.writeInt(cell.ratingSpanCount);
            parcel.writeInt(cell.lastSelectedRating);
            // writeList writes a length, -1 for a null list, then each element through writeValue.
            // These icons skip identityMap, so an icon that appears in both lists comes back as
            // two separate objects.
            parcel.writeList(cell.highlightedIcons);
            parcel.writeList(cell.unhighlightedIcons);
            parcel.writeString(cell.typography);
            parcel.writeInt(cell.isModifiedOffline ? 1 : 0);
            ActionModel$$Parcelable.write(cell.action, parcel, flags, identityMap);
            Cell$Style$$Parcelable.write(cell.style, parcel, flags, identityMap);
            parcel.writeString(cell.id);
            parcel.writeString(cell.type);
            parcel.writeString(cell.title);
            parcel.writeInt(cell.isHidden ? 1 : 0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public RatingCell getParcel() {
        return cell;
    }

    @SuppressWarnings("unchecked")
    public static RatingCell read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (RatingCell) identityMap.get(identity);
        }
        // The key is reserved and the cell mapped before the fields are read. A nested read that
        // meets a key still reserved then throws rather than return a half-built cell.
        int key = identityMap.reserve();
        RatingCell cell = new RatingCell();
        identityMap.put(key, cell);
        cell.ratingFieldId = parcel.readString();
        cell.ratingSpanCount = parcel.readInt();
        cell.lastSelectedRating = parcel.readInt();
        // readArrayList builds a new ArrayList, or null if null was written, and uses IconModel's
        // class loader to recreate each element.
        cell.highlightedIcons = parcel.readArrayList(IconModel.class.getClassLoader());
        cell.unhighlightedIcons = parcel.readArrayList(IconModel.class.getClassLoader());
        cell.typography = parcel.readString();
        cell.isModifiedOffline = parcel.readInt() == 1;
        cell.action = ActionModel$$Parcelable.read(parcel, identityMap);
        cell.style = Cell$Style$$Parcelable.read(parcel, identityMap);
        cell.id = parcel.readString();
        cell.type = parcel.readString();
        cell.title = parcel.readString();
        cell.isHidden = parcel.readInt() == 1;
        // Registering under the parcel's identity happens last; later back-references to this cell
        // resolve through this entry.
        identityMap.put(identity, cell);
        return cell;
    }

    public static final Creator<RatingCell$$Parcelable> CREATOR = new Creator<RatingCell$$Parcelable>() {

        @Override
        public RatingCell$$Parcelable[] newArray(int size) {
            return new RatingCell$$Parcelable[size];
        }

        @Override
        public RatingCell$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh collection per unparcel, matching the one writeToParcel started.
            return new RatingCell$$Parcelable(read(parcel, new IdentityCollection()));
        }
    };
}
