/*
 * A tab that opens a screen described by a Redirection, with a flag for offline support, both read
 * from JSON. Equality and hashing extend the base tab's with these two fields. The analytics id is
 * taken from the redirection's destination where one applies.
 */
package com.zennetec.sdk.rest.models.dynamic_menu;

import com.zennetec.sdk.rest.models.general.Redirection;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class ScreenTabModel extends TabModel {
    @SerializedName("Redirection")
    Redirection redirection;
    @SerializedName("IsOfflineSupported")
    boolean isOfflineSupported;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ScreenTabModel that = (ScreenTabModel) o;
        return isOfflineSupported == that.isOfflineSupported &&
                Objects.equals(redirection, that.redirection);
    }

    /**
     * A null redirection uses the base id.
     */
    @Override
    public String getAnalyticsSysId() {
        if (redirection == null) return super.getAnalyticsSysId();
        // An ALP redirection reports the destination ALP id and a document redirection reports the
        // destination document id. Each falls back to the base id when that destination id is
        // null.
        switch (redirection.getType()) {
            case TO_ALP:
                return redirection.getDestinationAlpId() != null ?
                        redirection.getDestinationAlpId() : super.getAnalyticsSysId();
            case TO_DOCUMENT:
                return redirection.getDestinationDocumentId() != null ?
                        redirection.getDestinationDocumentId() : super.getAnalyticsSysId();
            // Every other redirection type reports the base tab's id.
            default:
                return super.getAnalyticsSysId();
        }
    }

    public Redirection getRedirection() {
        return redirection;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), redirection, isOfflineSupported);
    }

    public boolean isOfflineSupported() {
        return isOfflineSupported;
    }
}
