/*
 * Shows a list document as a paged RecyclerView, with an optional header list, group tabs, a
 * toolbar and a footer, all driven by a ListTemplateViewModel. setupViews gets the view model, and
 * onCreateView then inflates the binding and wires the adapters, tabs, scroll listeners, swipe
 * refresh and footer. observeFavoriteState subscribes to the view model's LiveData and pushes
 * templates, group titles and selection state into those views. initFilters chooses how the
 * document loads. Item clicks, action buttons, footer actions and phone options are sent to the
 * view model, to call or SMS intents, or to the analytics tracker.
 */
package app.drawer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.documents.templates.filters.DocumentFilterFragment;
import com.zennetec.mobilesky.ui.dynamic_menu.core.DynamicMenuController;
import com.zennetec.mobilesky.ui.dynamic_menu.core.Tab;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionType;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.AttachmentActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.RedirectionActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.list.ListTemplateModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.general.Phone;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.models.general.UrlModel;

import app.databinding.DrawerListBinding;
import app.databinding.LayoutNewUpdateMessageBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.theme.ColorScheme;

import app.support.NetworkSecurityUtils;
import app.support.EndlessScrollListener;
import app.support.PageLoadTracker;

import org.parceler.Parcels;

import app.reportui.FilterViewModel;
import app.reportui.PhoneNumberOptionsDialog;

import app.binding.ActionsBottomSheetDialog;
import app.binding.BaseDocumentFragment;

import app.alp.ActionListener;
import app.alp.QuickActionsSheet;

import app.params.TraceBundleFactory;
import app.params.TraceMetadataBundle;

import app.performance.PerformanceTraceLogger;

import logging.Logger;

import javax.inject.Provider;

import app.attachments.FooterActionListener;
import app.attachments.FooterController;

import app.sgv.SgvAdapter;

/**
 * The fragment acts as the listener for its own adapters, tabs, footer, action sheets and phone
 * dialog, and the setup methods pass `this` to each of them.
 */
public class ListTemplateFragment extends DocumentFilterFragment<ListTemplateItem>
        implements ActionListener, PhoneNumberOptionsDialog.PhoneNumberOptionListener, SgvAdapter.ItemActionListener<ListTemplateItem>,
        TabLayout.OnTabSelectedListener, FooterActionListener, QuickActionsSheet.ButtonsListener {

    /**
     * setupViews uses this factory to get the ListTemplateViewModel scoped to this fragment.
     */
    ViewModelProvider.Factory viewModelFactory;

    ApiVersion apiVersion;

    /**
     * Passed to both SgvAdapters and bound to the layout as its page view model.
     */
    ColorScheme colorScheme;

    /**
     * Read only to fetch the selected tab's title for analytics events.
     */
    DynamicMenuController menuController;

    /**
     * refreshContent clears its visited URLs, but only when the fragment is not embedded.
     */
    DocumentRepository documentRepository;

    /**
     * Builds call and SMS intents; it can throw MAMBlockedException, which onOptionSelected
     * reports with a toast.
     */
    IntentFactory intentFactory;

    /**
     * May be null, so requestDocument checks it; it is also handed to openDetail and to the
     * content adapter as its event listener.
     */
    PerformanceTraceLogger performanceTraceLogger;

    /**
     * Binds the template footer; hasButtons also decides whether filtering is enabled.
     */
    FooterController footerController;

    /**
     * Each use null-checks the result of get(), except getAnalyticsTracker, which returns it as
     * is.
     */
    Provider<AnalyticsTracker2> analyticsProvider;

    ServiceNow serviceNow;

    // Fragment state
    protected ListTemplateViewModel viewModel;
    /**
     * Starts true; requestDocument clears it once trace metadata has been logged.
     */
    private boolean needsLoad = true;

    // UI references
    private DrawerListBinding binding;
    /**
     * Shows the template's header group in secondaryList and is filled by bindHeader.
     */
    private SgvAdapter headerAdapter;
    /**
     * Shows the main items from each selection state and is created in setupRecyclerView.
     */
    private SgvAdapter contentAdapter;
    /**
     * Created in setupRecyclerView; its paging state is reset on every selection or tab change.
     */
    private EndlessScrollListener pagingScrollListener;
    /**
     * Optional; set through setTemplateListener and told about each list template that
     * bindTemplate receives.
     */
    private BaseTemplateModel.TemplateListener templateListener;

    //region Factory

    /**
     * Creates a new instance with document parameters.
     *
     * @param documentId             the document ID
     * @param params                 the document parameters
     * @param context                the document context
     * @param previousId             the previous document ID
     * @param itemId                 the item ID
     * @param displayHomeAsUpEnabled whether the home button is shown as up
     * @param favoriteId             the favorite ID
     * @param documentFilters        the document filter values
     */
    public static ListTemplateFragment newInstance(
            String documentId,
            List<? extends ParamValue<?>> params,
            String context,
            String previousId,
            String itemId,
            boolean displayHomeAsUpEnabled,
            String favoriteId,
            List<ListParamFilterValue> documentFilters) {

        // The keys written here are the ones the argument getters and the base class read back.
        ListTemplateFragment fragment = new ListTemplateFragment();

        Bundle args = new Bundle();
        args.putString("DOCUMENT_ID", documentId);
        // Params and filters are wrapped by ParamValue.wrapParcelList so that the Bundle can hold
        // them as Parcelables.
        args.putParcelable("DOCUMENT_PARAMS", ParamValue.wrapParcelList(params));
        args.putString("DOCUMENT_CONTEXT", context);
        args.putString("PREVIOUS_DOCUMENT_ID", previousId);
        args.putString("FAVORITE_ID", favoriteId);
        args.putString("ITEM_ID", itemId);
        args.putParcelable("ARG_DOCUMENT_FILTERS", ParamValue.wrapParcelList(documentFilters));
        args.putBoolean("SHOULD_DISPLAY_HOME_AS_UP_ENABLED", displayHomeAsUpEnabled);

        // These are stored with setCachedArguments, whereas fromArguments attaches its bundle with
        // setArguments.
        fragment.setCachedArguments(args);
        return fragment;
    }

    /**
     * Holds only the document id and context, wrapped by BaseDocumentFragment.wrapArguments into a
     * LIST static destination, with no params, filters or favorite id.
     */
    public static DestinationScreen createDestination(String documentId, String context) {
        Bundle args = new Bundle();
        args.putString("DOCUMENT_ID", documentId);
        args.putString("DOCUMENT_CONTEXT", context);
        return DestinationScreen.create(StaticDestinationScreen.StaticScreenType.LIST, BaseDocumentFragment.wrapArguments(args));
    }

    public static ListTemplateFragment fromArguments(Bundle args) {
        ListTemplateFragment template = new ListTemplateFragment();
        // The bundle is attached as given, without checking which keys it holds.
        template.setArguments(args);
        return template;
    }

    //endregion

    //region Argument Extractors

    /**
     * Retrieves the template model from arguments.
     */
    private ListTemplateModel getTemplateModel() {
        Bundle args = getArgumentsBundle();
        // An empty bundle is only logged, and the lookup still runs on it.
        if (args.isEmpty()) {
            Logger.d("Fragment without arguments");
        }
        Parcelable arg = args.getParcelable("TEMPLATE_MODEL");
        return Parcels.unwrap(arg);
    }

    /**
     * Checks whether the fragment is dynamic.
     */
    private boolean isDynamic() {
        Bundle args = getArgumentsBundle();
        if (args.isEmpty()) {
            Logger.d("Fragment without arguments");
        }
        // getBoolean returns false for a missing key, so a fragment counts as not dynamic unless
        // ARG_IS_DYNAMIC is set.
        return args.getBoolean("ARG_IS_DYNAMIC");
    }

    //endregion

    //region Data Loading

    @Override
    public ListTemplateViewModel createViewModel() {
        // Returns the field that setupViews assigns; it is null if called before setupViews.
        return viewModel;
    }

    @Override
    protected String getFilterSourceKey() {
        // The base class's filter source follows the group title currently selected in the view
        // model.
        return viewModel.getSelectedTitle();
    }

    @Override
    protected void initFilters() {
        // Returns early while a load is running or pending, so a repeated call does not start a
        // second load.
        if (viewModel.isLoading() || viewModel.isPending()) {
            return;
        }
        // The previous id is dropped when it equals this screen's key: previous "A" with
        // destination "A" gives null, and previous "A" with destination "B" gives "A".
        String previousKey = TextUtils.equals(getPreviousDocumentId(), getDestinationKey()) ? null : getPreviousDocumentId();
        // Non-static documents load from id, params, favorite id and filters; static ones use the
        // template model unwrapped from TEMPLATE_MODEL.
        if (isNonStatic()) {
            viewModel.loadWithParams(
                    getDocumentId(),
                    getDocumentParams(),
                    getDocumentContext(),
                    previousKey,
                    isEmbedded(),
                    getFavoriteId(),
                    getDocumentFilters()
            );
        } else {
            viewModel.loadWithModel(
                    getDocumentId(),
                    getDocumentParams(),
                    getDocumentContext(),
                    previousKey,
                    getTemplateModel(),
                    isEmbedded()
            );
        }
        // These settings follow the load call: favorites are suppressed when embedded, the screen
        // id is the destination key, and filtering stays off until updateFilterState or
        // bindTemplate decides.
        viewModel.setFavoriteSuppressed(isEmbedded());
        viewModel.setScreenId(getDestinationKey());
        viewModel.openDetail(performanceTraceLogger, getFavoriteId());
        viewModel.setFilterEnabled(false);
        // The base class's filter setup runs last, after the view model is configured.
        super.initFilters();
    }

    private void requestDocument() {
        // needsLoad makes the trace metadata be logged at most once per fragment; it stays true
        // while performanceTraceLogger is null, so logging is retried on the next selection change.
        if (!needsLoad) {
            return;
        }
        // With no favorite id, the list render bundle for the document id is logged; otherwise a
        // single-item-view bundle for the favorite is logged.
        String favoriteId = getFavoriteId();
        if (favoriteId == null && performanceTraceLogger != null) {
            String docId = getDocumentId();
            TraceMetadataBundle bundle = TraceBundleFactory.INSTANCE.renderList(docId);
            performanceTraceLogger.logMetadataBundle(bundle);
            needsLoad = false;
        } else if (performanceTraceLogger != null) {
            TraceMetadataBundle single = TraceBundleFactory.INSTANCE.createSingleItemViewForFavorite(favoriteId);
            performanceTraceLogger.logMetadataBundle(single);
            needsLoad = false;
        }
    }

    private void loadNextPage() {
        // The content adapter's pagination callback comes here and asks the view model for a
        // forced refresh.
        viewModel.forceRefresh();
    }

    @Override
    protected void refreshContent() {
        Context context = requireContext();
        // When offline and legacy mode is off, the spinner the refresh gesture started is stopped
        // and the error is shown, and the view model is not touched.
        if (connectivity.isOfflineValue() && !NetworkSecurityUtils.isLegacyEnabled(context)) {
            getSwipeRefresh().setRefreshing(false);
            showNoNetworkError();
            return;
        }
        if (!isEmbedded()) {
            documentRepository.clearVisitedUrls();
        }
        // The list scrolls back to the top before the reload starts.
        getRecyclerView().smoothScrollToPosition(0);
        // Favorite documents reload through loadFavoriteDocument and all others through
        // refreshDocument.
        if (getFavoriteId() == null) {
            viewModel.refreshDocument();
        } else {
            viewModel.loadFavoriteDocument();
        }
    }

    @Override
    public void onItemClicked(ListTemplateItem item) {
        // The selection is recorded in the view model before the base class handles the click.
        viewModel.onItemSelected(item);
        super.onItemClicked(item);
    }

    @Override
    public boolean isItemClickable(ListTemplateItem next) {
        // An item is clickable when it carries an action model or when the base class can build a
        // destination for it.
        return next.getActionModel() != null || buildItemDestination(next) != null;
    }

    @Override
    public void onSubActionsClicked(ListTemplateItem item, List<ActionButtonModel> actions) {
        viewModel.onItemSelected(item);
        // The sub-actions open in a bottom sheet tagged "actions" in the child fragment manager,
        // after the item is marked selected.
        ActionsBottomSheetDialog dialog = ActionsBottomSheetDialog.newInstance(actions);
        dialog.show(getChildFragmentManager(), "actions");
    }

    /**
     * A row with several buttons offers them in the same actions sheet as the sub-actions.
     */
    @Override
    public void onButtonsLoaded(List<ActionButtonModel> buttons) {
        ActionsBottomSheetDialog dialog = ActionsBottomSheetDialog.newInstance(buttons);
        dialog.show(getChildFragmentManager(), "actions");
    }
    //endregion

    //region LiveData Bindings

    @Override
    protected void observeFavoriteState() {
        // Every observer uses the view lifecycle owner, so it is removed when the view is
        // destroyed; error states come in as one-shot triggers.
        super.observeFavoriteState();

        viewModel.getSubtitleLiveData().observe(getViewLifecycleOwner(), title -> onTitleChanged(title));
        viewModel.getScrollToTopLiveData().observe(getViewLifecycleOwner(), top -> onScrollToTopRequested(top));
        viewModel.getStateLiveData2().observe(getViewLifecycleOwner(), state -> onSelectionChanged(state));
        viewModel.getGroupTitlesLiveData().observe(getViewLifecycleOwner(), this::bindTabs);
        viewModel.getTemplateLiveData().observe(getViewLifecycleOwner(), template -> bindTemplate(template));
        viewModel.getSelectedItemLiveData().observe(getViewLifecycleOwner(), this::onItemClicked);
        viewModel.getLoadingFlag().observe(getViewLifecycleOwner(), loading -> onLoadingChanged(loading));
        viewModel.getErrorState().observeTrigger(getViewLifecycleOwner(), () -> showNoNetworkError());
        viewModel.getFilterLiveData().observe(getViewLifecycleOwner(), enabled -> updateFilterState(enabled));
    }

    private void bindTemplate(TemplateModel template) {
        // Only list templates are bound; any other template type just disables filtering.
        if (template instanceof ListTemplateModel) {
            ListTemplateModel list = (ListTemplateModel) template;
            if (templateListener != null) {
                // The listener is told about the template before the header and footer are bound.
                templateListener.onTemplateLoaded(list);
            }
            bindHeader(list);
            // The footer is bound with this fragment as the receiver of its actions.
            footerController.bind(list.getFooter(), null, this);
        } else {
            viewModel.setFilterEnabled(false);
        }
    }

    private void onSelectionChanged(FilterViewModel.SelectionState state) {
        if (state == null) {
            return;
        }
        // Whether the list sat at the top is read before updateItems, because replacing items can
        // move the scroll position.
        boolean wasAtTop = pagingScrollListener.isAtTop();
        requestDocument();

        boolean sameView = contentAdapter.updateItems(state.getItems(), state.getViews());
        // The list jumps to the top only if it was already there and the adapter reports that the
        // views changed.
        if (wasAtTop && !sameView) {
            getRecyclerView().scrollToPosition(0);
        }
        // Paging state is reset for the new items and then checked again for more to load.
        pagingScrollListener.resetState();
        pagingScrollListener.checkLoadMore();
    }

    private void onLoadingChanged(Boolean loading) {
        if (loading) {
            // Each switch to loading asks the view model to load filters for the previous document
            // id.
            viewModel.loadFilters(getPreviousDocumentId());
        }
    }

    private void onScrollToTopRequested(Boolean top) {
        if (top) {
            getRecyclerView().scrollToPosition(0);
        }
    }

    private void onTitleChanged(String title) {
        // A hidden fragment skips title updates; onHiddenChanged refreshes the toolbar when it is
        // shown again.
        if (!isHidden()) {
            setToolbarTitleAndSubtitle(title);
            setTitle(title);
        }
    }

    private void updateFilterState(Boolean enabled) {
        // With the flag on, filtering needs both footer buttons and the filter LiveData's
        // isEnabled; with it off, footer buttons alone decide, so buttons present with the flag
        // off gives true.
        if (enabled) {
            viewModel.setFilterEnabled(footerController.hasButtons()
                    && viewModel.getFilterLiveData().isEnabled());
        } else {
            viewModel.setFilterEnabled(footerController.hasButtons());
        }
    }

    //endregion

    //region Group

    private void notifyOrdinalSelected() {
        // Only dynamic fragments with a view model report their ordinal.
        if (viewModel != null && isDynamic()) {
            viewModel.onActionSelected(getOrdinal());
        }
    }

    private int getOrdinal() {
        Bundle args = getArgumentsBundle();
        // An empty bundle gives -1; otherwise getInt returns 0 when ARG_ORDINAL is missing.
        if (args.isEmpty()) {
            Logger.d("Fragment without arguments");
            return -1;
        }
        return args.getInt("ARG_ORDINAL");
    }

    protected void bindTabs(List<String> titles) {
        // A null title list or an embedded fragment counts as zero groups, and a single group also
        // hides the tabs.
        int groupCount = (titles == null || isEmbedded()) ? 0 : titles.size();
        if (groupCount > 1) {
            binding.tabs.setVisibility(View.VISIBLE);
            // More than three groups use scrollable tabs, while two or three share fixed widths.
            binding.tabs.setTabMode(groupCount > 3 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
            // Existing tabs are reused by index and missing ones are appended, so the tab strip is
            // not rebuilt each time.
            for (int i=0; i<groupCount; i++) {
                setTabTitle(i, titles.get(i));
            }
            removeTabsFrom(groupCount);
            final int selectedIndex = viewModel.getSelectedPosition();
            // The selected index is clamped to the last tab: a stored position of 5 with 3 groups
            // selects tab 2.
            selectTab(selectedIndex < groupCount ? selectedIndex : groupCount - 1);
        } else {
            binding.tabs.setVisibility(View.GONE);
        }
    }

    protected void setTabTitle(int index, String title) {
        // getTabAt returns null past the end, and the new tab is then added without selecting it.
        TabLayout.Tab tab = binding.tabs.getTabAt(index);
        if (tab != null) {
            tab.setText(title);
        } else {
            tab = binding.tabs
                    .newTab()
                    .setText(title);
            binding.tabs.addTab(tab, false);
        }
    }

    protected void removeTabsFrom(int groupCount) {
        // Tabs are removed from the end backwards so the remaining indices do not shift: with 5
        // tabs and 3 groups, tab 4 goes first and then tab 3.
        for (int i = binding.tabs.getTabCount() - 1; i >= groupCount; i--) {
            binding.tabs.removeTabAt(i);
        }
    }

    protected void selectTab(int position) {
        // The null check skips positions outside the tab range; select() fires onTabSelected.
        TabLayout.Tab tab = binding.tabs.getTabAt(position);
        if (tab != null) {
            tab.select();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Paging state is reset only when the view model accepts the new position, and only once
        // the scroll listener exists.
        if (viewModel.selectPosition(tab.getPosition()) && pagingScrollListener != null) {
            pagingScrollListener.resetState();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Stub method.
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Stub method.
    }

    private String getCurrentTabTitle() {
        // Returns null when no tab is selected; the value goes into the analytics TAB_NAME field.
        Tab tab = menuController.getSelectedTab();
        if (tab == null) {
            return null;
        }
        return tab.getTitle();
    }

    //endregion

    //region UI Setup

    protected void setToolbarTitleAndSubtitle(String title) {
        binding.toolbarBinding.title.setText(title);
        // The secondary text takes the subtitle LiveData's current value at call time.
        binding.secondaryText.setText(viewModel.getSubtitleLiveData().getValue());
    }

    /**
     * Unlike setupToolbar, this also sets the title text from the template title; it runs each
     * time the fragment is shown.
     */
    protected void updateToolbar() {
        if (isEmbedded()) {
            binding.toolbarBinding.toolbar.setVisibility(View.GONE);
        } else {
            AppCompatActivity activity = (AppCompatActivity) requireActivity();
            // The toolbar is installed as the activity's support action bar again on every call.
            activity.setSupportActionBar(binding.toolbarBinding.toolbar);
            binding.toolbarBinding.title.setText(viewModel.getTemplateTitle());
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                configureActionBar(actionBar, binding.toolbarBinding.title);
            }
        }
    }

    protected void setupToolbar() {
        if (isEmbedded()) {
            binding.toolbarBinding.toolbar.setVisibility(View.GONE);
        } else {
            AppCompatActivity activity = (AppCompatActivity) requireActivity();
            activity.setSupportActionBar(binding.toolbarBinding.toolbar);
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                configureActionBar(actionBar, binding.toolbarBinding.title);
            }
        }
    }

    protected void bindHeader(ListTemplateModel model) {
        // A missing header group hides secondaryList; otherwise each item is wrapped with
        // createSgvItem and shown with the template's item views.
        SGVGroup<ListTemplateItem> header = model.getHeaderGroup();
        if (header != null) {
            binding.secondaryList.setVisibility(View.VISIBLE);
            List<SgvAdapter.ListItem> items = new ArrayList<>();
            for (ListTemplateItem item : header.getItems()) {
                items.add(SgvAdapter.ListItem.createSgvItem(item));
            }
            headerAdapter.updateItems(items, model.getItemViews());
        } else {
            binding.secondaryList.setVisibility(View.GONE);
        }
    }

    protected void bindFooter() {
        // The footer container is binding.footer, and this fragment receives footer actions.
        footerController.attachContainer(getFooterContainer(), this);
    }

    public ViewGroup getFooterContainer() {
        return binding.footer;
    }

    protected void setupHeaderAdapter() {
        // The header adapter gets only a menu listener, while the content adapter is wired to
        // every callback.
        headerAdapter = new SgvAdapter(colorScheme);
        headerAdapter.setMenuListener(this);
        headerAdapter.setSelectedIndex(R.color.gray_light);
        binding.secondaryList.setAdapter(headerAdapter);
    }

    protected void setupRecyclerView() {
        contentAdapter = new SgvAdapter(colorScheme);
        contentAdapter.setMenuListener(this);
        contentAdapter.setEventListener(performanceTraceLogger);
        // When that field is null, the adapter gets null properties.
        contentAdapter.setProperties(serviceNow != null ? serviceNow.getProperties() : null);
        contentAdapter.setItemListener(this);
        // Pagination requests go to loadNextPage, and default clicks scroll to the given position.
        contentAdapter.setPaginationListener(this::loadNextPage);
        contentAdapter.setDefaultListener(this::scrollListToPosition);
        contentAdapter.setActionListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        getRecyclerView().setLayoutManager(layoutManager);
        getRecyclerView().setAdapter(contentAdapter);
        // Removing the item animator makes item updates redraw without animations.
        getRecyclerView().setItemAnimator(null);

        // The page callback goes to onPageScrolled; scrolling up sends the last visible position
        // to the view model, and scrolling down is ignored.
        pagingScrollListener = new EndlessScrollListener(layoutManager, this::onPageScrolled, new EndlessScrollListener.ScrollDirectionListener() {
            @Override
            public void onScrollUp(int start, int end) {
                viewModel.onSelectionChanged(end);
            }

            @Override
            public void onScrollDown(int start, int end) {

            }
        });
        getRecyclerView().addOnScrollListener(pagingScrollListener);
        // A second listener records a page load on every scroll state change.
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                PageLoadTracker.INSTANCE.recordPageLoad();
            }
        });
    }

    private void scrollListToPosition(int position) {
        getRecyclerView().scrollToPosition(position);
    }

    private void onPageScrolled(int start, int end) {
        // Only non-static documents refresh the current page on scroll.
        if (isNonStatic()) {
            viewModel.refreshCurrent();
        }
    }

    @Override
    protected void addEmptyStateView(View emptyView) {
        // The ordinal is reported, then the header container is cleared and the empty view is
        // added, centered at wrap-content size.
        notifyOrdinalSelected();
        getHeaderContainer().removeAllViews();
        getHeaderContainer().addView(emptyView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
        ));
    }

    public ViewGroup getHeaderContainer() {
        return binding.listFrame;
    }

    protected void setupSwipeRefresh() {
        // Pull-to-refresh is enabled only for non-static documents.
        getSwipeRefresh().setEnabled(isNonStatic());
        getSwipeRefresh().setOnRefreshListener(this::refreshContent);
    }

    protected void setupTabs() {
        binding.tabs.addOnTabSelectedListener(this);
    }

    @Override
    protected void setupViews() {
        // Using this fragment as the owner scopes the view model to the fragment; onCreateView
        // binds the field, so it must be set first.
        ListTemplateViewModel viewModel = new ViewModelProvider(this, viewModelFactory).get(ListTemplateViewModel.class);
        this.viewModel = viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching, and the container attaches the returned root.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_list_template, container, false);
        binding.setDrawerViewModel(viewModel);
        binding.setPageViewModel(colorScheme);
        // A lifecycle owner lets the layout's LiveData bindings update themselves.
        binding.setLifecycleOwner(getViewLifecycleOwner());

        // Both the counter text and the primary text open the reset dialog.
        binding.counterText.setOnClickListener(this::onPrimaryButtonClick);
        binding.primaryText.setOnClickListener(this::onSecondaryButtonClick);

        // This order matters: setupRecyclerView creates contentAdapter and pagingScrollListener,
        // which onSelectionChanged and onHiddenChanged use without null checks.
        setupToolbar();
        setupHeaderAdapter();
        setupTabs();
        setupRecyclerView();
        setupSwipeRefresh();
        bindFooter();

        // The error view's label retries through refreshContent.
        getErrorView().label.setOnClickListener(this::onRefreshButtonClick);
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // On becoming visible, the toolbar is installed again, the selected item id is reapplied
        // to the adapter and the message is cleared with an empty string.
        if (!hidden) {
            updateToolbar();
            contentAdapter.setSelectedId(viewModel.getSelectedItemId());
            viewModel.showMessage("");
        }
    }

    //endregion

    //region Button Helpers

    private void onPrimaryButtonClick(View click) {
        showResetDialog();
    }

    private void onSecondaryButtonClick(View click) {
        showResetDialog();
    }

    private void onRefreshButtonClick(View refresh) {
        refreshContent();
    }

    //endregion

    //region SingleTextView and RecyclerView References

    public LayoutNewUpdateMessageBinding getErrorView() {
        return binding.emptyStateBinding;
    }

    public RecyclerView getRecyclerView() {
        return binding.primaryList;
    }

    public SwipeRefreshLayout getSwipeRefresh() {
        return binding.swipeRefresh;
    }

    //endregion

    //region Action Listener Functions

    @Override
    public void onActionInvoked(ActionModel action, String swipeDirection) {
        // Only redirection actions are tracked, logging SWIPE_ACTION with the action title, tab
        // title, applet name and swipe direction, and then tracking the action itself.
        if (action.getType() == ActionType.REDIRECTION) {
            RedirectionActionModel redirectionAction = (RedirectionActionModel) action;
            AnalyticsTracker2 tracker = analyticsProvider.get();
            if (tracker != null) {
                Map<String, Object> params = new HashMap<>();
                params.put(AnalyticsTracker2.EventKey.ACTION_NAME.getKey(), redirectionAction.getRedirection().getTitle());
                params.put(AnalyticsTracker2.EventKey.TAB_NAME.getKey(), getCurrentTabTitle());
                params.put(AnalyticsTracker2.EventKey.APPLET_NAME.getKey(), tracker.getAppletName());
                params.put(AnalyticsTracker2.EventKey.SWIPE.getKey(), swipeDirection);
                tracker.logEvent(AnalyticsTracker2.EventName.SWIPE_ACTION.getEventName(), params);
                tracker.trackAction(redirectionAction.getRedirection().getTitle());
            }
        }
    }

    @Override
    public void onActionSelected(ActionModel model, ActionButtonModel buttonModel) {
        // A null model is ignored before tracking; attachments go to startAttachmentAction and
        // every other type goes to the view model.
        if (model == null) return;
        trackButtonAction(buttonModel);
        if (model.getType() == ActionType.ATTACHMENT) {
            startAttachmentAction((AttachmentActionModel) model);
        } else {
            viewModel.runAction(model);
        }
    }

    @Override
    public void onActionClicked(ListTemplateItem item, ActionModel model) {
        // The item is marked selected before the null check, so the selection is recorded even
        // when there is no action.
        viewModel.onItemSelected(item);
        if (model == null) return;
        if (model.getType() == ActionType.ATTACHMENT) {
            startAttachmentAction((AttachmentActionModel) model);
        } else {
            if (item != null) {
                // For non-attachment actions, the item selection is tracked, the ordinal is
                // reported and then the view model runs the action.
                viewModel.trackItemSelection(item.getId(), item.getViewId());
            }
            notifyOrdinalSelected();
            viewModel.runAction(model);
        }
    }

    @Override
    public void onRedirect(String id, String viewId) {
        AnalyticsTracker2 tracker = analyticsProvider.get();
        if (tracker != null) {
            // The confirmation is tracked with the redirect's id and view id.
            tracker.trackActionConfirmation(id, viewId);
        }
    }

    @Override
    public void onRedirect(Redirection redirection) {
        // Stub method.
    }

    @Override
    public void onSheetDismissed() {
        // Stub method.
    }

    @Override
    public void onEvent(String name, Map<String, Object> params) {
        // Stub method.
    }

    @Override
    public void onFooterAction(ActionModel model) {
        // Footer actions go through the base class's performAction after the ordinal is reported,
        // not through the view model's runAction.
        if (model != null) {
            notifyOrdinalSelected();
            performAction(model);
        }
    }

    //endregion

    //region Option Menu

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home runs handleBackPressed, and the base class still handles the item and gives the
            // return value.
            handleBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    //endregion

    //region Other Callbacks

    @Override
    protected AnalyticsTracker2 getAnalyticsTracker() {
        return analyticsProvider.get();
    }

    protected void setTemplateListener(BaseTemplateModel.TemplateListener listener) {
        templateListener = listener;
    }

    @Override
    public String getIdentifier() {
        // The analytics identifier is the LIST screen type value.
        return AnalyticsTracker2.ScreenType.LIST.getValue();
    }

    @Override
    public UrlModel createUrlModel(String url) {
        // Returns null for every URL.
        return null;
    }

    @Override
    public void onOptionSelected(PhoneNumberOptionsDialog.PhoneOption type, Phone phone) {
        Context context = requireContext();
        Intent intent;
        try {
            if (PhoneNumberOptionsDialog.PhoneOption.DIAL_NUMBER == type) {
                // Calls are tracked before the intent is built, so a blocked call is still
                // counted; SMS is not tracked.
                trackCallAction();
                intent = intentFactory.createCallIntent(phone);
            } else {
                intent = intentFactory.createSmsIntent(phone);
            }
        } catch (IntentFactory.MAMBlockedException e) {
            // A blocked intent shows a toast and stops there.
            Toast.makeText(context, R.string.data_leakage_prevented, Toast.LENGTH_LONG).show();
            return;
        }

        // A null intent does nothing; if no app resolves it, an error toast is shown, and
        // otherwise it opens in a chooser.
        if (intent == null) return;
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.chooser_title_universal)));
        } else {
            Toast.makeText(context, R.string.err_no_app_for_action, Toast.LENGTH_LONG).show();
        }
    }

    private void trackCallAction() {
        AnalyticsTracker2 tracker = analyticsProvider.get();
        if (tracker != null) {
            tracker.trackPhoneCall();
        }
    }

    private void trackButtonAction(ActionButtonModel model) {
        AnalyticsTracker2 tracker = analyticsProvider.get();
        if (tracker != null && model != null) {
            tracker.trackActionSheetTap(model.getTitle());
        }
    }

    @Override
    public boolean canHandleBack() {
        // Back is handled here only when the fragment is embedded.
        return isEmbedded();
    }

    //endregion
}
