/*
 * Carries a FieldDependency through an Android Parcel as an int identity key followed by two
 * strings, id then type. write sends only the key when the same instance was already written under
 * this IdentityCollection, and otherwise sends a new key and the strings. read consumes the same
 * order. For a known key it reuses the cached instance; otherwise it creates, registers and fills
 * a new one.
 */
package com.zennetec.sdk.rest.models.application.report.params.field;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("ALL")
public class FieldDependency$$Parcelable
    implements Parcelable, ParcelWrapper<FieldDependency>
{

    private FieldDependency fieldDependency;

    public FieldDependency$$Parcelable(FieldDependency fieldDependency) {
        this.fieldDependency = fieldDependency;
    }

    @Override
    public FieldDependency getParcel() {
        return fieldDependency;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(fieldDependency, parcel, flags, new IdentityCollection());
    }

    public static void write(FieldDependency _fieldDependency, Parcel parcel, int i, IdentityCollection identityCache) {
        // -1 means this instance has not been written yet in this call tree.
        int i2 = identityCache.getKey(_fieldDependency);
        if (i2 != -1) {
            parcel.writeInt(i2);
        } else {
            parcel.writeInt(identityCache.put(_fieldDependency));
            parcel.writeString(_fieldDependency.id);
            // The raw type string is written, not the parsed enum, so an unrecognised type keeps
            // its text across the round trip.
            parcel.writeString(_fieldDependency.type);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FieldDependency$$Parcelable> CREATOR = new Creator<FieldDependency$$Parcelable>() {

        @Override
        public FieldDependency$$Parcelable createFromParcel(Parcel parcel) {
            return new FieldDependency$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public FieldDependency$$Parcelable[] newArray(int size) {
            return new FieldDependency$$Parcelable[size];
        }

    };

    public static FieldDependency read(Parcel parcel, IdentityCollection identityCache) {
        FieldDependency _fieldDependency;
        int i = parcel.readInt();
        if (identityCache.containsKey(i)) {
            // already seen id: reuse the cached instance
            if (identityCache.isReserved(i)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            _fieldDependency = (FieldDependency) identityCache.get(i);
        } else {
            // The new object is cached under a reserved slot before its strings are read.
            int _i = identityCache.reserve();
            _fieldDependency = new FieldDependency();
            identityCache.put(_i, _fieldDependency);
            _fieldDependency.id = parcel.readString();
            _fieldDependency.type = parcel.readString();
            // Registering under the parcel's key lets later key-only entries resolve to this
            // instance.
            identityCache.put(i, _fieldDependency);
        }
        return _fieldDependency;
    }

}
