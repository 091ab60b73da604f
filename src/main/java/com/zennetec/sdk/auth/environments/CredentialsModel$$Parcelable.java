/*
 * Writes a `CredentialsModel` into an Android `Parcel` and rebuilds it. An `IdentityCollection`
 * tracks instances: the first time an object is written, a fresh integer id goes out before its
 * fields; later occurrences write only that id. `read` mirrors this, returning the already-built
 * instance for a known id. Password is written and read before username, and both sides must keep
 * that order.
 */
package com.zennetec.sdk.auth.environments;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

// CHECKSTYLE:OFF
// Generated code from Parceler. Do not modify!
public class CredentialsModel$$Parcelable implements Parcelable, ParcelWrapper<CredentialsModel> {

    /**
     * The wrapped model returned by `getParcel`.
     */
    private CredentialsModel credentialsModel;

    public static final Parcelable.Creator<CredentialsModel$$Parcelable> CREATOR = new Parcelable.Creator<CredentialsModel$$Parcelable>() {
        @Override
        public CredentialsModel$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level unparcel starts a new identity map, so ids are only meaningful within
            // one parcel pass.
            return new CredentialsModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public CredentialsModel$$Parcelable[] newArray(int size) {
            return new CredentialsModel$$Parcelable[size];
        }
    };

    public CredentialsModel$$Parcelable(CredentialsModel credentialsModelParam) {
        credentialsModel = credentialsModelParam;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(credentialsModel, parcel, flags, new IdentityCollection());
    }

    public static void write(CredentialsModel credentialsModelParam, Parcel parcel, int flags, IdentityCollection identityMap) {
        // `-1` means this instance has not yet been written in this pass.
        int identity = identityMap.getKey(credentialsModelParam);

        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The newly assigned id precedes the fields, so a later reference to the same object
            // costs one int.
            parcel.writeInt(identityMap.put(credentialsModelParam));
            parcel.writeString(credentialsModelParam.password);
            parcel.writeString(credentialsModelParam.username);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public CredentialsModel getParcel() {
        return credentialsModel;
    }

    public static CredentialsModel read(Parcel parcelParam, IdentityCollection identityMap) {
        int identity = parcelParam.readInt();
        // A known id is returned as the shared instance; if that id is still only reserved, the
        // object is mid-construction, which means a reference loop.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (CredentialsModel) identityMap.get(identity);
        } else {
            // A key is reserved and bound before the fields are read, so nested reads can detect
            // an object still being built.
            int key = identityMap.reserve();
            CredentialsModel credentialsModel = new CredentialsModel();
            identityMap.put(key, credentialsModel);
            credentialsModel.password = parcelParam.readString();
            credentialsModel.username = parcelParam.readString();
            // The id read from the parcel now maps to the finished object, so later references to
            // it resolve here.
            identityMap.put(identity, credentialsModel);
            return credentialsModel;
        }
    }
}
