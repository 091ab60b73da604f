/*
 * Lets a Cell of any subtype travel through an Android Parcel. write emits an identity key and,
 * the first time it meets an instance, hands the body to Cell.CellsConverter, which writes the
 * type string and then the wrapped concrete subclass. read consumes the same sequence and rebuilds
 * the instance through the converter, so both sides must stay in step.
 */
package com.zennetec.sdk.rest.models.sgv.cells;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Cell$$Parcelable implements Parcelable, ParcelWrapper<Cell> {

    private Cell cell$$0;

    public Cell$$Parcelable(Cell cell$$0) {
        this.cell$$0 = cell$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(cell$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(Cell cell, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        // getKey gives -1 for an instance not yet written into this IdentityCollection. An
        // instance already written is sent as its key alone, so shared references stay shared.
        int identity$$0 = identityMap$$0.getKey(cell);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(cell));
            new Cell.CellsConverter().toParcel(cell, parcel$$1);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Cell getParcel() {
        return cell$$0;
    }

    public static final Parcelable.Creator<Cell$$Parcelable> CREATOR = new Creator<Cell$$Parcelable>() {
        @Override
        public Cell$$Parcelable createFromParcel(Parcel parcel$$2) {
            // Each top-level unparcel starts an empty IdentityCollection, so keys from separate
            // parcels never mix.
            return new Cell$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public Cell$$Parcelable[] newArray(int size) {
            return new Cell$$Parcelable[size];
        }
    };

    public static Cell read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int object$$0 = parcel$$3.readInt();
        if (identityMap$$1.containsKey(object$$0)) {
            if (identityMap$$1.isReserved(object$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Cell) identityMap$$1.get(object$$0);
        }
        Cell cell;
        // No key is reserved before this call, so the Cell is bound to its key only after the
        // converter has fully rebuilt it.
        cell = new Cell.CellsConverter().fromParcel(parcel$$3);
        identityMap$$1.put(object$$0, cell);
        return cell;
    }
}
