/*
 * Moves a LocationParamValue in and out of an Android Parcel, using an identity int before each
 * object and -1 for a null list. Both filterValue and value are Location objects written through
 * LocationParamValue$Location$$Parcelable with the shared IdentityCollection. Sortings go through
 * ListParamFilterValue$ItemSortings$$Parcelable, and encryptionContext is written last through
 * JsonElementParcelConverter. read must take the fields in exactly the order that write produced
 * them.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.support.JsonElementParcelConverter;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LocationParamValue$$Parcelable implements Parcelable, ParcelWrapper<LocationParamValue> {
    private LocationParamValue locationParamValue;
    /**
     * Each read through the creator starts with an empty IdentityCollection.
     */
    public static final Creator<LocationParamValue$$Parcelable> CREATOR = new Creator<LocationParamValue$$Parcelable>() {
        public LocationParamValue$$Parcelable createFromParcel(Parcel parcel) {
            return new LocationParamValue$$Parcelable(LocationParamValue$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public LocationParamValue$$Parcelable[] newArray(int size) {
            return new LocationParamValue$$Parcelable[size];
        }
    };

    public LocationParamValue$$Parcelable(LocationParamValue locationParamValue) {
        this.locationParamValue = locationParamValue;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.locationParamValue, parcel, flags, new IdentityCollection());
    }

    public static void write(LocationParamValue locationParamValue, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this instance is new to the collection; an instance already in it is written as
        // its identity only.
        int identity = identityMap.getKey(locationParamValue);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(locationParamValue));
            parcel.writeString(locationParamValue.displayValue);
            // filterValue and value share identityMap. If both refer to the same Location, the
            // second write is just its identity int, and read returns one instance for both
            // fields.
            LocationParamValue$Location$$Parcelable.write(locationParamValue.filterValue, parcel, flags, identityMap);
            parcel.writeString(locationParamValue.encryptionField);
            // -1 marks a null category list; an empty list writes 0 and reads back as an empty
            // list.
            if (locationParamValue.filterCategories == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(locationParamValue.filterCategories.size());
                for (String category : locationParamValue.filterCategories) {
                    parcel.writeString(category);
                }
            }
            parcel.writeString(locationParamValue.encryptionTable);
            parcel.writeString(locationParamValue.id);
            parcel.writeString(locationParamValue.type);
            LocationParamValue$Location$$Parcelable.write(locationParamValue.value, parcel, flags, identityMap);
            // Same size-prefix encoding as the categories, with -1 for null.
            if (locationParamValue.sortingValue == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(locationParamValue.sortingValue.size());
                for (ListParamFilterValue.ItemSortings sorting : locationParamValue.sortingValue) {
                    ListParamFilterValue$ItemSortings$$Parcelable.write(sorting, parcel, flags, identityMap);
                }
            }
            new JsonElementParcelConverter().writeJsonElement(locationParamValue.encryptionContext, parcel);
        }
    }

    public int describeContents() {
        return 0;
    }

    public LocationParamValue getParcel() {
        return this.locationParamValue;
    }

    /**
     * Mirrors write, so any field added or reordered in one method must be changed in the other as
     * well.
     */
    public static LocationParamValue read(Parcel parcel, IdentityCollection identityMap) {
        ArrayList<String> categories;
        int identity = parcel.readInt();
        // A reserved but unfilled identity means the object refers back to itself while it is
        // still being built, and the read stops with an exception.
        if (identityMap.containsKey(identity)) {
            if (!identityMap.isReserved(identity)) {
                return (LocationParamValue) identityMap.get(identity);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        int reservation = identityMap.reserve();
        LocationParamValue locationParamValue = new LocationParamValue();
        // Stores the instance under the reserved slot before reading any of its fields.
        identityMap.put(reservation, locationParamValue);
        locationParamValue.displayValue = parcel.readString();
        locationParamValue.filterValue = LocationParamValue$Location$$Parcelable.read(parcel, identityMap);
        locationParamValue.encryptionField = parcel.readString();
        int categoriesSize = parcel.readInt();
        ArrayList<ListParamFilterValue.ItemSortings> sortings = null;
        // A size of -1 restores null; a size of 3 reads three strings into a list with capacity 3.
        if (categoriesSize < 0) {
            categories = null;
        } else {
            ArrayList<String> readCategories = new ArrayList<>(categoriesSize);
            for (int index = 0; index < categoriesSize; index++) {
                readCategories.add(parcel.readString());
            }
            categories = readCategories;
        }
        locationParamValue.filterCategories = categories;
        locationParamValue.encryptionTable = parcel.readString();
        locationParamValue.id = parcel.readString();
        locationParamValue.type = parcel.readString();
        // Uses the same reader and identityMap as filterValue, so a Location written once and
        // referenced twice comes back as one instance.
        locationParamValue.value = LocationParamValue$Location$$Parcelable.read(parcel, identityMap);
        int sortingSize = parcel.readInt();
        // A negative size leaves sortings null, as it was initialised above.
        if (sortingSize >= 0) {
            ArrayList<ListParamFilterValue.ItemSortings> readSortings = new ArrayList<>(sortingSize);
            for (int index = 0; index < sortingSize; index++) {
                readSortings.add(ListParamFilterValue$ItemSortings$$Parcelable.read(parcel, identityMap));
            }
            sortings = readSortings;
        }
        locationParamValue.sortingValue = sortings;
        locationParamValue.encryptionContext = new JsonElementParcelConverter().fromParcel(parcel);
        // Maps the parcel identity to this instance so later back-references in the same parcel
        // find it.
        identityMap.put(identity, locationParamValue);
        return locationParamValue;
    }
}
