/*
 * Parcels a Cell.Style field by field behind a leading identity key, so one Style object used by
 * several cells is written once and read back as one shared instance. Callers such as the
 * ChecklistCell wrapper pass their own IdentityCollection, while the CREATOR path starts with an
 * empty one.
 */
package com.zennetec.sdk.rest.models.sgv.cells;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Cell$Style$$Parcelable implements Parcelable, ParcelWrapper<Cell.Style> {

    private Cell.Style style$$0;

    public Cell$Style$$Parcelable(Cell.Style style$$0) {
        this.style$$0 = style$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(style$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(Cell.Style style, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(style);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            // The new key is written before the body, and read relies on this order: background
            // color, border color, border width, then font color. Any change here must be mirrored
            // in read.
            parcel$$1.writeInt(identityMap$$0.put(style));
            parcel$$1.writeString(style.backgroundColor);
            parcel$$1.writeString(style.borderColor);
            parcel$$1.writeInt(style.borderWidth);
            parcel$$1.writeString(style.fontColor);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Cell.Style getParcel() {
        return style$$0;
    }

    public static final Parcelable.Creator<Cell$Style$$Parcelable> CREATOR = new Creator<Cell$Style$$Parcelable>() {
        @Override
        public Cell$Style$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new Cell$Style$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public Cell$Style$$Parcelable[] newArray(int size) {
            return new Cell$Style$$Parcelable[size];
        }
    };

    public static Cell.Style read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int object$$0 = parcel$$3.readInt();
        if (identityMap$$1.containsKey(object$$0)) {
            if (identityMap$$1.isReserved(object$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Cell.Style) identityMap$$1.get(object$$0);
        }
        Cell.Style style;
        // Reserves a slot and binds the new, still empty Style to it before any field is read.
        int i$$0 = identityMap$$1.reserve();
        style = new Cell.Style();
        identityMap$$1.put(i$$0, style);
        style.backgroundColor = parcel$$3.readString();
        style.borderColor = parcel$$3.readString();
        style.borderWidth = parcel$$3.readInt();
        style.fontColor = parcel$$3.readString();
        // Only now is the Style registered under the key read from the parcel. A later occurrence
        // of that key returns this same object instead of reading the fields again.
        identityMap$$1.put(object$$0, style);
        return style;
    }
}
