/*
 * Uploads attachments queued while offline, one pending header at a time. For each header it looks
 * up the stored attachment row and the local file, sends the file and waits for the upload
 * callback. Success removes the header, while a missing row, a missing file or an upload failure
 * marks the header SYNC_ERROR. Every per-item error is absorbed, so one failing item never stops
 * the items after it.
 */
package com.zennetec.sdk.offline;

import com.zennetec.sdk.NowApiClient;
import com.zennetec.sdk.offline.db.OfflineDocumentDao;
import com.zennetec.storage.CacheNamespace;
import com.zennetec.storage.FileStorage;

import logging.Logger;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableSource;

import com.zennetec.sdk.offline.db.entity.OfflineAttachmentEntity;
import com.zennetec.sdk.offline.db.entity.PendingOfflineAttachmentEntity;

import app.api.SdkEventListener;

import java.io.File;

public class PendingOfflineAttachmentSyncManager {

    private final OfflineDocumentDao database;
    private final NowApiClient attachmentService;
    private FileStorage fileStorage;
    private final OfflineAttachmentManager attachmentManager;

    public PendingOfflineAttachmentSyncManager(OfflineDocumentDao database, NowApiClient attachmentService, OfflineAttachmentManager attachmentManager, FileStorage fileStorage) {
        this.database = database;
        this.attachmentService = attachmentService;
        this.attachmentManager = attachmentManager;
        this.fileStorage = fileStorage;
    }

    public Completable syncAttachments() {
        // concatMapCompletable starts each upload only after the previous one has finished.
        return database.getHeadersSingle()
                .doOnSuccess(list -> Logger.debug("About to upload %d offline attachments", list.size()))
                .flattenAsFlowable(list -> list)
                .concatMapCompletable(this::uploadItem);
    }

    private CompletableSource uploadItem(PendingOfflineAttachmentEntity item) throws Throwable {
        // The header is removed only after the upload completes; onErrorResumeNext comes after
        // doOnComplete, so it also absorbs an error from that removal.
        return createUploadCompletable(item)
                .doOnComplete(() -> removeItem(item))
                .onErrorResumeNext(this::handleUploadError);
    }

    private void removeItem(PendingOfflineAttachmentEntity item) throws Throwable {
        database.removeHeader(item);
    }

    private Completable createUploadCompletable(PendingOfflineAttachmentEntity item) {
        return Completable.create(emitter -> uploadAttachment(item, emitter));
    }

    private void uploadAttachment(PendingOfflineAttachmentEntity item, CompletableEmitter emitter) throws Throwable {
        Logger.debug("About to upload to sync entity with id %s type %s", item.getId().id, item.getId().type.toString());
        // The header's attachment key selects the stored row, and the row's URL then resolves the
        // local file name.
        OfflineAttachmentEntity entry = database.findDocumentEntry(item.getAttachmentKey());
        if (entry != null) {
            String localFile = attachmentManager.findLocalFile(entry.getUrl());
            if (localFile != null) {
                Logger.debug("About to upload to %s", item.getUrlModel().getRedirectURL());
                File file = fileStorage.getFile(CacheNamespace.Offline.toString(), localFile);
                // Sends the local file to the header's URL with the header's sys id and the stored
                // content type; the listener's callbacks end the Completable.
                attachmentService.downloadToFile(item.getUrlModel(), file, item.getSysId(), entry.getContentType(), new SdkEventListener() {

                    @Override
                    public void onCode(int progress) {
                        Logger.debug("Uploading to %s, %d%% complete", item.getUrlModel().getRedirectURL(), progress);
                    }

                    @Override
                    public void onInfo(String requestId, String message) {
                        Logger.debug("Uploading %s, complete", item.getUrlModel().getRedirectURL());
                        // The local copy is deleted on both success and failure, before the
                        // emitter is signalled.
                        file.delete();
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(String requestId, String message, Exception e) {
                        Logger.error(e, "Uploading %s, error thrown!", item.getUrlModel().getRedirectURL());
                        file.delete();
                        emitter.onError(new AttachmentUploadException(item));
                    }
                });
            } else {
                Logger.warn("File to upload doesn't exist for key %s", item.getAttachmentKey());
                emitter.onError(new AttachmentUploadException(item));
            }
        } else {
            Logger.warn("Attachment entity null for key %s", item.getAttachmentKey());
            emitter.onError(new AttachmentUploadException(item));
        }
    }

    private CompletableSource handleUploadError(Throwable e) {
        if (e instanceof AttachmentUploadException) {
            Logger.debug("AttachmentUploadException, updating item in database to show error state");
            AttachmentUploadException ae = (AttachmentUploadException) e;
            // The stored message is always the exception's fixed text, Error uploading attachment.
            ae.item.setErrorMessage(e.getMessage());
            ae.item.setSyncStatus(SyncStatus.SYNC_ERROR);
            database.updateHeader(ae.item);
        }
        // Any error, of this type or not, completes normally so the sequence moves on to the next
        // header; other error types leave the database unchanged.
        return Completable.complete();
    }

    /**
     * Carries the failed header so the error handler can update it; as an inner class it also
     * holds a reference to the manager that created it.
     */
    public class AttachmentUploadException extends Exception {
        public PendingOfflineAttachmentEntity item;

        public AttachmentUploadException(PendingOfflineAttachmentEntity item) {
            super("Error uploading attachment");
            this.item = item;
        }
    }
}
