/*
 * Parcelable wrapper that writes and reads an OutboxItem.Id through an Android Parcel. Each
 * instance is written as an identity key followed by its id and type, and reading must take the
 * values back in that same order. The identity collection shared across one parcel lets a repeated
 * instance be written once and restored as the same object.
 */
package com.zennetec.sdk.offline;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public
class OutboxItem$Id$$Parcelable implements Parcelable, ParcelWrapper<OutboxItem.Id> {

    private OutboxItem.Id wrappedId;
    public static final Parcelable.Creator<com.zennetec.sdk.offline.OutboxItem$Id$$Parcelable> CREATOR
            = new Parcelable.Creator<com.zennetec.sdk.offline.OutboxItem$Id$$Parcelable>() {
        @Override
        public OutboxItem$Id$$Parcelable createFromParcel(Parcel parcel$$1) {
            // A fresh identity collection per parcel keeps keys from leaking between unrelated
            // parcels.
            return new OutboxItem$Id$$Parcelable(
                    OutboxItem$Id$$Parcelable.read(parcel$$1, new IdentityCollection()));
        }

        @Override
        public OutboxItem$Id$$Parcelable[] newArray(int size) {
            return new OutboxItem$Id$$Parcelable[size];
        }
    };

    public OutboxItem$Id$$Parcelable(OutboxItem.Id wrappedId) {
        this.wrappedId = wrappedId;
    }

    @Override
    public void writeToParcel(Parcel parcel$$2, int flags) {
        write(wrappedId, parcel$$2, flags, new IdentityCollection());
    }

    public static void write(OutboxItem.Id inst$$10, Parcel parcel$$3, int flags, IdentityCollection parcelableIdentityCache) {
        int identity$$2 = parcelableIdentityCache.getKey(inst$$10);
        // An instance that was already written only gets its key, so shared references stay shared
        // after reading.
        if (identity$$2 != -1) {
            parcel$$3.writeInt(identity$$2);
        } else {
            parcel$$3.writeInt(parcelableIdentityCache.put(inst$$10));
            parcel$$3.writeInt(inst$$10.id);
            // The type is written with writeSerializable, which Class supports.
            parcel$$3.writeSerializable(inst$$10.type);
        }
    }

    public static OutboxItem.Id read(Parcel parcel$$4, IdentityCollection parcelableIdentityCache) {
        OutboxItem.Id inst$$4;
        int id$$3 = parcel$$4.readInt();
        int key$$2 = id$$3;
        // A known key normally returns the instance built earlier in this parcel.
        if (parcelableIdentityCache.containsKey(key$$2)) {
            // A reserved key means the instance is still being built, so reading it again would
            // loop.
            if (parcelableIdentityCache.isReserved(key$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (OutboxItem.Id) parcelableIdentityCache.get(key$$2);
        } else {
            // Reserves a new slot and registers the new instance there before reading its fields.
            int identity$$4 = parcelableIdentityCache.reserve();
            inst$$4 = new OutboxItem.Id();
            parcelableIdentityCache.put(identity$$4, inst$$4);
            inst$$4.id = parcel$$4.readInt();
            inst$$4.type = (Class) parcel$$4.readSerializable();
            // Also registers the instance under the key read from the parcel, which later
            // references to it will carry.
            parcelableIdentityCache.put(key$$2, inst$$4);
            return inst$$4;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public OutboxItem.Id getParcel() {
        return wrappedId;
    }
}
