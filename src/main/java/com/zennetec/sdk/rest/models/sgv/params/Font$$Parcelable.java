/*
 * Moves a Font into and out of an Android Parcel. writeToParcel and the CREATOR each start a fresh
 * IdentityCollection, while the static write and read take one from the caller. A model that holds
 * a Font can therefore pass its own collection and keep shared instances shared. Every record
 * starts with an int key, which is followed by the fields only the first time an instance appears.
 */
package com.zennetec.sdk.rest.models.sgv.params;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parceler wrapper for Font; the field order in write must match read: style name, size, minimum size.
 */
public class Font$$Parcelable implements Parcelable, ParcelWrapper<Font> {

    private Font font;

    public Font$$Parcelable(Font model) {
        font = model;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(font, parcel, flags, new IdentityCollection());
    }

    /**
     * A null model is written as -1; an instance already written with the same map as its
     * identity alone.
     */
    public static void write(Font model, Parcel parcel, int flags, IdentityCollection identityMap) {
        if (model == null) {
            parcel.writeInt(-1);
            return;
        }
        int identity = identityMap.getKey(model);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The new key precedes the fields, and read later files the rebuilt Font under this
            // same key.
            parcel.writeInt(identityMap.put(model));
            // The style travels as its constant name and comes back through valueOf, so null stays
            // null and a renamed constant can no longer be read back.
            parcel.writeString(model.style == null ? null : model.style.name());
            parcel.writeFloat(model.size);
            parcel.writeFloat(model.minSize);
        }
    }

    @Override
    public Font getParcel() {
        return font;
    }

    public static final Parcelable.Creator<Font$$Parcelable> CREATOR = new Parcelable.Creator<Font$$Parcelable>() {

        @Override
        public Font$$Parcelable[] newArray(int size) {
            return new Font$$Parcelable[size];
        }

        @Override
        public Font$$Parcelable createFromParcel(Parcel parcel) {
            return new Font$$Parcelable(read(parcel, new IdentityCollection()));
        }
    };

    /**
     * A key already in the map returns the same instance. For example, a first key of 0 builds a
     * new Font, and a later 0 in the same parcel returns that Font without reading more.
     */
    public static Font read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identity == -1) {
            return null;
        }
        if (identityMap.containsKey(identity)) {
            // A reserved but still empty slot means the key points back to an object that is still
            // being built, which this path cannot finish.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Font) identityMap.get(identity);
        }
        // A fresh slot is reserved and filled with the empty Font before its fields are read.
        int key = identityMap.reserve();
        Font model = new Font();
        identityMap.put(key, model);
        String style = parcel.readString();
        model.style = style == null ? null : Font.Style.valueOf(style);
        model.size = parcel.readFloat();
        model.minSize = parcel.readFloat();
        identityMap.put(identity, model);
        return model;
    }
}
