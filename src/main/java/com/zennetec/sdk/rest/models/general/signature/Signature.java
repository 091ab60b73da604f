/*
 * Adds two field identifiers to Sign, and folds the inherited type into hashCode and equals so
 * that equal signatures hash alike.
 */
package com.zennetec.sdk.rest.models.general.signature;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Signature model representing signature
 */
public class Signature extends Sign {
    @SerializedName("TypedNameFieldId")
    String typedNameFieldId;

    @SerializedName("SignatureFieldId")
    String signatureFieldId;

    /**
     * Returns signature field identifier.
     *
     * @return signature field identifier
     */
    public String getSignatureFieldId() {
        return signatureFieldId;
    }

    /**
     * Returns typed name field identifier.
     *
     * @return typed name field identifier
     */
    public String getTypedNameFieldId() {
        return typedNameFieldId;
    }

    @Override
    public int hashCode() {
        // super.hashCode hashes only type and is combined here with both identifiers. Any field
        // added to equals must be added here too.
        return Objects.hash(super.hashCode(), signatureFieldId, typedNameFieldId);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final Signature that = (Signature) obj;

        // super.equals repeats the exact-class check and compares type. Both identifiers must then
        // match, with null matching only null.
        return super.equals(that) &&
               Objects.equals(this.signatureFieldId, that.signatureFieldId) &&
               Objects.equals(this.typedNameFieldId, that.typedNameFieldId);
    }
}
