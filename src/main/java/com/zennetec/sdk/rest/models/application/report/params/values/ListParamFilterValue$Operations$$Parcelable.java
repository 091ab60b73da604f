/*
 * Parcels one Operations as its identity key, the operator name and its list of JSON values.
 * Encoding and decoding of the value list is delegated to JsonElementParcelHelper. read restores
 * the fields in the same order write emits them, so both sides must change together.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue.Operations;

import app.support.JsonElementParcelHelper;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ListParamFilterValue$Operations$$Parcelable implements Parcelable, ParcelWrapper<Operations> {

    private Operations operations;

    public ListParamFilterValue$Operations$$Parcelable(Operations operations) {
        this.operations = operations;

    }

    @Override
public void writeToParcel(Parcel parcel, int flags) {
        write(operations, parcel, flags, new IdentityCollection());
    }

    public static void write(Operations operations, Parcel parcel, int flags, IdentityCollection identity) {
        // -1 means not yet written in this pass; otherwise only the key goes into the parcel.
        int key = identity.getKey(operations);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            // Registered before the fields, so any repeat of this instance is written as a key.
            key = identity.put(operations);
            parcel.writeInt(key);
            parcel.writeString(operations.OperatorName);
            // The value list goes through JsonElementParcelHelper rather than the
            // JsonElementParcelConverter used by the other wrappers, and read must decode it with
            // the same helper.
            new JsonElementParcelHelper().toParcel(operations.Value, parcel);
        }
    }

    @Override
public int describeContents() {
        return 0;
    }

    @Override
public Operations getParcel() {
        return operations;
    }

    public static final Creator<ListParamFilterValue$Operations$$Parcelable> CREATOR = new Creator<ListParamFilterValue$Operations$$Parcelable>() {


        @Override
public ListParamFilterValue$Operations$$Parcelable createFromParcel(Parcel parcel) {
            return new ListParamFilterValue$Operations$$Parcelable(ListParamFilterValue$Operations$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
public ListParamFilterValue$Operations$$Parcelable[] newArray(int size) {
            return new ListParamFilterValue$Operations$$Parcelable[size];
        }
    };

    public static Operations read(Parcel parcel, IdentityCollection identity) {
        Operations operations;
        int key = parcel.readInt();
        // A known key returns the object already built; a key that is only reserved ends the read
        // with an exception.
        if (identity.containsKey(key)) {
            if (identity.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Operations) identity.get(key);
        } else {
            // The instance is placed in a reserved slot before its fields are read, as in the
            // other wrappers.
            int reservation = identity.reserve();
            operations = new Operations();
            identity.put(reservation, operations);
            operations.OperatorName = parcel.readString();
            operations.Value = new JsonElementParcelHelper().fromParcel(parcel);
            // Maps the parcel key to the finished operation so later references return this
            // instance.
            identity.put(key, operations);
        }
        return operations;
    }
}
