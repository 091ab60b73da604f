/*
 * Carries an Input through an Android Parcel as an int identity key, then the JSON default value,
 * then the source and type strings. write sends the key alone when the instance was already
 * written under this IdentityCollection. read reuses the cached instance for a known key, and
 * otherwise builds a new one in the same field order.
 */
package com.zennetec.sdk.rest.models.application.report.params.field;

import android.os.Parcel;
import android.os.Parcelable;

import app.support.JsonElementParcelConverter;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("ALL")
public class Input$$Parcelable
    implements Parcelable, ParcelWrapper<Input>
{

    private Input input;

    public Input$$Parcelable(Input input) {
        this.input = input;
    }

    @Override
    public Input getParcel() {
        return input;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(input, parcel, flags, new IdentityCollection());
    }

    public static void write(Input _input, Parcel parcel, int i, IdentityCollection identityCache) {
        // -1 marks an instance not yet written in this call tree.
        int i2 = identityCache.getKey(_input);
        if (i2 != -1) {
            parcel.writeInt(i2);
        } else {
            parcel.writeInt(identityCache.put(_input));
            // The default value goes first through JsonElementParcelConverter, and read calls its
            // fromParcel at the same position, so the two sides must stay in step.
            new JsonElementParcelConverter().writeJsonElement(_input.defaultValue, parcel);
            parcel.writeString(_input.source);
            parcel.writeString(_input.type);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Input$$Parcelable> CREATOR = new Creator<Input$$Parcelable>() {

        @Override
        public Input$$Parcelable createFromParcel(Parcel parcel) {
            return new Input$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Input$$Parcelable[] newArray(int size) {
            return new Input$$Parcelable[size];
        }

    };

    public static Input read(Parcel parcel, IdentityCollection identityCache) {
        Input _input;
        int i = parcel.readInt();
        if (identityCache.containsKey(i)) {
            // already seen id: reuse the cached instance
            if (identityCache.isReserved(i)) {
                // A reserved key with no finished instance means a self-reference met during
                // construction, which cannot be resolved.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            _input = (Input) identityCache.get(i);
        } else {
            // The empty Input is cached under a reserved slot before its fields are read.
            int _i = identityCache.reserve();
            _input = new Input();
            identityCache.put(_i, _input);
            _input.defaultValue = new JsonElementParcelConverter().fromParcel(parcel);
            _input.source = parcel.readString();
            _input.type = parcel.readString();
            // It is also stored under the parcel's key so later key-only entries resolve to it.
            identityCache.put(i, _input);
        }
        return _input;
    }

}
