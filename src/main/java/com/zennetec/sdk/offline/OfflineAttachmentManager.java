/*
 * Keeps local copies of attachment files in the Offline cache namespace, with one database row per
 * download that links the attachment's full URL to a generated file name and its content type.
 * downloadAll picks the attachments that still need fetching, downloads them one after another and
 * reports progress. removeOldAttachments drops rows whose URLs are no longer listed, and
 * cleanupUnreferencedAttachments deletes prefixed files whose names are missing from the
 * database's id list. findLocalFile and openStream resolve a stored row to a file, and only
 * succeed while that file still exists on disk.
 */
package com.zennetec.sdk.offline;

import androidx.core.util.Pair;

import com.zennetec.sdk.NowApiClient;
import com.zennetec.sdk.offline.db.OfflineDocumentDao;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.AttachmentActivityModel;
import com.zennetec.storage.CacheNamespace;
import com.zennetec.storage.FileStorage;

import app.download.ResultCallback;

import logging.Logger;

import app.support.TempFileNamer;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;

import app.offline2.DisposableContainer;
import app.offline2.MimeStreamInfo;

import com.zennetec.sdk.offline.db.entity.OfflineAttachmentEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OfflineAttachmentManager {
    private final OfflineDocumentDao database;
    private final NowApiClient attachmentService;
    private final FileStorage fileStorage;
    private final TempFileNamer fileUtils;
    private final String instanceUrl;
    /**
     * Receives the disposable of each blocking download in awaitDownload so those downloads can be
     * disposed from outside.
     */
    private final DisposableContainer eventListener;

    public OfflineAttachmentManager(OfflineDocumentDao database, NowApiClient attachmentService, TempFileNamer fileUtils, FileStorage fileStorage, String instanceUrl, DisposableContainer eventListener) {
        this.database = database;
        this.attachmentService = attachmentService;
        this.fileUtils = fileUtils;
        this.fileStorage = fileStorage;
        this.instanceUrl = instanceUrl;
        this.eventListener = eventListener;
    }

    public Completable cleanupUnreferencedAttachments() {
        return Completable.fromAction(() -> deleteUnreferencedFiles());
    }

    public Completable removeOldAttachments(List<AttachmentActivityModel> newAttachments) {
        Logger.debug("Removing old attachments");
        // URLs are de-duplicated before the comparison, and the stored id list is loaded only when
        // subscribed; for new URLs [a, b] and stored ids [a, c], only c is deleted.
        return Flowable.fromIterable(newAttachments).distinct(OfflineAttachmentManager::urlForDeletion).map(OfflineAttachmentManager::urlForComparison).toList()
                .zipWith(database.getAllDocumentIdsSingle(), OfflineAttachmentManager::subtractLists)
                .flattenAsFlowable(ids -> ids)
                .flatMapCompletable(this::deleteOldAttachment);
    }

    public void clearStorage() {
        fileStorage.clearAll();
    }

    public Completable fetchAttachment(AttachmentActivityModel attachment) {
        if (attachment == null) {
            // A null attachment fails at once instead of starting a download.
            return Completable.error(new OfflineManager.OfflineIoException());
        }
        // Each call gets a fresh prefixed name, so fetching the same attachment again writes to a
        // new file.
        String fileName = attachmentDirectoryName();
        // The Completable finishes only when the download callback signals success or error.
        return Completable.create(emitter -> downloadAttachmentTo(attachment, fileName, emitter));
    }

    public Observable<Pair<Integer, Integer>> downloadAll(List<AttachmentActivityModel> allAttachments) {
        // Runs on the calling thread before subscribeOn applies, blocking while the database and
        // file sizes are checked.
        List<AttachmentActivityModel> newAttachments = filterNewAttachments(allAttachments);
        // Each index becomes an (index, total) pair; three new attachments give (0, 3), (1, 3),
        // (2, 3), each emitted only after that file's download ends, and an empty selection emits
        // nothing and completes.
        Observable<Pair> indexes = Observable.range(0, newAttachments.size())
                .map((i) -> pairWithIndex(newAttachments, i));
        // A failed download still emits its progress pair because awaitDownload swallows the
        // error, so one bad file does not stop the rest.
        return Observable.fromIterable(newAttachments)
                .zipWith(indexes, Pair::new)
                .map(this::awaitDownload)
                .subscribeOn(Schedulers.io());
    }

    public String attachmentDirectoryName() {
        return fileUtils.createTempName("offline_attachments_");
    }

    public String findLocalFile(String id) {
        String fileName = database.getDocumentJsonById(id);
        // Returns a name only when the row exists and the file is still on disk; if either is
        // missing the result is null.
        if (fileName != null && fileStorage.fileExists(CacheNamespace.Offline.toString(), fileName)) {
            return fileName;
        }
        return null;
    }

    /**
     * Returns the stored row for the attachment, or null when it was never downloaded.
     */
    public OfflineAttachmentEntity getAttachment(String id) {
        return database.findDocument(id);
    }

    public long getCacheSize() {
        return fileUtils.readTimestamp(fileStorage);
    }

    /**
     * Returns null when there is no row, the file is gone or opening fails, since any exception
     * becomes null; the returned stream is open and is not closed here.
     */
    public MimeStreamInfo openStream(String id) {
        try {
            OfflineAttachmentEntity offlineDocument = database.findDocument(id);

            if (offlineDocument == null) {
                return null;
            }

            String fileName = offlineDocument.getFileName();

            if (!fileStorage.fileExists(CacheNamespace.Offline.toString(), fileName)) {
                return null;
            }

            File file = fileStorage.getFile(CacheNamespace.Offline.toString(), fileName);

            return new MimeStreamInfo(new FileInputStream(file), offlineDocument.getContentType());
        } catch (Exception e) {
            return null;
        }
    }

    private void deleteUnreferencedFiles() throws Throwable {
        Logger.debug("Removing unreferenced attachments");
        List<String> references = database.getAllDocumentIds();
        File[] files = fileStorage.listNamespaceFiles(CacheNamespace.Offline.toString());
        if (files.length == 0) {
            return;
        }
        for (File file : files) {
            // Only files that carry the prefix given by attachmentDirectoryName are candidates, so
            // other files in the namespace are never deleted here.
            if (!references.contains(file.getName()) && file.getName().startsWith("offline_attachments_")) {
                Logger.debug("Removing unreferenced attachment %s", file.getName());
                file.delete();
            }
        }
    }

    private static String urlForDeletion(AttachmentActivityModel attachment) throws Throwable {
        return attachment.getUrl().getFullUrl();
    }

    private static String urlForComparison(AttachmentActivityModel attachment) throws Throwable {
        return attachment.getUrl().getFullUrl();
    }

    // Stored ids that are no longer among the current attachment urls
    private static List<String> subtractLists(List<String> newUrls, List<String> storedIds) throws Throwable {
        List<String> remaining = new ArrayList<>(storedIds);
        // removeAll drops every occurrence of a matching id, so duplicates in the stored list are
        // removed together.
        remaining.removeAll(newUrls);
        return remaining;
    }

    private CompletableSource deleteOldAttachment(String id) throws Throwable {
        Logger.debug("Removing old attachment %s", id);
        // Only the database row is removed; no file is deleted here.
        database.deleteById(id);
        return Completable.complete();
    }

    private List<AttachmentActivityModel> filterNewAttachments(List<AttachmentActivityModel> allAttachments) {
        // Attachments that share a full URL are reduced to the first one before checking, and
        // blockingGet makes the whole selection synchronous.
        return Flowable.fromIterable(allAttachments).distinct(OfflineAttachmentManager::getAttachmentUrl).filter(this::isDownloadNeeded).toList().blockingGet();
    }

    private static String getAttachmentUrl(AttachmentActivityModel attachment) throws Throwable {
        return attachment.getUrl().getFullUrl();
    }

    private boolean isDownloadNeeded(AttachmentActivityModel attachment) throws Throwable {
        // An attachment is fetched only if no usable local copy exists and its URL starts with
        // this instance's URL; attachments hosted elsewhere are always skipped.
        return !isAlreadyDownloaded(attachment, database.getDocumentJsonById(attachment.getUrl().getFullUrl())) && isOnThisServer(attachment);
    }

    private boolean isAlreadyDownloaded(AttachmentActivityModel attachment, String id) {
        // A local copy counts only when a stored file name exists, the file is present, its size
        // is above zero and within tolerance of the size the attachment reports; a file that
        // disappears between the checks counts as not downloaded.
        if (id != null && fileStorage.fileExists(CacheNamespace.Offline.toString(), id)) {
            long fileSize;
            try {
                fileSize = fileStorage.getFileSize(CacheNamespace.Offline.toString(), id);
            } catch (FileNotFoundException e) {
                Logger.logException(e);
                return false;
            }
            if (fileSize > 0 && fileUtils.isWithinTolerance(attachment.getFileSize(), fileSize)) {
                Logger.debug("Already have %s, not downloading again", attachment.getUrl().getFullUrl());
                return true;
            }
        }
        return false;
    }

    private boolean isOnThisServer(AttachmentActivityModel attachment) {
        return attachment.getUrl().getFullUrl().startsWith(instanceUrl);
    }

    private void downloadAttachmentTo(AttachmentActivityModel attachment, String fileName, CompletableEmitter emitter) throws Throwable {
        // Passes the offline context and the target file name; the callback methods below drive
        // the emitter.
        attachmentService.startDownload(false, attachment.getUrl(), new ResultCallback<Map<String, String>>() {

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onSuccess(Map<String, String> stringStringMap) {
                // The content type is read from the exact header key Content-type; a missing map
                // or key is turned into an error, so no row is written.
                if (stringStringMap == null || stringStringMap.get("Content-type") == null) {
                    onError(new Exception("Null content type; unsure how to handle"));
                } else {
                    String contentType = stringStringMap.get("Content-type");
                    // The row is written before completion, so a subscriber can read it as soon as
                    // the Completable completes.
                    database.insertDocument(new OfflineAttachmentEntity(attachment.getUrl().getFullUrl(), fileName, contentType));
                    Logger.debug("Finished downloading %s, Content type %s, storing as %s", attachment.getUrl().getFullUrl(), stringStringMap, fileName);
                    emitter.onComplete();
                }
            }

            @Override
            public void onError(Exception e) {
                try {
                    fileStorage.isCached(CacheNamespace.Offline.toString(), fileName);
                } catch (FileNotFoundException ex) {

                }
                // After disposal, RxJava would hand a late error to its global error handler, so
                // the error is only signalled while the subscriber is still attached.
                if (!emitter.isDisposed()) {
                    emitter.onError(e);
                }
            }
        }, "offline", fileName);
    }

    private static Pair pairWithIndex(List l, Integer i) throws Throwable {
        // The pair holds the index and the list size, not an element of the list.
        return new Pair<>(i, l.size());
    }

    private Pair<Integer, Integer> awaitDownload(Pair pair) throws Throwable {
        AttachmentActivityModel model = (AttachmentActivityModel) pair.first;

        // Blocks this thread until the single download finishes, so downloadAll emits progress
        // sequentially on Schedulers.io().
        fetchAttachment(model).onErrorComplete().doOnSubscribe(eventListener::addDisposable).blockingAwait();

        // The cast holds because pairWithIndex put an (index, total) pair into second.
        return (Pair<Integer, Integer>) pair.second;
    }
}
