/*
 * Holds the screen state for a server-defined document: openDocument or setDocument bind an id,
 * params and context, and refreshDocument fetches the document through a NetworkSource whose
 * results reach onDocumentResult, which either sets the template or posts an error title. The
 * template, name and busy streams are attached with observeForever or a MediatorLiveData and are
 * keyed to the current id, params and context. Their observers therefore have to be removed before
 * those change, and again in releaseDocument, which onCleared calls. A delayed main-thread
 * Runnable shows the loading flag only when no response has arrived in time, sharing
 * awaitingResponse with the response handlers. Subclasses fill in hooks such as onNoDocument,
 * applyServerFilters and refreshItem.
 */
package app.reportui;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import app.chart.ChartReportRepository;
import app.chart.EmptyStateCache;
import app.chart.FavoritesManager;

import app.notify.SessionGateway;

import app.result.StatusResult;
import app.result.ResultStatus;

import app.rest.RequestResult;

import app.support.NetworkSecurityUtils;

import app.binding.BaseDocumentViewModel;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.params.ParamValueUtils;
import com.zennetec.mobilesky.utils.ActionManager;
import com.zennetec.mobilesky.utils.ManagedLinkHandler;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.documents.EmptyStateModel;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import com.zennetec.sdk.rest.models.application.report.documents.filters.ServerFilters;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.responces.SGFilterResponse;

import java.util.List;
import java.util.Objects;

import app.floorlist.BooleanLiveData;
import app.floorlist.TriggerLiveData;
import app.floorlist.NetworkSource;

import io.reactivex.rxjava3.core.Single;

import javax.inject.Provider;

public abstract class DocumentViewModel extends BaseDocumentViewModel {
    protected Provider<AnalyticsTracker2> analyticsProvider;
    protected Provider<ServerPropertiesPreferences> propertiesProvider;

    protected Provider<EmptyStateCache> emptyStateProvider;

    protected ChartReportRepository chartManager;

    protected FavoritesManager dataManager;
    protected String documentId;
    protected List<? extends ParamValue<?>> params;
    protected String documentContext;

    /**
     * Document recorded by setPendingDocument; attachHost uses it for the action context only
     * while documentId is still empty.
     */
    protected String pendingDocumentId;
    protected List<? extends ParamValue<?>> pendingParams;
    protected String pendingDocumentContext;

    /**
     * True after openDocument and false after setDocument; onReload uses it to choose between
     * refetching and onNoDocument.
     */
    protected boolean useDocumentSource;
    /** When set, reloads go through reloadDocument rather than refreshItem. */
    protected boolean reloadPending;
    /**
     * Passed with redirectContext to every redirect and action; openDocument and setDocument fall
     * back to the document id when no title is given.
     */
    protected String redirectTitle;
    protected String redirectContext;

    /**
     * Set from LOADING results, from forceRefresh and from the delayed runnable; setBusy reads it
     * so the busy flag stays off while loading.
     */
    public BooleanLiveData loading = new BooleanLiveData();
    /**
     * True when the opened document's metadata has param fields that take user input;
     * getEmptyMessage reads it to choose between the no-results and no-data texts.
     */
    private final BooleanLiveData paramFields = new BooleanLiveData();
    /**
     * Carries the empty-state text or, after a failed fetch, the server's error message.
     */
    private final MutableLiveData<String> titleLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> templateTitle = new MutableLiveData<>();
    /**
     * Fed by connectivityLiveData only while bindNetworkSource was last called with true;
     * otherwise it keeps the value set there.
     */
    protected final MediatorLiveData<Boolean> busyState = new MediatorLiveData<>();
    protected final MutableLiveData<String> nameLiveData = new MutableLiveData<>();
    private final MutableLiveData<EmptyStateModel> emptyStateLiveData = new MutableLiveData<>();
    protected TriggerLiveData errorState = new TriggerLiveData();
    /** Connected is the inverse of the offline-mode flag. */
    private final LiveData<Boolean> connectivityLiveData = Transformations.map(offlineMode.getOfflineState(), offline -> !offline);
    /**
     * Starts true so the toggle is enabled until setToggleEnabled changes it.
     */
    private final MutableLiveData<Boolean> toggleLiveData = new MutableLiveData<>(true);
    private final BooleanLiveData hasEmptyState = new BooleanLiveData();

    /**
     * Null until the first openDocument, so refreshDocument returns early and getDocumentState
     * returns null before that; replaced whenever the id or params change.
     */
    private NetworkSource<FullDocumentNetworkModel> documentSource;
    private NetworkSource<SGFilterResponse> filterSource;
    /**
     * When false, no template observer is attached by openDocument, setDocument or
     * setObserveChanges.
     */
    private boolean observeChanges = true;
    /**
     * One-shot: the next refresh that passes the guards clears it and shows loading at once
     * instead of after the delay.
     */
    private boolean forceRefresh = false;
    /**
     * One-shot: swallows exactly one refresh that passes the connectivity, source and expiry
     * checks.
     */
    private boolean skipNextLoad = false;
    /**
     * Starts true; cleared by a response, an error or a received template. It is read by the
     * delayed runnable on the main looper.
     */
    private volatile boolean awaitingResponse = true;

    private String description = "";

    /**
     * The single observer on the current document's update-message stream; it forwards names to
     * nameLiveData.
     */
    private Observer<String> nameObserver;
    /**
     * Created lazily on the main looper by the first refresh and dropped in onCleared.
     */
    private Handler handler;
    private Runnable refreshRunnable;

    /**
     * Attached to templateLiveData in the constructor for the ViewModel's life; only
     * removeTitleObserver detaches it.
     */
    private final Observer<TemplateModel> titleObserver;
    /**
     * Kept as a field so the same instance can be removed from the repository by
     * removeTemplateObserver.
     */
    private final Observer<TemplateModel> templateObserver = this::setTemplate;

    /**
     * Posts the initial empty-state title and then starts mirroring every non-null template's
     * title into templateTitle.
     */
    public DocumentViewModel(Application application, DocumentRepository documentRepo,
        ServiceNow sdk, OfflineModeController offlineModeController, ManagedLinkHandler linkHandler, Provider<AnalyticsTracker2> analyticsProvider, Provider<ServerPropertiesPreferences> propertiesProvider, ChartReportRepository reportRepository, FavoritesManager dataManager, Provider<EmptyStateCache> emptyStateProvider, SessionGateway sessionGateway) {
        super(application, documentRepo, sdk, offlineModeController, linkHandler, sessionGateway);
        this.analyticsProvider = analyticsProvider;
        this.propertiesProvider = propertiesProvider;
        this.chartManager = reportRepository;
        this.dataManager = dataManager;
        this.emptyStateProvider = emptyStateProvider;

        resolveTitle();
        this.titleObserver = model -> {
            this.updateTitle(model);
        };

        templateLiveData.observeForever(titleObserver);
    }

    /**
     * Body of the delayed runnable; does nothing once a response has cleared awaitingResponse, so
     * a fast reply never flashes the indicator.
     */
    private void showLoadingIfAwaiting() {
        if (awaitingResponse) {
            loading.setValue(true);
        }
    }

    /**
     * Clears the flag and cancels the pending runnable before handling the result, so the
     * indicator cannot appear after data has arrived.
     */
    private void onResponseReceived(RequestResult<FullDocumentNetworkModel> response) {
        awaitingResponse = false;
        if (handler != null) {
            handler.removeCallbacks(refreshRunnable);
        }
        onDocumentResult(response);
    }

    /**
     * Uses postValue, so it can run off the main thread; a null template leaves the last subtitle
     * in place.
     */
    private void updateTitle(TemplateModel model) {
        if (model != null) {
            templateTitle.postValue(getTemplateTitle());
        }
    }

    /**
     * Inverts connectivity into the busy flag, for example offline true gives connected false and
     * busy true; null values are ignored.
     */
    private void updateEnabled(Boolean enabled) {
        if (enabled != null) {
            busyState.setValue(!enabled);
        }
    }

    /**
     * No-op without an id. Registers with observeForever, so each call must be paired with
     * removeTemplateObserver using the same id, params and context.
     */
    private void observeTemplate() {
        if (TextUtils.isEmpty(documentId)) {
            return;
        }

        documentRepository.getTemplateLiveData(documentId, params, documentContext).observeForever(templateObserver);
    }

    /**
     * Detaches templateObserver; it must run before id, params or context change or the old key
     * keeps the observer.
     */
    private void removeTemplateObserver() {
        if (TextUtils.isEmpty(documentId)) {
            return;
        }

        documentRepository.removeTemplateObserver(documentId, params, documentContext, templateObserver);
    }

    /**
     * Prefers the server's no-data label and falls back to getEmptyMessage when the label is empty
     * or the properties provider yields null.
     */
    private void resolveTitle() {
        if (propertiesProvider.get() != null) {
            String documentTitle = propertiesProvider.get().getUiNoDataAvailableLabel();
            if (TextUtils.isEmpty(documentTitle)) {
                documentTitle = getEmptyMessage();
            }

            titleLiveData.postValue(documentTitle);
        } else {
            titleLiveData.postValue(getEmptyMessage());
        }
    }

    /**
     * Supplier for documentSource; it reads documentId, params and documentContext each time it
     * runs, so a request uses whatever values are current then.
     */
    public Single<FullDocumentNetworkModel> getDocument() {
        return documentRepository.requestDocument(documentId, params, documentContext);
    }

    /**
     * Online documents opened with openDocument are refetched; a document bound with setDocument
     * goes to the onNoDocument hook instead.
     */
    protected void onReload() {
        if (useDocumentSource) {
            refreshDocument();
        } else {
            onNoDocument();
        }
    }

    protected void onNoDocument() {

    }

    /** Hook for the screen coming back to the foreground: the document is fetched again unless it was just fetched. */
    protected void onResume() {
        onReload();
    }

    /** Hook to refresh the shown item; a plain document has none. */
    protected void refreshItem() {
    }

    /** Hook run when the busy flag changes. */
    protected void onBusyChanged(boolean busy) {
    }

    public String getDescription() {
        return description;
    }

    /**
     * Chooses the text by whether the document takes user input, since then an empty result means
     * the inputs matched nothing.
     */
    protected String getEmptyMessage() {
        return paramFields.isTrue() ? getApplication().getString(R.string.no_results_found) : getApplication().getString(R.string.no_data_found);
    }

    public DocumentMetadata getDocumentMetadata() {
        return documentRepository.getDocumentMetadata(documentId);
    }

    public String getDocumentName() {
        DocumentMetadata metadata = getDocumentMetadata();
        return metadata != null ? metadata.getName() : null;
    }

    /**
     * Builds a new mapped LiveData on each call, so callers should keep the returned instance;
     * returns null before any openDocument.
     */
    protected LiveData<StatusResult> getDocumentState() {
        if (documentSource != null) {
            return Transformations.map(documentSource.getLiveData(), RequestResult::getStatus);
        }

        return null;
    }

    public MutableLiveData<EmptyStateModel> getEmptyStateLiveData() {
        return emptyStateLiveData;
    }

    public LiveData<String> getTitleLiveData() {
        return titleLiveData;
    }

    public BooleanLiveData getProgressLiveData() {
        return loading;
    }

    public BooleanLiveData getHasEmptyState() {
        return hasEmptyState;
    }

    public MutableLiveData<Boolean> getToggleLiveData() {
        return toggleLiveData;
    }

    public MediatorLiveData<Boolean> getBusyLiveData() {
        return busyState;
    }

    /**
     * Returns the repository's loading-state stream, which resetNetworkState sets to false.
     */
    public LiveData<Boolean> getOnlineStatus() {
        return documentRepository.getLoadingState();
    }

    public LiveData<String> getNameLiveData() {
        return nameLiveData;
    }

    public String getRedirectContext() {
        return redirectContext;
    }

    public String getRedirectTitle() {
        return redirectTitle;
    }

    public String getTemplateTitle() {
        TemplateModel template = getCurrentTemplate();
        return template != null ? template.getTitle() : null;
    }

    public MutableLiveData<String> getSubtitleLiveData() {
        return templateTitle;
    }

    public TriggerLiveData getErrorState() {
        return errorState;
    }

    public void openRedirection(Redirection redirection) {
        actionManager.redirect(redirection, getRedirectTitle(), getRedirectContext());
    }

    /**
     * Replaces filterSource on each call and routes its results to onFiltersResult.
     */
    public void loadFilters(String context) {
        filterSource = documentRepository.getLazyServerFilters(context);
        filterSource.observe(this::onFiltersResult);
    }

    /**
     * The redirect title is set even when the id is empty, and then the method stops. Otherwise it
     * marks the document for refetching, binds busy to connectivity when unassigned is true,
     * refreshes param-field state and title, and rebuilds observers only for a new id or params.
     */
    public void openDocument(String documentId, List<? extends ParamValue<?>> params, String context, String title, boolean unassigned) {
        redirectTitle = title != null ? title : documentId;

        if (TextUtils.isEmpty(documentId)) {
            return;
        }

        // Example: same id and params with a new context gives true here, so the observer is
        // removed under the old context and re-added under the new one by the else-if branch
        // below.
        boolean templateKeyChanged = observeChanges && (!TextUtils.equals(this.documentId, documentId) ||
            !Objects.equals(this.params, params) || !TextUtils.equals(this.documentContext, context));
        if (templateKeyChanged) {
            removeTemplateObserver();
        }

        this.documentContext = context;
        useDocumentSource = true;
        bindNetworkSource(unassigned);

        // Reads metadata for the incoming id, not the stored one, since the stored fields are only
        // updated later.
        DocumentMetadata metadata = documentRepository.getDocumentMetadata(documentId);
        List fields = metadata != null ? metadata.getParamFields() : null;
        paramFields.setValue(ParamValueUtils.hasUserInput(fields));

        resolveTitle();

        // Source, template observer and name observer are rebuilt only when id or params change;
        // reopening the same document keeps the existing ones but still updates context and title,
        // and moves the template observer to a new context.
        if (!TextUtils.equals(this.documentId, documentId) ||
            !Objects.equals(this.params, params)) {
            // Uses the old id before it is overwritten, so the previous document's name observer
            // is detached.
            documentRepository.removeUpdateMessageObserver(this.documentId, nameObserver);
            this.documentId = documentId;
            this.params = params;

            documentSource = new NetworkSource<>(this::getDocument);
            if (observeChanges) {
                observeTemplate();
            }

            // Names are observed only while online; offline, nameObserver keeps the previous
            // instance, which was just detached.
            if (!offlineMode.isOfflineValue()) {
                // Only one name observer is kept; the earlier one was removed from the previous
                // document above.
                nameObserver = nameLiveData::postValue;
                documentRepository.getUpdateMessageLiveData(documentId).observeForever(nameObserver);
            }

            // Points the action manager at the new id, params and context.
            registerDocument();
        } else if (templateKeyChanged) {
            observeTemplate();
        }
    }

    /**
     * Only stores the values; nothing is fetched or observed until a later open.
     */
    public void setPendingDocument(String documentId, List<? extends ParamValue<?>> params, String context) {
        pendingDocumentId = documentId;
        pendingParams = params;
        pendingDocumentContext = context;
    }

    /**
     * Unlike openDocument, this re-registers the template observer even when nothing changed,
     * creates no document source, and unbinds busy from connectivity. It also sets
     * useDocumentSource false, so onReload calls onNoDocument.
     */
    public void setDocument(String documentId, List<? extends ParamValue<?>> params, String context, String title) {
        if (observeChanges) {
            removeTemplateObserver();
        }
        this.documentId = documentId;
        this.params = params;
        this.documentContext = context;
        redirectTitle = title != null ? title : documentId;
        useDocumentSource = false;

        bindNetworkSource(false);
        if (observeChanges) {
            observeTemplate();
        }
    }

    /**
     * Hook run when the screen's document id, params, context or title change; binds them as
     * setDocument does.
     */
    public void onDocumentParamsChanged(String documentId, List<? extends ParamValue<?>> params, String context, String title) {
        setDocument(documentId, params, context, title);
    }

    /**
     * Passes the stored document key with the new context and items to the repository's item
     * defaults.
     */
    public void updateDocumentValues(String context, String items) {
        documentRepository.updateItemDefaults(this.documentId, this.params, this.documentContext, context, items);
    }

    /**
     * The opened document takes priority for the action context; the pending one is used only
     * while no document id is set.
     */
    @Override
    public void attachHost(Fragment fragment, String redirectContext) {
        super.attachHost(fragment, redirectContext);
        if (!TextUtils.isEmpty(documentId)) {
            actionManager.setActionContext(documentId, params, documentContext);
        } else if (!TextUtils.isEmpty(pendingDocumentId)) {
            actionManager.setActionContext(pendingDocumentId, pendingParams, pendingDocumentContext);
        }
    }

    @Override
    public void runAction(ActionModel model) {
        actionManager.executeActionSimple(model, null, getRedirectTitle(), getRedirectContext());
    }

    /**
     * Guards run in order: connectivity error, missing source, unexpired fetch, then the one-shot
     * skip. Only then is busy cleared and the fetch observed.
     */
    public void refreshDocument() {
        // Offline mode reads the document from the offline cache; online without internet it is an error.
        if (!offlineMode.isOfflineValue() && !NetworkSecurityUtils.isLegacyEnabled(getApplication())) {
            errorState.trigger();
            return;
        }

        if (documentSource == null) {
            return;
        }

        // The expiry check is keyed by pendingParams rather than params.
        if (!documentRepository.isFetchExpired(documentId, pendingParams, documentContext)) {
            return;
        }

        if (skipNextLoad) {
            skipNextLoad = false;
            return;
        }

        // setBusy(false) clears busy before the new fetch regardless of the loading state.
        setBusy(false);
        awaitingResponse = true;

        // Cancels any runnable from an earlier refresh so only one delayed indicator is pending.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        } else if (refreshRunnable != null) {
            handler.removeCallbacks(refreshRunnable);
        }

        if (forceRefresh) {
            forceRefresh = false;
            loading.setValue(true);
            // This path skips onResponseReceived, so awaitingResponse is cleared only by
            // onDocumentResult on an error or a received template.
            documentSource.observe(this::onDocumentResult);
        } else {
            // The loading indicator appears only if no response arrived within the delay
            refreshRunnable = () -> {
                showLoadingIfAwaiting();
            };

            // Example: a response after 800 ms cancels the runnable and no indicator shows; a
            // response after 2000 ms lets the indicator show at 1500 ms until onDocumentResult
            // sets loading from the status.
            handler.postDelayed(refreshRunnable, 1500);
            documentSource.observe(response -> {
                onResponseReceived(response);
            });
        }
    }

    /**
     * Loading mirrors the LOADING status. An error posts the server message, or the default title
     * when it is empty. A template is applied and ends the wait. Any other result, such as LOADING
     * or empty data, sets busy from whether the current template is empty, which setBusy
     * suppresses while loading.
     */
    protected void onDocumentResult(RequestResult<FullDocumentNetworkModel> response) {
        if (response != null) {
            StatusResult status = response.getStatus();
            boolean isLoading = status.getStatus() == ResultStatus.LOADING;
            loading.setValue(isLoading);

            if (response.isError()) {
                awaitingResponse = false;
                String error = status.getMessage();
                if (!TextUtils.isEmpty(error)) {
                    titleLiveData.postValue(error);
                } else {
                    resolveTitle();
                }

                setBusy(isTemplateEmpty());

                return;
            }

            FullDocumentNetworkModel model = response.getData();
            if (model != null) {
                FullDocumentNetworkModel.Content content = model.getContent();
                if (content != null) {
                    TemplateModel templateModel = content.getTemplate();
                    if (templateModel != null) {
                        setTemplate(templateModel);
                        awaitingResponse = false;
                        return;
                    }
                }
            }

            setBusy(isTemplateEmpty());
        }
    }

    /**
     * Skipped when the base has no action manager yet; attachHost sets the context later in that
     * case.
     */
    protected void registerDocument() {
        if (actionManager != null) {
            actionManager.setActionContext(documentId, params, documentContext);
        }
    }

    /**
     * Mirrors the loading status into loading, sets the write-back busy flag only on ERROR, and
     * hands any server filters to applyServerFilters.
     */
    protected void onFiltersResult(RequestResult<SGFilterResponse> response) {
        if (response != null) {
            StatusResult status = response.getStatus();
            boolean isLoading = status.getStatus() == ResultStatus.LOADING;
            loading.setValue(isLoading);

            boolean isError = status.getStatus() == ResultStatus.ERROR;
            setWriteBackBusy(isError);

            SGFilterResponse data = response.getData();
            if (data != null) {
                ServerFilters filters = data.getServerFilters();
                if (filters != null) {
                    applyServerFilters(filters);
                }
            }
        }
    }

    protected void applyServerFilters(ServerFilters filters) {

    }

    /**
     * Removes the title, template and name observers; the template observer is found by the
     * current id, params and context, so this must run before they change.
     */
    public void releaseDocument() {
        removeTitleObserver();
        removeTemplateObserver();
        documentRepository.removeUpdateMessageObserver(documentId, nameObserver);
    }

    public void removeTitleObserver() {
        if (titleObserver != null) {
            templateLiveData.removeObserver(titleObserver);
        }
    }

    public void resetNetworkState() {
        documentRepository.setLoadingState(false);
    }

    /**
     * Only a document whose metadata says CHART updates the chart repository; missing metadata or
     * another type leaves it unchanged.
     */
    public void updateChartTemplate(String documentId) {
        DocumentMetadata metadata = documentRepository.getDocumentMetadata(documentId);
        if (metadata != null && metadata.getTemplateType() != null && metadata.getTemplateType() == TemplateType.CHART) {
            chartManager.setDocumentId(documentId);
        }
    }

    /**
     * Cancels the pending runnable first so it cannot set loading after the ViewModel is cleared,
     * then drops all observers.
     */
    @Override
    protected void onCleared() {
        if (handler != null && refreshRunnable != null) {
            handler.removeCallbacks(refreshRunnable);
        }

        handler = null;
        refreshRunnable = null;
        releaseDocument();
        super.onCleared();
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDocumentContext(String context) {
        documentContext = context;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    /**
     * Busy is allowed only while not loading: with loading true, setBusy(true) passes false to the
     * base; with loading false it passes true.
     */
    @Override
    protected void setBusy(boolean busy) {
        busy = !loading.isTrue() && busy;
        super.setBusy(busy);
    }

    /**
     * Hook for subclasses that hold a one-shot pending action: drops it. Does nothing here.
     */
    protected void clearPendingAction() {
    }

    public void setToggleEnabled(boolean enabled) {
        toggleLiveData.setValue(enabled);
    }

    public void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    /**
     * Applies the change at once, attaching or detaching the template observer for the current
     * key.
     */
    protected void setObserveChanges(boolean observeChanges) {
        this.observeChanges = observeChanges;

        if (observeChanges) {
            observeTemplate();
        } else {
            removeTemplateObserver();
        }
    }

    /**
     * One-shot: the next refresh that passes the earlier guards consumes it.
     */
    public void setSkipNextLoad(boolean skipNextLoad) {
        this.skipNextLoad = skipNextLoad;
    }

    public void setRedirectTitle(String title) {
        redirectContext = title;
    }

    /**
     * Sets busy to allowConnectivity first, then drops any earlier connectivity source. When
     * allowed, it re-adds the source so busy follows !connected. For example, being online gives
     * busy false once the mediator is active.
     */
    protected void bindNetworkSource(boolean allowConnectivity) {
        busyState.setValue(allowConnectivity);
        busyState.removeSource(connectivityLiveData);

        if (allowConnectivity) {
            LiveData<Boolean> connectionStatus = connectivityLiveData;
            busyState.addSource(connectionStatus, enabled -> {
                updateEnabled(enabled);
            });
        }
    }

    /**
     * Does nothing for an empty id or when the provider yields no cache; hasEmptyState is posted
     * on every call that gets past this check.
     */
    protected void updateEmptyState(String documentId) {
        EmptyStateCache emptyStateCache = emptyStateProvider.get();

        if (!TextUtils.isEmpty(documentId) && emptyStateCache != null) {
            EmptyStateModel model = emptyStateCache.getEmptyState(documentId);
            // Only a changed model is posted; hasEmptyState always needs it non-null and non-empty.
            if (!Objects.equals(model, emptyStateLiveData.getValue())) {
                emptyStateLiveData.postValue(model);
                hasEmptyState.postValue(model != null && !model.isEmpty());
            } else {
                hasEmptyState.postValue(model != null && !model.isEmpty());
            }
        }
    }
}
