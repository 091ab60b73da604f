/*
 * Holds an action that points at an attachment, adding an id and the attachment to the
 * BaseActionModel fields. Both fields join the base fields in equality, and only the attachment
 * decides emptiness.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.action;

import android.text.TextUtils;

import com.zennetec.sdk.rest.models.general.Attachment;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class AttachmentActionModel extends BaseActionModel {
    @SerializedName("Id")
    String actionId;
    @SerializedName("Attachment")
    Attachment attachment;

    public String getActionId() {
        return actionId;
    }

    public Attachment getAttachment() {
        return attachment;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        AttachmentActionModel that = (AttachmentActionModel) o;
        return Objects.equals(actionId, that.actionId) &&
                Objects.equals(attachment, that.attachment);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), actionId, attachment);
    }

    @Override
    public boolean isEmpty() {
        // Empty when there is no attachment, no upload URL, or a full URL that is null or
        // zero-length; actionId plays no part.
        return attachment == null || attachment.getUploadUrl() == null || TextUtils.isEmpty(attachment.getUploadUrl().getFullUrl());
    }
}
