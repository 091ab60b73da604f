/*
 * Holds one parameter form as Gson maps it from JSON: an id, a Type, lists of sections and
 * policies, and a symbols table of Operands keyed by string. The fields are package-private, so
 * ParamFormNetworkModel$$Parcelable in this package reads and assigns them directly. The getters
 * return the stored references, not copies. equals and hashCode cover all five fields, so two
 * forms are equal only when every field matches.
 */
package com.zennetec.sdk.rest.models.application.report.params;

import com.zennetec.sdk.rest.models.application.report.params.policies.PolicyModel;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.Operand;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ParamFormNetworkModel {

    /**
     * Gson binds the JSON strings "Overlay" and "Default" to these constants, while the parcel
     * form stores the constant names.
     */
    public enum Type {
        @SerializedName("Overlay")
        OVERLAY,
        @SerializedName("Default")
        DEFAULT
    }

    @SerializedName("Id")
    String id;

    @SerializedName("Policies")
    List<PolicyModel> policies;

    @SerializedName("SymbolsTable")
    Map<String, Operand> symbolsMap;

    @SerializedName("Type")
    Type type;

    @SerializedName("Sections")
    List<ParamFormSectionNetworkModel> sections;

    public String getId() {
        return id;
    }

    public List<PolicyModel> getPolicies() {
        return policies;
    }

    public Map<String, Operand> getSymbolsMap() {
        return symbolsMap;
    }

    public Type getType() {
        return type;
    }

    public List<ParamFormSectionNetworkModel> getSections() {
        return sections;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ParamFormNetworkModel that = (ParamFormNetworkModel) o;
        return Objects.equals(id, that.id) &&
                type == that.type &&
                Objects.equals(sections, that.sections) &&
                Objects.equals(policies, that.policies) &&
                Objects.equals(symbolsMap, that.symbolsMap);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, type, sections, policies, symbolsMap);
    }
}
