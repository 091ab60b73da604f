/*
 * Parcels a BooleanCell. writeToParcel and the CREATOR each start a new IdentityCollection, while
 * the static write and read can also be called by an enclosing wrapper that shares its collection.
 * Each cell goes out as an identity int, followed by its fields only the first time it is seen.
 * The nested action and style objects go through their own wrappers with the same collection, so
 * instances shared within one parcel stay shared.
 */
package com.zennetec.sdk.rest.models.sgv.cells;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parceler wrapper for BooleanCell: its own fields, then the inherited Cell fields, in the same order
 * for write and read.
 */
public class BooleanCell$$Parcelable implements Parcelable, ParcelWrapper<BooleanCell> {

    private BooleanCell cell;

    public BooleanCell$$Parcelable(BooleanCell cell) {
        this.cell = cell;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(cell, parcel, flags, new IdentityCollection());
    }

    public static void write(BooleanCell cell, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this cell has not yet been written into this collection.
        int identity = identityMap.getKey(cell);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(cell));
            // -1 for a missing value, else 1 or 0.
            parcel.writeInt(cell.value == null ? -1 : (cell.value ? 1 : 0));
            parcel.writeString(cell.typography);
            parcel.writeInt(cell.isModifiedOffline ? 1 : 0);
            // Nested objects reuse identityMap, so an action that is also referenced elsewhere in
            // the same parcel is written once and read back as a single instance.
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
    public BooleanCell getParcel() {
        return cell;
    }

    @SuppressWarnings("unchecked")
    public static BooleanCell read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known identity is either a back-reference to a finished cell, which is returned as is,
        // or a key that is still reserved, which throws.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (BooleanCell) identityMap.get(identity);
        }
        // Reserving a key here, before any nested read, keeps the reader's keys in step with the
        // writer's put calls, which happened in the same order.
        int key = identityMap.reserve();
        BooleanCell cell = new BooleanCell();
        identityMap.put(key, cell);
        int value = parcel.readInt();
        // Any negative int reads back as null, 1 as true and anything else as false, so -1, 1 and
        // 0 return as null, true and false.
        cell.value = value < 0 ? null : value == 1;
        cell.typography = parcel.readString();
        cell.isModifiedOffline = parcel.readInt() == 1;
        cell.action = ActionModel$$Parcelable.read(parcel, identityMap);
        cell.style = Cell$Style$$Parcelable.read(parcel, identityMap);
        cell.id = parcel.readString();
        cell.type = parcel.readString();
        cell.title = parcel.readString();
        cell.isHidden = parcel.readInt() == 1;
        // Only now is the cell stored under the identity read from the parcel, which is what later
        // back-references look up.
        identityMap.put(identity, cell);
        return cell;
    }

    public static final Creator<BooleanCell$$Parcelable> CREATOR = new Creator<BooleanCell$$Parcelable>() {

        @Override
        public BooleanCell$$Parcelable[] newArray(int size) {
            return new BooleanCell$$Parcelable[size];
        }

        @Override
        public BooleanCell$$Parcelable createFromParcel(Parcel parcel) {
            // Each unparcel uses a fresh collection, matching the one writeToParcel started.
            return new BooleanCell$$Parcelable(read(parcel, new IdentityCollection()));
        }
    };
}
