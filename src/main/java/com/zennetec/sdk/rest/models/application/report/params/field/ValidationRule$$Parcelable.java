/*
 * Moves a ValidationRule through a Parcel as an int key followed, the first time the rule appears,
 * by its type and value strings. writeToParcel and CREATOR each open a new IdentityCollection. The
 * static write and read take a caller's map, so a rule nested inside another parceled object can
 * share that object's identity tracking.
 */
package com.zennetec.sdk.rest.models.application.report.params.field;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel codec for ValidationRule; write and read must keep the same field order, type before value.
 */
@SuppressWarnings("ALL")
public class ValidationRule$$Parcelable
    implements Parcelable, ParcelWrapper<ValidationRule>
{

    /**
     * The wrapped rule, which writeToParcel writes and getParcel returns.
     */
    private ValidationRule validationRule;

    public ValidationRule$$Parcelable(ValidationRule validationRule) {
        this.validationRule = validationRule;
    }

    @Override
    public ValidationRule getParcel() {
        return validationRule;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(validationRule, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes the instance's existing back-reference if it was already written in this parcel,
     * otherwise a new identity followed by its fields.
     */
    public static void write(ValidationRule _validationRule, Parcel parcel, int i, IdentityCollection identityCache) {
        // -1 means this map has not written the rule yet.
        int i2 = identityCache.getKey(_validationRule);
        if (i2 != -1) {
            // A rule already written earlier in this parcel costs only its key.
            parcel.writeInt(i2);
        } else {
            // put hands out the new key, and writing it ahead of the fields lets read register the
            // rule under that key.
            parcel.writeInt(identityCache.put(_validationRule));
            parcel.writeString(_validationRule.type);
            parcel.writeString(_validationRule.value);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ValidationRule$$Parcelable> CREATOR = new Creator<ValidationRule$$Parcelable>() {

        @Override
        public ValidationRule$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh map for each parcel, so keys from another parcel never resolve here.
            return new ValidationRule$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ValidationRule$$Parcelable[] newArray(int size) {
            return new ValidationRule$$Parcelable[size];
        }

    };

    /**
     * The first int tells a back-reference to an already rebuilt instance apart from a new
     * identity.
     */
    public static ValidationRule read(Parcel parcel, IdentityCollection identityCache) {
        ValidationRule _validationRule;
        // For example, a parcel holding the same rule twice carries key, type, value, then the key
        // alone; the second read returns the first instance.
        int i = parcel.readInt();
        if (identityCache.containsKey(i)) {
            // already seen id: reuse the cached instance
            if (identityCache.isReserved(i)) {
                // A key that is only reserved has no finished rule to return.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            _validationRule = (ValidationRule) identityCache.get(i);
        } else {
            int _i = identityCache.reserve();
            _validationRule = new ValidationRule();
            // The placeholder is registered before its fields are read so any reference back to it
            // during reading finds it.
            identityCache.put(_i, _validationRule);
            // Nulls written by writeString come back as null, so a rule with no type or value
            // round-trips unchanged.
            _validationRule.type = parcel.readString();
            _validationRule.value = parcel.readString();
            // Registered again under the identity from the parcel so later back-references get
            // this object.
            identityCache.put(i, _validationRule);
        }
        return _validationRule;
    }

}
