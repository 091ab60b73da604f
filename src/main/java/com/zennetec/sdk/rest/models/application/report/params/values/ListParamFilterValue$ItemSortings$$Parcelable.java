/*
 * Parcels one ItemSortings as its identity key, the ascending flag as an int, and the id, and
 * reads them back in that same order. A repeated instance within one pass is written as its key
 * only, and the reader returns the object it built earlier.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue.ItemSortings;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ListParamFilterValue$ItemSortings$$Parcelable implements Parcelable, ParcelWrapper<ItemSortings> {

    private ItemSortings itemSortings;

    public ListParamFilterValue$ItemSortings$$Parcelable(ItemSortings itemSortings) {
        this.itemSortings = itemSortings;
    }

    @Override
public void writeToParcel(Parcel parcel, int flags) {
        write(itemSortings, parcel, flags, new IdentityCollection());
    }

    public static void write(ItemSortings itemSortings, Parcel parcel, int flags, IdentityCollection identity) {
        // -1 means this instance has not been written in this pass; any other key is written
        // alone.
        int key = identity.getKey(itemSortings);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            key = identity.put(itemSortings);
            parcel.writeInt(key);
            // The flag is stored as an int: true becomes 1 and false becomes 0.
            parcel.writeInt(itemSortings.IsAscending ? 1 : 0);
            parcel.writeString(itemSortings.Id);
        }
    }

    @Override
public int describeContents() {
        return 0;
    }

    @Override
public ItemSortings getParcel() {
        return itemSortings;
    }

    public static final Creator<ListParamFilterValue$ItemSortings$$Parcelable> CREATOR = new Creator<ListParamFilterValue$ItemSortings$$Parcelable>() {


        @Override
public ListParamFilterValue$ItemSortings$$Parcelable createFromParcel(Parcel parcel) {
            return new ListParamFilterValue$ItemSortings$$Parcelable(ListParamFilterValue$ItemSortings$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
public ListParamFilterValue$ItemSortings$$Parcelable[] newArray(int size) {
            return new ListParamFilterValue$ItemSortings$$Parcelable[size];
        }
    };

    public static ItemSortings read(Parcel parcel, IdentityCollection identity) {
        ItemSortings itemSortings;
        int key = parcel.readInt();
        // A reserved key has no finished object yet, so reading stops with an exception instead of
        // returning a partial one.
        if (identity.containsKey(key)) {
            if (identity.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ItemSortings) identity.get(key);
        } else {
            // Stored under a reserved slot before the fields are read, matching the order used by
            // the other wrappers.
            int reservation = identity.reserve();
            itemSortings = new ItemSortings();
            identity.put(reservation, itemSortings);
            // Only exactly 1 reads back as true; 0 or any other value gives false.
            itemSortings.IsAscending = parcel.readInt() == 1;
            itemSortings.Id = parcel.readString();
            // Maps the parcel key to the finished object, so a later occurrence of that key
            // returns this instance.
            identity.put(key, itemSortings);
        }
        return itemSortings;
    }
}
