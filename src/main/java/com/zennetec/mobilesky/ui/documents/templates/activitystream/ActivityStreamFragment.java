/*
 * Shows an activity stream as an embedded document screen, with buttons to add a work note or an
 * additional comment and to capture photos or videos. A factory method stores the arguments, and
 * onCreate gets the view model. On first creation, onCreateView opens or sets the document. It
 * then observes the template LiveData, whose value reaches onTemplateModelLoaded. That method
 * stores the custom redirections, fills the adapter and calls buildMenuItems, which turns on the
 * note and upload flags and hands photo and video items to the BottomSheetMenu host. A note goes
 * out through AddWorkNotesActivity, returns through onActivityResult and saveComment, and is
 * posted by submitRedirection, whose completion callback handleBackRequest reloads the stream.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import activitystream.ActivityStreamAdapter;
import activitystream.ActivityStreamData;
import app.document.ActionCallback;
import app.document.QuickActionsDialogFragment;
import app.databinding.FragmentActivityStreamBinding;
import app.activity.FragmentStackManagerProvider;
import app.support.NetworkMonitor;
import app.reportui.DocumentFragment;
import app.reportui.DocumentViewModel;
import app.theme.ColorScheme;

import com.google.gson.Gson;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.input.AddWorkNotesActivity;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.input.AddWorkNotesActivity.CommentType;
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ActivityStreamGroup;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ActivityStreamTemplateModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.general.Mention;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.models.general.UrlModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.Logger;

import org.parceler.Parcels;

public class ActivityStreamFragment extends DocumentFragment {
    /**
     * Request code used when starting AddWorkNotesActivity; onActivityResult saves a comment only
     * for this code, and results with any other code reach only the superclass.
     */
    private static final int REQUEST_CODE_WORK_NOTE = 101;

    /**
     * Host that receives the bottom sheet items; onAttach sets it, and buildMenuItems calls it
     * without a null check.
     */
    private BottomSheetMenu callbacks;

    //region Bindings
    javax.inject.Provider<AnalyticsTracker2> analyticsProvider;
    /**
     * These fields are package-visible so ActivityStreamFragmentMembersInjector can assign them;
     * onCreateView and setupRecyclerView dereference adapter, serviceNow and themeColors, so
     * injection has to happen before the view is built.
     */
    ActivityStreamAdapter adapter;
    Gson gson;
    ServiceNow serviceNow;
    ColorScheme themeColors;
    /**
     * This field hides the superclass field of the same name; ensureOnline and refreshAttachments
     * read offline mode from super.connectivity and internet state from this one.
     */
    NetworkMonitor connectivity;
    private FragmentActivityStreamBinding binding;
    private ActivityStreamViewModel viewModel;
    //endregion

    private boolean userVisible;

    /**
     * Set only by the two-argument constructor, so it stays null when the no-argument constructor
     * is used, as on system recreation; onTemplateModelLoaded skips it when null.
     */
    private BaseTemplateModel.TemplateListener templateListener;

    /**
     * Run by the icon image click; while it is null that click does nothing at all.
     */
    private com.zennetec.mobilesky.ui.documents.templates.activitystream.ActionCallback closeListener;

    /**
     * Null until a template loads; openAddWorkNote, saveComment and buildMenuItems all treat null
     * as "no note actions".
     */
    private ActivityStreamTemplateModel.CustomRedirections customRedirections;

    //region Methods
    //region Lifecycle methods
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Check if the parent fragment implements our callback interface.
        Fragment parentFragment = getParentFragment();
        // A parent fragment that implements the menu interface wins over the activity, even when
        // the activity also implements it.
        if (parentFragment instanceof BottomSheetMenu) {
            this.callbacks = (BottomSheetMenu) parentFragment;
        } else if (context instanceof BottomSheetMenu) {
            // Otherwise the hosting activity has to implement it.
            this.callbacks = (BottomSheetMenu) context;
        } else {
            // Attaching with no host fails at once rather than later in buildMenuItems.
            throw new RuntimeException(BottomSheetMenu.class.getSimpleName() + " not found!");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // viewModelFactory comes from the superclass; the instance is scoped to this fragment and
        // survives configuration changes.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ActivityStreamViewModel.class);

        // This builds menu items here only if setUserVisibleHint(true) ran before creation; no
        // template may be loaded yet, so only flags for data already present get set.
        refreshIfVisible();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_activity_stream, container, false);
        binding.setActivityStreamViewModel(viewModel);
        // Needed so LiveData bound in the layout updates the views.
        binding.setLifecycleOwner(this);

        boolean savedStateExists = savedInstanceState != null;

        // Don't fetch the activity stream when a fragment is recreated e.g. after screen orientation change.
        if (!savedStateExists) {
            // After recreation the retained view model already holds the document, so rebinding it
            // would start a second load.
            bindViewModelData();
        }

        // The adapter gets the navigation stack only when the activity provides one; otherwise
        // dispatchMenuAction is never called.
        if (getActivity() instanceof FragmentStackManagerProvider) {
            FragmentStackManagerProvider fragmentStackManagerProvider = (FragmentStackManagerProvider) getActivity();
            DestinationStack mFragmentStackManager = fragmentStackManagerProvider.getNavigatorProvider().get();
            adapter.dispatchMenuAction(mFragmentStackManager);
        }

        observeViewModel();

        setupRecyclerView();
        setClickListeners();
        applyIconTint();

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Don't fetch the activity stream when a fragment is recreated e.g. after screen orientation change.
        boolean savedStateExists = savedInstanceState != null;

        // Static templates arrive in the arguments, so only non-static ones are refreshed, and
        // only on first creation.
        if (!savedStateExists && isNonStatic()) {
            refreshAttachments();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
    //endregion

    //region Initializers
    @Override
    protected boolean isEmbedded() {
        // Because this is always true, bindViewModelData passes false as the last openDocument
        // argument.
        return true;
    }

    @Override
    public String getIdentifier() {
        return AnalyticsTracker2.ScreenType.ACTIVITY_STREAM.getValue();
    }

    /**
     * Reports each row to accessibility services as a one-column collection cell, so screen
     * readers can announce its position and whether it is a header.
     */
    private class AccessibleLinearLayoutManager extends LinearLayoutManager {

        AccessibleLinearLayoutManager() {
            super(ActivityStreamFragment.this.getActivity());
        }

        @Override
        public void onInitializeAccessibilityNodeInfoForItem(RecyclerView.Recycler recycler, RecyclerView.State state, View host, AccessibilityNodeInfoCompat info) {
            ViewGroup.LayoutParams lp = host.getLayoutParams();
            // Views whose layout params are not RecyclerView params fall back to the default node
            // info.
            if (!(lp instanceof RecyclerView.LayoutParams)) {
                super.onInitializeAccessibilityNodeInfoForItem(recycler, state, host, info);
                return;
            }

            // The item at adapter position 3 is reported as row 3 with span 1 at column 0 with
            // span 1; it is marked as a heading only when the view id is headerContainer.
            info.setCollectionItemInfo(AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(getPosition(host), 1, 0, 1, host.getId() == R.id.headerContainer, false));
        }
    }

    // region setUp methods
    private void setupRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new AccessibleLinearLayoutManager();
        binding.itemRecyclerView.setLayoutManager(layoutManager);

        // Without a user repository, neither the binding nor the adapter gets a current user.
        if (serviceNow.getUserRepository() != null) {
            binding.setUser(serviceNow.getUserRepository().getUserModel());
            adapter.setCurrentUser(serviceNow.getUserRepository().getUserModel());
        }

        binding.itemRecyclerView.setAdapter(adapter);
    }

    /**
     * The pending document is the parent document with this document's params. A non-static screen
     * then loads through openDocument, while a static one is given its document identity and the
     * template unwrapped from the arguments.
     */
    private void bindViewModelData() {
        viewModel.setPendingDocument(getParentDocumentId(), getDocumentParams(), null);
        viewModel.setRedirectTitle(getDestinationKey());
        viewModel.setSelectedItemId(getMasterItemId());

        if (isNonStatic()) {
            viewModel.openDocument(getDocumentId(), getDocumentParams(), getDocumentContext(), getPreviousDocumentId(), !isEmbedded());
        } else {
            viewModel.setDocument(getDocumentId(), getDocumentParams(), getDocumentContext(), getPreviousDocumentId());
            viewModel.setTemplate(getTemplateArgument());
        }
    }

    /**
     * Offline mode counts as usable even without internet; otherwise the user sees the no-network
     * error and nothing reloads.
     */
    private void refreshAttachments() {
        if (super.connectivity.isOfflineEnabled() || connectivity.hasInternet()) {
            viewModel.refreshDocument();
        } else {
            showNoNetworkError();
        }
    }

    /**
     * Stores identifiers and wrapped param lists with setCachedArguments. The two listeners are
     * held only in fields, so they do not survive recreation.
     */
    public static ActivityStreamFragment newInstanceForDocument(String documentId,
                                                                List<? extends ParamValue<?>> params,
                                                                String parentDocumentId,
                                                                List<? extends ParamValue<?>> parentParamValues,
                                                                String documentContext,
                                                                String previousDocumentId,
                                                                BaseTemplateModel.TemplateListener templateListener,
                                                                com.zennetec.mobilesky.ui.documents.templates.activitystream.ActionCallback closeListener) {
        ActivityStreamFragment fragment = new ActivityStreamFragment(templateListener, closeListener);

        Bundle arguments = new Bundle();
        arguments.putString("DOCUMENT_ID", documentId);
        arguments.putParcelable("DOCUMENT_PARAMS", ParamValue.wrapParcelList(params));
        arguments.putString("PARENT_DOCUMENT_ID", parentDocumentId);
        arguments.putParcelable("PARENT_PARAM_VALUES", ParamValue.wrapParcelList(parentParamValues));
        arguments.putString("DOCUMENT_CONTEXT", documentContext);
        arguments.putString("PREVIOUS_DOCUMENT_ID", previousDocumentId);

        fragment.setCachedArguments(arguments);
        return fragment;
    }

    /**
     * Unlike the document factory, this stores the template itself, keeps the document id under
     * PARENT_DOCUMENT_ID, sets IS_STATIC, and puts no DOCUMENT_ID.
     */
    public static ActivityStreamFragment newInstanceForStaticTemplate(ActivityStreamTemplateModel templateModel,
                                                                      String documentId,
                                                                      String previousDocumentId,
                                                                      BaseTemplateModel.TemplateListener templateListener,
                                                                      com.zennetec.mobilesky.ui.documents.templates.activitystream.ActionCallback closeListener) {
        ActivityStreamFragment fragment = new ActivityStreamFragment(templateListener, closeListener);

        Bundle arguments = new Bundle();
        arguments.putParcelable("TEMPLATE_MODEL", Parcels.wrap(templateModel));
        arguments.putString("PARENT_DOCUMENT_ID", documentId);
        arguments.putBoolean("IS_STATIC", true);
        arguments.putString("PREVIOUS_DOCUMENT_ID", previousDocumentId);

        fragment.setCachedArguments(arguments);
        return fragment;
    }

    /**
     * Returns null with a warning for an empty bundle; only the static factory stores
     * TEMPLATE_MODEL, so for document-backed arguments the unwrapped value comes from a missing
     * key.
     */
    private ActivityStreamTemplateModel getTemplateArgument() {
        Bundle arguments = getArgumentsBundle();
        if (arguments.isEmpty()) {
            Logger.warn("Fragment without arguments");
            return null;
        }
        return (ActivityStreamTemplateModel) Parcels.unwrap(arguments.getParcelable("TEMPLATE_MODEL"));
    }
    //endregion

    //region Bind listeners to view interactions and observers to view model data changes
    private void observeViewModel() {
        // Each emitted template is handled by onTemplateModelLoaded, tied to the view's lifecycle
        // so no updates arrive after the view is destroyed.
        viewModel.getTemplateLiveData().observe(getViewLifecycleOwner(), this::onTemplateModelLoaded);
        // A requested capture starts the attachment option of that request code.
        viewModel.getCaptureRequest().observe(getViewLifecycleOwner(), this::onOptionSelected);
    }


    //endregion
    //endregion

    //region Action intent launchers and handlers
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or empty results are ignored, so nothing is posted.
        if (requestCode == REQUEST_CODE_WORK_NOTE && resultCode == Activity.RESULT_OK && data != null) {

            String comment = data.getStringExtra("input_text");
            CommentType commentType = (CommentType) data.getSerializableExtra("comment_type");
            // Text, type and mentions come back from the note screen as extras and go straight to
            // saveComment.
            List<Mention> mentionedUsers = Parcels.unwrap(data.getParcelableExtra("mentioned_users"));
            saveComment(comment, commentType, mentionedUsers);
        }
    }

    /**
     * The view model posts the code to captureRequest, and observeViewModel routes it to
     * onOptionSelected; the icons send 104 and 105, the bottom sheet sends 102 and 103.
     */
    private void launchCapture(int requestCode) {
        if (ensureOnline()) {
            viewModel.capture(requestCode);
        }
    }

    /**
     * Picks the comment type from the redirections. With both, it opens WORK_NOTE with the
     * segmented control; with only the comment redirection, ADDITIONAL_COMMENT without it; with
     * neither, it returns without opening anything.
     */
    private void openAddWorkNote() {
        if (!ensureOnline()) {
            return;
        }

        boolean hasRedirections = customRedirections != null;
        boolean hasWorkNote = hasRedirections && customRedirections.getWorkNoteRedirection() != null;
        boolean hasComment = hasRedirections && customRedirections.getAdditionalCommentRedirection() != null;
        boolean showSegmentedControl = hasWorkNote && hasComment;

        CommentType commentType;
        if (hasWorkNote) {
            commentType = CommentType.WORK_NOTE;
        } else if (hasComment) {
            commentType = CommentType.ADDITIONAL_COMMENT;
        } else {
            return;
        }

        // Before a template loads the model is null, so the note screen opens with no mention URL.
        ActivityStreamTemplateModel model = (ActivityStreamTemplateModel) viewModel.getCurrentTemplate();
        UrlModel atMentionUrlModel = model == null ? null : model.getAtMentionUrl();

        // Track the add comment action before opening the work note screen.
        AnalyticsTracker2 analytics = analyticsProvider.get();
        if (analytics != null) {
            Map<String, Object> eventProps = new HashMap<String, Object>();
            eventProps.put(AnalyticsTracker2.EventKey.APPLET_NAME.getKey(), analytics.getAppletName());
            eventProps.put(AnalyticsTracker2.EventKey.FUNCTION_NAME.getKey(), commentType);
            eventProps.put(AnalyticsTracker2.EventKey.SCREEN_TYPE.getKey(), analytics.getScreenType());

            analytics.logEvent(AnalyticsTracker2.EventName.ACTIVITY_STREAM_RIBBON_ACTION.getEventName(), eventProps);
        }

        // Clears the repository dirty flag before the note screen opens.
        viewModel.onCommentPosted();
        // Started for a result with REQUEST_CODE_WORK_NOTE so onActivityResult can pick the reply
        // out.
        AddWorkNotesActivity.start(this, REQUEST_CODE_WORK_NOTE, commentType,
        showSegmentedControl, atMentionUrlModel);

    }

    @Override
    public void onRedirect(String actionId, String actionName) {
        // Only records the action confirmation; the redirect itself is not handled here.
        AnalyticsTracker2 analytics = analyticsProvider.get();
        if (analytics != null) {
            analytics.trackActionConfirmation(actionId, actionName);
        }
    }

    /**
     * Returns true in offline mode even without internet, so online-only callers still run
     * offline.
     */
    private boolean ensureOnline() {
        if (super.connectivity.isOfflineEnabled() || connectivity.hasInternet()) {
            return true;
        } else {
            // show no network warning
            showNoNetworkError();
            return false;
        }

    }

    /**
     * Any type other than WORK_NOTE, null included, uses the additional comment redirection; with
     * no matching redirection the comment is dropped silently.
     */
    private void saveComment(String comment, CommentType commentType, List<Mention> mentions) {
        if (customRedirections == null) {
            return;
        }

        Redirection redirection;
        boolean isWorkNotes;
        if (commentType == CommentType.WORK_NOTE) {
            redirection = customRedirections.getWorkNoteRedirection();
            isWorkNotes = true;
        } else {
            redirection = customRedirections.getAdditionalCommentRedirection();
            isWorkNotes = false;
        }

        if (redirection != null) {
            // Format the comment for storage on the instance or offline storage.
            comment = viewModel.formatComment(super.connectivity, comment, mentions);
            // Once the server holds the note, the record is loaded again (as after an upload).
            viewModel.submitRedirection(redirection, comment, isWorkNotes, true, this::handleBackRequest);
        }
    }
    // endregion


    //region Utility methods
    private void refreshIfVisible() {
        // Both the host and visibility are required, so a hidden or unattached fragment builds
        // nothing here.
        if (callbacks != null && userVisible) {
            buildMenuItems();
        }
    }

    private void applyIconTint() {
        // SRC_IN paints the action color only where the icon has pixels, keeping each icon's
        // shape.
        binding.iconImage.setColorFilter(themeColors.getActionColor(), PorterDuff.Mode.SRC_IN);
        binding.actionIcon.setColorFilter(themeColors.getActionColor(), PorterDuff.Mode.SRC_IN);
        binding.footerIcon.setColorFilter(themeColors.getActionColor(), PorterDuff.Mode.SRC_IN);
        binding.thumbnailImage.setColorFilter(themeColors.getActionColor(), PorterDuff.Mode.SRC_IN);
    }

    private void setClickListeners() {
        // Title and thumbnail both open the note screen, the footer and action icons start
        // captures 105 and 104, and the icon image runs the close listener.
        binding.titleText.setOnClickListener(this::onWorkNoteClick);
        binding.thumbnailImage.setOnClickListener(this::onCommentClick);
        binding.footerIcon.setOnClickListener(this::onVideoClick);
        binding.actionIcon.setOnClickListener(this::onPhotoClick);
        binding.iconImage.setOnClickListener(this::onAttachmentClick);
    }

    private void onWorkNoteClick(View view) {
        openAddWorkNote();
    }

    private void onCommentClick(View view) {
        openAddWorkNote();
    }

    private void onVideoClick(View view) {
        launchCapture(105);
    }

    private void onPhotoClick(View view) {
        launchCapture(104);
    }

    private void onAttachmentClick(View view) {
        // The view model loading state is cleared only when a listener exists to run.
        if (closeListener != null) {
            viewModel.onUploadFinished();
            closeListener.execute();
        }
    }

    private void onTemplateModelLoaded(TemplateModel templateModel) {

        // Other template types are ignored, leaving the current redirections and list untouched.
        if (!(templateModel instanceof ActivityStreamTemplateModel)) {
            return;
        }

        ActivityStreamTemplateModel activityStreamTemplateModel = (ActivityStreamTemplateModel) templateModel;

        // Must be stored before buildMenuItems below, which reads it to enable the note button.
        customRedirections = activityStreamTemplateModel.getCustomRedirections();
        // createViewModel returns this fragment's own view model, so the cookie is set on the same
        // instance the layout binds.
        createViewModel().setCookie(activityStreamTemplateModel.getAddAttachmentActionId());

        if (templateListener != null) {
            templateListener.onTemplateLoaded(activityStreamTemplateModel);
        }

        List<ActivityStreamGroup> items = activityStreamTemplateModel.getGroups();
        // The groups go through ActivityStreamOfflineSync.markItemsModifiedOffline before the
        // adapter sees them.
        ActivityStreamData activityStreamData = new ActivityStreamData(ActivityStreamOfflineSync.markItemsModifiedOffline(items));
        adapter.setActivityStreamData(activityStreamData);

        // Build the attachment related menu items.
        buildMenuItems();

        // Applies the new bindings now instead of on the next frame, so the views match the data
        // just set.
        if (binding.hasPendingBindings()) binding.executePendingBindings();
    }
    // endregion
    //endregion

    @Override
    public DocumentViewModel createViewModel() {
        // Returns the existing instance; nothing new is created despite the name.
        return viewModel;
    }

    @Override
    public boolean canHandleBack() {
        return true;
    }

    /**
     * A parent implementing app.document.ActionCallback gets the primary action. Otherwise a
     * non-static screen reloads; a static screen with no such parent does nothing.
     */
    public void handleBackRequest() {
        if (getParentFragment() instanceof ActionCallback) {
            ((ActionCallback) getParentFragment()).onPrimaryAction();
        } else if (isNonStatic()) {
            refreshAttachments();
        }
    }

    /**
     * Handed to the host by buildMenuItems, so taps on the bottom sheet reach handleMenuItem.
     */
    QuickActionsDialogFragment.ItemSelectionListener menuItemClickListener = item -> handleMenuItem(item);

    /**
     * Only the photo and video types start a capture, but every tapped item is tracked by its text
     * label.
     */
    private void handleMenuItem(BottomSheetMenuItem item) {
        switch (item.getType()) {
            case TAKE_PHOTO:
                launchCapture(102);
                break;
            case RECORD_VIDEO:
                launchCapture(103);
                break;
            default:
                break;
        }

        // Track the analytics event for the action surface tap.
        trackMenuAction(getString(item.getTextSource()));
    }

    private void trackMenuAction(String name) {
        AnalyticsTracker2 analytics = analyticsProvider.get();
        if (analytics != null) {
            analytics.trackActionSheetTap(name);
        }
    }

    /**
     * When hidden but still added, buildMenuItems runs too; its getUserVisibleHint check keeps it
     * from pushing items to the host, so only the flags are refreshed.
     */
    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            refreshIfVisible();
        } else if (isAdded()) {
            buildMenuItems();
        }
    }

    /**
     * Both constructors mark the fragment embedded.
     */
    public ActivityStreamFragment() {
        markEmbedded();
    }

    public ActivityStreamFragment(BaseTemplateModel.TemplateListener templateListener, com.zennetec.mobilesky.ui.documents.templates.activitystream.ActionCallback closeListener) {
        markEmbedded();
        this.templateListener = templateListener;
        this.closeListener = closeListener;
    }

    /**
     * The upload and note flags are only ever set to true here, never reset. Photo and video items
     * reach the host only when the template has an upload URL and the fragment is visible;
     * otherwise the host menu is left as it was.
     */
    private void buildMenuItems() {
        List<BottomSheetMenuItem> menuItems = new ArrayList<>();

        boolean hasUploadSupport = false;
        ActivityStreamTemplateModel template = (ActivityStreamTemplateModel) viewModel.getCurrentTemplate();
        if (template != null) {
            hasUploadSupport = template.getUploadUrl() != null;
        }

        // Work Notes Support
        boolean hasRedirections = customRedirections != null;
        boolean hasWorkNote = hasRedirections && customRedirections.getWorkNoteRedirection() != null;
        boolean hasComment = hasRedirections && customRedirections.getAdditionalCommentRedirection() != null;
        if (hasWorkNote || hasComment) {
            viewModel.setWorkNoteEnabled(true);
        }

        // Attachment Support
        if (hasUploadSupport) {
            viewModel.setUploadEnabled(true);
            menuItems.add(new BottomSheetMenuItem(BottomSheetMenuItem.ButtonType.TAKE_PHOTO));
            menuItems.add(new BottomSheetMenuItem(BottomSheetMenuItem.ButtonType.RECORD_VIDEO));

            if (getUserVisibleHint()) {
                callbacks.setMenuItems(menuItems);
                callbacks.setSelectionListener(menuItemClickListener);
            }
        }
    }

    @Override
    protected UrlModel createUrlModel(String fileName) {
        // The file name is not used; every upload goes to the current template's upload URL.
        return ((ActivityStreamTemplateModel) viewModel.getCurrentTemplate()).getUploadUrl();
    }

    @Override
    protected void onUploadSuccess(String attachmentsJson) {
        // Refresh after a completed upload.
        handleBackRequest();
    }
    //endregion
}
