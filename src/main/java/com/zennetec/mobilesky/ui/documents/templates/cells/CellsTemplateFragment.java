/*
 * Shows a cells template as a list of cells and turns taps, checklist toggles, ratings, media
 * plays and attachment edits into view-model actions or write-backs. A fragment built with
 * newInstance carries a document id to be loaded, and one built with newStaticInstance carries an
 * already parceled template model. onCreate obtains the TemplateViewModel and, on first creation
 * only, binds the arguments and requests the load. onCreateView binds the layout, attaches the
 * footer and starts observing, and onViewCreated builds the CellsAdapter with this fragment as
 * every listener. Each template the view model publishes then fills both the adapter and the
 * footer.
 */
package com.zennetec.mobilesky.ui.documents.templates.cells;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.document.ActionCallback;
import activitystream.LinkSpanFactory;
import app.binding.BaseDocumentFragment;
import app.reportui.DocumentViewModel;
import app.binding.WriteBackConfirmDialog;
import app.cells.CellListener;
import app.databinding.CellBinding;
import app.deeplink.LinkRouter;
import app.deeplink.LocaleHelper;
import app.reportui.PhoneNumberOptionsDialog;
import app.reportui.TextFieldDialog;
import app.download.ResultCallback;
import app.attachments.FooterActionListener;
import app.attachments.FooterController;
import logging.Logger;
import app.activity.FragmentStackManagerProvider;
import app.blackberry.NotificationPresenter;
import app.offline2.OfflineHtmlRewriter;
import javax.inject.Provider;
import app.ui.swipe.ScrollSwipeInterceptor;
import app.support.NetworkMonitor;
import app.support.PageLoadTracker;
import app.theme.ColorScheme;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.core.activity.PreviewMediaActivity;
import com.zennetec.mobilesky.ui.core.views.PdfRecyclerView;
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack;
import com.zennetec.mobilesky.ui.params.ParamValuesBuilder;
import com.zennetec.mobilesky.utils.ActionManager;
import com.zennetec.mobilesky.utils.AlertSnackbars;
import com.zennetec.mobilesky.utils.FlexibleDividerDecoration;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.mobilesky.utils.ManagedLinkHandler;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.NowApiClient;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;
import com.zennetec.storage.FileStorage;
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionType;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.AttachmentActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.LinkActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.LocationActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.PhoneActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.RedirectionActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.cells.CellsTemplateModel;
import com.zennetec.sdk.rest.models.application.report.params.values.IntegerParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValueType;
import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue;
import com.zennetec.sdk.rest.models.general.Link;
import com.zennetec.sdk.rest.models.general.MediaModel;
import com.zennetec.sdk.rest.models.general.Phone;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;
import com.zennetec.sdk.rest.models.sgv.cells.CellType;
import com.zennetec.sdk.rest.models.sgv.cells.ChecklistCell;
import com.zennetec.sdk.rest.models.sgv.cells.MediaCell;
import com.zennetec.sdk.rest.models.sgv.cells.RatingCell;
import com.zennetec.sdk.rest.models.sgv.cells.TextCell;
import com.zennetec.sdk.rest.models.sgv.cells.TextValueCell;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CellsTemplateFragment extends BaseDocumentFragment implements CellListener, CellsAdapter.AttachmentListener, PhoneNumberOptionsDialog.PhoneNumberOptionListener, FooterActionListener, CellsAdapter.MediaActionListener, PdfRecyclerView.PdfPreviewListener, CellsAdapter.ChecklistListener, CellsAdapter.MediaClickListener, CellsAdapter.RatingListener {
    /**
     * Bound to each published template's footer in onTemplateChanged; its buttons decide whether
     * the view model is marked visible.
     */
    FooterController footerController;

    /**
     * Registered on the list both as an item-touch listener and as a scroll listener.
     */
    ScrollSwipeInterceptor recyclerListener;

    FileStorage storage;

    ColorScheme colorScheme;

    Provider<AnalyticsTracker2> analyticsProvider;

    OfflineHtmlRewriter htmlRewriter;

    Provider<ServerPropertiesPreferences> settingsProvider;

    LocaleHelper localeHelper;

    NowApiClient restClient;

    ServiceNow sdkClient;

    DocumentRepository documentRepository;

    NetworkMonitor connectivityMonitor;

    LinkRouter linkRouter;

    LinkSpanFactory linkSpanFactory;

    /**
     * Read once, when the adapter is built in setupRecyclerView.
     */
    Provider<String> currentDocumentId;

    NotificationPresenter notificationPresenter;

    private CellBinding binding;

    /**
     * Scoped to this fragment under the class's simple name; createViewModel returns this same
     * instance, which is null until onCreate runs.
     */
    private TemplateViewModel templateViewModel;

    ManagedLinkHandler managedLinkHandler;

    /**
     * Injected value handed to the adapter; it is separate from the DOCUMENT_CONTEXT argument that
     * loadTemplate passes to the view model.
     */
    String documentContext;

    IntentFactory intentFactory3;

    /**
     * Created in onViewCreated; onTemplateChanged writes into it, so it must exist before the
     * first template is delivered.
     */
    private CellsAdapter adapter;

    /**
     * Only the listener-taking constructor sets this, so it is null in a fragment built with the
     * no-argument constructor, and onTemplateChanged checks for that.
     */
    private BaseTemplateModel.TemplateListener templateListener;

    /**
     * The public no-argument form lets the framework recreate the fragment; it marks it embedded
     * but leaves templateListener null.
     */
    public CellsTemplateFragment() {
        markEmbedded();
    }

    /**
     * Runs only for instances for which isNonStatic holds. With no internet and offline mode not
     * enabled it shows the no-network error and returns before refreshDocument.
     */
    private void requestInitialLoad() {
        if (this.isNonStatic()) {
            boolean isOffline = !this.connectivityMonitor.hasInternet()
                    && !this.connectivity.isOfflineEnabled();
            if (isOffline) {
                this.showNoNetworkError();
                return;
            }
            this.templateViewModel.refreshDocument();
        }
    }

    /**
     * Builds an instance whose template is loaded later from the document id; it stores no
     * TEMPLATE_MODEL and no IS_STATIC flag, and wraps the parent's param values as a parcelable
     * list.
     */
    public static CellsTemplateFragment newInstance(String documentId, String parentDocumentId,
                                                    List<? extends ParamValue<?>> parentParamValues, String documentContext, String previousDocumentId, String masterItemId,
                                                    boolean parentHasHeader, BaseTemplateModel.TemplateListener listener) {
        CellsTemplateFragment fragment = new CellsTemplateFragment(listener);
        Bundle bundle = fragment.getArgumentsBundle();
        bundle.putString("DOCUMENT_ID", documentId);
        bundle.putString("PARENT_DOCUMENT_ID", parentDocumentId);
        bundle.putParcelable("PARENT_PARAM_VALUES", ParamValue.wrapParcelList(parentParamValues));
        bundle.putString("DOCUMENT_CONTEXT", documentContext);
        bundle.putString("PREVIOUS_DOCUMENT_ID", previousDocumentId);
        bundle.putString("MASTER_ITEM_ID", masterItemId);
        bundle.putBoolean("IS_PARENT_FORM_SCREEN_HAS_HEADER", parentHasHeader);
        fragment.setCachedArguments(bundle);
        return fragment;
    }

    /**
     * Builds an instance from a template model already in hand, parceled under TEMPLATE_MODEL with
     * IS_STATIC set to true; no document id or master item id is stored.
     */
    public static CellsTemplateFragment newStaticInstance(CellsTemplateModel templateModel,
                                                          String parentDocumentId, List<? extends ParamValue<?>> parentParamValues, String documentContext, String previousDocumentId, boolean parentHasHeader,
                                                          BaseTemplateModel.TemplateListener listener) {
        CellsTemplateFragment fragment = new CellsTemplateFragment(listener);
        Bundle bundle = fragment.getArgumentsBundle();
        bundle.putParcelable("TEMPLATE_MODEL",
                Parcels.wrap(templateModel));
        bundle.putString("PARENT_DOCUMENT_ID", parentDocumentId);
        bundle.putParcelable("PARENT_PARAM_VALUES", ParamValue.wrapParcelList(parentParamValues));
        bundle.putString("DOCUMENT_CONTEXT", documentContext);
        bundle.putBoolean("IS_STATIC", true);
        bundle.putString("PREVIOUS_DOCUMENT_ID", previousDocumentId);
        bundle.putBoolean("IS_PARENT_FORM_SCREEN_HAS_HEADER", parentHasHeader);
        fragment.setCachedArguments(bundle);
        return fragment;
    }

    /**
     * Both observers use the view's lifecycle owner, so a recreated view registers fresh ones.
     * Lifecycle-aware LiveData delivers only once that owner is started, which comes after
     * onViewCreated has created the adapter.
     */
    private void observeViewModel() {
        templateViewModel.getTemplateLiveData().observe(getViewLifecycleOwner(),
                model -> this.onTemplateChanged(model));
        templateViewModel.getPendingAction().observeEvent(getViewLifecycleOwner(),
                () -> this.notifyParentRefresh());
    }

    /**
     * A null or empty URL opens nothing.
     */
    private void openImagePreview(UrlModel uri) {
        if (uri != null && !uri.isEmpty()) {
            PreviewMediaActivity.start(getContext(), uri, PreviewMediaActivity.PreviewMediaType.IMAGE);
        }
    }

    /**
     * Only a parent fragment that implements ActionCallback is told; otherwise the event is
     * dropped.
     */
    private void notifyParentRefresh() {
        Fragment parent = getParentFragment();
        if (parent instanceof ActionCallback) {
            ((ActionCallback) parent).onPrimaryAction();
        }
    }

    /**
     * A null model or one of another template type clears the list and hides the view. A cells
     * model goes first to the listener, then to the adapter and the footer, and visibility then
     * follows whether the footer has any buttons.
     */
    private void onTemplateChanged(TemplateModel model) {
        if (model == null || model.getType() != TemplateType.CELLS) {
            this.adapter.updateCells(null);
            this.templateViewModel.setVisible(false);
            return;
        }

        CellsTemplateModel cellsModel = (CellsTemplateModel) model;
        BaseTemplateModel.TemplateListener listener = templateListener;
        if (listener != null) {
            listener.onTemplateLoaded(cellsModel);
        }

        this.adapter.updateCells(cellsModel);
        // The footer receives the visible cells along with the footer model, not only the footer.
        this.footerController.bind(cellsModel.getFooter(), cellsModel.getVisibleCells(), this);

        // A cells template whose footer has no buttons therefore still ends with
        // setVisible(false).
        this.templateViewModel.setVisible(this.footerController.hasButtons());
    }

    private void setupCells() {
        this.footerController.attachContainer(binding.container, this);
    }

    /**
     * Lower-cases the whole string and then upper-cases the first letter, for example "LOCATION"
     * becomes "location" and then "Location", the form that onCellSelected's switch compares
     * against.
     */
    private String capitalize(String str) {
        str = str.toLowerCase();
        return str.substring(0, 1).toUpperCase() + str.substring(1);
    }

    /**
     * The analytics provider may yield null, in which case the call is not tracked.
     */
    private void trackPhoneCall() {
        AnalyticsTracker2 tracker = this.analyticsProvider.get();
        if (tracker == null) {
            return;
        }
        tracker.trackPhoneCall();
    }

    /**
     * Spannable rating cells log the spannable-tap event, and every other rating type logs the
     * select-one event.
     */
    private void trackRatingTap(RatingCell cell) {
        AnalyticsTracker2 tracker = this.analyticsProvider.get();
        if (tracker == null) {
            return;
        }

        if (CellType.SPANNABLE_RATING == cell.getType()) {
            tracker.trackEvent(AnalyticsTracker2.EventName.SPANNABLE_TAP.getEventName());
        } else {
            tracker.trackEvent(AnalyticsTracker2.EventName.SELECT_ONE_TAP.getEventName());
        }
    }

    /**
     * An empty bundle is only logged, and the TEMPLATE_MODEL entry is unwrapped regardless.
     */
    private CellsTemplateModel getTemplateModel() {
        Bundle bundle = this.getArgumentsBundle();
        if (bundle.isEmpty()) {
            Logger.debug("Fragment without arguments");
        }
        return Parcels.unwrap(bundle.getParcelable("TEMPLATE_MODEL"));
    }

    /**
     * Needs an attached activity, from which it takes the main layout and the full-screen video
     * container. The navigation stack is passed as null when the activity is not a
     * FragmentStackManagerProvider, and the user is the view model's current value at this moment.
     */
    private void setupRecyclerView() {
        String currentId = this.currentDocumentId.get();
        View parent = getActivity().findViewById(
                R.id.activity_main);

        ViewGroup videoLayout = getActivity().findViewById(R.id.fullScreenVideoLayout);

        FragmentStackManagerProvider stackProvider = getActivity() instanceof FragmentStackManagerProvider ? (FragmentStackManagerProvider) getActivity() : null;

        DestinationStack fragmentStackManager = stackProvider != null ? stackProvider.getNavigatorProvider().get() : null;
        this.adapter = new CellsAdapter(this.connectivity, this.documentRepository, colorScheme,
                this.intentFactory3, this.managedLinkHandler,
                this.storage,
                getResources(), currentId, parent, videoLayout, this.htmlRewriter,
                this.documentContext, sdkClient.getOfflineManager(),
                this.localeHelper, this.createViewModel().getUser().getValue(),
                this.linkRouter, this.linkSpanFactory, fragmentStackManager);

        adapter.setMenuHandler(this);
        adapter.setAttachmentListener(this);
        adapter.setMediaActionListener(this);
        adapter.setMediaClickListener(this);
        adapter.setMediaClickListener(this);
        adapter.setChecklistListener(this);
        adapter.setPdfListener(this);
        adapter.setRatingListener(this);
        adapter.setLifecycleOwner(this);
        adapter.setPropertiesProvider(settingsProvider);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        FlexibleDividerDecoration dividerDecoration = new FlexibleDividerDecoration(
                getResources().getDrawable(R.drawable.shape_simple_line_divider), layoutManager.getOrientation());
        // No divider is drawn after the final cell.
        dividerDecoration.setSkipLastItem(true);
        binding.recyclerView.addItemDecoration(dividerDecoration);
        // Turning off change animations stops a cell that is updated in place from cross-fading;
        // the cast assumes the animator is a SimpleItemAnimator.
        if (binding.recyclerView.getItemAnimator() != null) {
            ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnItemTouchListener(recyclerListener);
        binding.recyclerView.addOnScrollListener(recyclerListener);

        // Every scroll-state change, including a return to idle, is reported to PageLoadTracker.
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                PageLoadTracker.INSTANCE.onScroll();
            }
        });
    }

    /**
     * When isNonStatic holds, the view model gets ids and param values and loads the template
     * itself; otherwise it gets the parceled model directly. onCreate calls this before
     * requestInitialLoad, so the parameters are in place when refreshDocument runs.
     */
    private void loadTemplate() {
        boolean isStatic = this.isNonStatic();
        if (isStatic) {
            this.templateViewModel.bindTemplateParams(this.getDocumentId(), this.getParentDocumentId(),
                    this.getParentParamValues(), this.getDocumentContext(),
                    this.getPreviousDocumentId(), this.getDestinationKey(), this.getMasterItemId(),
                    this.hasHeaderArgument());
            return;
        }
        this.templateViewModel.bindTemplateModel(this.getTemplateModel(),
                this.getParentDocumentId(), this.getParentParamValues(),
                this.getDocumentContext(), this.getPreviousDocumentId(), this.getDestinationKey(),
                this.hasHeaderArgument());
    }

    private boolean hasHeaderArgument() {
        Bundle bundle = this.getArgumentsBundle();
        if (bundle.isEmpty()) {
            Logger.debug("Fragment without arguments");
        }

        // A bundle without the key yields false.
        return bundle.getBoolean("IS_PARENT_FORM_SCREEN_HAS_HEADER", false);
    }

    /**
     * Finishes an attachment rename started by the EDIT_ATTACHMENT branch of onActionSelected, and
     * returns at once when no such rename is pending. The pending bundle is cleared before use, so
     * a repeated selection sends nothing. A non-string value gives an empty name, and the stored
     * extension is appended, for example "report" plus ".pdf" gives "report.pdf".
     */
    @Override
    public void onValueSelected(ParamValue paramValue) {
        super.onValueSelected(paramValue);
        WriteBackBundle cellView = this.templateViewModel.getCellView();
        if (cellView == null) {
            return;
        }
        this.templateViewModel.setCellView(null);

        final String fileName = paramValue.getType() == ParamValueType.STRING
                ? ((StringParamValue) paramValue).getString() : "";

        final Bundle bundle = cellView.getBundle();
        // Two params go out: the attachment id under the attachment field id, and the new file
        // name under the file-name field id.
        final List<ParamValue<?>> params = new ParamValuesBuilder()
                .addString(
                        bundle.getString("ATTACHMENT_FIELD_ID"),
                        bundle.getString("ATTACHMENT_ID"))
                .addString(
                        bundle.getString("FILE_NAME_FIELD_ID"),
                        fileName + bundle.getString("ATTACHMENT_EXTENSION"))
                .build();
        ActionManager.WriteBackAction action = cellView.getAction();
        action.setParams(params);
        onWriteBack(action);

    }

    public void setBusy(boolean busy) {
        this.templateViewModel.setBusy(busy);
    }

    /**
     * Only image media open a preview, and every other media type is ignored.
     */
    @Override
    public void onMediaAction(MediaModel media) {
        if (media.getType() == MediaModel.Type.IMAGE) {
            this.openImagePreview(media.getUrl());
        }
    }

    @Override
    public String getIdentifier() {
        return AnalyticsTracker2.ScreenType.CELLS.getValue();
    }

    /**
     * Does nothing when the cell has no action. Without write permission it shows an error
     * snackbar instead of writing. Otherwise the action is treated as a redirection, and the
     * write-back carries the list item id and the new boolean value.
     */
    @Override
    public void onChecklistItemChanged(ChecklistCell cell, String itemListId, boolean value, boolean hasWritePermission) {
        ActionModel action = cell.getAction();
        if (action == null) return;
        if (!hasWritePermission) {
            this.showSnackbar(AlertSnackbars.makeErrorAlert(this.getString(R.string.err_no_permission_checklist_edit)));
            return;
        }
        RedirectionActionModel redirectionActionModel = (RedirectionActionModel) action;
        Redirection redirection = redirectionActionModel.getRedirection();
        final ActionManager.WriteBackAction writeBackAction = this.createViewModel().getActionManager().createWriteBackAction(redirection, null, null);
        if (writeBackAction == null) {
            return;
        }
        final List<ParamValue<?>> params = new ParamValuesBuilder()
                .addString(cell.getListItemIdFieldId(), itemListId)
                .addBoolean(cell.getValueFieldId(), value)
                .build();
        writeBackAction.setParams(params);
        this.createViewModel().writeBack(writeBackAction, false);
    }

    /**
     * Records the URL as visited when a repository is present, then changes the cell model itself,
     * raising its play count by one and marking it fulfilled.
     */
    @Override
    public void onMediaClicked(MediaCell cell, UrlModel mediaUrl) {
        if (documentRepository != null) {
            documentRepository.addVisitedUrl(mediaUrl);
        }
        cell.setPlayCount(cell.getPlayCount() + 1);
        cell.setFulfilled(true);
    }

    @Override
    public void onFooterAction(ActionModel action) {
        // An attachment button offers the attachment options here; the other actions go to the view model.
        if (action != null && action.getType() == ActionType.ATTACHMENT) {
            this.startAttachmentAction((AttachmentActionModel) action);
        } else if (action != null) {
            this.performAction(action);
        }
    }

    /**
     * Acts only on text-value cells, and only when server properties exist and background
     * clipboard clearing is off. Cells whose valid action is a location read their text from
     * R.id.value, and others from R.id.tv_value; the view is then made selectable and focused.
     */
    @Override
    public void onCellClick(Cell cell, View view) {
        if (cell instanceof TextValueCell) {
            ServerPropertiesPreferences properties = ServiceNow.getInstance().getProperties();
            if (properties != null && !properties.isClearingClipboardInBackground()) {
                TextView textView;
                if (cell.hasValidAction() && cell.getAction() instanceof LocationActionModel) {
                    textView = view.findViewById(R.id.value);
                } else {
                    textView = view.findViewById(R.id.tv_value);
                }

                if (textView != null) {
                    textView.setTextIsSelectable(true);
                    textView.setSelectAllOnFocus(true);
                    textView.requestFocus();
                }
            }
        }
    }

    /**
     * Dialling is tracked and builds a call intent, while any other option builds an SMS intent. A
     * MAMBlockedException shows a data-leakage toast and stops. When no app resolves the intent, a
     * toast is shown instead of the chooser.
     */
    @Override
    public void onOptionSelected(PhoneNumberOptionsDialog.PhoneOption option, Phone phone) {
        final Context context = requireContext();

        Intent intent;
        try {
            if (PhoneNumberOptionsDialog.PhoneOption.DIAL_NUMBER == option) {
                trackPhoneCall();
                intent = intentFactory3.createCallIntent(phone);
            } else {
                intent = intentFactory3.createSmsIntent(phone);
            }
        } catch (IntentFactory.MAMBlockedException e) {
            Toast.makeText(context, R.string.data_leakage_prevented, Toast.LENGTH_LONG).show();
            return;
        }
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.chooser_title_universal)));
        } else {
            Toast.makeText(context, R.string.err_no_app_for_action, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The tap is tracked even when the cell has no action. With an action, a single integer param
     * is sent, for example a rating of 4 becomes IntegerParamValue(fieldId, 4L).
     */
    @Override
    public void onRatingChanged(RatingCell cell, int rating) {
        ActionModel action = cell.getAction();
        String fieldId = cell.getRatingFieldId();
        trackRatingTap(cell);
        if (action != null) {
            List<ParamValue<?>> params = new ArrayList<>(1);
            params.add(new IntegerParamValue(fieldId, (long) rating));
            performActionWithParams(action, params);
        }
    }

    /**
     * Throws when no REST client was injected. Progress updates are ignored, and on success the
     * result map is discarded and only onLoaded is signalled.
     */
    @Override
    public void loadPdfPreview(UrlModel pdfUrl, String itemId, PdfRecyclerView.PdfLoadCallback callback) {
        if (restClient == null) {
            throw new IllegalStateException("REST client not available");
        }

        restClient.startDownload(false, pdfUrl, new ResultCallback<Map<String, String>>() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(Map<String, String> result) {
                callback.onLoaded();
            }

            @Override
            public void onError(Exception error) {
                callback.onError(error);
            }
        }, itemId);
    }

    /**
     * Only instances for which isNonStatic holds notify an ActionCallback parent, through its
     * secondary action.
     */
    @Override
    protected void onUploadSuccess(String s) {
        boolean isStatic = this.isNonStatic();
        if (isStatic) {
            Fragment parentFrg = getParentFragment();
            if (parentFrg instanceof ActionCallback) {
                ((ActionCallback) parentFrg).onSecondaryAction();
            }
        }
    }

    /**
     * Proceeds only for redirection actions that have a redirection and yield a write-back action.
     * A delete sends the attachment id as the single param through a confirmation dialog, not
     * directly. An edit stores the action with its extras in the view model and opens a text
     * dialog prefilled with the current name, and onValueSelected later consumes that stored
     * bundle.
     */
    @Override
    public void onActionSelected(ActionModel action, AttachmentAdapter.AttachmentAction actionType, Bundle extras) {

        if (ActionType.REDIRECTION != action.getType()) {
            return;
        }
        Redirection redirection = ((RedirectionActionModel) action).getRedirection();
        if (redirection == null) {
            return;
        }
        final ActionManager.WriteBackAction writeBackAction = this.createViewModel().getActionManager().createWriteBackAction(
                redirection, null, null);
        if (writeBackAction == null) {
            return;
        }
        if (AttachmentAdapter.AttachmentAction.DELETE_ATTACHMENT == actionType) {
            final List<ParamValue<?>> params = Collections.singletonList(new StringParamValue(
                    extras.getString("ATTACHMENT_FIELD_ID"),
                    extras.getString("ATTACHMENT_ID")));
            writeBackAction.setParams(params);
            WriteBackConfirmDialog.showConfirmation(
                    this.getChildFragmentManager(), writeBackAction, this.getString(R.string.title_dialog_delete),
                    redirection.getConformationText(), redirection.getConfirmLabel(), redirection.getCancelLabel(),
                    R.style.BasicErrorDialog);
        }

        if (AttachmentAdapter.AttachmentAction.EDIT_ATTACHMENT == actionType) {
            final WriteBackBundle writeBackBundle = new WriteBackBundle(writeBackAction, extras);
            this.templateViewModel.setCellView(writeBackBundle);
            TextFieldDialog dialog = TextFieldDialog.newInstance(
                    extras.getString("ATTACHMENT_FIELD_ID"),
                    this.getString(R.string.edit_name), null,
                    extras.getString("ATTACHMENT_NAME"),
                    true, true);
            dialog.show(this.getChildFragmentManager(), "ModalTextField");
        }
    }

    /**
     * The view model is bound and loaded only when there is no saved state, and the bind comes
     * before the load request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.templateViewModel = new ViewModelProvider(this, viewModelFactory)
                .get(CellsTemplateFragment.class.getSimpleName(), TemplateViewModel.class);
        if (savedInstanceState == null) {
            this.loadTemplate();
            this.requestInitialLoad();
        }
    }

    /**
     * Binds the view model as the layout's cell variable and attaches the footer before observing.
     * The no-data label comes from server properties, and only when they are available.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cells, container, false);
        binding.setCell(templateViewModel);
        binding.setLifecycleOwner(this);
        this.setupCells();
        this.observeViewModel();
        if (settingsProvider.get() != null) {
            binding.titleView.setText(settingsProvider.get().getUiNoDataAvailableLabel());
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setupRecyclerView();
    }

    /**
     * Records the confirmation's label and reason when a tracker is available.
     */
    @Override
    public void onRedirect(String label, String reason) {
        AnalyticsTracker2 tracker = this.analyticsProvider.get();
        if (tracker == null) {
            return;
        }
        tracker.trackActionConfirmation(label, reason);
    }

    /**
     * Returns isEmbedded, which is always true for this class.
     */
    @Override
    public boolean canHandleBack() {
        return this.isEmbedded();
    }

    /**
     * Ignores cells without an action, and logs a field-action event with the capitalized action
     * type, for example PHONE becomes "Phone" and then "Call". A phone action opens the number
     * options dialog and stops there. Any other action is performed, and a link on a text cell
     * then raises its click count, marks it fulfilled and records the link URL.
     */
    @Override
    public void onCellSelected(Cell cell) {
        ActionModel action = cell.getAction();
        if (action == null) {
            return;
        }

        AnalyticsTracker2 tracker = analyticsProvider.get();
        if (tracker != null) {
            Map<String, String> eventData = new HashMap<>();
            String type = capitalize(action.getType().toString());
            // Analytics reports location and phone actions under their own button labels
            String trackerType = null;
            switch (type) {
                case "Location":
                    trackerType = "Address";
                    break;
                case "Phone":
                    trackerType = "Call";
                    break;
            }
            eventData.put(AnalyticsTracker2.EventKey.BUTTON_TYPE.getKey(),
                    trackerType != null ? trackerType : type);
            eventData.put(AnalyticsTracker2.EventKey.APPLET_NAME.getKey(),
                    tracker.getAppletName());
            tracker.logEvent(AnalyticsTracker2.EventName.FIELD_ACTION.getEventName(), eventData);
        }
        if (ActionType.PHONE == action.getType()) {
            PhoneActionModel phoneAction = (PhoneActionModel) action;
            PhoneNumberOptionsDialog dialog = PhoneNumberOptionsDialog.newInstance(phoneAction.getPhone(), colorScheme.getPrimaryColor());
            dialog.show(getChildFragmentManager(), PhoneNumberOptionsDialog.TAG);
            return;
        }

        this.performAction(action);

        if (action.getType() == ActionType.LINK && cell instanceof TextCell) {
            TextCell textCell = (TextCell) cell;
            textCell.setClickCount(textCell.getClickCount() + 1);
            textCell.setFulfilled(true);

            if (action instanceof LinkActionModel && documentRepository != null) {
                LinkActionModel linkAction = (LinkActionModel) action;
                Link link = linkAction.getLink();
                if (link != null) {
                    documentRepository.addVisitedUrl(link.getUrl());
                }
            }
        }
    }

    /**
     * The only constructor that keeps a template listener; both factory methods use it.
     */
    public CellsTemplateFragment(BaseTemplateModel.TemplateListener templateListener) {
        markEmbedded();
        this.templateListener = templateListener;
    }

    @Override
    protected boolean isEmbedded() {
        return true;
    }

    /**
     * Returns the existing TemplateViewModel rather than creating one.
     */
    @Override
    public DocumentViewModel createViewModel() {
        return this.templateViewModel;
    }

    /**
     * Returns null for every link.
     */
    @Override
    public UrlModel createUrlModel(String link) {
        return null;
    }
}
