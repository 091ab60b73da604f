/*
 * Wraps the abstract ParamValue so that any concrete subtype can be parcelled, handing its content
 * to ParamValue.ParamValueConverter. write emits an identity key. On a first occurrence, the
 * converter then writes a presence byte, the ParamValueType ordinal and the subtype wrapped as a
 * Parcelable, and read uses that ordinal to pick the class before unwrapping.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class ParamValue$$Parcelable implements Parcelable, ParcelWrapper<ParamValue>
{

    private ParamValue paramValue$$0;

    @android.annotation.SuppressLint(value = {"ParcelClassLoader"})public final static Parcelable.Creator<ParamValue$$Parcelable> CREATOR = new Creator<ParamValue$$Parcelable>() {


        @Override
        public ParamValue$$Parcelable createFromParcel(Parcel parcel$$0)
        {
            return new ParamValue$$Parcelable(read(parcel$$0, new org.parceler.IdentityCollection()));
        }

        @Override
        public ParamValue$$Parcelable[] newArray(int size)
        {
            return new ParamValue$$Parcelable[size] ;
        }
    };

    public ParamValue$$Parcelable(ParamValue paramValue$$2)
    {
        paramValue$$0 = paramValue$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags)
    {
        write(paramValue$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
    }

    public static void write(ParamValue paramValue$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0)
    {
        // getKey returns -1 for an instance not yet written in this pass, and a repeat is written
        // as its key alone.
        int identity$$0 = identityMap$$0 .getKey(paramValue$$1);
        if (identity$$0 != -1)
        {
            parcel$$1 .writeInt(identity$$0);
        }
        else
        {
            parcel$$1 .writeInt(identityMap$$0 .put(paramValue$$1));
            // The converter chooses the concrete class. SEARCH_LIST values use
            // SearchListArrayParamValue or GroupedSearchListParamValue according to the instance
            // type, and every other value uses the class mapped to its type.
            new com.zennetec.sdk.rest.models.application.report.params.values.ParamValue.ParamValueConverter().toParcel(paramValue$$1, parcel$$1);
        }
    }

    /**
     * Unlike the multi-entry reader, this one reserves nothing before converting, so the instance
     * becomes visible under its key only after fromParcel returns.
     */
    public static ParamValue read(Parcel parcel$$2, IdentityCollection identityMap$$1)
    {
        int identity$$1 = parcel$$2 .readInt();
        if (identityMap$$1 .containsKey(identity$$1))
        {
            if (identityMap$$1 .isReserved(identity$$1))
            {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ParamValue) identityMap$$1 .get(identity$$1);
        }
        else
        {
            ParamValue paramValue$$3 = null;
            // A null ParamValue, written as presence byte 0, comes back as null here and is still
            // stored under the key.
            paramValue$$3 = new com.zennetec.sdk.rest.models.application.report.params.values.ParamValue.ParamValueConverter().fromParcel(parcel$$2);
            identityMap$$1 .put(identity$$1, paramValue$$3);
            return paramValue$$3;
        }
    }

    @Override
    public int describeContents()
    {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public ParamValue getParcel()
    {
        return paramValue$$0;
    }
}
