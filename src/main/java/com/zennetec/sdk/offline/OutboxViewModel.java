package com.zennetec.sdk.offline;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.zennetec.sdk.rest.models.actions.AlertModel;

import com.zennetec.sdk.offline.db.entity.PendingOfflineAttachmentEntity;
import app.outbox.OfflineWriteBackActionEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

// ViewModel for all items in the outbox
public class OutboxViewModel  {

    private List<AlertModel> alerts;
    private final OfflineActionCoordinator repository;
    private final OfflineRepository documentStore;

    /**
     *
     * We keep the following to listen for updates:
     *
     * 1. outboxItems: combined list of OutboxItems {this.outboxItems}.
     * 2. writeBackItems: latest list of {@link OfflineWriteBackActionEntity} stored in the database.
     * 3. documentItems: latest list of {@link PendingOfflineAttachmentEntity} stored in the database.
     * 4. itemCount: number of items in {@code outboxItems}, this total is updated when we update {@code outboxItems}.
     */
    private final MediatorLiveData<List<OutboxItem>> outboxItems = new MediatorLiveData<>();
    /**
     * Starts at 0 but is replaced in observeSources, so any observer holding the first instance
     * never sees updates.
     */
    private LiveData<Integer> itemCount = new MutableLiveData<>(0);

    private ArrayList<OfflineWriteBackActionEntity> writeBackItems = new ArrayList<>();
    private ArrayList<PendingOfflineAttachmentEntity> documentItems         = new ArrayList<>();

    public OutboxViewModel(OfflineActionCoordinator repository, OfflineRepository documentStore) {
        this.repository = repository;
        this.documentStore = documentStore;
        observeSources();
    }

    private void observeSources() {

        // Each source is optional; with a null repository or store, the list simply lacks those
        // items.
        if (this.repository != null) {
            LiveData<List<OfflineWriteBackActionEntity>> writeBackItemsLiveData = this.repository.observeOutbox();
            outboxItems.addSource(writeBackItemsLiveData, this::onWriteBackChanged);
        }

        if (this.documentStore != null) {
            LiveData<List<PendingOfflineAttachmentEntity>> itemsLiveData = this.documentStore.observeItems();
            outboxItems.addSource(itemsLiveData, this::onDocumentChanged);
        }


        // Counts the merged list, so write-back actions and documents both add to the count.
        itemCount = Transformations.map(outboxItems, List::size);
    }

    private void onWriteBackChanged(List<OfflineWriteBackActionEntity> list) {
        if (list != null) {
            // Copied so that later changes in the source list do not change the merged view.
            writeBackItems = new ArrayList<>(list);
        } else {
            writeBackItems.clear();
        }
        mergeAndPublish();
    }

    private void onDocumentChanged(List<PendingOfflineAttachmentEntity> list) {
        if (list != null) {
            documentItems = new ArrayList<>(list);
        } else {
            documentItems.clear();
        }
        mergeAndPublish();
    }

    private void mergeAndPublish() {
        // Every change rebuilds the whole list from the latest snapshot of both sources.
        ArrayList<OutboxItem> merged = new ArrayList<>(writeBackItems);
        merged.addAll(documentItems);

        // Oldest first across both kinds; equal timestamps keep their relative order because the
        // sort is stable.
        Collections.sort(merged, (a, b) -> a.getCreatedAt().compareTo(b.getCreatedAt()));

        // setValue must be called on the main thread; MediatorLiveData callbacks arrive there.
        outboxItems.setValue(merged);
    }

    /**
     * Clears all offline write-back actions stored in the database. That means any unsynced data will be deleted
     */
    public void refresh() {
        // Deletes unsynced data from both stores; the action clear runs asynchronously.
        if (this.repository != null) {
            this.repository.clearAllActions();
        }

        if (this.documentStore != null) {
            this.documentStore.clearDatabase();
        }
    }

    /**
     * Remove an offline item from the outbox
     *
     * @param item the offline item to remove
     */
    public void remove(OutboxItem item) {
        if (item == null) {
            return;
        }

        OutboxItem.Id id = item.getId();

        // The id's type picks which store deletes; any other type is ignored.
        if (id.type.equals(OfflineWriteBackActionEntity.class)) {
            if ((this.repository != null)) {
                this.repository.removeOutboxItem(id.id);
            }
        } else if (id.type.equals(PendingOfflineAttachmentEntity.class)) {
            if (this.documentStore != null) {
                this.documentStore.deleteById(id.id);
            }
        }


    }

    public List<AlertModel> getAlerts() {
        return this.alerts;
    }

    /**
     * Returns the total number of pending items currently in the database.
     *
     * @return The total count of pending items as an integer.
     */
    public Single<Integer> getTotalCount() {
        if (this.repository != null && this.documentStore != null) {
            // Both counts are needed; an error from either fails the total.
            return Single.zip(
                    this.repository.observeCount(),
                    this.documentStore.countPending(),
                    (Integer count1, Integer count2) -> count1 + count2
            );
        } else {
            return Single.just(0); // fallback if either is null
        }
    }

    /**
     * Returns the total number of items currently in the outbox.
     *
     * @return The total count of outbox items as an {@link LiveData} of an integer.
     */
    public LiveData<Integer> getItemCount() {
        return this.itemCount;
    }

    /**
     * Find an offline write-back action by its ID.
     *
     * @param id The ID of the {@link OfflineWriteBackActionEntity} to find.
     *
     * @return The {@link OfflineWriteBackActionEntity} if found, or {@code null} if not found.
     */
    public OutboxItem findById(int id) {
        // Searches only write-back actions, never documents, and uses the last snapshot received.
        for(OfflineWriteBackActionEntity item: writeBackItems) {
            if (id == item.getId().id) {
                return item;
            }
        }
        return null;
    }

    /**
     * Returns a list of all the queued write back actions that are stored in the database.
     *
     * @return {@link List} of {@link OutboxItem} which are the set of items currently stored in the database, this comprises
     * of {@link OfflineWriteBackActionEntity} and {@link PendingOfflineAttachmentEntity}
     */
    public LiveData<List<OutboxItem>> getOutboxItems() {
        return outboxItems;
    }

    public void setAlerts(List<AlertModel> alerts) {
        this.alerts = alerts;
    }

    /**
     * Syncs all items in the outbox.
     * Both write-back actions and attachments are synced.
     */
    public Completable syncPending() {
        if (this.repository == null || this.documentStore == null) {
            return Completable.error(new Throwable("Repositories null! Something is wrong with the environment"));
        }
        // Attachments sync only after every write-back action has been processed, and are skipped
        // if that fails.
        return repository.syncPendingActions()
                .andThen(this.documentStore.syncAttachments());
    }
}
