/*
 * Holds the type shared by every sign and the converter that moves any sign through a Parcel. The
 * converter keys on SignType. A type whose bound class is Sign is rebuilt directly, while other
 * types are written and read as a nested wrapped parcelable of that class.
 */
package com.zennetec.sdk.rest.models.general.signature;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.parceler.Parcels;
import org.parceler.ParcelConverter;

/**
 * Basic Sign model to extend
 */
public class Sign {
    @SerializedName("Type")
    SignType type;

    /**
     * Returns the sign type.
     *
     * @return a sign type
     */
    public SignType getType() {
        return type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final Sign that = (Sign) obj;
        return Objects.equals(this.type, that.type);
    }

    public static class SignParcelPropertyConverter implements ParcelConverter {

        @Override
        public void toParcel(Object input, Parcel parcel) {
            toParcel((Sign) input, parcel);
        }

        public void toParcel(Sign input, Parcel parcel) {
            if (input == null) {
                parcel.writeInt(-1);
                return;
            }

            // The ordinal ties the parcel to SignType's declaration order, and a non-null input
            // needs a non-null type or ordinal() throws. Example: CREDENTIALS writes 0 and nothing
            // else, while a Signature of type SIGNATURE writes 1 and then its wrapped form.
            parcel.writeInt(input.type.ordinal());
            // subclasses are written as their own wrapped parcelable after the type ordinal
            if (input.getClass() != Sign.class) {
                parcel.writeParcelable(Parcels.wrap(input), 0);
            }
        }

        @Override
        public Sign fromParcel(Parcel parcel) {
            int idx = parcel.readInt();
            if (idx != -1) {
                SignType type = SignType.values()[idx];
                // The reader picks its branch from the type's bound class, while the writer used
                // the runtime class. The two agree only when an instance's class equals its type's
                // class.
                if (type.getClassOf() == Sign.class) {
                    Sign result = new Sign();
                    result.type = type;
                    return result;
                } else {
                    return (Sign) Parcels.unwrap(parcel.readParcelable(type.getClassOf().getClassLoader()));
                }
            }

            return null;
        }
    }
}
