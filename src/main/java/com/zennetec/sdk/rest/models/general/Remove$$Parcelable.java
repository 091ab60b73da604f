/*
 * Parcels a Remove as its attachmentIdFieldId string followed by its ActionModel. The action is
 * handed to ActionModel$$Parcelable with the same identity cache, so an action shared by several
 * objects is written once per parcel. read and write must keep the same field order, and
 * writeToParcel and CREATOR each start a new cache for a top-level parcel.
 */
package com.zennetec.sdk.rest.models.general;

import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel$$Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;
import org.parceler.IdentityCollection;

public class Remove$$Parcelable
    implements Parcelable, ParcelWrapper<Remove>
{

    private Remove remove;
    public final static Parcelable.Creator<Remove$$Parcelable> CREATOR = new Creator<Remove$$Parcelable>() {


        @Override
        public Remove$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new Remove$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Remove$$Parcelable[] newArray(int size) {
            return new Remove$$Parcelable[size] ;
        }

    }
    ;

    public Remove$$Parcelable(Remove remove) {
        this.remove = remove;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(remove, parcel, flags, new IdentityCollection());
    }

    public static void write(Remove remove, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identityCache) {
        // For an object already written, only its key goes into the parcel, and read returns the
        // instance already built.
        int identity = identityCache.getKey(remove);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCache.put(remove));
            parcel.writeString(remove.attachmentIdFieldId);
            ActionModel$$Parcelable.write(remove.action, parcel, flags, identityCache);
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public Remove getParcel() {
        return remove;
    }

    public static Remove read(android.os.Parcel parcel, org.parceler.IdentityCollection identityCache) {
        int identity = parcel.readInt();
        if (identityCache.containsKey(identity)) {
            // A key that is reserved but not yet filled means a loop, and reading stops with this
            // exception.
            if (identityCache.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((Remove) identityCache.get(identity));
            }
        } else {
            Remove remove;
            // The instance is registered before the action is read, so a nested reference back to
            // this Remove resolves to it.
            int reservedId = identityCache.reserve();
            remove = new Remove();
            identityCache.put(reservedId, remove);
            remove.attachmentIdFieldId = parcel.readString();
            // The nested read consumes exactly what ActionModel$$Parcelable.write produced for the
            // action.
            remove.action = ActionModel$$Parcelable.read(parcel, identityCache);
            // The instance is stored under the sender's key for later back-references.
            identityCache.put(identity, remove);
            return remove;
        }
    }

}
