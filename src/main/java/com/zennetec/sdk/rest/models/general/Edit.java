/*
 * Gson model tying an action to the ids of the form fields that hold an attachment's id and file
 * name. All three fields are public and also have setters.
 */
package com.zennetec.sdk.rest.models.general;

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * equals requires the exact same class, so a subclass instance never equals an Edit. equals and
 * hashCode use the same three fields, which keeps them consistent for hash-based collections.
 */
public class Edit { @SerializedName("Action") public ActionModel action; @SerializedName("AttachmentIdFieldId") public String attachmentIdFieldId; @SerializedName("FileNameFieldId") public String fileNameFieldId; @Override public boolean equals(Object o) { if (this == o) return true; if (o == null || getClass() != o.getClass()) return false; Edit edit = (Edit) o; return Objects.equals(action, edit.action) && Objects.equals(fileNameFieldId, edit.fileNameFieldId) && Objects.equals(attachmentIdFieldId, edit.attachmentIdFieldId); } public ActionModel getAction() { return action; } public String getAttachmentIdFieldId() { return attachmentIdFieldId; } public String getFileNameFieldId() { return fileNameFieldId; } @Override public int hashCode() { return Objects.hash(action, fileNameFieldId, attachmentIdFieldId); } public void setAction(ActionModel action) { this.action = action; } public void setAttachmentIdFieldId(String attachmentIdFieldId) { this.attachmentIdFieldId = attachmentIdFieldId; } public void setFileNameFieldId(String fileNameFieldId) { this.fileNameFieldId = fileNameFieldId; } }
