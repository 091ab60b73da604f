/*
 * Lets a StringParamValue travel inside an Android Parcel by writing its fields in one fixed order
 * and reading them back in that same order. The static write and read methods carry an
 * IdentityCollection through the whole object tree. Every object is prefixed with an integer key,
 * and a key seen before resolves to the instance already built rather than a second copy. Lists
 * carry a leading size, with -1 standing for null. Sorting items go to the ItemSortings parcelable
 * and the encryption context to JsonElementParcelConverter, both inside the same stream.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import app.support.JsonElementParcelConverter;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;

public class StringParamValue$$Parcelable implements Parcelable, ParcelWrapper<StringParamValue> {

    /**
     * The wrapped value; getParcel returns it, and writeToParcel serialises it.
     */
    private StringParamValue stringParamValue$$0;

    public StringParamValue$$Parcelable(StringParamValue stringParamValue$$02) {
        stringParamValue$$0 = stringParamValue$$02;
    }


    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // Each top-level write starts a fresh IdentityCollection, so shared references are only
        // detected within this one call tree.
        write(stringParamValue$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(StringParamValue stringParamValue$$1, Parcel parcel$$1, int flags, org.parceler.IdentityCollection identity$$0) {
        int identityHash$$0 = identity$$0.getKey(stringParamValue$$1);

        // An already written instance is stored only by its identity key.
        if (identityHash$$0 != -1) {
            parcel$$1.writeInt(identityHash$$0);
        } else {
            // The instance is registered before its fields are written, so a later reference to it
            // anywhere in the same write gets the new key.
            parcel$$1.writeInt(identity$$0.put(stringParamValue$$1));
            parcel$$1.writeString(stringParamValue$$1.displayValue);
            parcel$$1.writeString(stringParamValue$$1.filterValue);
            parcel$$1.writeString(stringParamValue$$1.encryptionField);
            // Null is written as -1 so read can restore null rather than an empty list; an empty
            // list writes 0 and no items.
            if (stringParamValue$$1.filterCategories == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(stringParamValue$$1.filterCategories.size());
                for (String string$$0 : stringParamValue$$1.filterCategories) {
                    parcel$$1.writeString(string$$0);
                }
            }
            parcel$$1.writeString(stringParamValue$$1.encryptionTable);
            parcel$$1.writeString(stringParamValue$$1.id);
            parcel$$1.writeString(stringParamValue$$1.type);
            parcel$$1.writeString(stringParamValue$$1.value);
            if (stringParamValue$$1.sortingValue == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(stringParamValue$$1.sortingValue.size());
                for (com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue.ItemSortings itemSortings$$0 : stringParamValue$$1.sortingValue) {
                    // Items share this identity collection, so an ItemSortings referenced twice is
                    // written in full once.
                    com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue$ItemSortings$$Parcelable.write(itemSortings$$0, parcel$$1, flags, identity$$0);
                }
            }
            new JsonElementParcelConverter().toParcel(stringParamValue$$1.encryptionContext, parcel$$1);
        }
    }

    @Override
    public StringParamValue getParcel() {
        return stringParamValue$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<StringParamValue$$Parcelable> CREATOR = new Parcelable.Creator<StringParamValue$$Parcelable>() {
        @Override
        public StringParamValue$$Parcelable createFromParcel(Parcel parcel$$2) {
            // A fresh collection per incoming parcel matches the fresh one used by writeToParcel.
            return new StringParamValue$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public StringParamValue$$Parcelable[] newArray(int size) {
            return new StringParamValue$$Parcelable[size];
        }
    };

    public static StringParamValue read(Parcel parcel$$3, IdentityCollection identity$$1) {
        int identityHash$$1 = parcel$$3.readInt();
        if (identity$$1.containsKey(identityHash$$1)) {
            // A key that is reserved but not yet filled belongs to an object still being read, so
            // reaching it again means a reference cycle.
            if (identity$$1.isReserved(identityHash$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (StringParamValue) identity$$1.get(identityHash$$1);
        } else {
            // The new instance is stored under a reserved key before any nested read, so recursion
            // can detect it.
            int key$$0 = identity$$1.reserve();
            StringParamValue stringParamValue$$2 = new StringParamValue();
            identity$$1.put(key$$0, stringParamValue$$2);
            // The read order must match write exactly: displayValue, filterValue, encryptionField,
            // categories, encryptionTable, id, type, value, sortings, context; any change on one
            // side misaligns every later field.
            stringParamValue$$2.displayValue = parcel$$3.readString();
            stringParamValue$$2.filterValue = parcel$$3.readString();
            stringParamValue$$2.encryptionField = parcel$$3.readString();

            int size$$0 = parcel$$3.readInt();
            List<String> list$$0;
            // A negative size restores null; zero gives an empty list.
            if (size$$0 < 0) {
                list$$0 = null;
            } else {
                list$$0 = new ArrayList<String>(size$$0);
                int i$$0 = 0;
                for (; i$$0 < size$$0; i$$0++) {
                    list$$0.add(parcel$$3.readString());
                }
            }
            stringParamValue$$2.filterCategories = list$$0;

            stringParamValue$$2.encryptionTable = parcel$$3.readString();
            stringParamValue$$2.id = parcel$$3.readString();
            stringParamValue$$2.type = parcel$$3.readString();
            stringParamValue$$2.value = parcel$$3.readString();

            int size$$1 = parcel$$3.readInt();
            List<com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue.ItemSortings> list$$1;
            if (size$$1 < 0) {
                list$$1 = null;
            } else {
                list$$1 = new ArrayList<com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue.ItemSortings>(size$$1);
                int i$$1 = 0;
                for (; i$$1 < size$$1; i$$1++) {
                    list$$1.add(ListParamFilterValue$ItemSortings$$Parcelable.read(parcel$$3, identity$$1));
                }
            }
            // The cast holds because list$$1 is either null or the ArrayList built just above.
            stringParamValue$$2.sortingValue = (ArrayList<com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue.ItemSortings>) list$$1;

            stringParamValue$$2.encryptionContext = new JsonElementParcelConverter().fromParcel(parcel$$3);
            // Stores the finished instance under the key read from the parcel, so later keys
            // referring to it resolve here.
            identity$$1.put(identityHash$$1, stringParamValue$$2);
            return stringParamValue$$2;
        }
    }
}
