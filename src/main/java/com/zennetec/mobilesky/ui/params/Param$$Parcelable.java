/*
 * Parcels a Param by writing its fields in a fixed order and reading them back in the same order:
 * field model, then the loading, active and mandatory flags, then the camera-icon observable, then
 * the value. An identity cache records instances already written, so a repeated Param is stored
 * once and later occurrences carry only its key. Any change to Param's parceled fields must update
 * write and read together.
 */
package com.zennetec.mobilesky.ui.params;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.ObservableBoolean;

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel$$Parcelable;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Param$$Parcelable implements Parcelable, ParcelWrapper<Param> {
    /**
     * Each top-level unparcel starts a fresh identity cache, so shared instances are resolved only
     * within one parcel.
     */
    public static final Parcelable.Creator<Param$$Parcelable> CREATOR = new Parcelable.Creator<Param$$Parcelable>() {
        @Override
        public Param$$Parcelable createFromParcel(Parcel parcel) {
            return new Param$$Parcelable(Param$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Param$$Parcelable[] newArray(int i) {
            return new Param$$Parcelable[i];
        }
    };
    private Param param;

    @Override
    public int describeContents() {
        return 0;
    }

    public Param$$Parcelable(Param param) {
        this.param = param;
    }

    @Override
    public Param getParcel() {
        return this.param;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        write(this.param, parcel, i, new IdentityCollection());
    }

    public static void write(Param param, Parcel parcel, int i, IdentityCollection parcelIdentityCache) {
        // -1 means this instance has not yet been written with this cache. Otherwise only its key
        // is written; for example, the second occurrence of the same Param becomes a single int.
        int key = parcelIdentityCache.getKey(param);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(parcelIdentityCache.put(param));
        ParamFieldModel$$Parcelable.write(param.paramField, parcel, i, parcelIdentityCache);
        // Booleans are written as 1 or 0 and read back by comparing with 1.
        parcel.writeInt(param.isLoading ? 1 : 0);
        parcel.writeInt(param.isActive ? 1 : 0);
        parcel.writeInt(param.isMandatory ? 1 : 0);
        parcel.writeParcelable(param.isCameraIconShown, i);
        ParamValue$$Parcelable.write(param.paramValue, parcel, i, parcelIdentityCache);
    }

    public static Param read(Parcel parcel, IdentityCollection parcelIdentityCache) {
        int readInt = parcel.readInt();
        // An unseen key means the full field data follows in the stream.
        if (!parcelIdentityCache.containsKey(readInt)) {
            int g = parcelIdentityCache.reserve();
            Param param = new Param();
            // The new instance is registered before its nested fields are read, so they can refer
            // back to it.
            parcelIdentityCache.put(g, param);
            param.paramField = ParamFieldModel$$Parcelable.read(parcel, parcelIdentityCache);
            param.isLoading = parcel.readInt() == 1;
            param.isActive = parcel.readInt() == 1;
            param.isMandatory = parcel.readInt() == 1;
            param.isCameraIconShown = (ObservableBoolean) parcel.readParcelable(Param$$Parcelable.class.getClassLoader());
            param.paramValue = ParamValue$$Parcelable.read(parcel, parcelIdentityCache);
            parcelIdentityCache.put(readInt, param);
            return param;
        } else if (!parcelIdentityCache.isReserved(readInt)) {
            return (Param) parcelIdentityCache.get(readInt);
        } else {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
    }
}
