/*
 * Plain Gson model pairing an ActionModel with attachmentIdFieldId. Its fields are public and also
 * have getters and setters, and the parcel wrapper reads and writes them directly.
 */
package com.zennetec.sdk.rest.models.general;

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class Remove {

    @SerializedName("AttachmentIdFieldId")
    public String attachmentIdFieldId;

    @SerializedName("Action")
    public ActionModel action;

    public String getAttachmentIdFieldId() {
        return attachmentIdFieldId;
    }

    public void setAttachmentIdFieldId(String attachmentIdFieldId) {
        this.attachmentIdFieldId = attachmentIdFieldId;
    }

    public ActionModel getAction() {
        return action;
    }

    public void setAction(ActionModel action) {
        this.action = action;
    }

    /**
     * Two Remove objects are equal when both action and attachmentIdFieldId match, nulls included;
     * hashCode uses the same two fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Remove remove = (Remove) o;
        return Objects.equals(action, remove.action) &&
                Objects.equals(attachmentIdFieldId, remove.attachmentIdFieldId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(action, attachmentIdFieldId);
    }
}
