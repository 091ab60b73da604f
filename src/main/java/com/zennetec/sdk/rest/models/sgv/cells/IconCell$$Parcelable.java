/*
 * Converts IconCell objects to and from an Android Parcel with Parceler's identity tracking. The
 * nested IconResource, ActionModel and Cell style are each written through their own Parceler
 * writer, all sharing one IdentityCollection. writeToParcel and CREATOR.createFromParcel start
 * fresh collections for the static write and read. read consumes values in exactly the order write
 * emits them.
 */
package com.zennetec.sdk.rest.models.sgv.cells;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel$$Parcelable;
import com.zennetec.sdk.rest.models.general.IconResource;
import com.zennetec.sdk.rest.models.general.IconResource$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class IconCell$$Parcelable implements Parcelable, ParcelWrapper<IconCell> {

    private IconCell iconCell;

    public IconCell$$Parcelable(IconCell cell) {
        this.iconCell = cell;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(iconCell, parcel, flags, new IdentityCollection());
    }

    public static void write(IconCell cell, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for an unseen cell; for a seen one only its key is written and all
        // fields are skipped.
        int identity = identityMap.getKey(cell);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // Registering the cell before its fields lets nested writers that reach it again emit
            // a back-reference instead of recursing.
            parcel.writeInt(identityMap.put(cell));
            // The IconResource comes first, before the base Cell fields, so read must decode it
            // first.
            IconResource$$Parcelable.write(cell.iconResource, parcel, flags, identityMap);
            parcel.writeString(cell.typography);
            // Booleans travel as 1 or 0.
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
    public IconCell getParcel() {
        return iconCell;
    }

    @SuppressWarnings("unchecked")
    public static IconCell read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known key returns the instance already built for it, unless that instance is still
        // reserved, which means it is only part-built.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (IconCell) identityMap.get(identity);
        } else {
            // The reserved slot holds the blank cell while its fields, including nested objects,
            // are read.
            int i = identityMap.reserve();
            IconCell iconCell = new IconCell();
            identityMap.put(i, iconCell);

            IconResource iconResource = IconResource$$Parcelable.read(parcel, identityMap);
            iconCell.iconResource = iconResource;
            String typography = parcel.readString();
            iconCell.typography = typography;
            Boolean isModifiedOffline = (parcel.readInt() == 1);
            iconCell.isModifiedOffline = isModifiedOffline;
            iconCell.action = ActionModel$$Parcelable.read(parcel, identityMap);
            iconCell.style = Cell$Style$$Parcelable.read(parcel, identityMap);
            String id = parcel.readString();
            iconCell.id = id;
            String type = parcel.readString();
            iconCell.type = type;
            String title = parcel.readString();
            iconCell.title = title;
            boolean isHidden = (parcel.readInt() == 1);
            iconCell.isHidden = isHidden;
            // The cell is then stored under the key read at the start, so later back-references
            // return it.
            identityMap.put(identity, iconCell);

            return iconCell;
        }
    }

    public static final Creator<IconCell$$Parcelable> CREATOR = new Creator<IconCell$$Parcelable>() {

        @Override
        public IconCell$$Parcelable[] newArray(int size) {
            return new IconCell$$Parcelable[size];
        }

        @Override
        public IconCell$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read begins with an empty IdentityCollection.
            return new IconCell$$Parcelable(read(parcel, new IdentityCollection()));
        }

    };
}
