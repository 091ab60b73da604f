/*
 * Moves a LocationParamValue.Location in and out of an Android Parcel as an identity int followed
 * by the latitude and longitude strings. The static write and read take an IdentityCollection from
 * the caller. As a result, a Location referenced twice within one parcel, for example from two
 * fields of LocationParamValue, is written once and read back as a single instance.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LocationParamValue$Location$$Parcelable implements Parcelable, ParcelWrapper<LocationParamValue.Location> {
    private LocationParamValue.Location location;
    /**
     * A standalone read through the creator uses a fresh IdentityCollection for each parcel.
     */
    public static final Creator<LocationParamValue$Location$$Parcelable> CREATOR = new Creator<LocationParamValue$Location$$Parcelable>() {
        public LocationParamValue$Location$$Parcelable createFromParcel(Parcel parcel) {
            return new LocationParamValue$Location$$Parcelable(LocationParamValue$Location$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public LocationParamValue$Location$$Parcelable[] newArray(int size) {
            return new LocationParamValue$Location$$Parcelable[size];
        }
    };

    public LocationParamValue$Location$$Parcelable(LocationParamValue.Location location) {
        this.location = location;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.location, parcel, flags, new IdentityCollection());
    }

    public static void write(LocationParamValue.Location location, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(location);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // Latitude is written before longitude, and read keeps the same order; changing only
            // one side would swap the coordinates.
            parcel.writeInt(identityMap.put(location));
            parcel.writeString(location.latitude);
            parcel.writeString(location.longitude);
        }
    }

    public int describeContents() {
        return 0;
    }

    public LocationParamValue.Location getParcel() {
        return this.location;
    }

    /**
     * A known, completed identity returns the earlier instance; one that is still reserved throws,
     * because that object is still being built.
     */
    public static LocationParamValue.Location read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (!identityMap.isReserved(identity)) {
                return (LocationParamValue.Location) identityMap.get(identity);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        int reservation = identityMap.reserve();
        LocationParamValue.Location location = new LocationParamValue.Location();
        identityMap.put(reservation, location);
        location.latitude = parcel.readString();
        location.longitude = parcel.readString();
        // Registers the result under the parcel's identity so later references to it resolve.
        identityMap.put(identity, location);
        return location;
    }
}
