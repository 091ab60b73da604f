/*
 * Writes an `EnvironmentModel` into an Android `Parcel` and rebuilds it, with the same identity-id
 * scheme as the credentials wrapper. The fields go out in a fixed order: `forceSsoId`, the HTTPS
 * prefix, the URL suffix, `minVersion`, `name`, nested `sampleLogin`, `isVisible`, `type`, the
 * HTTP prefix, `url`, `forceLocalLogin`. `read` consumes them in exactly that order. Private
 * fields are reached by name through `InjectionUtil` reflection, so renaming them breaks parceling
 * at runtime rather than at compile time.
 */
package com.zennetec.sdk.auth.environments;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

// CHECKSTYLE:OFF
// Generated code from Parceler. Do not modify!
public class EnvironmentModel$$Parcelable implements Parcelable, ParcelWrapper<EnvironmentModel> {

    /**
     * The wrapped model returned by `getParcel`.
     */
    private EnvironmentModel environmentModel;

    public static final Parcelable.Creator<EnvironmentModel$$Parcelable> CREATOR = new Parcelable.Creator<EnvironmentModel$$Parcelable>() {
        @Override
        public EnvironmentModel$$Parcelable createFromParcel(Parcel parcel) {
            // A new identity map per top-level read keeps ids scoped to this parcel.
            return new EnvironmentModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public EnvironmentModel$$Parcelable[] newArray(int size) {
            return new EnvironmentModel$$Parcelable[size];
        }
    };

    public EnvironmentModel$$Parcelable(EnvironmentModel environmentModelParam) {
        environmentModel = environmentModelParam;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(environmentModel, parcel, flags, new IdentityCollection());
    }

    public static void write(EnvironmentModel environmentModelParam, Parcel parcel, int flags, IdentityCollection identityMap) {
        // `-1` means not yet written; otherwise only the known id is written.
        int identity = identityMap.getKey(environmentModelParam);

        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(environmentModelParam));
            parcel.writeString(environmentModelParam.forceSsoId);
            // The private prefix and suffix constants are read by field name and written like
            // ordinary data.
            parcel.writeString(InjectionUtil.getField(String.class, EnvironmentModel.class, environmentModelParam, "HTTPS_PREFIX"));
            parcel.writeString(InjectionUtil.getField(String.class, EnvironmentModel.class, environmentModelParam, "NOW_URL_SUFFIX"));
            parcel.writeString(environmentModelParam.minVersion);
            parcel.writeString(environmentModelParam.name);
            // Credentials are written inline through their own wrapper, sharing `identityMap` so
            // ids stay unique across both types.
            CredentialsModel$$Parcelable.write(environmentModelParam.sampleLogin, parcel, flags, identityMap);
            // Booleans are stored as 1 or 0 and read back as `== 1`.
            parcel.writeInt(environmentModelParam.isVisible ? 1 : 0);
            parcel.writeString(environmentModelParam.type);
            parcel.writeString(InjectionUtil.getField(String.class, EnvironmentModel.class, environmentModelParam, "HTTP_PREFIX"));
            parcel.writeString(environmentModelParam.url);
            parcel.writeInt(environmentModelParam.forceLocalLogin ? 1 : 0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public EnvironmentModel getParcel() {
        return environmentModel;
    }

    public static EnvironmentModel read(Parcel parcelParam, IdentityCollection identityMap) {
        int identity = parcelParam.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved id means that object is still being read, i.e. a loop.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (EnvironmentModel) identityMap.get(identity);
        } else {
            // Reserving and binding a key before the nested credentials read lets the loop check
            // above catch a cycle.
            int key = identityMap.reserve();
            EnvironmentModel environmentModel = new EnvironmentModel();
            identityMap.put(key, environmentModel);
            environmentModel.forceSsoId = parcelParam.readString();
            // Reflection writes these private final fields from the parcel values, in the same
            // slots they were written.
            InjectionUtil.setField(EnvironmentModel.class, environmentModel, "HTTPS_PREFIX", parcelParam.readString());
            InjectionUtil.setField(EnvironmentModel.class, environmentModel, "NOW_URL_SUFFIX", parcelParam.readString());
            environmentModel.minVersion = parcelParam.readString();
            environmentModel.name = parcelParam.readString();
            // This consumes the credentials' id and fields at the same position they were written,
            // before `isVisible`.
            environmentModel.sampleLogin = CredentialsModel$$Parcelable.read(parcelParam, identityMap);
            environmentModel.isVisible = parcelParam.readInt() == 1;
            environmentModel.type = parcelParam.readString();
            InjectionUtil.setField(EnvironmentModel.class, environmentModel, "HTTP_PREFIX", parcelParam.readString());
            environmentModel.url = parcelParam.readString();
            environmentModel.forceLocalLogin = parcelParam.readInt() == 1;
            // The parcel's id is mapped to the finished model for any later reference.
            identityMap.put(identity, environmentModel);
            return environmentModel;
        }
    }
}
