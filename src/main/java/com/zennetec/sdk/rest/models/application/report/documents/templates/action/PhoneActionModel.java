/*
 * Models an action that carries a phone, filled by Gson from the "Phone" key, and adds that phone
 * to the base action's equality, hashing and emptiness checks.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.action;

import android.text.TextUtils;

import com.zennetec.sdk.rest.models.general.Phone;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Phone action; it counts as empty unless it carries a phone with a non-empty number.
 */
public class PhoneActionModel extends BaseActionModel {

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Base fields are compared first, and the getClass test above means an instance of a
        // subclass never equals a PhoneActionModel.
        if (!super.equals(o)) return false;
        PhoneActionModel that = (PhoneActionModel) o;
        return Objects.equals(phone, that.phone);
    }

    public Phone getPhone() {
        return phone;
    }

    @Override
    public int hashCode() {
        // Mixes the base hash with the phone's hash, so objects that are equal under equals also
        // hash alike.
        return Objects.hash(super.hashCode(), phone);
    }

    @SerializedName("Phone")
    Phone phone;

    /**
     * Empty when there is no phone or its number is null or empty.
     */
    @Override
    public boolean isEmpty() {
        return phone == null || TextUtils.isEmpty(phone.getNumber());
    }
}
