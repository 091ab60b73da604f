/*
 * Parcels a Redirection.Destination as its five id strings in the fixed order itemId, actionId,
 * alpId, documentId, parameterScreenId, and read follows that same order. Redirection$$Parcelable
 * calls the static write and read with its own identity cache, so a Destination is shared by
 * reference within one parcel. writeToParcel and CREATOR start a fresh cache when a Destination is
 * parceled on its own.
 */
package com.zennetec.sdk.rest.models.general;

import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;
import org.parceler.IdentityCollection;

public class Redirection$Destination$$Parcelable
    implements Parcelable, ParcelWrapper<Redirection.Destination>
{

    private Redirection.Destination destination;
    public final static Parcelable.Creator<Redirection$Destination$$Parcelable> CREATOR = new Creator<Redirection$Destination$$Parcelable>() {


        @Override
        public Redirection$Destination$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new Redirection$Destination$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Redirection$Destination$$Parcelable[] newArray(int size) {
            return new Redirection$Destination$$Parcelable[size] ;
        }

    }
    ;

    public Redirection$Destination$$Parcelable(Redirection.Destination destination) {
        this.destination = destination;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(destination, parcel, flags, new IdentityCollection());
    }

    public static void write(Redirection.Destination destination, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identityCache) {
        // -1 means this object has not been written yet in this parcel; any other key is written
        // alone as a back-reference.
        int identity = identityCache.getKey(destination);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCache.put(destination));
            parcel.writeString(destination.itemId);
            parcel.writeString(destination.actionId);
            parcel.writeString(destination.alpId);
            parcel.writeString(destination.documentId);
            parcel.writeString(destination.parameterScreenId);
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public Redirection.Destination getParcel() {
        return destination;
    }

    public static Redirection.Destination read(android.os.Parcel parcel, org.parceler.IdentityCollection identityCache) {
        int identity = parcel.readInt();
        if (identityCache.containsKey(identity)) {
            // A key that is reserved but not yet filled signals a construction loop;
            // deserialization stops with an exception.
            if (identityCache.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((Redirection.Destination) identityCache.get(identity));
            }
        } else {
            Redirection.Destination destination;
            // The instance is registered before its strings are read, which keeps the same
            // identity handling as the other wrappers.
            int reservedId = identityCache.reserve();
            destination = new Redirection.Destination();
            identityCache.put(reservedId, destination);
            // The order must mirror write. Swapping two reads would, for example, put the action
            // id into itemId without any error, because every field is a string.
            destination.itemId = parcel.readString();
            destination.actionId = parcel.readString();
            destination.alpId = parcel.readString();
            destination.documentId = parcel.readString();
            destination.parameterScreenId = parcel.readString();
            // The instance is stored under the sender's key so that later back-references resolve
            // to it.
            identityCache.put(identity, destination);
            return destination;
        }
    }

}
