/*
 * Parcels a Footer.Dependency as an identity key, its list of cell ids and its button id, and
 * rebuilds it in that order. The static write and read take the caller's IdentityCollection, so
 * Footer$$Parcelable can share one map across a whole footer. CREATOR and writeToParcel start
 * their own map.
 */
package com.zennetec.sdk.rest.models.application.report.documents;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Footer$Dependency$$Parcelable implements Parcelable, ParcelWrapper<Footer.Dependency> {

    private Footer.Dependency dependency;

    public static final Creator<Footer$Dependency$$Parcelable> CREATOR
            = new Creator<Footer$Dependency$$Parcelable>() {
        @Override
        public Footer$Dependency$$Parcelable createFromParcel(Parcel parcel) {
            return new Footer$Dependency$$Parcelable(Footer$Dependency$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Footer$Dependency$$Parcelable[] newArray(int size) {
            return new Footer$Dependency$$Parcelable[size];
        }
    };

    public Footer$Dependency$$Parcelable(Footer.Dependency dependency) {
        this.dependency = dependency;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(dependency, parcel, flags, new IdentityCollection());
    }

    public static void write(Footer.Dependency dependency, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A dependency already in the map is written as its key only, and nothing else follows for
        // it.
        int key = identityMap.getKey(dependency);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityMap.put(dependency));
            // cellIds uses -1 for null and otherwise the count followed by the strings. For
            // example, ["a", null] writes 2, then "a", then a null string, and it reads back with
            // the null element intact.
            if (dependency.cellIds == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(dependency.cellIds.size());
                for (String cellIds : dependency.cellIds) {
                    parcel.writeString(cellIds);
                }
            }
            // buttonId follows the list, so the reader takes it only after consuming every cell
            // id.
            parcel.writeString(dependency.buttonId);
        }
    }

    public static Footer.Dependency read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // Returns the stored instance for a key seen before, and throws for a key that is still
        // reserved.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Footer.Dependency) identityMap.get(identity);
        }
        Footer.Dependency dependency = new Footer.Dependency();
        identityMap.put(identityMap.reserve(), dependency);
        int cellIdsSize = parcel.readInt();
        List<String> list;
        if (cellIdsSize < 0) {
            list = null;
        } else {
            list = new ArrayList<>(cellIdsSize);
            for (int i = 0; i < cellIdsSize; i++) {
                list.add(parcel.readString());
            }
        }
        dependency.cellIds = list;
        dependency.buttonId = parcel.readString();
        // Caches the finished dependency under the stream's key, so later references in the same
        // parcel resolve to it.
        identityMap.put(identity, dependency);
        return dependency;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Footer.Dependency getParcel() {
        return dependency;
    }
}
