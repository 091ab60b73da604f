package com.zennetec.sdk.offline;

import android.annotation.SuppressLint;
import android.content.res.Resources;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;

import app.rest.WriteBackActionBuilder;
import app.support.LogDispatcher;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.zennetec.sdk.rest.bodies.PostWriteBackActionBody;
import com.zennetec.sdk.rest.models.actions.ActionMetadataModel;
import com.zennetec.sdk.rest.models.actions.AlertModel;
import com.zennetec.sdk.rest.models.actions.OfflineWriteBackExecutionResult;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.CellsItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.RefreshedItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterDocumentProperties;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.responces.AlertResponse;
import com.zennetec.sdk.utils.JsonUtils;

import data.items.ItemRepository;

import logging.Logger;

import resources.R;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import io.reactivex.rxjava3.schedulers.Schedulers;

import crash.CrashReporter;

import io.reactivex.rxjava3.functions.Function;

import com.zennetec.sdk.offline.db.entity.OfflineAlpFeedEntity;
import com.zennetec.sdk.offline.db.entity.OfflineDocumentEntity;
import app.outbox.OfflineWriteBackActionEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.Callable;

/**
 * Repository for managing offline write-back actions and document modifications.
 * <p>
 * This repository handles:
 * <ul>
 *   <li>Executing write-back actions with offline support</li>
 *   <li>Enqueuing write-back actions for later sync</li>
 *   <li>Running rEScript transformations on documents</li>
 *   <li>Managing the offline document store</li>
 *   <li>Creating alert responses</li>
 * </ul>
 */
public class OfflineActionCoordinator {

    private final OfflineManager documentStore;
    private final OfflineActionRunner scriptRunner;
    private final ItemRepository outbox;
    private final WriteBackActionBuilder requestFactory;
    private final WriteBackSyncer syncer;
    private final Resources resources;
    private final Gson gson;

    public OfflineActionCoordinator(
            OfflineManager documentStore,
            OfflineActionRunner scriptRunner,
            ItemRepository outbox,
            WriteBackActionBuilder requestFactory,
            WriteBackSyncer syncer,
            Resources resources,
            Gson gson
    ) {
        this.documentStore = documentStore;
        this.scriptRunner = scriptRunner;
        this.outbox = outbox;
        this.requestFactory = requestFactory;
        this.syncer = syncer;
        this.resources = resources;
        this.gson = gson;
    }

    // ==================== Refresh Item Handling ====================

    /**
     * Finds an {@link CellsItem} by ID within the specified screen.
     *
     * @param screenId      ID of the screen to search
     * @param itemId        the item's ID
     * @param documentModel the document to search in
     * @return the matching {@link CellsItem}, or {@code null} if not found
     */
    private CellsItem findItemInScreen(String screenId, String itemId, FullDocumentNetworkModel documentModel) {
        // Delegates to the model's own lookup, which takes the screen id first and the item id
        // second; swapping them finds nothing.
        return documentModel.getItemFromScreen(screenId, itemId);
    }

    /**
     * Finds the refreshed item by ID.
     *
     * @return the {@link RefreshedItem}, or {@code null} if not found
     */
    private RefreshedItem findRefreshedItem(String recordId, String itemStreamSegmentId) {
        // A null record id yields no refreshed item without parsing anything.
        if (recordId == null) {
            return null;
        }

        // The record id here is the raw document-context JSON that buildRefreshedItem parses, not
        // a bare identifier.
        return buildRefreshedItem(recordId, itemStreamSegmentId);
    }


    /**
     * The parameter names do not match RefreshedItem's constructor order: parentScreenId goes
     * first and recordId second, and buildRefreshedItem passes the segment id and record id in
     * those slots.
     */
    private RefreshedItem createRefreshedItem(String  recordId, String parentScreenId, String offlineId, CellsItem offlineCellsItem, boolean hasModifications) {
        return new RefreshedItem(parentScreenId, recordId, offlineId, offlineCellsItem, hasModifications);
    }


    // ==================== Action Execution ====================

    /**
     * Builds the appropriate write-back request based on parameter data.
     *
     * @param paramData         the parameter data (may be null)
     * @param subscriptionId    the subscription ID
     * @param underscoreParams  the parameter values
     * @param actionId          the action ID
     * @param resultRefreshDocumentId the document ID to refresh
     * @param camelCaseParameters the parameter values used when there is no parameter data
     * @return an observable for the write-back body
     */
    private SingleSource<PostWriteBackActionBody> executeWriteBack(
            ParameterData paramData,
            String subscriptionId,
            List underscoreParams,
            String actionId,
            String resultRefreshDocumentId,
            List camelCaseParameters
    ) throws Throwable {
        // With parameter data the request uses the parameter-aware builder and the
        // underscore-style values; without it the camel-case values travel as well and the
        // subscription id is not sent.
        if (paramData != null) {
            return requestFactory.buildWriteBackWithParameter(
                    subscriptionId,
                    underscoreParams,
                    paramData,
                    actionId,
                    resultRefreshDocumentId
            );
        }

        // A null subscription id is passed on purpose on this path, so the request carries no
        // subscription.
        return requestFactory.buildWriteBack(
                null,
                underscoreParams,
                actionId,
                camelCaseParameters,
                resultRefreshDocumentId
        );
    }

    /**
     * Enqueues a write-back action for later sync.
     *
     * <p>When a parameter document is given, its embedded
     * {@link FullDocumentNetworkModel} is stored with the action.</p>
     *
     * @param paramDocumentProperties the parameter document properties (may be null)
     * @param body                    the write-back request body
     */
    private void enqueueWriteBack(
            ParameterDocumentProperties paramDocumentProperties,
            PostWriteBackActionBody body,
            String actionLabel,
            List form,
            Redirection clientRedirectUri
    ) throws Throwable {
        // Stays null when there is no parameter document, so the stored entity has no embedded
        // model.
        FullDocumentNetworkModel paramDocumentModel = null;
        if (paramDocumentProperties != null) {
            paramDocumentModel = paramDocumentProperties.getEmbeddedParameterDocument();
        }

        // Every enqueued action starts as NOT_SYNCED and is stamped with the current time; the
        // outbox view sorts on that time.
        outbox.addItem(
                OfflineWriteBackActionEntity.create(
                        body,
                        new Date(),
                        SyncStatus.NOT_SYNCED,
                        actionLabel,
                        form,
                        clientRedirectUri,
                        paramDocumentModel
                )
        );
    }

    /**
     * Builds an alert response for offline mode.
     *
     * @param resultRefreshDocId the document ID
     * @param alpDocId           the ALP document ID
     * @return the alert response body
     */
    private AlertResponse buildAlertResponse(String resultRefreshDocId, String alpDocId) throws Exception {
        // A missing document is not an error: the alert still goes out, only without a document
        // model.
        FullDocumentNetworkModel documentModel = null;
        try {
            // blockingGet stalls the calling thread until the store answers, and gives null if the
            // document is not stored.
            documentModel = documentStore.getFullDocument(resultRefreshDocId).blockingGet();
        } catch (NoSuchElementException e) {
            Logger.d("Unable to find document using resultRefreshDocumentId: %s", resultRefreshDocId);
        }

        // The title is empty and the body is the offline success text; the warning type keeps the
        // sync step from counting it as an error.
        AlertModel alertModel = new AlertModel("",
                resources.getString(R.string.offline_write_back_success_message),
                AlertModel.AlertType.warning);
        List<AlertModel> list = new ArrayList<>();
        list.add(alertModel);

        // The arguments are swapped on purpose: alpDocId is read as the JSON context and
        // resultRefreshDocId serves as the fallback document id.
        final RefreshedItem refreshedItem = findRefreshedItem(alpDocId, resultRefreshDocId);

        return new AlertResponse(list, documentModel, refreshedItem);
    }

    // ==================== Document Operations ====================

    /**
     * Applies rEScript to a document.
     *
     * @param model the document model to transform
     * @return the transformed document
     */
    private static OfflineDocumentEntity applyScript(
            OfflineDocumentEntity model,
            String rEScript
    ) throws Throwable {
        // The model is changed in place and returned, so the fallback that receives the same
        // instance sees whatever state it ended with.
        model.setData(rEScript);
        return model;
    }

    /**
     * Fallback for document script execution errors.
     *
     * @param refreshDocumentId the document ID being refreshed
     * @param originalModel     the original model before transformation
     * @param throwable         the error that occurred
     * @return observable with the original model
     */
    private static MaybeSource fallbackOnScriptError(
            String refreshDocumentId,
            OfflineDocumentEntity originalModel,
            Throwable throwable
    ) throws Throwable {
        // Script failures are swallowed: the document stays in the stream unchanged rather than
        // ending the refresh.
        Logger.warn(throwable, "Error executing script. Returning original document model for doc %s.", refreshDocumentId);
        return Maybe.just(originalModel);
    }

    /**
     * Applies rEScript to an ALP feed.
     *
     * @param model the ALP feed model to transform
     * @return the transformed ALP feed
     */
    private static OfflineAlpFeedEntity applyScriptToAlp(
            OfflineAlpFeedEntity model,
            String rEScript
    ) throws Throwable {
        // Changes the feed in place, like applyScript.
        model.setJson(rEScript);
        return model;
    }

    /**
     * Fallback for ALP script execution errors.
     *
     * @param originalModel the original model before transformation
     * @param throwable     the error that occurred
     * @return observable with the original model
     */
    private static MaybeSource fallbackOnAlpError(
            OfflineAlpFeedEntity originalModel,
            Throwable throwable
    ) throws Throwable {
        // Keeps the feed in the stream unchanged so one failing script does not abort the whole
        // ALP refresh.
        Logger.warn(throwable, "Error executing script. Returning original ALP feed.");
        return Maybe.just(originalModel);
    }

    // ==================== Cleanup ====================

    /**
     * Clears all write-back actions from the database.
     */
    private void clearActions() throws Throwable {
        outbox.clear();
    }

    private static void logClearedActions() throws Throwable {
        Logger.i("Successfully cleared write back actions");
    }

    private static Pair pairWithAlerts(Callable callable, List list) throws Throwable {
        // Runs the alert builder synchronously at this point, so its blocking document read
        // happens on whatever thread emits the refresh results.
        AlertResponse alertResponse = ((AlertResponse) callable.call());
        return new Pair<>(alertResponse, list);
    }

    private static SingleSource<List<Object>> combineResults(Function refreshDocument, Function refreshAlpDocument, PostWriteBackActionBody body) throws Throwable {
        // Both refreshes must succeed before this emits; only the document ids are kept and the
        // ALP ids are dropped.
        return Single.zip(
                (SingleSource<List<Object>>) refreshDocument.apply(body),
                (SingleSource<List<Object>>) refreshAlpDocument.apply(body),
                (docs, alps) -> docs
        );
    }

    private void enqueueRefresh(ParameterDocumentProperties  paramDocumentProperties, String actionLabel, List form, Redirection clientRedirectUri, PostWriteBackActionBody body) throws Throwable{
        // Fire-and-forget: the enqueue runs on its own subscription, so a failure only reaches the
        // crash reporter and never fails submitWriteBack.
        Completable.fromAction(()->enqueueWriteBack(
                        paramDocumentProperties,
                        body,
                        actionLabel,
                        form,
                        clientRedirectUri
                )).subscribe(
                        () -> {/* Success */},
                        CrashReporter::report);
    }

    /**
     * Refreshes every stored document, not only the result-refresh one, and emits the list of ids
     * saved.
     */
    private Single refreshDocumentChain(ActionMetadataModel action, PostWriteBackActionBody body) throws Throwable{
        // Fetch document and apply refresh logic
        return documentStore
                .observeDocuments()

                .flatMapMaybe(model ->
                        // Apply rEScript transformation
                        runDocumentScripts(
                                body,
                                model,
                                action
                        )
                )

                .flatMapSingle(model ->
                        // Save updated model and emit its id
                        documentStore
                                .updateStoredEntryAsync(
                                        model.getId(),
                                        model.getData()
                                )
                                .andThen(Single.just(model.getId()))
                )
                .toList();
    }

    /**
     * Same pattern as refreshDocumentChain, applied to every stored ALP feed.
     */
    private Single refreshAlpChain(ActionMetadataModel action, PostWriteBackActionBody body) throws Throwable{
        // Fetch ALP feed and apply rEScript
        return documentStore
                .observeFeedEntries()
                .flatMapMaybe(properties ->
                        // Apply rEScript transformation
                        runAlpScripts(
                                body,
                                properties,
                                action
                        )
                )
                .flatMapSingle(offlineFeedAlp ->
                        // Save updated ALP feed model and emit its id
                        documentStore
                                .updateFeedAsync(offlineFeedAlp)
                                .andThen(Single.just(offlineFeedAlp.getId()))
                )
                .toList();
    }


    private static OfflineWriteBackActionEntity attachParameters(
            ParameterData paramData,
            List selectedParameters,
            List camelCaseParams,
            OfflineWriteBackActionEntity actionEntity
    ) throws Throwable{
        // Changes the stored entity in place; the caller writes it back with addItem before
        // syncing.
        actionEntity.actionBody.setParameterData(paramData);
        actionEntity.actionBody.setForm(selectedParameters);
        // The camelCaseParams slot receives the raw values from the caller, while the body's form
        // receives the converted list.
        actionEntity.parameters = camelCaseParams;
        return actionEntity;

    }

    private void enqueueWriteBackAction(OfflineWriteBackActionEntity actionEntity) throws Throwable{
        outbox.addItem(actionEntity);
    }

    private Maybe<OfflineDocumentEntity> runDocumentScripts(PostWriteBackActionBody body, OfflineDocumentEntity model, ActionMetadataModel action) {
        // Captured before the script runs so the fallback log names the document even if the model
        // changes.
        String resultRefreshDocId = model.getId();
        return scriptRunner
                .executeDocumentAction(
                        action,
                        model.getData(),
                        body
                )
                .map((String script) -> applyScript(model, script))
                .onErrorResumeNext((Throwable throwable) -> fallbackOnScriptError(
                        resultRefreshDocId,
                        model,
                        throwable
                ));

    }


    private Maybe<OfflineAlpFeedEntity> runAlpScripts(PostWriteBackActionBody body, OfflineAlpFeedEntity model, ActionMetadataModel action) {

        return scriptRunner
                .executeDocumentAction(
                        action,
                        model.getJson(),
                        body
                )
                .map((String refreshML) -> applyScriptToAlp(model, refreshML))
                .onErrorResumeNext((Throwable error) -> fallbackOnAlpError(
                        model,
                        error
                ));

    }

    public void removeOutboxItem(int id) {
        // Removal is routed through the syncer's DAO using setSelectedIndex with the id.
        syncer.deleteById(id);
    }

    public JsonObject parseDocumentContext(String documentContext) {
        JsonObject context = null;
        try {
            // Gson returns null for empty input, which leaves context null and makes the caller
            // stop early.
            context = gson.fromJson(documentContext, JsonObject.class);
            if (context != null) {

                if (context.has("RefreshContext")) {
                    // Unwraps the nested RefreshContext object; getAsJsonObject throws if that
                    // field is not an object, and that exception is not caught here.
                    context = context.get("RefreshContext").getAsJsonObject();
                } else{
                    // sometimes this won't be nested
                    context = context.getAsJsonObject();
                }
            }

        } catch (JsonSyntaxException error) {
            // Malformed JSON is logged and turns into a null result rather than an exception.
            LogDispatcher.logError(error, "Failure parsing documentContext");
        }
        return context;
    }

    /**
     * Gets the count of pending write-back actions.
     *
     * @return observable with the count
     */
    public Single<Integer> observeCount() {
        return this.outbox.getCount();
    }

    /**
     * Gets all write-back actions from the database.
     *
     * @return observable with list of actions
     */
    public LiveData<List<OfflineWriteBackActionEntity>> observeOutbox() {
        return this.outbox.getItems();
    }

    /**
     * Submits a write-back action and enqueues it for later sync.
     *
     * <p>This method:</p>
     * <ol>
     *   <li>Builds the appropriate write-back request</li>
     *   <li>Enqueues the action for later sync</li>
     *   <li>Refreshes document and ALP models with transformations</li>
     *   <li>Builds the alert response</li>
     * </ol>
     *
     * @param subscriptionId          the subscription ID
     * @param paramValues             the parameter values
     * @param resultRefreshDocumentId the document ID to refresh
     * @param action                  the action metadata
     * @param camelCaseParameters     the parameter values
     * @param paramData               the parameter data (may be null)
     * @param clientRedirectUri       the redirect URI (may be null)
     * @param paramDocumentProperties the ALP document properties (may be null)
     * @return observable with the alert response
     */
    public Single<Pair<AlertResponse, List<String>>> submitWriteBack(
            String subscriptionId,
            List<? extends ParamValue<?>> paramValues,
            String resultRefreshDocumentId,
            ActionMetadataModel action,
            List<? extends ParamValue<?>> camelCaseParameters,
            ParameterData paramData,
            Redirection clientRedirectUri,
            ParameterDocumentProperties paramDocumentProperties
    ) {
        String actionId = action.getId();
        String actionLabel = action.getName();

        return Single

                // Build the appropriate write-back request
                .defer(()-> executeWriteBack(
                        paramData,
                        subscriptionId,
                        paramValues,
                        actionId,
                        resultRefreshDocumentId,
                        camelCaseParameters
                ))
                // Enqueue the action for later sync
                .doOnSuccess(
                        (PostWriteBackActionBody body) -> enqueueRefresh(paramDocumentProperties, actionLabel, camelCaseParameters, clientRedirectUri, body)
                )

                // Refresh document and ALP models (independent operations)
                .flatMap((PostWriteBackActionBody body) -> combineResults( (body1 -> refreshDocumentChain(
                                action,
                                body)),
                (body1 -> refreshAlpChain(
                        action,
                        body)),
                body))

                .map((Function<List, Pair<AlertResponse, List<String>>>) alertResponse ->
                        pairWithAlerts(
                                () ->buildAlertResponse(
                                        subscriptionId,
                                        resultRefreshDocumentId
                                ),
                                alertResponse
                        ));
    }

    /**
     * Attaches parameters to an action stored in the outbox, saves it and syncs it.
     *
     * @param actionId         actionEntityId of entity currently stored in the outbox
     * @param parameters       the parameter values
     * @param chainedUserInput the parameter data to attach
     * @return observable with the execution result
     */
    public Single<OfflineWriteBackExecutionResult> submitParameterizedAction(int actionId,
                                                                              List<? extends ParamValue<?>> parameters,
                                                                              ParameterData chainedUserInput) {
        // Converted once, outside the stream, so conversion errors throw from this call itself
        // rather than through the returned Single.
        List camelCaseParams = this.requestFactory.convertAll(parameters);
        return this.outbox.getItem(actionId)
                .map(
                        (OfflineWriteBackActionEntity actionEntity) -> attachParameters(
                                chainedUserInput,
                                camelCaseParams,
                                parameters,
                                actionEntity
                        )
                )
                .doOnSuccess((OfflineWriteBackActionEntity actionEntity)-> this.enqueueWriteBackAction(actionEntity))
                .flatMap((OfflineWriteBackActionEntity actionEntity) -> this.syncer.syncSingle(actionEntity));
    }

    /**
     * Sync all pending actions in the outbox table
     */
    public Completable syncPendingActions() {
        return this.syncer.syncAllOutbox();
    }

    /**
     * Builds a RefreshedItem from document context, attempting document fetch and fallbacks.
     *
     * <p>This method parses the provided {@code resultRefreshDocumentId} as JSON document context
     * to extract the identifiers needed to locate and build a {@link RefreshedItem}. It attempts to:
     * <ul>
     *   <li>Fetch the offline document of the parent screen (or {@code alpDocId} when the context has no parent screen)</li>
     *   <li>If not found, try using {@code alpDocId} as a fallback</li>
     *   <li>If both fail, return {@code null}</li>
     * </ul>
     *
     * @param resultRefreshDocumentId the document context JSON
     * @param alpDocId                Optional fallback document ID (used when primary document lookup fails)
     * @return {@link RefreshedItem} if successfully constructed; {@code null} otherwise
     */
    public RefreshedItem buildRefreshedItem(String resultRefreshDocumentId, String alpDocId) {
        JsonObject context = parseDocumentContext(resultRefreshDocumentId);
        if (context == null) {
            return null;
        }

        // Any of the three fields may be absent; missing values come back as null.
        String recordId = JsonUtils.getStringOrNull(context, "RecordId");
        String itemStreamSegmentId = JsonUtils.getStringOrNull(context, "ItemStreamSegmentId");
        String parentScreenId = JsonUtils.getStringOrNull(context, "ParentScreenId");

        // Without a parent screen the ALP id becomes the primary document and no fallback is left;
        // with one, the ALP id becomes the fallback.
        String candidateParentScreenId = parentScreenId != null ? parentScreenId : alpDocId;
        String handleOfflineModelChallenge =
                parentScreenId != null ? alpDocId : null;

        // Early exit if required fields are missing
        if (candidateParentScreenId == null || recordId == null || itemStreamSegmentId == null) {
            return null;
        }

        // 1) Try the parent screen document first
        FullDocumentNetworkModel offlineModel = null;
        try {
            // Any failure, including a store that emits nothing, is treated as the document not
            // existing.
            offlineModel = documentStore.getFullDocument(candidateParentScreenId).blockingGet();
        } catch (Exception ignored) {
            Logger.i("Offline document with id " + candidateParentScreenId + " does not exist");
        }

        // 2) Fall back to the other document id
        if (offlineModel == null && handleOfflineModelChallenge != null) {
            try {
                offlineModel = documentStore.getFullDocument(handleOfflineModelChallenge).blockingGet();
            } catch (Exception ignored) {
                Logger.i("Offline document with id " + handleOfflineModelChallenge +
                        " does not exist; returning null RefreshedItem");
            }
        } else {
            // This branch also runs when the primary lookup succeeded, so the offline id then
            // names the document that was actually found.
            handleOfflineModelChallenge = candidateParentScreenId;
        }

        // 3) If still nothing, return null
        if (offlineModel == null) {
            return null;
        }

        // 4) Locate the item in the model
        CellsItem offlineCellsItem = findItemInScreen(itemStreamSegmentId, recordId, offlineModel);
        // Always false here; refreshed items built from this path never report modifications.
        boolean hasModifications = false;

        return createRefreshedItem(itemStreamSegmentId, recordId, handleOfflineModelChallenge, offlineCellsItem, hasModifications);
    }

    @SuppressLint("CheckResult")
    public void clearAllActions() {
        // Runs on the io scheduler because clearing is a database write; the caller gets no
        // completion signal.
        Completable.fromAction(() -> clearActions())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        OfflineActionCoordinator::logClearedActions,
                        Logger::e);
    }
}
