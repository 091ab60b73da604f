/*
 * Carries a Margin across an Android Parcel as an int key followed, for an instance not yet seen
 * in the IdentityCollection, by its four sides as dp ints. The static write and read are what
 * other wrappers call with their own collection. writeToParcel and the CREATOR each begin with an
 * empty one, so instances are matched only within one pass.
 */
package com.zennetec.sdk.rest.models.sgv.params;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parceler wrapper for Margin; the field order in write must match read: left, top, right, bottom.
 */
public class Margin$$Parcelable implements Parcelable, ParcelWrapper<Margin> {

    private Margin margin;

    public Margin$$Parcelable(Margin model) {
        margin = model;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(margin, parcel, flags, new IdentityCollection());
    }

    /**
     * A null model is written as -1; an instance already written with the same map as its
     * identity alone.
     */
    public static void write(Margin model, Parcel parcel, int flags, IdentityCollection identityMap) {
        if (model == null) {
            parcel.writeInt(-1);
            return;
        }
        int identity = identityMap.getKey(model);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put assigns the new key, and it is written before the fields so read can register
            // the rebuilt model under that same key.
            parcel.writeInt(identityMap.put(model));
            // Sides are raw dp values; conversion to pixels happens only in Margin's Px getters.
            parcel.writeInt(model.left);
            parcel.writeInt(model.top);
            parcel.writeInt(model.right);
            parcel.writeInt(model.bottom);
        }
    }

    @Override
    public Margin getParcel() {
        return margin;
    }

    public static final Parcelable.Creator<Margin$$Parcelable> CREATOR = new Parcelable.Creator<Margin$$Parcelable>() {

        @Override
        public Margin$$Parcelable[] newArray(int size) {
            return new Margin$$Parcelable[size];
        }

        @Override
        public Margin$$Parcelable createFromParcel(Parcel parcel) {
            return new Margin$$Parcelable(read(parcel, new IdentityCollection()));
        }
    };

    public static Margin read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identity == -1) {
            return null;
        }
        // A key seen earlier yields the same Margin object. A key that is reserved but still
        // unfilled points back into an object under construction and stops the read with
        // ParcelerRuntimeException.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Margin) identityMap.get(identity);
        }
        int key = identityMap.reserve();
        Margin model = new Margin();
        identityMap.put(key, model);
        model.left = parcel.readInt();
        model.top = parcel.readInt();
        model.right = parcel.readInt();
        model.bottom = parcel.readInt();
        // Later references carry the parcel's own key, so the model is stored under it once all
        // four ints are read.
        identityMap.put(identity, model);
        return model;
    }
}
