/*
 * Turns offline-cache responses into database rows. handlePayload reads a full OfflineDataModel
 * body and applyPayload an incremental JSON object; both hand the records to storePayload, which
 * writes documents, shared scripts, the user client and ALP feeds with the pending flag set. Each
 * path then downloads attachments through OfflineAttachmentManager and records cache dates in
 * OfflineCacheTimes, and the incremental path also saves its token and request time in
 * OfflinePrefs. Nothing runs until the returned Completable is subscribed, and its steps then run
 * one after another, each only once the previous one has completed.
 */
package com.zennetec.sdk.offline;

import androidx.core.util.Pair;

import com.google.gson.Gson;
import com.zennetec.sdk.ServiceNow;
import com.google.gson.JsonElement;
import com.zennetec.sdk.offline.db.OfflineDatabase;
import com.zennetec.sdk.offline.db.OfflineDocumentDao;
import com.zennetec.sdk.offline.db.entity.OfflineAlpFeedEntity;
import com.zennetec.sdk.offline.db.entity.OfflineDocumentEntity;
import com.zennetec.sdk.offline.db.entity.OfflineUserClientEntity;
import com.zennetec.sdk.rest.models.application.report.documents.offline.OfflineDataModel;
import com.zennetec.sdk.utils.JsonUtils;
import com.zennetec.sdk.offline.db.entity.OfflineApplicationListEntity;
import com.zennetec.sdk.rest.models.application.ApplicationModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.AttachmentActivityModel;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.offline2.DisposableContainer;
import app.offline2.EntityStoreRepository;
import app.offline2.OfflineCacheTimes;
import app.offline2.OfflineSyncStateHolder;
import app.offline2.PlaceholderReplacer;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Action;
import okhttp3.ResponseBody;

/**
 * Stores what an offline download brings: the application list, the attachments and the cache
 * payload OfflineManager fetches.
 */
public class OfflineDataSyncer {

    private final ServiceNow serviceNow;
    private final OfflineDatabase offlineDatabase;
    private final Gson gson;
    private final OfflineFeedRepository repository;
    private final OfflineAttachmentManager attachmentManager;
    private final OfflineSyncStateHolder syncStateHolder;
    /**
     * Read for the refresh-needed date during a full load, and written with the token and request
     * time after an incremental one.
     */
    private final OfflinePrefs offlinePrefs;
    private final EntityStoreRepository entityStoreRepository;
    private final PlaceholderReplacer placeholderReplacer;
    /**
     * Receives the expiration and refresh-needed dates, and only after a payload's rows and
     * attachments have all been stored.
     */
    private final OfflineCacheTimes cacheTimes;
    private final OfflineCacheExpiryPolicy expiryPolicy;
    private final DisposableContainer disposables;

    public OfflineDataSyncer(ServiceNow serviceNow, OfflineDatabase offlineDatabase, Gson gson,
            OfflineFeedRepository repository, OfflineAttachmentManager attachmentManager,
            OfflineSyncStateHolder syncStateHolder, OfflinePrefs offlinePrefs,
            EntityStoreRepository entityStoreRepository, PlaceholderReplacer placeholderReplacer,
            OfflineCacheTimes cacheTimes, OfflineCacheExpiryPolicy expiryPolicy,
            DisposableContainer disposables) {
        this.serviceNow = serviceNow;
        this.offlineDatabase = offlineDatabase;
        this.gson = gson;
        this.repository = repository;
        this.attachmentManager = attachmentManager;
        this.syncStateHolder = syncStateHolder;
        this.offlinePrefs = offlinePrefs;
        this.entityStoreRepository = entityStoreRepository;
        this.placeholderReplacer = placeholderReplacer;
        this.cacheTimes = cacheTimes;
        this.expiryPolicy = expiryPolicy;
        this.disposables = disposables;
    }

    /**
     * The list is stored as pending, like the rest of a running download, until the download is
     * flushed.
     */
    public void saveApplications(List<ApplicationModel> applications) {
        // The whole list goes into one row as a single JSON string, so readers get every
        // application back as one value.
        offlineDatabase.getOfflineDao().insertStats(new OfflineApplicationListEntity(gson.toJson(applications), true));
    }

    /**
     * Downloads the attachments not yet stored, emitting (index, total) as each one finishes.
     */
    public Observable<Pair<Integer, Integer>> saveAttachments(List<AttachmentActivityModel> attachments) {
        return attachmentManager.downloadAll(attachments);
    }

    /**
     * Stores a full download's payload (OfflineDataModel: the documents, shared scripts, user client,
     * ALP feeds, attachments and the cache's expiration date) as pending, so it replaces the previous
     * cache only once the download is flushed; then runs onStored.
     */
    public Completable handlePayload(ResponseBody response, boolean auto, Action onStored) {
        // Single.fromCallable defers reading the body until subscription. Because the steps are
        // chained with andThen, an exception in storePayload or a failed attachment download ends
        // the Completable with that error and skips the cache dates and onStored, while the rows
        // already written stay pending.
        return Single.fromCallable(() -> readPayload(response))
                .flatMapCompletable(payload -> Completable.fromAction(() -> storePayload(payload))
                        .andThen(Completable.fromObservable(saveAttachments(payload.getAttachments())))
                        .andThen(Completable.fromAction(() -> cacheTimes.saveCachedTimes(
                                payload.getExpirationDate().getTime(), storedRefreshDate())))
                        .andThen(Completable.fromAction(onStored)));
    }

    /**
     * The full payload has no refresh-needed date: the one an incremental payload stored stays while
     * it is still ahead (a passed one is met by this download).
     */
    private Long storedRefreshDate() {
        // Example: with the current time at 1,000,000 ms, a stored 1,500,000 is kept and passed
        // on, while a stored 0 or 900,000 gives null.
        long date = offlinePrefs.getRefreshNeededDate();
        return date > System.currentTimeMillis() ? date : null;
    }

    private OfflineDataModel readPayload(ResponseBody response) throws IOException {
        try (Reader reader = response.charStream()) {
            OfflineDataModel payload = gson.fromJson(reader, OfflineDataModel.class);
            // Gson yields null for an empty body; throwing IOException here makes the Single fail
            // with a clear error, since an Rx callable may not return null.
            if (payload == null) {
                throw new IOException("Empty offline payload");
            }
            return payload;
        }
    }

    private void storePayload(OfflineDataModel payload) {
        OfflineDocumentDao dao = offlineDatabase.getOfflineDao();
        for (JsonElement document : payload.getDocuments()) {
            // A document without a string "Id" is skipped; the Id becomes the row id that the
            // INSERT OR REPLACE writes under.
            String id = JsonUtils.getStringOrNull(document.getAsJsonObject(), "Id");
            if (id != null) {
                dao.insertRecord(new OfflineDocumentEntity(id, gson.toJson(document), true));
            }
        }
        List<String> scripts = payload.getSharedScripts();
        for (int i = 0; i < scripts.size(); i++) {
            // Each script is saved under its list index as a string, so the first script is named
            // "0" and the second "1", and its position in the payload decides the name.
            dao.saveDocument(String.valueOf(i), scripts.get(i));
        }
        // A payload without a user client leaves the stored user client rows untouched.
        if (payload.getUserClient() != null) {
            dao.updateRecord(new OfflineUserClientEntity(gson.toJson(payload.getUserClient()), true));
        }
        for (Map.Entry<String, JsonElement> feed : payload.getFeedsMap().entrySet()) {
            dao.insertEntry(new OfflineAlpFeedEntity(feed.getKey(), gson.toJson(feed.getValue()), true));
        }
    }

    /**
     * Applies an incremental payload (OfflineManager.IncrementalPayload, with the changed documents,
     * feeds and user client in the full payload's keys beside it): the changes are stored as pending,
     * their entity placeholders replaced, then the removed documents and feeds are dropped and the
     * pending ones take their place; attachments, cache dates, token and request time follow.
     */
    public Completable applyPayload(ResponseBody response) {
        return Single.fromCallable(() -> readIncremental(response))
                .flatMapCompletable(json -> {
                    // The JSON tree is parsed once and mapped twice: here to IncrementalPayload
                    // for the ids, entities, dates and token, and in the next step to
                    // OfflineDataModel for the changed records, which use the full payload's keys.
                    OfflineManager.IncrementalPayload payload = gson.fromJson(json, OfflineManager.IncrementalPayload.class);
                    return Completable.fromAction(() -> {
                                storePayload(gson.fromJson(json, OfflineDataModel.class));
                                // The entity store is filled just before replacePlaceholders and
                                // cleared right after it, so the entities are held only around
                                // that one call.
                                entityStoreRepository.putEntities(payload.entities);
                                placeholderReplacer.replacePlaceholders();
                                entityStoreRepository.clearEntities();
                                offlineDatabase.removeByIds(payload.removedIds, payload.pendingIds);
                            })
                            .andThen(Completable.fromObservable(saveAttachments(
                                    payload.attachments != null ? payload.attachments : new ArrayList<>())))
                            .andThen(Completable.fromAction(() -> storeTimes(payload)));
                });
    }

    private JsonElement readIncremental(ResponseBody response) throws IOException {
        try (Reader reader = response.charStream()) {
            JsonElement json = gson.fromJson(reader, JsonElement.class);
            // A body that parses to an array, a primitive or JSON null is refused, since both Gson
            // mappings in applyPayload need an object.
            if (json == null || !json.isJsonObject()) {
                throw new IOException("Empty incremental payload");
            }
            return json;
        }
    }

    private void storeTimes(OfflineManager.IncrementalPayload payload) {
        // Each value is applied only when present. A payload without expiration keeps both saved
        // dates even when it carries refreshNeeded, and an absent token or lastRequest keeps the
        // stored one.
        if (payload.expiration != null) {
            cacheTimes.saveCachedTimes(payload.expiration, payload.refreshNeeded);
        }
        if (payload.token != null) {
            offlinePrefs.setCacheResultId(payload.token);
        }
        if (payload.lastRequest != null) {
            offlinePrefs.setIncrementalRequestTimestamp(payload.lastRequest);
        }
    }
}
