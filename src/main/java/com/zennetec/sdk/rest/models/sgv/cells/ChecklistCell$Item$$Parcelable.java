/*
 * Parcels a ChecklistCell.Item as an identity key followed by its allow-change flag, checked flag,
 * id and title. The ChecklistCell wrapper calls write and read with its own IdentityCollection for
 * each list entry. The CREATOR path handles a standalone Item with a fresh collection.
 */
package com.zennetec.sdk.rest.models.sgv.cells;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class ChecklistCell$Item$$Parcelable implements Parcelable, ParcelWrapper<ChecklistCell.Item> {

    private ChecklistCell.Item item$$0;

    public ChecklistCell$Item$$Parcelable(ChecklistCell.Item item$$0) {
        this.item$$0 = item$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(item$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(ChecklistCell.Item item, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(item);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            // The key returned by put is written first. The four fields that follow must keep this
            // order, since read takes them by position.
            parcel$$1.writeInt(identityMap$$0.put(item));
            // isAllowChangeState defaults to true in Item and is written as 1 or 0 like checked,
            // so a freshly built Item starts its body with 1.
            parcel$$1.writeInt(item.isAllowChangeState ? 1 : 0);
            parcel$$1.writeInt(item.checked ? 1 : 0);
            parcel$$1.writeString(item.id);
            parcel$$1.writeString(item.title);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ChecklistCell.Item getParcel() {
        return item$$0;
    }

    public static final Parcelable.Creator<ChecklistCell$Item$$Parcelable> CREATOR = new Creator<ChecklistCell$Item$$Parcelable>() {
        @Override
        public ChecklistCell$Item$$Parcelable createFromParcel( Parcel parcel$$2) {
            return new ChecklistCell$Item$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public ChecklistCell$Item$$Parcelable[] newArray(int size) {
            return new ChecklistCell$Item$$Parcelable[size];
        }
    };

    public static ChecklistCell.Item read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int object$$0 = parcel$$3.readInt();
        if (identityMap$$1.containsKey(object$$0)) {
            if (identityMap$$1.isReserved(object$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            // A key seen before returns the Item already built, keeping shared Items shared after
            // reading.
            return (ChecklistCell.Item) identityMap$$1.get(object$$0);
        }
        ChecklistCell.Item item;
        // The new Item is bound to a reserved slot before its fields are read, then bound again
        // under the parcel's key once all four are set.
        int i$$0 = identityMap$$1.reserve();
        item = new ChecklistCell.Item();
        identityMap$$1.put(i$$0, item);
        // Any value other than 1 reads as false, so only an exact 1 restores a true flag.
        item.isAllowChangeState = parcel$$3.readInt() == 1;
        item.checked = parcel$$3.readInt() == 1;
        item.id = parcel$$3.readString();
        item.title = parcel$$3.readString();
        identityMap$$1.put(object$$0, item);
        return item;
    }
}
