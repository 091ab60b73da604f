/*
 * Records an attachment taken offline and updates the cached offline content to match.
 * enqueueAction writes a local attachment row and a pending header. It then runs the action script
 * against every stored document and every stored feed, saving each changed result. Uploading the
 * pending headers and looking up local files are handed to the sync and attachment managers.
 */
package com.zennetec.sdk.offline;

import android.content.res.Resources;

import androidx.lifecycle.LiveData;

import com.zennetec.sdk.offline.db.OfflineDocumentDao;
import com.zennetec.sdk.rest.models.actions.ActionMetadataModel;
import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.storage.FileStorage;

import app.main.ResourceIds;

import logging.Logger;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Single;

import app.offline2.ActionParams;

import com.zennetec.sdk.offline.db.entity.OfflineAttachmentEntity;
import com.zennetec.sdk.offline.db.entity.OfflineDocumentEntity;
import com.zennetec.sdk.offline.db.entity.OfflineAlpFeedEntity;
import com.zennetec.sdk.offline.db.entity.PendingOfflineAttachmentEntity;

import java.util.Date;
import java.util.List;
import java.util.UUID;

public class OfflineRepository {
    private final OfflineDocumentDao database;
    private final OfflineManager offlineDocumentStore;
    private final OfflineAttachmentManager attachmentManager;
    private final PendingOfflineAttachmentSyncManager syncManager;
    private final OfflineActionRunner actionRunner;
    private final Resources resources;
    private FileStorage fileStorage;

    public OfflineRepository(OfflineDocumentDao database, OfflineAttachmentManager attachmentManager, PendingOfflineAttachmentSyncManager syncManager, Resources resources, OfflineActionRunner actionRunner, OfflineManager offlineDocumentStore, FileStorage fileStorage) {
        this.database = database;
        this.attachmentManager = attachmentManager;
        this.syncManager = syncManager;
        this.resources = resources;
        this.actionRunner = actionRunner;
        this.offlineDocumentStore = offlineDocumentStore;
        this.fileStorage = fileStorage;
    }

    public void clearDatabase() {
        database.rollback();
    }

    public void deleteById(int id) {
        database.deleteByCount(id);
    }

    public LiveData<List<PendingOfflineAttachmentEntity>> observeItems() {
        return database.observePendingHeaders();
    }

    public Single<Integer> countPending() {
        return database.countDocuments();
    }

    public Completable enqueueAction(String fileName, long size, String fileType, UrlModel imageUrl, ActionMetadataModel metadata) {
        // The database writes run only on subscription and before any script runs, so they stay in
        // place even if the action later fails.
        return Single.fromCallable(() -> createLocalAttachment(fileName, fileType, imageUrl, size))
                .flatMapCompletable((params) -> executeAction(metadata, params));
    }

    public Completable syncAttachments() {
        return syncManager.syncAttachments();
    }

    public String getLocalPath(String keyName) {
        return attachmentManager.findLocalFile(keyName);
    }

    private ActionParams createLocalAttachment(String fileName, String fileType, UrlModel url, long size) throws Exception {
        // Ids have the form localOfflineAttachment- followed by a random UUID, so each call
        // creates a distinct key.
        String id = generateLocalId();
        String keyName = new UrlModel(id).getFullUrl();
        OfflineAttachmentEntity attachment = new OfflineAttachmentEntity(keyName, fileName, fileType);
        database.insertDocument(attachment);
        // The pending header links the stored attachment to its target URL, starts as NOT_SYNCED
        // and uses the localized pending title.
        database.updateHeader(new PendingOfflineAttachmentEntity(attachment, url, new Date(), resources.getString(ResourceIds.pending_attachment_title), fileName, SyncStatus.NOT_SYNCED));
        // The local id and the target's redirect URL reach the action script together with the
        // type, name and size.
        return new ActionParams(fileType, fileName, size, id, url.getRedirectURL());
    }

    private String generateLocalId() {
        return "localOfflineAttachment-" + UUID.randomUUID().toString();
    }

    private CompletableSource executeAction(ActionMetadataModel actionMetadataModel, ActionParams params) throws Throwable {
        // A null metadata fails the action, but the local attachment and header from the previous
        // step are already stored.
        if (actionMetadataModel == null) {
            return Completable.error(new Throwable("ActionMetadataModel null"));
        }

        // Documents are processed before feeds: andThen starts the feed pass only after every
        // document completes, and an error in the first pass skips the second.
        return updateDocumentsAfterAction(actionMetadataModel, params)
                .andThen(updateFeedsAfterAction(actionMetadataModel, params));
    }

    private Completable updateFeedsAfterAction(ActionMetadataModel metadata, ActionParams params) {
        // Each feed entry runs the script; an empty Maybe for an unchanged result completes
        // without writing, and the first error ends the whole pass.
        return offlineDocumentStore.observeFeedEntries()
                .flatMapCompletable((feed) -> runFeedActionForAlp(metadata, params, feed))
                .doOnComplete(OfflineRepository::logFeedUpdated);
    }

    private Completable updateDocumentsAfterAction(ActionMetadataModel metadata, ActionParams params) {
        // Same shape as the feed pass, applied to stored documents; only changed results are
        // written back.
        return offlineDocumentStore.observeDocuments()
                .flatMapCompletable((document) -> runDocumentAction(metadata, params, document))
                .doOnComplete(OfflineRepository::logDocumentUpdated);
    }

    private CompletableSource runFeedActionForAlp(ActionMetadataModel metadata, ActionParams params, OfflineAlpFeedEntity feed) throws Throwable {
        return actionRunner.executeFeedAction(metadata, feed.getId(), params)
                .flatMapCompletable((s) -> refreshFeed(feed, s));
    }

    private CompletableSource runDocumentAction(ActionMetadataModel metadata, ActionParams params, OfflineDocumentEntity feed) throws Throwable {
        return actionRunner.executeFeedAction(metadata, feed.getId(), params)
                .flatMapCompletable((s) -> updateDocument(feed, s));
    }

    private CompletableSource refreshFeed(OfflineAlpFeedEntity feed, String s) throws Throwable {
        // Replaces the feed with a new entity holding the script result, with the boolean flag set
        // to false.
        return offlineDocumentStore.updateFeedAsync(new OfflineAlpFeedEntity(feed.getId(), s, false));
    }

    private CompletableSource updateDocument(OfflineDocumentEntity document, String s) throws Throwable {
        // Stores the script result under the document's id.
        return offlineDocumentStore.updateStoredEntryAsync(document.getId(), s);
    }

    private static void logFeedUpdated() throws Throwable {
        Logger.debug("Finished updating offline ALP feeds after action");
    }

    private static void logDocumentUpdated() throws Throwable {
        Logger.debug("Finished updating offline documents after action");
    }
}
