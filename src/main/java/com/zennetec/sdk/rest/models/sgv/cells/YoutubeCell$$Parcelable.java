/*
 * Parcels a YoutubeCell, whose only own field is the string value, followed by the common cell
 * fields in the order the BooleanCell and RatingCell wrappers also use. Writing emits an identity
 * int and, the first time a cell is met in the IdentityCollection, its fields. Reading reverses
 * this and returns the earlier instance for a known identity. writeToParcel and the CREATOR start
 * fresh collections, while the static write and read let an enclosing wrapper share one.
 */
package com.zennetec.sdk.rest.models.sgv.cells;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parceler wrapper for YoutubeCell: its own fields, then the inherited Cell fields, in the same order
 * for write and read.
 */
public class YoutubeCell$$Parcelable implements Parcelable, ParcelWrapper<YoutubeCell> {

    private YoutubeCell cell;

    public YoutubeCell$$Parcelable(YoutubeCell cell) {
        this.cell = cell;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(cell, parcel, flags, new IdentityCollection());
    }

    public static void write(YoutubeCell cell, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(cell);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(cell));
            // writeString accepts null, so a cell with no value reads back with value null.
            parcel.writeString(cell.value);
            parcel.writeString(cell.typography);
            // Stored as 1 or 0; read treats only 1 as true.
            parcel.writeInt(cell.isModifiedOffline ? 1 : 0);
            // action and style go through their own wrappers with this identityMap, so read must
            // consume them at the same point in the sequence.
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
    public YoutubeCell getParcel() {
        return cell;
    }

    @SuppressWarnings("unchecked")
    public static YoutubeCell read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A key that is reserved but not finished means a nested object points back at a cell
            // that is still being read.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (YoutubeCell) identityMap.get(identity);
        }
        // Reserving before the nested reads keeps the reader's keys in step with the writer's put
        // calls.
        int key = identityMap.reserve();
        YoutubeCell cell = new YoutubeCell();
        identityMap.put(key, cell);
        cell.value = parcel.readString();
        cell.typography = parcel.readString();
        cell.isModifiedOffline = parcel.readInt() == 1;
        cell.action = ActionModel$$Parcelable.read(parcel, identityMap);
        cell.style = Cell$Style$$Parcelable.read(parcel, identityMap);
        cell.id = parcel.readString();
        cell.type = parcel.readString();
        cell.title = parcel.readString();
        cell.isHidden = parcel.readInt() == 1;
        // Final registration under the parcel's identity, which any later back-reference uses.
        identityMap.put(identity, cell);
        return cell;
    }

    public static final Creator<YoutubeCell$$Parcelable> CREATOR = new Creator<YoutubeCell$$Parcelable>() {

        @Override
        public YoutubeCell$$Parcelable[] newArray(int size) {
            return new YoutubeCell$$Parcelable[size];
        }

        @Override
        public YoutubeCell$$Parcelable createFromParcel(Parcel parcel) {
            return new YoutubeCell$$Parcelable(read(parcel, new IdentityCollection()));
        }
    };
}
