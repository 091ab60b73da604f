/*
 * Serializes a ListParamFilterValue into an Android Parcel and rebuilds it from one. It uses
 * Parceler's IdentityCollection so that an object reached twice is written in full once and
 * afterwards only as its integer key. write emits a key and then every field in a fixed order. It
 * passes each FilterConditions and ItemSortings element to that type's own static write, sharing
 * the same identity collection. read consumes the same sequence in the same order, so the two must
 * stay in lockstep: adding, removing or reordering a field on one side only would shift every
 * later read.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue.FilterConditions;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue.ItemSortings;

import java.util.ArrayList;

import app.support.JsonElementParcelConverter;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wrapper handed to Android; getParcel returns the wrapped model, and CREATOR builds a wrapper
 * around a freshly read model.
 */
public class ListParamFilterValue$$Parcelable implements Parcelable, ParcelWrapper<ListParamFilterValue> {

    private ListParamFilterValue listParamFilterValue;

    public ListParamFilterValue$$Parcelable(ListParamFilterValue listParamFilterValue) {
        this.listParamFilterValue = listParamFilterValue;
    }

    @Override
public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write starts with an empty identity collection, so key sharing spans only
        // this one parcel operation.
        write(listParamFilterValue, parcel, flags, new IdentityCollection());
    }

    public static void write(ListParamFilterValue listParamFilterValue, Parcel parcel, int flags, IdentityCollection identity) {
        // getKey returns -1 for an object not yet written in this pass; any other value means its
        // body is already in the parcel, so only the key is written.
        int key = identity.getKey(listParamFilterValue);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            // The instance is registered before its fields are written, so a nested reference back
            // to it during the field writes produces just its key.
            key = identity.put(listParamFilterValue);
            parcel.writeInt(key);
            parcel.writeString(listParamFilterValue.displayValue);
            // Lists carry a length prefix where -1 marks null and 0 marks an empty list, so read
            // can restore the two cases apart; for example, a two-element list writes 2 followed
            // by two element bodies.
            if (listParamFilterValue.filterValue == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(listParamFilterValue.filterValue.size());
                for (FilterConditions condition : listParamFilterValue.filterValue) {
                    ListParamFilterValue$FilterConditions$$Parcelable.write(condition, parcel, flags, identity);
                }
            }
            parcel.writeString(listParamFilterValue.encryptionField);
            if (listParamFilterValue.filterCategories == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(listParamFilterValue.filterCategories.size());
                for (String category : listParamFilterValue.filterCategories) {
                    parcel.writeString(category);
                }
            }
            parcel.writeString(listParamFilterValue.encryptionTable);
            parcel.writeString(listParamFilterValue.id);
            parcel.writeString(listParamFilterValue.type);
            if (listParamFilterValue.value == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(listParamFilterValue.value.size());
                for (FilterConditions condition : listParamFilterValue.value) {
                    ListParamFilterValue$FilterConditions$$Parcelable.write(condition, parcel, flags, identity);
                }
            }
            if (listParamFilterValue.sortingValue == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(listParamFilterValue.sortingValue.size());
                for (ItemSortings sorting : listParamFilterValue.sortingValue) {
                    ListParamFilterValue$ItemSortings$$Parcelable.write(sorting, parcel, flags, identity);
                }
            }
            // The encryption context is written last, so read must also decode it last, after the
            // sorting list.
            new JsonElementParcelConverter().writeJsonElement(listParamFilterValue.encryptionContext, parcel);
        }
    }

    @Override
public int describeContents() {
        return 0;
    }

    @Override
public ListParamFilterValue getParcel() {
        return listParamFilterValue;
    }

    /**
     * Android uses this to recreate the wrapper from a parcel; each call starts a fresh identity
     * collection, matching writeToParcel.
     */
    public static final Creator<ListParamFilterValue$$Parcelable> CREATOR = new Creator<ListParamFilterValue$$Parcelable>() {


        @Override
public ListParamFilterValue$$Parcelable createFromParcel(Parcel parcel) {
            return new ListParamFilterValue$$Parcelable(ListParamFilterValue$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
public ListParamFilterValue$$Parcelable[] newArray(int size) {
            return new ListParamFilterValue$$Parcelable[size];
        }
    };

    /**
     * Mirrors write: the leading int is either a key already seen in this read, or the key of a
     * new object whose fields follow.
     */
    public static ListParamFilterValue read(Parcel parcel, IdentityCollection identity) {
        ListParamFilterValue listParamFilterValue;
        int key = parcel.readInt();
        if (identity.containsKey(key)) {
            // A key that is still only reserved has no finished object to return, so reading stops
            // with an exception.
            if (identity.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ListParamFilterValue) identity.get(key);
        } else {
            // The new instance is stored under a reserved slot before its fields are read, so
            // nested elements that point back to it receive this same object.
            int reservation = identity.reserve();
            listParamFilterValue = new ListParamFilterValue();
            identity.put(reservation, listParamFilterValue);
            listParamFilterValue.displayValue = parcel.readString();
            {
                int size = parcel.readInt();
                ArrayList<FilterConditions> list;
                // A negative size is the -1 null marker from write; a size of zero gives an empty
                // list rather than null.
                if (size < 0) {
                    list = null;
                } else {
                    list = new ArrayList<>(size);
                    for (int i = 0; i < size; i++) {
                        list.add(ListParamFilterValue$FilterConditions$$Parcelable.read(parcel, identity));
                    }
                }
                listParamFilterValue.filterValue = list;
            }
            listParamFilterValue.encryptionField = parcel.readString();
            {
                int size = parcel.readInt();
                ArrayList<String> list;
                if (size < 0) {
                    list = null;
                } else {
                    list = new ArrayList<>(size);
                    for (int i = 0; i < size; i++) {
                        list.add(parcel.readString());
                    }
                }
                listParamFilterValue.filterCategories = list;
            }
            listParamFilterValue.encryptionTable = parcel.readString();
            listParamFilterValue.id = parcel.readString();
            listParamFilterValue.type = parcel.readString();
            {
                int size = parcel.readInt();
                ArrayList<FilterConditions> list;
                if (size < 0) {
                    list = null;
                } else {
                    list = new ArrayList<>(size);
                    for (int i = 0; i < size; i++) {
                        list.add(ListParamFilterValue$FilterConditions$$Parcelable.read(parcel, identity));
                    }
                }
                listParamFilterValue.value = list;
            }
            {
                int size = parcel.readInt();
                ArrayList<ItemSortings> list;
                if (size < 0) {
                    list = null;
                } else {
                    list = new ArrayList<>(size);
                    for (int i = 0; i < size; i++) {
                        list.add(ListParamFilterValue$ItemSortings$$Parcelable.read(parcel, identity));
                    }
                }
                listParamFilterValue.sortingValue = list;
            }
            listParamFilterValue.encryptionContext = new JsonElementParcelConverter().fromParcel(parcel);
            // Stores the finished object under the key read from the parcel, so later occurrences
            // of that key return this instance.
            identity.put(key, listParamFilterValue);
        }
        return listParamFilterValue;
    }
}
