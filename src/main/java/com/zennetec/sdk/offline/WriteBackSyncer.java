package com.zennetec.sdk.offline;

import android.text.TextUtils;

import androidx.core.util.Pair;

import com.google.gson.Gson;
import com.zennetec.sdk.NowApiClient;
import com.zennetec.sdk.offline.db.OfflineWriteBackActionsDatabase;
import com.zennetec.sdk.rest.models.actions.AlertModel;
import com.zennetec.sdk.rest.models.actions.OfflineWriteBackExecutionResult;
import com.zennetec.storage.FileStorage;

import data.items.ItemRepository;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import javax.inject.Provider;

import upload.AttachmentUploadKt;

import app.outbox.OfflineWriteBackActionEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Handles the processing of offline actions and manages the synchronization of these actions
 * with the remote server. It interacts with the local database, the API, and the file storage
 * to ensure that offline changes are correctly persisted and synchronized.
 *
 * <p>Supported Operations:</p>
 * <ul>
 *     <li>Synchronize all offline actions with the remote server.</li>
 *     <li>Handle the results from the remote server, processing errors and successes.</li>
 *     <li>Upload attachments related to offline actions.</li>
 *     <li>Update the sync status of individual actions in the local database.</li>
 *     <li>Manage alerts based on the synchronization process.</li>
 * </ul>
 */
public class WriteBackSyncer {

    private final ItemRepository outboxDao;
    private final NowApiClient apiClient;
    private final FileStorage storage;
    private final Gson gson;
    private final Provider<OutboxViewModel> outboxProvider;

    public WriteBackSyncer(
            OfflineWriteBackActionsDatabase database,
            NowApiClient apiClient,
            FileStorage storage,
            Gson gson,
            Provider<OutboxViewModel> viewModelProvider
    ) {
        this.outboxDao = database.getWriteBackDao();
        this.apiClient = apiClient;
        this.storage = storage;
        this.gson = gson;
        this.outboxProvider = viewModelProvider;
    }

    public void deleteById(int id) {
        // Deleting an action goes through setSelectedIndex with the entity id; deleteAfterSync
        // uses the same call.
        this.outboxDao.setSelectedIndex(id);
    }

    public Single<OfflineWriteBackExecutionResult> syncSingle(OfflineWriteBackActionEntity actionEntity) {
        // The server is expected to return one result per action sent; an empty reply becomes an
        // error instead of an index failure.
        return this.apiClient.syncOfflineActions(Collections.singletonList(actionEntity))
                .flatMap((List<OfflineWriteBackExecutionResult> response) -> {

                    if (response.isEmpty()) {
                        return Single.error(new Throwable("Sync writeBackAction failed. Invalid response"));
                    }
                    // The first result is handled (uploads, alerts, delete or error marking)
                    // before it is emitted to the caller.
                    return this.handleExecutionResult(response.get(0), actionEntity)
                            .andThen(Single.just(response.get(0)));
                });
    }

    public Completable syncAllOutbox() {
        // An empty outbox completes at once without an API call.
        return outboxDao.observeItems()
                .flatMapCompletable((List<OfflineWriteBackActionEntity> itemEntities) -> itemEntities.isEmpty()
                        ? Completable.complete()
                        : syncAll(itemEntities));
    }

    /**
     * Processes the results of the synchronization operation.
     *
     * <p>This method is responsible for iterating over the list of synchronization results,
     * obtained from the remote server, and executing the appropriate logic for each one based
     * on the success or failure of the corresponding offline action. It ensures that each
     * result is handled individually, including the updating of local data and the management
     * of potential errors.
     * </p>
     *
     * @param items   The {@link OfflineWriteBackActionEntity} objects that were sent, in the order sent.
     * @param results A list of {@link OfflineWriteBackExecutionResult} objects representing the results of the
     *                synchronization operations. Each result corresponds to an offline action
     *                that was attempted to be synchronized with the remote server.
     *
     * @return A {@link Completable} that completes when all results have been processed.
     *         Emits an error if any issues occur during the processing.
      */

    private Completable processResults(List<OfflineWriteBackActionEntity> items, List<OfflineWriteBackExecutionResult> results) {
        // Deferred into fromAction so the blocking batch runs only on subscription.
        return Completable.fromAction(() -> processBatch(items, results));
    }

    /**
     * Handles the execution result for a single offline action.
     *
     * <p>This method is responsible for interpreting the result of an offline action, which
     * may include errors and alerts, and then processing them accordingly. If errors are
     * encountered, it handles them by marking the action as failed. If no errors are present,
     * it proceeds by uploading any associated attachments and then deleting the action
     * from the local database.
     * </p>
     *
     * @param result          The {@link OfflineWriteBackExecutionResult} representing the outcome of the action.
     * @param actionEntity    The {@link OfflineWriteBackActionEntity} corresponding to the action that was attempted.
     * @return A {@link Completable} that completes successfully when the action has been processed.
     *         Emits an error if the action processing fails.
     */
    private Completable handleExecutionResult(
            OfflineWriteBackExecutionResult result,
            OfflineWriteBackActionEntity actionEntity
    ) {
        List<AlertModel> alerts = result.getAlerts();

        List<String> errorMessages = new ArrayList<>();

        // Only error-type alerts count as failure; warnings and info pass through as success.
        for (AlertModel alert : alerts) {
            if (alert.getType() == AlertModel.AlertType.error) {
                errorMessages.add(alert.getBody());
            }
        }

        if (errorMessages.isEmpty()) {
            // On success, attachments are uploaded and the alerts are posted afterwards.
            return AttachmentUploadKt
                    .uploadAllAttachments(actionEntity, result, apiClient, storage, gson)
                    .doOnSuccess(this::postAlerts)
                    .doOnSuccess(uploaded -> this.deleteAfterSync(actionEntity)
                    ).ignoreElement();
        } else {
            // A failed action stays in the outbox, saved again with SYNC_ERROR and its messages.
            return Completable.fromAction(() -> this.markSyncError(
                    actionEntity,
                    errorMessages
            ));
        }
    }

    /**
     * Synchronizes all offline actions with the remote server.
     *
     * <p>This method attempts to synchronize all of the offline actions in the outbox, contained
     * within the provided list, with the remote server. It does this by calling the remote API to
     * execute the actions and then processing the results. Any result that indicates an error will
     * be handled appropriately, and any successful actions will trigger further processing if necessary.</p>
     *
     * @param itemEntities A list of {@link OfflineWriteBackActionEntity} objects representing the actions to synchronize.
     * @return A {@link Completable} that completes when all actions have been synchronized and processed.
     *         Emits an error if any issues occur during the synchronization process.
     */
    private Completable syncAll(List<OfflineWriteBackActionEntity> itemEntities) {
        return this.apiClient.syncOfflineActions(itemEntities)
                .flatMapCompletable((List<OfflineWriteBackExecutionResult> writeBackResults) ->
                        this.processResults(itemEntities, writeBackResults)
                );
    }

    private void postAlerts(List<AlertModel> alerts) {
        if (alerts.isEmpty()) {
            return;
        }
        // Duplicate alert bodies are merged so the same message is not shown twice.
        alerts = AttachmentUploadKt.distinctByBody(alerts);

        // Each call builds the view model from the provider and sets alerts on that instance only.
        outboxProvider.get().setAlerts(alerts);
    }

    private void deleteAfterSync(OfflineWriteBackActionEntity actionEntity) throws Throwable {
        // Delete the synced action
        outboxDao.setSelectedIndex(actionEntity.localId);
    }

    private void markSyncError(OfflineWriteBackActionEntity actionEntity, List<String> errorMessages) throws Throwable {
        // Mark the action as failed
        actionEntity.state = SyncStatus.SYNC_ERROR;
        // Every error body is joined onto its own line; an entity with several errors keeps them
        // all.
        actionEntity.statusText = TextUtils.join("\n", errorMessages);
        outboxDao.addItem(actionEntity);
    }

    private void processBatch(List<OfflineWriteBackActionEntity> items, List<OfflineWriteBackExecutionResult> results) throws Throwable {
        // Results are paired by position with the items as they were sent, so actions queued,
        // removed or reordered in the outbox meanwhile do not shift the pairs.
        List<Pair<OfflineWriteBackActionEntity, OfflineWriteBackExecutionResult>> sublist = new ArrayList();

        // Extra items or results beyond the shorter list are left unhandled.
        for (int i = 0; i < Math.min(items.size(), results.size()); i++) {
            sublist.add(new Pair<>(items.get(i), results.get(i)));
        }

        for (Pair<OfflineWriteBackActionEntity, OfflineWriteBackExecutionResult> tup : sublist) {
            // Handled one at a time, blocking, so a failure stops the remaining pairs.
            handleExecutionResult(tup.second, tup.first).blockingAwait();
        }
    }
}
