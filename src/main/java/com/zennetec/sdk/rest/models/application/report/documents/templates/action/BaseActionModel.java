/*
 * Holds the fields shared by all actions: offline availability, offline scripts and type. Gson
 * fills them from the names in the SerializedName annotations.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.action;

import com.zennetec.sdk.rest.models.actions.OfflineScript;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class BaseActionModel implements ActionModel {
    @SerializedName("AvailableOffline")
    boolean isAvailableOffline;

    @SerializedName("OfflineScripts")
    List<OfflineScript> offlineScripts;

    @SerializedName("Type")
    ActionType type;

    @Override
    public List<OfflineScript> getOfflineScripts() {
        return offlineScripts;
    }

    /**
     * Returns type if available else returns default.
     *
     * @return action type
     */
    @Override
    public ActionType getType() {
        // A null type resolves to ActionType.getDefault(), which is REDIRECTION.
        return type == null ? ActionType.getDefault() : type;
    }

    @Override
    public boolean isAvailableOffline() {
        return isAvailableOffline;
    }

    @Override
    public boolean isEmpty() {
        // The base model always reports non-empty; subclasses override this to test their own
        // content.
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BaseActionModel that = (BaseActionModel) o;
        // Compares the raw type field and ignores offlineScripts, so a null type and an explicit
        // REDIRECTION compare unequal even though getType returns REDIRECTION for both. hashCode
        // uses the same two fields to stay consistent.
        return isAvailableOffline == that.isAvailableOffline &&
                type == that.type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, isAvailableOffline);
    }

}
