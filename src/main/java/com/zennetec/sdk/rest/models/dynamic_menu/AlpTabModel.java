/*
 * A tab whose content is an ALP model read from the "ALP" JSON key. Equality and hashing add that
 * model to the base tab's fields, and the analytics id prefers the model's id.
 */
package com.zennetec.sdk.rest.models.dynamic_menu;

import com.zennetec.sdk.rest.models.clp.AlpModel;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class AlpTabModel extends TabModel {
    @SerializedName("ALP")
    AlpModel alp;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        AlpTabModel that = (AlpTabModel) o;
        return Objects.equals(alp, that.alp);
    }

    public AlpModel getAlp() {
        return alp;
    }

    @Override
    public String getAnalyticsSysId() {
        // Falls back to the base tab's id when there is no ALP model or the model's id is null.
        return alp != null && alp.getId() != null ? alp.getId() : super.getAnalyticsSysId();
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), alp);
    }
}
