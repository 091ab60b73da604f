package com.zennetec.sdk.offline;

import androidx.core.util.Pair;

import com.google.gson.Gson;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.offline.db.OfflineDatabase;
import com.zennetec.sdk.offline.db.entity.OfflineApplicationListEntity;
import com.zennetec.sdk.rest.models.application.ApplicationModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.AttachmentActivityModel;

import java.io.IOException;
import java.util.List;

import app.offline2.DisposableContainer;
import app.offline2.EntityStoreRepository;
import app.offline2.OfflineCacheTimes;
import app.offline2.OfflineSyncStateHolder;
import app.offline2.PlaceholderReplacer;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Action;
import okhttp3.ResponseBody;

/**
 * Stores what an offline download brings: the application list, the attachments and the cache
 * payload pages OfflineManager fetches.
 */
public class OfflineDataSyncer {

    private final ServiceNow serviceNow;
    private final OfflineDatabase offlineDatabase;
    private final Gson gson;
    private final OfflineFeedRepository repository;
    private final OfflineAttachmentManager attachmentManager;
    private final OfflineSyncStateHolder syncStateHolder;
    private final OfflinePrefs offlinePrefs;
    private final EntityStoreRepository entityStoreRepository;
    private final PlaceholderReplacer placeholderReplacer;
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
        offlineDatabase.getOfflineDao().insertStats(new OfflineApplicationListEntity(gson.toJson(applications), true));
    }

    /**
     * Downloads the attachments not yet stored, emitting (index, total) as each one finishes.
     */
    public Observable<Pair<Integer, Integer>> saveAttachments(List<AttachmentActivityModel> attachments) {
        return attachmentManager.downloadAll(attachments);
    }

    /**
     * The layout of the payload pages is not known to this build, so a full download fails here
     * instead of storing nothing.
     */
    public Completable handlePayload(ResponseBody response, boolean auto, Action onStored) {
        response.close();
        return Completable.error(new IOException("Offline payload format unknown"));
    }

    /**
     * Same for an incremental payload.
     */
    public void applyPayload(ResponseBody response) throws IOException {
        response.close();
        throw new IOException("Offline payload format unknown");
    }
}
