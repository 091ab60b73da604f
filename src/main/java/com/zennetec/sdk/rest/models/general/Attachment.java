/*
 * Describes a file attachment that Gson reads from or writes to JSON: content type, file name,
 * size, id, download and upload URLs, and edit and remove permissions. It extends BaseActionModel,
 * so equals and hashCode combine the base class's state with these fields. The encrypted flag is
 * local only: transient keeps it out of Gson output, and equals and hashCode leave it out.
 */
package com.zennetec.sdk.rest.models.general;

import android.text.TextUtils;

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.BaseActionModel;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * The permission flags start as true. isImage and isVideo match the substring anywhere in the
 * content type, so "image/png" counts as an image, and a null or empty type is neither. isEmpty
 * always returns false, overriding the base model.
 */
public class Attachment extends BaseActionModel { @SerializedName("ContentType") String contentType; @SerializedName("AttachmentURL") UrlModel downloadUrl; @SerializedName("FileName") String fileName; @SerializedName("FileSize") int fileSize; @SerializedName("Id") public String id; @SerializedName("CanRemove") boolean isAllowRemove = true; @SerializedName("CanEdit") boolean isAllowEdit = true; @SerializedName("AttachmentUploadURL") UrlModel uploadUrl; transient boolean isEncrypted = false; @Override public boolean equals(Object o) { if (this == o) return true; if (!(o instanceof Attachment)) return false; if (!super.equals(o)) return false; Attachment that = (Attachment) o; return fileSize == that.fileSize && isAllowRemove == that.isAllowRemove && isAllowEdit == that.isAllowEdit && Objects.equals(id, that.id) && Objects.equals(contentType, that.contentType) && Objects.equals(fileName, that.fileName) && Objects.equals(downloadUrl, that.downloadUrl) && Objects.equals(uploadUrl, that.uploadUrl); } public String getContentType() { return contentType; } public UrlModel getDownloadUrl() { return downloadUrl; } public String getFileName() { return fileName; } public int getFileSize() { return fileSize; } public String getId() { return id; } public UrlModel getUploadUrl() { return uploadUrl; } @Override public int hashCode() { return Objects.hash(super.hashCode(), id, contentType, fileName, fileSize, downloadUrl, uploadUrl, isAllowRemove, isAllowEdit); } public boolean isAllowEdit() { return isAllowEdit; } public boolean isAllowRemove() { return isAllowRemove; } public boolean isEncrypted() { return isEncrypted; } public boolean isImage() { return !TextUtils.isEmpty(contentType) && contentType.contains("image"); } public boolean isVideo() { return !TextUtils.isEmpty(contentType) && contentType.contains("video"); } @Override public boolean isEmpty() { return false; } public void setEncrypted(boolean encrypted) { isEncrypted = encrypted; } }
