/*
 * Hosts the filter editing flow for a document: a backend filter list fragment, value and
 * sort-list fragments, a reference-list fragment and date or duration picker dialogs. The launch
 * filters, categories and documentId live in a Bundle fetched from the user session by a key
 * carried in the launching intent. Each edit is merged into that bundle and the merged list is
 * pushed to the backend fragment. The shared ParamsFilterViewModel records which screen is shown,
 * carries a loading flag and emits a clear event that finishes the activity. Resolved alerts
 * finish with RESULT_OK and extras, while received alerts set RESULT_CANCELED.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import util.ListUtils;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.dynamic_menu.core.DynamicMenuController;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;
import com.zennetec.mobilesky.ui.params.ParamActionListener;
import com.zennetec.mobilesky.ui.params.ParamsFilterViewModel;
import com.zennetec.mobilesky.ui.params.input.list.FilterReferenceListFragment;
import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.mobilesky.utils.ActionManager;
import com.zennetec.mobilesky.utils.AlertSnackbars;
import com.zennetec.mobilesky.utils.AppVariant;
import com.zennetec.mobilesky.utils.BundleExtensionsKt;
import com.zennetec.mobilesky.utils.RoleMapper;
import com.zennetec.mobilesky.utils.SnackbarBuilder;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.SecurityPolicy;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.rest.models.actions.AlertModel;
import com.zennetec.sdk.rest.models.application.report.documents.filters.Category;
import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.DateFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.DurationFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FiltersModel;
import com.zennetec.sdk.rest.models.application.report.documents.filters.ItemSorting;
import com.zennetec.sdk.rest.models.application.report.documents.filters.ListFilter;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.responces.AlertResponse;
import com.zennetec.sdk.utils.parcelable.Pair;

import dagger.android.support.DaggerAppCompatActivity;

import app.databinding.BaseFrameBinding;

import javax.inject.Provider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import logging.Logger;

import org.parceler.Parcels;

import app.binding.RedirectionConfirmDialog;

import app.theme.ColorScheme;

import com.zennetec.nowchat.viewmodel.ViewModelFactory;

public class FilterActivity extends DaggerAppCompatActivity implements FilterActionListener, ParamActionListener, RedirectionConfirmDialog.RedirectionListener, ActionManager.AlertListener {

    /**
     * Tag for the value fragment opened for an ItemSorting filter. It is kept apart from
     * FILTER_VALUE_TAG so the sort screen and the plain value screen are separate fragment
     * instances, and each is reused when found.
     */
    private static final String FILTER_VALUE_SORT_TAG = "filter_sort_list";
    private static final String FILTER_VALUE_TAG = "filter_value_list";

    /**
     * Intent extra key. createIntent passes it to BundleExtensionsKt.wrapBundle, and
     * getBundleFromCache later reads the string extra under it as a session id.
     */
    public static final String FILTER_ACTIVITY_BUNDLE_CACHE_KEY = "filter_activity_bundle_cache_key";

    @Inject
    ViewModelFactory viewModelFactory;
    @Inject
    SecurityPolicy securityPolicy;
    @Inject
    DynamicMenuController dynamicMenuHelper;
    @Inject
    ThemedActivityHelper themedActivityHelper;
    @Inject
    ColorScheme themeColors;

    /**
     * The tracker is resolved on each use, and callers check it for null before logging.
     */
    @Inject
    Provider<AnalyticsTracker2> analyticsProvider;

    /**
     * Shared screen state: the current FilterFragmentType, the loading flag set through
     * setApplyEnabled, and the clear event that finishes the activity.
     */
    private ParamsFilterViewModel filterViewModel;

    @Override
    public void onBackPressed() {
        onBackRequested();
    }

    /**
     * Back works in two steps. From any sub-screen it returns to the backend filter list. From the
     * list itself it calls triggerClear, whose clear event reaches onResultObserved and finishes
     * the activity. Before that, leaving the sort list while the entry under the empty-string id
     * has no selected values logs an open-sorting event through sendSortingAnalytics.
     */
    @Override
    public void onBackRequested() {
        //Log event for open Add Sort with no selection made
        if (filterViewModel.getFilterState().getValue() == FilterFragmentType.FILTER_VALUE_SORT_LIST
                && analyticsProvider.get() != null
                && getSavedFilters().get("") != null
                && getSavedFilters().get("").getSelectedValues().isEmpty())
            sendSortingAnalytics(analyticsProvider.get(), new HashMap<>());
        if (filterViewModel.getFilterState().getValue() == FilterFragmentType.BACKEND_FILTER_STATE_FRAGMENT) {
            filterViewModel.triggerClear();
        } else {
            switchToState(FilterFragmentType.BACKEND_FILTER_STATE_FRAGMENT);
        }
    }

    /**
     * Fills the given map in place with the app role, the default sort name and the tracker's
     * applet name and screen type, then logs OPEN_SORTING_DIALOG. Entries already in params are
     * kept unless their key collides.
     */
    private void sendSortingAnalytics(AnalyticsTracker2 analyticsTracker2, Map<String, Object> params) {
        params.put(AnalyticsTracker2.EventKey.APPLICATION_NAME.getKey(),
                        RoleMapper.toAnalyticsRole(AppVariant.getCurrent()).getValue());
        params.put(AnalyticsTracker2.EventKey.FILTER_SORT_NAME.getKey(), getString(R.string.default_string));
        params.put(AnalyticsTracker2.EventKey.APPLET_NAME.getKey(), analyticsTracker2.getAppletName());
        params.put(AnalyticsTracker2.EventKey.APPLET_TYPE.getKey(), analyticsTracker2.getScreenType());
        analyticsTracker2.logEvent(AnalyticsTracker2.EventName.OPEN_SORTING_DIALOG.getEventName(), params);
    }

    /**
     * Both maps are flattened to ArrayLists of their values and wrapped with Parceler. A null
     * categories map becomes an empty list, but filters must be non-null because values() is
     * called on it. The bundle goes through wrapBundle with FILTER_ACTIVITY_BUNDLE_CACHE_KEY, so
     * the activity reads everything back through getBundleFromCache.
     */
    public static Intent createIntent(String filterId, String documentId, Context context, HashMap<String, CellFilter> filters, HashMap<String, Category> categories, boolean isFilterApiError) {
        Intent intent = new Intent(context, FilterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("documentId", documentId);
        bundle.putString("filter_id", filterId);
        bundle.putParcelable("be_filters", Parcels.wrap(new ArrayList<>(filters.values())));
        bundle.putParcelable("be_filter_categories", Parcels.wrap(categories != null ? new ArrayList<>(categories.values()) : new ArrayList<>()));
        bundle.putBoolean("filter_api_error", isFilterApiError);
        intent.putExtras(BundleExtensionsKt.wrapBundle(bundle, FILTER_ACTIVITY_BUNDLE_CACHE_KEY));
        return intent;
    }

    /**
     * Rebuilds an id-keyed map from the cached category list on every call. A missing list yields
     * an empty map, and for duplicate ids the later category wins.
     */
    private HashMap<String, Category> getSavedCategories() {
        ArrayList<Category> categoryArrayList = Parcels.unwrap(getBundleFromCache().getParcelable("be_filter_categories"));
        if (categoryArrayList == null) {
            return new HashMap<>();
        }
        HashMap<String, Category> categoryMap = new HashMap<>();
        for (Category category : categoryArrayList) {
            categoryMap.put(category.getId(), category);
        }
        return categoryMap;
    }

    /**
     * Same rebuild for filters; the sort filter is found under the empty-string id. Callers get a
     * new map, so changes to the map itself persist only once applyFilter writes the list back
     * into the cached bundle.
     */
    private HashMap<String, CellFilter> getSavedFilters() {
        ArrayList<CellFilter> filterArrayList = Parcels.unwrap(getBundleFromCache().getParcelable("be_filters"));
        if (filterArrayList == null) {
            return new HashMap<>();
        }
        HashMap<String, CellFilter> filterMap = new HashMap<>();
        for (CellFilter filter : filterArrayList) {
            filterMap.put(filter.getId(), filter);
        }
        return filterMap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window policy is applied before any content is set.
        securityPolicy.applyToWindow(getWindow());
        BaseFrameBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_filter);
        // The view model must exist before observeViewModel subscribes to its clear event.
        initViewModel();
        observeViewModel();
        // On recreation the fragment manager restores the shown fragment, so the backend screen is
        // pushed only on a fresh start.
        if (savedInstanceState == null) {
            switchToState(FilterFragmentType.BACKEND_FILTER_STATE_FRAGMENT);
        }
    }

    private void initViewModel() {
        filterViewModel = new ViewModelProvider(this, viewModelFactory).get(ParamsFilterViewModel.class);
    }

    /**
     * Runs when the view model's clear event fires, closing the screen without setting a result
     * here.
     */
    private void onResultObserved(Void nothing) {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow follows the same two-step back logic as the system back button, and
        // the item is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackRequested();
        }
        return super.onOptionsItemSelected(item);
    }

    private void observeViewModel() {
        filterViewModel.getClearEvent().observe(this, this::onResultObserved);
    }

    /**
     * Swaps the container content without a back-stack entry, whereas showFragmentWithBackStack
     * adds an unnamed entry.
     */
    private void showFragment(Fragment fragment, String tag) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(com.solmetro.gd.R.id.container, fragment, tag)
                .commit();
    }

    private void showFragmentWithBackStack(Fragment fragment, String tag) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(com.solmetro.gd.R.id.container, fragment, tag)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Shows the screen for the given state and records that state in the view model, which
     * onBackRequested reads. The backend list is created and added to the back stack only the
     * first time; after that the fragment already registered under its tag is shown. The other
     * states only reuse a fragment looked up by tag and never create one.
     */
    private void switchToState(FilterFragmentType stateKind) {
        switch (stateKind) {
            case BACKEND_FILTER_STATE_FRAGMENT:
                Fragment filterFragment = getSupportFragmentManager().findFragmentByTag(BackendFilterFragment.TAG);
                if (filterFragment == null) {
                    showFragmentWithBackStack(BackendFilterFragment.newInstance(), BackendFilterFragment.TAG);
                } else {
                    showFragment(filterFragment, BackendFilterFragment.TAG);
                }
                filterViewModel.setFilterState(FilterFragmentType.BACKEND_FILTER_STATE_FRAGMENT);
                break;
            case REFERENCE_LIST_FRAGMENT:
                Fragment referenceFragment = getSupportFragmentManager().findFragmentByTag(FilterReferenceListFragment.TAG);
                showFragment(referenceFragment, FilterReferenceListFragment.TAG);
                filterViewModel.setFilterState(FilterFragmentType.REFERENCE_LIST_FRAGMENT);
                break;
            case VALUE_FILTER_FRAGMENT:
                Fragment valueFragment = getSupportFragmentManager().findFragmentByTag(FilterValueFragment.TAG);
                showFragment(valueFragment, FilterValueFragment.TAG);
                filterViewModel.setFilterState(FilterFragmentType.VALUE_FILTER_FRAGMENT);
                break;
            case FILTER_VALUE_SORT_LIST:
                Fragment sortListFragment = getSupportFragmentManager().findFragmentByTag(FilterValueFragment.TAG);
                showFragment(sortListFragment, FilterValueFragment.TAG);
                filterViewModel.setFilterState(FilterFragmentType.FILTER_VALUE_SORT_LIST);
                break;
            default:
                break;
        }
    }

    /**
     * Marks the outcome as cancelled with no data intent but leaves the activity open.
     */
    @Override
    public void onAlertsReceived(List<AlertModel> alerts, boolean isProgressAction) {
        showAlertsError(alerts, isProgressAction);
        setResult(RESULT_CANCELED, null);
    }

    @Override
    public void onWriteBack(ActionManager.WriteBackAction action) {

    }

    @Override
    public void onDone() {

    }


    /**
     * Routes a tapped filter to its editor. ItemSorting filters open the sort value fragment.
     * ListFilter filters are switched on their display type: a reference list gets a
     * FilterReferenceListFragment tagged with the filter id, built from the operator's list filter
     * id and the cached documentId and added to the back stack. Every other display type reuses
     * the plain value fragment. The view-model state is set before each fragment is shown, and
     * filters of neither type are ignored.
     */
    @Override
    public void onFilterSelected(CellFilter filter) {
        if (filter instanceof ItemSorting) {
            Fragment filterValueFragment = getSupportFragmentManager().findFragmentByTag(FILTER_VALUE_SORT_TAG);
            // An existing sort fragment is pointed at the new filter through setCellFilter instead
            // of being recreated.
            if (filterValueFragment == null) {
                filterValueFragment = FilterValueFragment.newInstance(filter);
            } else {
                ((FilterValueFragment) filterValueFragment).setCellFilter(filter);
            }
            filterViewModel.setFilterState(FilterFragmentType.FILTER_VALUE_SORT_LIST);
            showFragment(filterValueFragment, FILTER_VALUE_SORT_TAG);
        }

        if (filter instanceof ListFilter) {
            switch (((FiltersModel) filter).getDisplayType()) {
                case REFERENCE_LIST_FILTER:
                    Fragment referenceFragment = getSupportFragmentManager().findFragmentByTag(filter.getId());
                    if (referenceFragment == null) {
                        String listAdapterId =
                                ((ListFilter) filter).getOperator().getListFilter().getId();
                        referenceFragment = FilterReferenceListFragment.newInstance(
                                filter, listAdapterId, getBundleFromCache().getString("documentId"));
                    }
                    filterViewModel.setFilterState(FilterFragmentType.REFERENCE_LIST_FRAGMENT);
                    showFragmentWithBackStack(referenceFragment, filter.getId());
                    break;
                default:
                    Fragment filterValueFragment = getSupportFragmentManager().findFragmentByTag(FILTER_VALUE_TAG);
                    if (filterValueFragment == null) {
                        filterValueFragment = FilterValueFragment.newInstance(filter);
                    } else {
                        ((FilterValueFragment) filterValueFragment).setCellFilter(filter);
                    }
                    filterViewModel.setFilterState(FilterFragmentType.VALUE_FILTER_FRAGMENT);
                    showFragment(filterValueFragment, FILTER_VALUE_TAG);
            }
        }
    }

    /**
     * The picker gets a clone of the filter, whereas onDurationFilterRequested hands over the
     * original instance. The filter must be a DateFilter or the cast throws ClassCastException,
     * and isFromFilter is passed through unchanged.
     */
    @Override
    public void onDateFilterRequested(CellFilter filter, boolean isFromFilter) {
        DateFilter dateFilter = (DateFilter) filter.clone();
        FilterTimePickerFragment datePicker = FilterTimePickerFragment.Factory.newInstance(dateFilter, isFromFilter);
        datePicker.show(getSupportFragmentManager(), FilterTimePickerFragment.class.getSimpleName());
    }

    @Override
    public void onDurationFilterRequested(CellFilter filter, boolean isFromFilter) {
        DurationFilter durationFilter = (DurationFilter) filter;
        DurationPickerFragment durationPicker = DurationPickerFragment.Factory.newInstance(durationFilter, isFromFilter);
        durationPicker.show(getSupportFragmentManager(), DurationPickerFragment.class.getSimpleName());
    }

    /**
     * Merges one edited filter into the cached set and republishes it. Sorting goes through
     * mergeSortingFilter. Any other filter replaces the entry with its id and a new id is added;
     * for example, saved {a, b} plus a new a' gives {a', b}. The merged list is written back into
     * the cached bundle, apply is enabled along with the loading flag, and the backend fragment,
     * when present, receives the same list.
     */
    @Override
    public void applyFilter(CellFilter filter) {
        HashMap<String, CellFilter> savedFilters = getSavedFilters();
        if (filter instanceof ItemSorting)
            mergeSortingFilter(filter, savedFilters);
        else
            savedFilters.put(filter.getId(), filter);
        getBundleFromCache().putParcelable("be_filters", Parcels.wrap(new ArrayList<>(savedFilters.values())));
        setApplyEnabled(true);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(BackendFilterFragment.TAG);
        if (fragment instanceof BackendFilterFragment) {
            ((BackendFilterFragment) fragment).saveFilters(new ArrayList<>(savedFilters.values()));
        }
    }

    /**
     * A null filter is ignored. Otherwise the cleared filter is stored like any applied one and
     * the backend list is refreshed.
     */
    @Override
    public void onFilterCleared(CellFilter filter) {
        if (filter == null) {
            return;
        }
        applyFilter(filter);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(BackendFilterFragment.TAG);
        if (fragment instanceof BackendFilterFragment) {
            ((BackendFilterFragment) fragment).refreshFilterList();
        }
    }

    /**
     * Only toggles the backend fragment's clear control and leaves the stored filters untouched.
     */
    @Override
    public void onSortingChanged(boolean isEnabled) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(BackendFilterFragment.TAG);
        if (fragment instanceof BackendFilterFragment) {
            ((BackendFilterFragment) fragment).setClearEnabled(isEnabled);
        }
    }

    /**
     * Keeps a single sort entry under the empty-string id. With no saved entry, the new filter is
     * stored as is. An empty new selection clears the saved one, and an empty saved selection
     * takes the new selection whole.
     */
    private void mergeSortingFilter(CellFilter filter, HashMap<String, CellFilter> savedFilters) {
        CellFilter savedSortingItem = savedFilters.get("");
        if (savedSortingItem == null)
            savedFilters.put("", filter);
        else if (filter.getSelectedValues().isEmpty())
            savedSortingItem.clearSelection();
        else {
            // On this path the result holds at most two values: at most one kept from the old
            // selection, followed by the first newly selected value.
            List<Pair> newSelectedValues = new ArrayList<>();
            if (savedSortingItem.getSelectedValues().isEmpty())
                savedSortingItem.setSelection(filter.getSelectedValues());
            else {
                // If the saved selection holds any of this filter's sorting options, those values
                // are removed and the first remaining old value is kept: saved [A1, B1], options
                // {A1, A2} and new [A2] give [B1, A2]. With no overlap, the first saved value is
                // kept: saved [B1, C1] and new [A2] give [B1, A2].
                if (ListUtils.containsAny(filter.getSortingAllValues(), savedSortingItem.getSelectedValues())) {
                    List<Pair> oldPairs = savedSortingItem.getSelectedValues();
                    List<Pair> pairs = filter.getSortingAllValues();
                    oldPairs.removeAll(pairs);
                    if (!oldPairs.isEmpty())
                        newSelectedValues.add(oldPairs.get(0));
                } else
                    newSelectedValues.add(savedSortingItem.getSelectedValues().get(0));
                newSelectedValues.add(filter.getSelectedValues().get(0));
                savedSortingItem.setSelection(newSelectedValues);
            }
        }
    }

    /**
     * Returns the full category list after one selection change, treating the category whose id
     * equals the R.string.id_all resource as "all". A regular category replaces its own entry, and
     * then "all" is selected only when the scan finds no selected entry, the all entry itself
     * included. For example, deselecting the last selected category while "all" is unselected
     * makes "all" selected. Choosing "all" stores it as given and deselects every other category.
     */
    private ArrayList<Category> updateCategorySelection(Category newCategory) {
        HashMap<String, Category> categoryMap = getSavedCategories();
        String allCategoryId = getResources().getString(R.string.id_all);
        if (!newCategory.getId().equals(allCategoryId)) {
            categoryMap.put(newCategory.getId(), newCategory);
            boolean isAnySelected = false;
            for (String key : categoryMap.keySet()) {
                Category category = categoryMap.get(key);
                if (category != null && category.isSelected()) {
                    isAnySelected = true;
                    break;
                }
            }
            Category allCategory = categoryMap.get(allCategoryId);
            if (allCategory != null) {
                allCategory.setSelected(!isAnySelected);
            }
        } else {
            for (String key : categoryMap.keySet()) {
                if (key.equals(newCategory.getId())) {
                    categoryMap.put(newCategory.getId(), newCategory);
                } else {
                    Category category = categoryMap.get(key);
                    if (category != null) {
                        category.setSelected(false);
                    }
                }
            }
        }
        return new ArrayList<>(categoryMap.values());
    }

    /**
     * Same null guard, merge and list refresh as onFilterCleared.
     */
    @Override
    public void onFilterApplied(CellFilter filter) {
        if (filter == null) {
            return;
        }
        applyFilter(filter);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(BackendFilterFragment.TAG);
        if (fragment instanceof BackendFilterFragment) {
            ((BackendFilterFragment) fragment).refreshFilterList();
        }
    }

    /**
     * Every read and write of the launch filters, categories and documentId goes through the
     * Bundle returned here. It is fetched from the user session by the id in the intent, and
     * without that id a RuntimeException is thrown.
     */
    public Bundle getBundleFromCache() {
        Intent intent = getIntent();
        String id = intent.getStringExtra(FILTER_ACTIVITY_BUNDLE_CACHE_KEY);
        if (id == null) {
            Logger.d("No extras provided via a bundle cache key");
            throw new RuntimeException("Must provide a bundle to FilterActivity via safe arguments.");
        } else {
            return SkyNowApp.getUserSession().get(id);
        }
    }

    private void showErrorMessage(SnackbarBuilder errorSnackbar) {
    }

    /**
     * Resolved alerts end the screen with RESULT_OK through finishWithResult; the attachments
     * argument is not forwarded.
     */
    @Override
    public void onAlertsResolved(List<AlertModel> alerts, boolean dismissScreen, DestinationScreen destinationScreen, Redirection redirection, Map<String, AlertResponse.AttachmentResponse> attachments, boolean requiresDismissal) {
        finishWithResult(alerts, dismissScreen, destinationScreen, redirection, requiresDismissal);
    }

    /**
     * The view model's loading flag takes the same value as the apply control, so enabling apply
     * also sets loading to true. onFiltersReset sets the flag back to false.
     */
    public void setApplyEnabled(boolean enabled) {
        filterViewModel.setLoading(enabled);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(BackendFilterFragment.TAG);
        if (fragment instanceof BackendFilterFragment) {
            ((BackendFilterFragment) fragment).setApplyEnabled(enabled);
        }
    }

    private void showAlertsError(List<AlertModel> alertModels, boolean isProgressAction) {
        String alertErrorMessage = alertModels.size() == 0 ? "" : ActionManager.buildAlertSummary(this, alertModels);
        SnackbarBuilder errorSnackbar = TextUtils.isEmpty(alertErrorMessage)
                ? isProgressAction ? AlertSnackbars.makeErrorAlertIndefinite(getString(R.string.err_making_action))
                : AlertSnackbars.makeErrorAlert(getString(R.string.err_making_action))
                : null;
        showErrorMessage(errorSnackbar);
    }


    @Override
    public void onRedirect(String url, String appName) {
        // The provider may yield null, and then the redirect is not tracked.
        AnalyticsTracker2 tracker = analyticsProvider.get();
        if (tracker != null) {
            tracker.trackActionConfirmation(url, appName);
        }
    }

    /**
     * Stores the recomputed category list in the cached bundle before handing it to the backend
     * fragment, so later getSavedCategories calls start from this selection.
     */
    @Override
    public void onCategorySelected(Category category) {
        ArrayList<Category> updatedCategories = updateCategorySelection(category);
        getBundleFromCache().putParcelable("be_filter_categories", Parcels.wrap(updatedCategories));

        Fragment backendFilterFragment = getSupportFragmentManager().findFragmentByTag(BackendFilterFragment.TAG);
        if (backendFilterFragment instanceof BackendFilterFragment) {
            ((BackendFilterFragment) backendFilterFragment).saveCategories(updatedCategories);
        }
    }

    /**
     * Sends the cached filters through the backend fragment's returnResult and clears the loading
     * flag. The cast has no type check, so that fragment must be registered under its tag or a
     * NullPointerException follows.
     */
    @Override
    public void onFiltersReset() {
        BackendFilterFragment backendFilterFragment = (BackendFilterFragment) getSupportFragmentManager().findFragmentByTag(BackendFilterFragment.TAG);
        backendFilterFragment.returnResult(getSavedFilters());
        filterViewModel.setLoading(false);
    }

    /**
     * Builds the RESULT_OK data intent. Every extra except resultKeyDismissScreen is
     * Parceler-wrapped, the boolean requiresDismissal included, so readers must unwrap them with
     * Parcels.
     */
    private void finishWithResult(List<AlertModel> alertsList, boolean dismissScreen, DestinationScreen destinationScreen, Redirection redirection, boolean requiresDismissal) {
        Intent intent = new Intent();
        intent.putExtra("resultKeyAlertsList", Parcels.wrap(alertsList));
        intent.putExtra("resultKeyDismissScreen", dismissScreen);
        intent.putExtra("resultKeyDestinationScreen", Parcels.wrap(destinationScreen));
        intent.putExtra("resultKeyRedirection", Parcels.wrap(redirection));
        intent.putExtra("resultKeyAlertsRequireDismissal", Parcels.wrap(requiresDismissal));

        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Launches through the fragment so the result reaches that fragment's onActivityResult with
     * requestCode. The fragment must be attached, because its context builds the intent.
     */
    public static void startForResult(String filterId, String documentId, Fragment fragment, HashMap<String, CellFilter> filters, HashMap<String, Category> categories, int requestCode, boolean isFilterApiError) {
        Intent intent = createIntent(filterId, documentId, fragment.getContext(), filters, categories, isFilterApiError);
        fragment.startActivityForResult(intent, requestCode);
    }
}
