/*
 * Records where an attachment's local copy lives and what type it is. The getters expose key as
 * the URL, localFilename as the file name and mimeType as the content type. All three are fixed by
 * the constructor and have no setters.
 */
package com.zennetec.sdk.offline.db.entity;

import androidx.annotation.NonNull;

/**
 * Row of the OfflineAttachment table: maps an attachment URL (the key) to its local file name and
 * MIME type.
 */
public class OfflineAttachmentEntity {
    @NonNull
    public String key;
    @NonNull
    public String localFilename;
    @NonNull
    public String mimeType;

    public OfflineAttachmentEntity(@NonNull String key, @NonNull String localFilename, @NonNull String mimeType) {
        this.key = key;
        this.localFilename = localFilename;
        this.mimeType = mimeType;
    }

    @NonNull
    public String getUrl() {
        return key;
    }

    @NonNull
    public String getFileName() {
        return localFilename;
    }

    @NonNull
    public String getContentType() {
        return mimeType;
    }
}
