/*
 * Flattens an Assignment into an Android Parcel and rebuilds it, as the Parcelable wrapper the
 * Parceler library uses for this type. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and hand off to the static write and read, which PolicyAction$$Parcelable
 * also calls with its own shared collection. Each instance is written as an int identity, followed
 * by its three fields the first time only, and read must consume them in the same order write
 * produced them.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Assignment$$Parcelable implements Parcelable, ParcelWrapper<Assignment> {

    private Assignment assignment;

    public Assignment$$Parcelable(Assignment assignment) {
        this.assignment = assignment;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(assignment, parcel, flags, new IdentityCollection());
    }

    public static void write(Assignment assignment, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // getKey gives -1 for an instance not yet written; a repeat instance is written as its
        // identity alone, so an object shared across a list is encoded once.
        int identity = identityCollection.getKey(assignment);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            identity = identityCollection.put(assignment);
            parcel.writeInt(identity);
            // Booleans travel as the ints 1 or 0, and read treats only 1 as true.
            parcel.writeInt(assignment.triggerValue ? 1 : 0);
            // The enum is stored by constant name and null as a null string, so renaming a
            // constant stops older parcels from decoding.
            parcel.writeString(assignment.propertyType == null ? null : assignment.propertyType.name());
            parcel.writeInt(assignment.propertyValue ? 1 : 0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Assignment getParcel() {
        return assignment;
    }

    public static final Creator<Assignment$$Parcelable> CREATOR = new Creator<Assignment$$Parcelable>() {
        @Override
        public Assignment$$Parcelable createFromParcel(Parcel parcel) {
            return new Assignment$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Assignment$$Parcelable[] newArray(int size) {
            return new Assignment$$Parcelable[size];
        }
    };

    public static Assignment read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // A known identity returns the instance already built; one that is still only reserved
        // means a cycle, and decoding stops with an exception.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Assignment) identityCollection.get(identity);
        } else {
            // The new object is stored under a reservation before its fields are read, then under
            // its written identity once it is complete.
            int reservation = identityCollection.reserve();
            Assignment assignment = new Assignment();
            identityCollection.put(reservation, assignment);
            assignment.triggerValue = parcel.readInt() == 1;
            String propertyTypeName = parcel.readString();
            // Enum.valueOf throws IllegalArgumentException for a name with no matching constant.
            assignment.propertyType = propertyTypeName == null ? null : Enum.valueOf(Assignment.PropertyType.class, propertyTypeName);
            assignment.propertyValue = parcel.readInt() == 1;
            identityCollection.put(identity, assignment);
            return assignment;
        }
    }
}
