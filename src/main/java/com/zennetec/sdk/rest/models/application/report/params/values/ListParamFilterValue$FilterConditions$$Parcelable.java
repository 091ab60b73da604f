/*
 * Parcels one FilterConditions as its identity key, then the encryption context JSON, the id, and
 * the operations list. Each Operations element is delegated to that type's wrapper with the shared
 * identity collection. read restores the fields in exactly this order, so the two methods must
 * change together.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue.FilterConditions;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue.Operations;

import java.util.ArrayList;

import app.support.JsonElementParcelConverter;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ListParamFilterValue$FilterConditions$$Parcelable implements Parcelable, ParcelWrapper<FilterConditions> {

    private FilterConditions filterConditions;

    public ListParamFilterValue$FilterConditions$$Parcelable(FilterConditions filterConditions) {
        this.filterConditions = filterConditions;
    }

    @Override
public void writeToParcel(Parcel parcel, int flags) {
        write(filterConditions, parcel, flags, new IdentityCollection());
    }

    public static void write(FilterConditions filterConditions, Parcel parcel, int flags, IdentityCollection identity) {
        int key = identity.getKey(filterConditions);
        // -1 means this condition has not been written in this pass; otherwise only its key is
        // emitted, and the reader returns the instance it already built.
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            // Registered before the fields, so repeated references inside the operations list
            // resolve to a key.
            key = identity.put(filterConditions);
            parcel.writeInt(key);
            // Here the JSON context comes first, unlike the parent model where it comes last; read
            // follows this class's own order.
            new JsonElementParcelConverter().writeJsonElement(filterConditions.EncryptionContext, parcel);
            parcel.writeString(filterConditions.Id);
            // -1 keeps null apart from an empty list, which writes 0 and no elements.
            if (filterConditions.Operations == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(filterConditions.Operations.size());
                for (Operations operation : filterConditions.Operations) {
                    ListParamFilterValue$Operations$$Parcelable.write(operation, parcel, flags, identity);
                }
            }
        }
    }

    @Override
public int describeContents() {
        return 0;
    }

    @Override
public FilterConditions getParcel() {
        return filterConditions;
    }

    public static final Creator<ListParamFilterValue$FilterConditions$$Parcelable> CREATOR = new Creator<ListParamFilterValue$FilterConditions$$Parcelable>() {


        @Override
public ListParamFilterValue$FilterConditions$$Parcelable createFromParcel(Parcel parcel) {
            return new ListParamFilterValue$FilterConditions$$Parcelable(ListParamFilterValue$FilterConditions$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
public ListParamFilterValue$FilterConditions$$Parcelable[] newArray(int size) {
            return new ListParamFilterValue$FilterConditions$$Parcelable[size];
        }
    };

    public static FilterConditions read(Parcel parcel, IdentityCollection identity) {
        FilterConditions filterConditions;
        int key = parcel.readInt();
        // A known key refers to an object already built in this read; one that is only reserved
        // cannot be returned and ends the read with an exception.
        if (identity.containsKey(key)) {
            if (identity.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (FilterConditions) identity.get(key);
        } else {
            // The empty instance enters the collection before any field is read, so an operation
            // that refers back to it resolves to this object.
            int reservation = identity.reserve();
            filterConditions = new FilterConditions();
            identity.put(reservation, filterConditions);
            filterConditions.EncryptionContext = new JsonElementParcelConverter().fromParcel(parcel);
            filterConditions.Id = parcel.readString();
            {
                int size = parcel.readInt();
                ArrayList<Operations> list;
                // A negative size restores null; a size of zero yields an empty list.
                if (size < 0) {
                    list = null;
                } else {
                    list = new ArrayList<>(size);
                    for (int i = 0; i < size; i++) {
                        list.add(ListParamFilterValue$Operations$$Parcelable.read(parcel, identity));
                    }
                }
                filterConditions.Operations = list;
            }
            // Maps the key from the parcel to the finished condition, so later references to it
            // return this instance.
            identity.put(key, filterConditions);
        }
        return filterConditions;
    }
}
