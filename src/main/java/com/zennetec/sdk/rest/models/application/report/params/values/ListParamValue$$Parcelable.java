/*
 * Moves a ListParamValue in and out of an Android Parcel in a fixed field order, so write and read
 * must stay in lockstep. The CREATOR and writeToParcel each start a fresh IdentityCollection and
 * hand off to the static write and read, which other parcelables can also call with a shared
 * collection. Every object is prefixed by an int identity. An object already seen in the same
 * collection is written as that int alone and read back as the same instance. Lists are written as
 * a size followed by their elements, with -1 standing for null.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.params.ParamListItem;

import java.util.ArrayList;

import app.support.JsonElementParcelConverter;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wrapper that holds one ListParamValue and hands it back through getParcel after a round trip.
 */
public class ListParamValue$$Parcelable implements Parcelable, ParcelWrapper<ListParamValue> {
    private ListParamValue listParamValue;
    /**
     * Android rebuilds the wrapper through this creator, and each call reads with its own empty
     * IdentityCollection, so identities never carry over between parcels.
     */
    public static final Creator<ListParamValue$$Parcelable> CREATOR = new Creator<ListParamValue$$Parcelable>() {
        public ListParamValue$$Parcelable createFromParcel(Parcel parcel) {
            return new ListParamValue$$Parcelable(ListParamValue$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public ListParamValue$$Parcelable[] newArray(int size) {
            return new ListParamValue$$Parcelable[size];
        }
    };

    public ListParamValue$$Parcelable(ListParamValue listParamValue) {
        this.listParamValue = listParamValue;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.listParamValue, parcel, flags, new IdentityCollection());
    }

    public static void write(ListParamValue listParamValue, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 when this instance has not been written yet in the current collection.
        // Otherwise only its identity is written and the fields are skipped, so repeated or
        // circular references are not written twice.
        int identity = identityMap.getKey(listParamValue);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put registers the instance and returns its new identity, which is written first so
            // read can match it.
            parcel.writeInt(identityMap.put(listParamValue));
            parcel.writeString(listParamValue.displayValue);
            // A null list is marked by -1 so read can restore null rather than an empty list; an
            // empty list writes 0 and comes back empty.
            if (listParamValue.filterValue == null) {
                parcel.writeInt(-1);
            } else {
                // For a list of two items this writes 2 followed by the two items; read uses that
                // count to size and fill a new ArrayList.
                parcel.writeInt(listParamValue.filterValue.size());
                for (ParamListItem paramListItem : listParamValue.filterValue) {
                    // Each item is written as its own Parcelable and is not tracked by this
                    // IdentityCollection.
                    parcel.writeParcelable(paramListItem, flags);
                }
            }
            parcel.writeString(listParamValue.encryptionField);
            if (listParamValue.filterCategories == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(listParamValue.filterCategories.size());
                for (String category : listParamValue.filterCategories) {
                    parcel.writeString(category);
                }
            }
            parcel.writeString(listParamValue.encryptionTable);
            parcel.writeString(listParamValue.id);
            parcel.writeString(listParamValue.type);
            if (listParamValue.value == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(listParamValue.value.size());
                for (ParamListItem paramListItem : listParamValue.value) {
                    parcel.writeParcelable(paramListItem, flags);
                }
            }
            if (listParamValue.sortingValue == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(listParamValue.sortingValue.size());
                for (ListParamFilterValue.ItemSortings sorting : listParamValue.sortingValue) {
                    // Sortings go through their own writer with the same identityMap, so a sorting
                    // instance shared with another object is written only once.
                    ListParamFilterValue$ItemSortings$$Parcelable.write(sorting, parcel, flags, identityMap);
                }
            }
            // Written last, and read takes it last too.
            new JsonElementParcelConverter().writeJsonElement(listParamValue.encryptionContext, parcel);
        }
    }

    public int describeContents() {
        return 0;
    }

    public ListParamValue getParcel() {
        return this.listParamValue;
    }

    /**
     * Reverses write field by field in the same order. Any change to one side must be mirrored in
     * the other, or every later field is read from the wrong position.
     */
    public static ListParamValue read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known identity returns the instance built earlier. If that identity is still only
        // reserved, the object is referring back to itself while it is still being built, and the
        // read stops with an exception.
        if (identityMap.containsKey(identity)) {
            if (!identityMap.isReserved(identity)) {
                return (ListParamValue) identityMap.get(identity);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        int reservation = identityMap.reserve();
        ListParamValue listParamValue = new ListParamValue();
        // The new instance is stored under a reserved slot before any of its fields are read.
        identityMap.put(reservation, listParamValue);
        listParamValue.displayValue = parcel.readString();
        int filterValueSize = parcel.readInt();
        ArrayList<ParamListItem> filterValue;
        // The -1 that write uses for a null list turns back into null here.
        if (filterValueSize < 0) {
            filterValue = null;
        } else {
            filterValue = new ArrayList<>(filterValueSize);
            for (int index = 0; index < filterValueSize; index++) {
                // Items are restored with this class's class loader.
                filterValue.add((ParamListItem) parcel.readParcelable(ListParamValue$$Parcelable.class.getClassLoader()));
            }
        }
        listParamValue.filterValue = filterValue;
        listParamValue.encryptionField = parcel.readString();
        int categoriesSize = parcel.readInt();
        ArrayList<String> categories;
        if (categoriesSize < 0) {
            categories = null;
        } else {
            categories = new ArrayList<>(categoriesSize);
            for (int index = 0; index < categoriesSize; index++) {
                categories.add(parcel.readString());
            }
        }
        listParamValue.filterCategories = categories;
        listParamValue.encryptionTable = parcel.readString();
        listParamValue.id = parcel.readString();
        listParamValue.type = parcel.readString();
        int valueSize = parcel.readInt();
        ArrayList<ParamListItem> items;
        if (valueSize < 0) {
            items = null;
        } else {
            items = new ArrayList<>(valueSize);
            for (int index = 0; index < valueSize; index++) {
                items.add((ParamListItem) parcel.readParcelable(ListParamValue$$Parcelable.class.getClassLoader()));
            }
        }
        listParamValue.value = items;
        int sortingSize = parcel.readInt();
        ArrayList<ListParamFilterValue.ItemSortings> sortings = null;
        // A negative size leaves sortings null, as it was initialised above.
        if (sortingSize >= 0) {
            sortings = new ArrayList<>(sortingSize);
            for (int index = 0; index < sortingSize; index++) {
                sortings.add(ListParamFilterValue$ItemSortings$$Parcelable.read(parcel, identityMap));
            }
        }
        listParamValue.sortingValue = sortings;
        listParamValue.encryptionContext = new JsonElementParcelConverter().fromParcel(parcel);
        // Records the instance under the identity read at the start, so later back-references in
        // the same parcel resolve to it.
        identityMap.put(identity, listParamValue);
        return listParamValue;
    }
}
