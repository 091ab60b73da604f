/*
 * Parcels a ParamValueListWrapper, the holder that ParamValue.wrapParcelList and unwrapParcelList
 * use to move a list of mixed ParamValue subtypes through a Parcel. write gives the wrapper an
 * identity key and then hands its paramValues to ParamValueListConverter, which writes the list
 * length and then each element through ParamValue.writeParcelable. read reserves a key, creates an
 * empty wrapper, and fills its list from the same converter.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class ParamValue$ParamValueListWrapper$$Parcelable implements Parcelable, ParcelWrapper<ParamValue.ParamValueListWrapper>
{

    /**
     * Wrapper set by the constructor, written by writeToParcel and returned by getParcel.
     */
    private ParamValue.ParamValueListWrapper paramValueListWrapper$$0;

    /**
     * Each createFromParcel call reads with a new identity map, so keys from another parcel never
     * resolve here.
     */
    @android.annotation.SuppressLint(value = {"ParcelClassLoader"})public final static Parcelable.Creator<ParamValue$ParamValueListWrapper$$Parcelable> CREATOR = new Creator<ParamValue$ParamValueListWrapper$$Parcelable>() {


        @Override
        public ParamValue$ParamValueListWrapper$$Parcelable createFromParcel(Parcel parcel$$0)
        {
            return new ParamValue$ParamValueListWrapper$$Parcelable(read(parcel$$0, new org.parceler.IdentityCollection()));
        }

        @Override
        public ParamValue$ParamValueListWrapper$$Parcelable[] newArray(int size)
        {
            return new ParamValue$ParamValueListWrapper$$Parcelable[size] ;
        }
    };

    public ParamValue$ParamValueListWrapper$$Parcelable(ParamValue.ParamValueListWrapper paramValueListWrapper$$2)
    {
        paramValueListWrapper$$0 = paramValueListWrapper$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags)
    {
        write(paramValueListWrapper$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
    }

    public static void write(ParamValue.ParamValueListWrapper paramValueListWrapper$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0)
    {
        // The identity key lets one wrapper instance be written in full only once per pass, and
        // any repeat is written as the key alone.
        int identity$$0 = identityMap$$0 .getKey(paramValueListWrapper$$1);
        if (identity$$0 != -1)
        {
            parcel$$1 .writeInt(identity$$0);
        }
        else
        {
            parcel$$1 .writeInt(identityMap$$0 .put(paramValueListWrapper$$1));
            // paramValues is null when the wrapper was built from a null list. The converter
            // writes it as a null list, which read turns back into a null paramValues. Each
            // element carries its own presence byte and type ordinal, so a list such as [a, null]
            // keeps its null entry.
            new com.zennetec.sdk.rest.models.application.report.params.values.ParamValue.ParamValueListConverter().toParcel(paramValueListWrapper$$1.paramValues, parcel$$1);
        }
    }

    public static ParamValue.ParamValueListWrapper read(Parcel parcel$$2, IdentityCollection identityMap$$1)
    {
        int identity$$1 = parcel$$2 .readInt();
        if (identityMap$$1 .containsKey(identity$$1))
        {
            // A reserved key belongs to a wrapper still being filled, so meeting it means the
            // stream refers back into an unfinished instance, and reading stops with an exception.
            if (identityMap$$1 .isReserved(identity$$1))
            {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ParamValue.ParamValueListWrapper) identityMap$$1 .get(identity$$1);
        }
        else
        {
            // The empty wrapper is stored under a reserved key before its list is read, so it is
            // registered before any element is converted.
            int identity$$2 = identityMap$$1 .reserve();
            ParamValue.ParamValueListWrapper paramValueListWrapper$$3 = null;
            paramValueListWrapper$$3 = new com.zennetec.sdk.rest.models.application.report.params.values.ParamValue.ParamValueListWrapper();
            identityMap$$1 .put(identity$$2, paramValueListWrapper$$3);
            java.util.List<com.zennetec.sdk.rest.models.application.report.params.values.ParamValue<?>> list$$1 = null;
            // The converter returns an ArrayList built from the element count, or null for a null
            // list. The unchecked cast only retypes it as the field's List type.
            list$$1 = (java.util.List<com.zennetec.sdk.rest.models.application.report.params.values.ParamValue<?>>)new com.zennetec.sdk.rest.models.application.report.params.values.ParamValue.ParamValueListConverter().fromParcel(parcel$$2);
            paramValueListWrapper$$3 .paramValues = list$$1;
            // The filled wrapper is also stored under the key read from the stream, so later
            // references by that key resolve to it.
            identityMap$$1 .put(identity$$1, paramValueListWrapper$$3);
            return paramValueListWrapper$$3;
        }
    }

    @Override
    public int describeContents()
    {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public ParamValue.ParamValueListWrapper getParcel()
    {
        // unwrapParcelList reads the list from the wrapper returned here.
        return paramValueListWrapper$$0;
    }
}
