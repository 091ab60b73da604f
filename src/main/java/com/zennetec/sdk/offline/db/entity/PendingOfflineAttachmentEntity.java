/*
 * Describes one attachment upload waiting in the queue: the upload URL, the date it was queued, a
 * label, the original file name and the current sync status. It points to the stored file only
 * through the OfflineAttachment key. It presents itself to the outbox as an OutboxItem, mapping
 * each outbox getter onto one of these fields. Sync progress is recorded in place through
 * setSyncStatus and setErrorMessage.
 */
package com.zennetec.sdk.offline.db.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennetec.sdk.offline.OutboxItem;
import com.zennetec.sdk.offline.SyncStatus;
import com.zennetec.sdk.rest.bodies.PostWriteBackActionBody;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.general.UrlModel;

import java.util.Date;
import java.util.List;

/**
 * Row of the PendingOfflineAttachment table: an attachment queued offline for upload, shown in the
 * outbox. It refers to its OfflineAttachment row by key.
 */
public class PendingOfflineAttachmentEntity implements OutboxItem {
    /**
     * Row id. The short constructor leaves it at 0, and getId pairs it with this class to form the
     * outbox id.
     */
    public int localId;
    @NonNull
    public String offlineAttachmentEntityKey;
    @NonNull
    public UrlModel uploadUrlModel;
    @NonNull
    public Date date;
    @NonNull
    public String label;
    @NonNull
    public String originalFilename;
    @NonNull
    public SyncStatus syncStatus;
    @Nullable
    public String syncMessage;

    public PendingOfflineAttachmentEntity(@NonNull OfflineAttachmentEntity attachment, @NonNull UrlModel uploadUrlModel,
                                          @NonNull Date date, @NonNull String label,
                                          @NonNull String originalFilename, @NonNull SyncStatus syncStatus) {
        // Keeps only the attachment's key, not the entity itself. It starts localId at 0 and
        // leaves the sync message null until a sync reports one.
        this(0, attachment.key, uploadUrlModel, date, label, originalFilename, syncStatus, null);
    }

    public PendingOfflineAttachmentEntity(int localId, @NonNull String offlineAttachmentEntityKey,
                                          @NonNull UrlModel uploadUrlModel, @NonNull Date date,
                                          @NonNull String label, @NonNull String originalFilename,
                                          @NonNull SyncStatus syncStatus, @Nullable String syncMessage) {
        this.localId = localId;
        this.offlineAttachmentEntityKey = offlineAttachmentEntityKey;
        this.uploadUrlModel = uploadUrlModel;
        this.date = date;
        this.label = label;
        this.originalFilename = originalFilename;
        this.syncStatus = syncStatus;
        this.syncMessage = syncMessage;
    }

    /**
     * Key of the OfflineAttachment row holding the local file.
     */
    @NonNull
    public String getAttachmentKey() {
        return offlineAttachmentEntityKey;
    }

    @NonNull
    public UrlModel getUrlModel() {
        return uploadUrlModel;
    }

    /**
     * Stores the message that getTableName later hands to the outbox; passing null clears it.
     */
    public void setErrorMessage(@Nullable String syncMessage) {
        this.syncMessage = syncMessage;
    }

    public void setSyncStatus(@NonNull SyncStatus syncStatus) {
        this.syncStatus = syncStatus;
    }

    /**
     * The outbox title is the label given when the attachment was queued.
     */
    @NonNull
    @Override
    public String getKey() {
        return label;
    }

    @NonNull
    @Override
    public String getSysId() {
        // The outbox sees the file name the user picked, not the local file name kept in the
        // OfflineAttachment row.
        return originalFilename;
    }

    @Nullable
    @Override
    public String getTableName() {
        // Returns the sync message. It is null until setErrorMessage stores one, and null again
        // after it is cleared.
        return syncMessage;
    }

    @NonNull
    @Override
    public SyncStatus getSyncState() {
        return syncStatus;
    }

    @NonNull
    @Override
    public Date getCreatedAt() {
        return date;
    }

    /**
     * An attachment has no parameters to resolve, so it never reports synced.
     */
    @Override
    public boolean isSynced() {
        return false;
    }

    @Nullable
    @Override
    public List<? extends ParamValue<?>> getParams() {
        // An attachment upload has no parameter values and no write-back action, so this and
        // getWriteBackAction both return null.
        return null;
    }

    @Nullable
    @Override
    public PostWriteBackActionBody getWriteBackAction() {
        return null;
    }

    @NonNull
    @Override
    public OutboxItem.Id getId() {
        // Each call builds a new Id from this class and localId. Rows that still have the default
        // localId of 0 therefore give ids with the same parts.
        return new OutboxItem.Id(PendingOfflineAttachmentEntity.class, this.localId);
    }
}
