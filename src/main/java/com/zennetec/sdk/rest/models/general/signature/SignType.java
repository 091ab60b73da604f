package com.zennetec.sdk.rest.models.general.signature;

import com.google.gson.annotations.SerializedName;

/**
 * Sign type definition, each type bound to the Sign class used for it
 */
public enum SignType {
    /**
     * Credentials sign, uses the basic Sign class
     */
    @SerializedName("Credentials")
    CREDENTIALS,
    /**
     * Signature sign, uses the Signature class
     */
    @SerializedName("Signature")
    SIGNATURE(Signature.class);

    /**
     * Always set by one of the two constructors and never reassigned.
     */
    private Class<? extends Sign> classOf;

    /**
     * Constants declared without a class argument map to the base Sign class.
     */
    SignType() {
        classOf = Sign.class;
    }

    SignType(Class<? extends Sign> classOf) {
        this.classOf = classOf;
    }

    /**
     * Used by the converter to choose between building a plain Sign and unwrapping a subclass from
     * the parcel.
     */
    public Class<? extends Sign> getClassOf() {
        return classOf;
    }
}
