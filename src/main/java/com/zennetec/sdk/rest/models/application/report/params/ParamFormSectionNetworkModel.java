/*
 * Holds one named form section as Gson maps it from JSON, with its ParamFieldModel list and an
 * ordinal. The fields are package-private, so the Parcelable wrapper in this package fills them
 * directly.
 */
package com.zennetec.sdk.rest.models.application.report.params;

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class ParamFormSectionNetworkModel {

    @SerializedName("Name")
    String name;

    @SerializedName("Fields")
    List<ParamFieldModel> fields;

    /**
     * A primitive, so it is 0 rather than null when the JSON omits "Ordinal".
     */
    @SerializedName("Ordinal")
    int ordinal;

    public List<ParamFieldModel> getFields() {
        return fields;
    }

    public String getName() {
        return name;
    }

    public int getOrdinal() {
        return ordinal;
    }

    /**
     * equals and hashCode use all three fields, so two sections that differ only in ordinal are
     * unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ParamFormSectionNetworkModel that = (ParamFormSectionNetworkModel) o;
        return ordinal == that.ordinal &&
                Objects.equals(name, that.name) &&
                Objects.equals(fields, that.fields);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, fields, ordinal);
    }
}
