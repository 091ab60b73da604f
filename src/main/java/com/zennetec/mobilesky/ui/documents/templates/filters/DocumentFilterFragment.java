/*
 * Drives the filter and sort controls of a document listing through a toolbar button, a right-edge
 * drawer that hosts filter fragments, or a separate FilterActivity, chosen by whether the view
 * model reports filtering enabled. The view model's state LiveData feeds updateFilterButton, which
 * shows the button, locks or unlocks the drawer and passes arriving filters to applyFilterData.
 * applyFilterData either caches them by id in serverFilters and filterCategories or puts a
 * FilterFragment in the drawer. Filter values from the fragment arguments (a saved favorite) are
 * merged into the filters before caching, and both caches are saved across recreation and handed
 * to FilterActivity. That activity's result, checked against request code 200, replaces the caches
 * and refreshes the document.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen;
import com.zennetec.mobilesky.utils.AppVariant;
import com.zennetec.mobilesky.utils.RoleMapper;
import com.zennetec.mobilesky.utils.SnackbarBuilder;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import com.zennetec.sdk.rest.models.application.report.documents.filters.BooleanFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.BoxFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.Category;
import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.DataType;
import com.zennetec.sdk.rest.models.application.report.documents.filters.DateFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.DurationFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FilterMode;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FiltersModel;
import com.zennetec.sdk.rest.models.application.report.documents.filters.ItemSorting;
import com.zennetec.sdk.rest.models.application.report.documents.filters.ListFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.OrderOptions;
import com.zennetec.sdk.rest.models.application.report.documents.filters.SliderFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.TextFilter;
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.form.FormScreenTemplateModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.utils.parcelable.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import logging.Logger;

import app.support.AccessibilityHelper;
import app.support.DrawableUtils;

import org.parceler.Parcels;

import app.document.FormScreenFragment;

import app.reportui.FavoriteMenuFragment;
import app.reportui.FilterViewModel;

import app.reportui.DocumentViewModel;
import app.activity.FragmentStackManagerProvider;
import app.theme.ColorScheme;
import com.zennetec.sdk.ApiVersion;
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack;

/**
 * Base fragment that connects a document list screen to the filtering UI, either through a
 * side drawer or through {@link FilterActivity}.
 */
public abstract class DocumentFilterFragment<I extends ListTemplateItem> extends FavoriteMenuFragment {
  /**
   * Created in onCreateOptionsMenu, so it is null before the menu exists and is never set when the
   * parent fragment is a form screen.
   */
  private MenuItem filterMenuItem;

  /**
   * Looked up in onViewCreated; when the layout has no R.id.drawer_layout it stays null and the
   * drawer helpers do nothing.
   */
  private DrawerLayout drawerLayout;
  /**
   * Set once FilterActivity is launched so repeated taps start no second activity; cleared on
   * every result that carries request code 200.
   */
  private boolean filterLaunchPending;

  /**
   * Keyed by filter id. Filled only while empty in applyFilterData, replaced whole by a filtered
   * activity result, emptied by updateFilterState when not filtered, and saved under
   * "server_filter".
   */
  private HashMap<String, CellFilter> serverFilters = new HashMap<>();
  /**
   * Keyed by category id, including the synthetic "all" category added when there is more than one
   * category; saved under "filter_category".
   */
  private HashMap<String, Category> filterCategories = new HashMap<>();

  /**
   * Injected before use; tints the reset dialog's button.
   */
  protected ColorScheme themeColors;

  /**
   * Injected before use; favorite filters are restored only where the instance shares filters.
   */
  protected ApiVersion featureConfig;

  /**
   * Update the listing contents, subclasses must implement this.
   */
  protected abstract void refreshContent();

  /**
   * Called from {@link #onCreate(Bundle)} after the saved filters were restored.
   */
  protected abstract void setupViews();

  /**
   * Resets the document filters and reloads the listing.
   */
  private void reloadFilters() {
    // Setting pending when argument filters exist makes later getDocumentFilters and getFavoriteId
    // calls return null, so the favorite's values are not merged back in after the reset.
    List<ParamValue<?>> documentFilters = getDocumentFilters();
    createViewModel().setPending(documentFilters != null);
    createViewModel().setForceRefresh(true);
    if (documentFilters != null) {
      // Stored params are dropped only when favorite filters were in play; the flags are all set
      // before refreshContent, which the subclass implements to reload the listing.
      createViewModel().setParams(null);
    }
    createViewModel().clearParams();
    refreshContent();
  }

  private void openFilterDrawer() {
    // Opening is skipped when the end-edge drawer is already open.
    if (drawerLayout != null && !isFilterDrawerOpen()) {
      drawerLayout.openDrawer(GravityCompat.END);
    }
  }

  private void setDrawerLockMode(int mode) {
    if (drawerLayout != null) {
      drawerLayout.setDrawerLockMode(mode);
    }
  }

  /**
   * Marks the category selected when any argument filter lists its id among its filter categories;
   * documentParams serves only as a null check, so with no merged favorite params nothing is
   * selected here.
   */
  private void applyCategorySelection(List<? extends CellFilter> documentParams, Category category) {
    if (documentParams != null && getDocumentFilters() != null && getDocumentFilters().size() > 0) {
      getDocumentFilters().forEach(paramValue -> selectCategoriesFor(category, paramValue));
    }
  }

  private void notifyFilterFragment(CellFilter cellFilter) {
    // Only a FilterFragment already attached under its tag is told about the change; with none
    // attached the call does nothing.
    Fragment fragment = this.getChildFragmentManager().findFragmentByTag(FilterFragment.TAG);
    if (fragment != null) {
      ((FilterFragment) fragment).onFilterSelected(cellFilter);
    }
  }

  /**
   * Called by the state observer and directly from onCreateOptionsMenu. A null state or a missing
   * menu item hides the button (when it exists) and stops there, leaving the drawer lock and
   * caches untouched.
   */
  private void updateFilterButton(FilterViewModel.FilterState filterState) {
    if (filterState == null || filterMenuItem == null) {
      if (filterMenuItem != null) {
        filterMenuItem.setVisible(false);
      }
      return;
    }
    final boolean isLoading = createViewModel().isLoading();

    filterMenuItem.setVisible(filterState.isFiltersVisible());
    // The favorite path needs three things together: the state shows a favorite, the fragment
    // arguments still yield filters (not pending), and the instance supports shared filters.
    boolean isFavorite = filterState.isFavoriteShown() && getDocumentFilters() != null && featureConfig.supportsSharedFilters();
    if (isFavorite) {
      // Forces the solid, filtered icon and derives the sort mode from the argument filters'
      // shape.
      updateFilterState(true, true);
      createViewModel().setSortMode(getFilterType());
    } else {
      // When the state is not active, updateFilterState empties both caches, so the next
      // applyFilterData call refills them from this state's filters.
      updateFilterState(filterState.isActive(), isLoading);
    }

    if (filterState.isFiltersVisible()) {
      // The drawer can be swiped open only while filters are visible; otherwise it is locked
      // closed.
      setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

      if (filterState.getFilters() != null) {
        // The last argument is the favorite's merged filters or null; null lets applyFilterData
        // select the default categories instead of the favorite's.
        applyFilterData(filterState.getFilters(), filterState.getCategories(), filterState.getFilterMode(), filterState.getItemCount(), filterState.isAccessControlHidden(),
                isFavorite ? mergeParamFilters(filterState.getFilters()) : null);
      }
    } else {
      setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }
  }

  /**
   * Builds the selected filters from the filter values passed in the fragment arguments.
   */
  private List<? extends CellFilter> mergeParamFilters(List<? extends CellFilter> filters) {
    // Only ListParamFilterValue arguments are read. The result holds just the filters matched by
    // id, keyed by id, so a filter matched by several conditions or operations appears once.
    List<ParamValue<?>> documentFilters = getDocumentFilters();
    HashMap<String, CellFilter> mergedFilters = new HashMap<>();
    List<Pair> sortingSelection = new ArrayList<>();
    if (documentFilters != null) {
      for (ParamValue<?> paramValue : documentFilters) {
        if (paramValue instanceof ListParamFilterValue) {
          List<ListParamFilterValue.FilterConditions> conditionsList = (List) ((ListParamFilterValue) paramValue)
                  .getFilterValue();
          // The sorting id always comes from the first argument's first sorting value, so it is
          // the same on every pass of this loop.
          String sortingId = getSortingId(documentFilters);
          if (sortingId != null) {
            for (CellFilter filter : filters) {
              // In the ItemSorting with that id, each order option whose ascending flag equals the
              // first sorting value's is recorded as a "title^ascending" pair; a title "Name" with
              // ascending true gives "Name^true". The selection list is shared, so matches
              // accumulate.
              if (filter instanceof ItemSorting && filter.getId().equals(sortingId)) {
                List<OrderOptions> items = ((ItemSorting) filter).getItems();
                Objects.requireNonNull(items);
                for (OrderOptions options : items) {
                  if (options != null && options.isAscending().booleanValue()
                          == paramValue.getSortingValue().get(0)
                          .isAscending()) {
                    sortingSelection.add(new Pair(options.getTitle().concat("^")
                            .concat(String.valueOf(options.isAscending())), sortingId));
                    filter.setSelection(sortingSelection);
                    mergedFilters.put(sortingId, filter);
                  }
                }
              }
            }
          }
          // A null conditions list is treated as empty, so only the sorting part is merged.
          for (ListParamFilterValue.FilterConditions conditions : conditionsList != null
                  ? conditionsList : new ArrayList<ListParamFilterValue.FilterConditions>()) {
            for (CellFilter filter : filters) {
              // Each condition is matched to a server filter by id; unmatched conditions are
              // ignored.
              if (filter.getId().equals(conditions.getId())) {
                for (ListParamFilterValue.Operations operations : conditions.getOperations()) {
                  // Each operation value is unwrapped to a string through JsonElement.getAsString() before it is
                  // applied according to the filter's type.
                  for (int i = 0; i < operations.getValue().size(); i++) {
                    String value = operations.getValue().get(i).getAsString();
                    // Text and boolean filters are cleared before each value, so with several
                    // values only the last remains; box, date, slider and duration filters
                    // accumulate every value.
                    if (filter instanceof TextFilter) {
                      filter.clear();
                      filter.addValue(value);
                      filter.selectValue(value);
                    }
                    if (filter instanceof BoxFilter) {
                      filter.addValue(value);
                      filter.selectValue(value);
                    }
                    // A choice list selects the existing pair whose second element equals the
                    // value; a reference list selects a newly built pair carrying the value as its
                    // second element.
                    if (filter instanceof ListFilter) {
                      DataType dataType = ((ListFilter) filter).getDataType();
                      if (dataType == DataType.CHOICE_LIST) {
                        for (Pair pair : filter.getAllValues()) {
                          if (pair.getSecond().equals(value)) {
                            filter.selectValue(pair);
                          }
                        }
                      }
                      if (dataType == DataType.REFERENCE_LIST) {
                        filter.selectReferenceValue(new Pair("", value));
                      }
                    }
                    if (filter instanceof DateFilter) {
                      filter.addValue(value);
                      filter.selectValue(value);
                    }
                    if (filter instanceof SliderFilter) {
                      filter.addValue(value);
                      filter.selectValue(value);
                    }
                    if (filter instanceof DurationFilter) {
                      filter.addValue(value);
                      filter.selectValue(value);
                    }
                    if (filter instanceof BooleanFilter) {
                      filter.clear();
                      filter.addValue(value);
                      filter.selectValue(value);
                    }
                  }
                  // The filter is recorded once per operation, even when that operation held no
                  // values.
                  mergedFilters.put(filter.getId(), filter);
                }
              }
            }
          }
        }
      }
    }
    // Order follows HashMap iteration, not the order of the incoming filters.
    return new ArrayList<>(mergedFilters.values());
  }

  /**
   * Only the first argument filter is examined. Null sorting gives FILTERS, a null filter value
   * gives SORTING, both non-empty gives FILTER_AND_SORTING, and empty sorting with values gives
   * FILTERS. Both empty, or no argument filters at all, returns null.
   */
  private FilterViewModel.FilterSortMode getFilterType() {
    if (getDocumentFilters() != null && getDocumentFilters().size() != 0) {
      ArrayList sortingValue = getDocumentFilters().get(0).getSortingValue();
      if (sortingValue == null) {
        return FilterViewModel.FilterSortMode.FILTERS;
      }
      Object filterValue = getDocumentFilters().get(0).getFilterValue();
      if (filterValue == null) {
        return FilterViewModel.FilterSortMode.SORTING;
      }
      if (!sortingValue.isEmpty() && ((ArrayList) filterValue).isEmpty()) {
        return FilterViewModel.FilterSortMode.SORTING;
      }
      if (!sortingValue.isEmpty() && !((ArrayList) filterValue).isEmpty()) {
        return FilterViewModel.FilterSortMode.FILTER_AND_SORTING;
      }
      if (sortingValue.isEmpty() && !((ArrayList) filterValue).isEmpty()) {
        return FilterViewModel.FilterSortMode.FILTERS;
      }
    }
    return null;
  }

  /**
   * Returns null whenever any link is missing: no list, an empty list, a null first value, or null
   * or empty sorting values.
   */
  private String getSortingId(List<ParamValue<?>> paramValues) {
    if (paramValues != null && !paramValues.isEmpty() && paramValues.get(0) != null && paramValues.get(0).getSortingValue() != null
            && !paramValues.get(0).getSortingValue().isEmpty()) {
      return paramValues.get(0).getSortingValue().get(0).getId();
    }
    return null;
  }

  /**
   * The filter drawer is the one on the end edge.
   */
  private boolean isFilterDrawerOpen() {
    return drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.END);
  }

  /**
   * The view model is updated before the visible FilterFragment is told, so the fragment reacts to
   * the new selection.
   */
  public void onFilterApplied(@NonNull CellFilter cellFilter) {
    createViewModel().onCellFilterSelected(cellFilter);
    notifyFilterFragment(cellFilter);
  }

  /**
   * Mode changes go straight to the view model, which publishes them through its state.
   */
  public void setFilterMode(@NonNull FilterMode filterMode) {
    createViewModel().onFilterModeChanged(filterMode);
  }

  /**
   * Only ever sets the flag to true, so a category selected earlier stays selected.
   */
  private static void selectCategory(Category c, String filterCategory) {
    if (c.getId().equals(filterCategory)) {
      c.setSelected(true);
    }
  }

  /**
   * A ParamValue without filter categories selects nothing.
   */
  private static void selectCategoriesFor(Category c, ParamValue pv) {
    List<String> categories = pv.getFilterCategories();
    if (categories != null) {
      categories.forEach(cat -> selectCategory(c, cat));
    }
  }

  /**
   * Reset the list.
   */
  private void onResetConfirmed(DialogInterface dialog, int which) {
    // The accessibility announcement follows the reload so it reports the cleared filters.
    reloadFilters();

    AccessibilityHelper.helper.sendAccessibilityAnnouncement(getContext(), getResources().getString(R.string.accessibility_clear_filters));
  }

  private void onResetDialogShown(AlertDialog dialogInterface, DialogInterface dialog) {
    // Read in the show listener because the dialog's buttons exist only once it is shown; the
    // positive button takes the theme's accent color.
    Button button = dialogInterface.getButton(DialogInterface.BUTTON_POSITIVE);
    button.setTextColor(themeColors.getAccentColor());
  }

  /**
   * Called when the filter toolbar button is clicked.
   */
  private void onFilterClicked() {
    // The analytics event is logged on every tap, before any branch below.
    final AnalyticsTracker2 analyticsTracker = getAnalyticsTracker();
    if (analyticsTracker != null) {
      addAnalyticsParams(analyticsTracker, new HashMap<>());
    }

    // With filtering disabled for this view model the button only toggles the side drawer.
    if (!isFilterAllowed()) {
      if (this.isFilterDrawerOpen()) {
        this.closeFilterDrawer();
      } else {
        openFilterDrawer();
      }
      return;
    }

    // A launch already in flight swallows the tap until onActivityResult clears the flag.
    if (filterLaunchPending) {
      return;
    }

    // The current caches, filter source id, document id and write-back flag go to FilterActivity;
    // request code 200 is matched again in onActivityResult.
    FilterActivity.startForResult(getFilterSource(), getDocumentId(), this, serverFilters, filterCategories,
            200, createViewModel().getWriteBackResult().isTrue());
    filterLaunchPending = true;
  }

  /**
   * Two modes. When filtering is allowed, filters and categories are only cached for
   * FilterActivity, and only while the caches are empty. Otherwise the filters are shown in a
   * FilterFragment inside the drawer's filters_layout.
   */
  protected void applyFilterData(@NonNull List<? extends CellFilter> filters, @NonNull List<Category> categories, @NonNull FilterMode filterMode, int itemCount, boolean isAccessControlHidden, List<? extends CellFilter> params) {
    if (isFilterAllowed()) {

      if (serverFilters.isEmpty()) {
        for (CellFilter filter : filters) {
          if (filter instanceof FiltersModel) {
            // Only FiltersModel and ItemSorting filters are cached; any other CellFilter is
            // skipped.
            serverFilters.put(filter.getId(), filter);
          }
          if (filter instanceof ItemSorting) {
            serverFilters.put(((ItemSorting) filter).getId(), filter);
          }
        }

        // Merged favorite filters overwrite server entries that share their id.
        if (params != null) {
          for (CellFilter filter : params) {
            serverFilters.put(filter.getId(), filter);
            if (filter instanceof ItemSorting) {
              serverFilters.put("", filter);
            }
          }
        }
      }

      if (filterCategories.isEmpty()) {
        // A lone category starts selected unless favorite params are present.
        if (categories.size() == 1) {
          categories.get(0).setSelected(params == null);
        }

        // Categories get ordinals 0, 1, 2… in list order before being keyed by id.
        int categoryOrdinal = 0;
        for (Category category : categories) {
          applyCategorySelection(params, category);
          category.setOrdinal(categoryOrdinal++);
          filterCategories.put(category.getId(), category);
        }

        // The "all" category is added only when there are at least two categories. A server
        // category with the same id is reused; otherwise one is built and selected only without
        // favorite params. Its ordinal of -1 sits below every real category's.
        if (filterCategories.size() > 1) {
          Category allCategory = filterCategories.get(getResources().getString(R.string.id_all));

          if (allCategory == null) {
            allCategory = new Category();
            allCategory.setTitle(getResources().getString(R.string.all));
            allCategory.setCategoryId(getResources().getString(R.string.id_all));
            allCategory.setSelected(params == null);
          }
          allCategory.setOrdinal(-1);
          filterCategories.put(allCategory.getId(), allCategory);
        }
      }
    } else {
      // Needs a filters_layout container in the view; without one the filters are not shown at
      // all.
      if (getView() != null && getView().findViewById(R.id.filters_layout) != null) {
        FilterFragment filterFragment = this.getChildFragmentManager().findFragmentByTag(FilterFragment.TAG) instanceof FilterFragment ?
                (FilterFragment) this.getChildFragmentManager().findFragmentByTag(FilterFragment.TAG) : null;

        // Reuses the list when it is already an ArrayList, otherwise copies it into one.
        ArrayList cellFilters = filters instanceof ArrayList ?
                (ArrayList) filters :
                new ArrayList<>(filters);

        if (filterFragment == null) {
          filterFragment = FilterFragment.newInstance(cellFilters, filterMode, itemCount, isAccessControlHidden);
        } else {
          // An existing fragment is updated in place, and the view model's loading flag is taken
          // from that fragment's "is_filtered" argument.
          filterFragment.applyFilters(cellFilters, filterMode, itemCount, isAccessControlHidden);
          if (filterFragment.getArguments() != null) {
            this.createViewModel().setLoadingFlag(filterFragment.getArguments().getBoolean("is_filtered"));
          }
        }

        // commitAllowingStateLoss lets this run from an observer even after the state has been
        // saved.
        if (!filterFragment.isAdded()) {
          this.getChildFragmentManager()
                  .beginTransaction()
                  .replace(R.id.filters_layout, filterFragment, FilterFragment.TAG)
                  .commitAllowingStateLoss();
        }

        if (getView() != null) {
          getView().findViewById(R.id.filters_layout);
        }
      }
    }
  }

  /**
   * Keeps a single FilterValueFragment under its tag and reuses it with the new filter. It is
   * added over filters_layout with a back stack entry, so handleBackPressed pops it first.
   */
  public void showFilterFragment(CellFilter filter) {
    final Fragment fragment;
    Fragment existingFragment;

    existingFragment = getChildFragmentManager().findFragmentByTag(FilterValueFragment.TAG);
    if (existingFragment == null) {
      FilterValueFragment filterValueFragment = FilterValueFragment.newInstance(filter);
      fragment = filterValueFragment;
    } else {
      ((FilterValueFragment) existingFragment).setCellFilter(filter);
      fragment = existingFragment;
    }
    if (!fragment.isAdded()) {
      this.getChildFragmentManager()
              .beginTransaction()
              .add(R.id.filters_layout, fragment, FilterValueFragment.TAG)
              .addToBackStack(null)
              .commit();
    }
  }

  private String getFilterSource() {
    return createViewModel().getFilterId();
  }

  protected boolean isFilterAllowed() {
    return createViewModel().isFilterEnabled();
  }

  /**
   * Runs only on fresh creation; after recreation the target item id is not set again.
   */
  protected void initFilters() {
    createViewModel().setTargetItemId(getItemId());
  }

  /**
   * Restores the keys written by onSaveInstanceState. Only FiltersModel and ItemSorting filters
   * are put back, while every category is restored by id.
   */
  private void restoreFilters(Bundle bundle) {
    if (bundle != null) {
      final List<CellFilter> cellFilters = bundle.getParcelableArrayList("server_filter");
      if (cellFilters != null) {
        for (int i = 0; i < cellFilters.size(); i++) {
          CellFilter f = cellFilters.get(i);
          if (f instanceof FiltersModel || f instanceof ItemSorting) {
            serverFilters.put(f.getId(), f);
          }
        }
      }

      final List<Category> cats = bundle.getParcelableArrayList("filter_category");
      if (cats != null) {
        for (int j = 0; j < cats.size(); j++) {
          Category category = cats.get(j);
          filterCategories.put(category.getId(), category);
        }
      }
    }
  }

  /**
   * Logs the opening of the filters dialog with a couple of filtering dimensions.
   */
  private void addAnalyticsParams(AnalyticsTracker2 tracker, Map<String, Object> eventProperties) {
    // The field count is the number of cached filters, and categories count as defined when the
    // category cache is non-empty.
    eventProperties.put(AnalyticsTracker2.EventKey.APPLICATION_NAME.getKey(), RoleMapper.toAnalyticsRole(AppVariant.getCurrent()).getValue());
    eventProperties.put(AnalyticsTracker2.EventKey.FILTER_FIELDS_COUNT.getKey(), serverFilters.size());
    eventProperties.put(AnalyticsTracker2.EventKey.FILTER_CATEGORIES_DEFINED.getKey(), !filterCategories.isEmpty());
    eventProperties.put(AnalyticsTracker2.EventKey.APPLET_NAME.getKey(), tracker.getAppletName());
    eventProperties.put(AnalyticsTracker2.EventKey.APPLET_TYPE.getKey(), tracker.getScreenType());
    tracker.logEvent(AnalyticsTracker2.EventName.OPEN_FILTERS_DIALOG.getEventName(), eventProperties);
  }


  /*
   * Lifecycle.
   */

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Saved caches are restored before setupViews so the subclass sees them.
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);

    restoreFilters(savedInstanceState);
    setupViews();

    if (savedInstanceState == null) {
      initFilters();
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // Don't add any menu option when displaying a form screen
    if (getParentFragment() instanceof FormScreenFragment) {
      return;
    }

    // The filter item is added with order 19 and shown in the toolbar at all times.
    super.onCreateOptionsMenu(menu, inflater);
    filterMenuItem = menu.add(0, R.id.filter, 19, R.string.filter);

    // Applies the current state at once instead of waiting for the next LiveData emission.
    updateFilterButton(createViewModel().getState());
    filterMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    // Every menu item's title gains the group title; group "Sales" and item "Filter" give "Sales,
    // Filter".
    for (int i = 0; i < menu.size(); i++) {
      MenuItem filterOption = menu.getItem(i);
      filterOption.setTitle(prefixTitle(filterOption.getTitle()));
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Home resets the network state and the filter item opens the filters; both fall through to
    // the superclass.
    int itemId = item.getItemId();
    if (itemId != android.R.id.home) {
      if (itemId == R.id.filter) {
        onFilterClicked();
      }
    } else {
      createViewModel().resetNetworkState();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Only map values are saved; restoreFilters rebuilds the keys from each id.
    outState.putParcelableArrayList("server_filter", new ArrayList<>(serverFilters.values()));
    outState.putParcelableArrayList("filter_category", new ArrayList<>(filterCategories.values()));
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Observers are bound to the view lifecycle, so they stop when the view is destroyed.
    observeFavoriteState();

    drawerLayout = view.findViewById(R.id.drawer_layout);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // The result Bundle is fetched from the user session by the key returned in the Intent. A
    // missing key or entry gives an empty Bundle, which counts as not filtered and resets the
    // filters.
    if (requestCode == 200) {
      if (resultCode == Activity.RESULT_OK && data != null) {
        final String bundleCacheKey = data.getStringExtra(FilterActivity.FILTER_ACTIVITY_BUNDLE_CACHE_KEY);
        final Bundle b = SkyNowApp.getUserSession().get(bundleCacheKey);

        final Bundle bundle = b == null ? new Bundle() : b;
        if (!bundle.getBoolean("is_filtered", false)) {
          reloadFilters();
          filterLaunchPending = false;
        } else {
          // When filtered, each non-null list replaces its cache with a fresh map instead of
          // merging; params are applied before the document refresh.
          this.createViewModel().setLoadingFlag(true);
          if (bundleCacheKey == null) {
            Logger.warning("Must use safe arguments in ItemStreamDocumentFragment!!!");
          }

          List<CellFilter> filters = Parcels.unwrap(bundle.getParcelable("be_filters"));
          List<Category> cats = Parcels.unwrap(bundle.getParcelable("be_filter_categories"));
          List<ListParamFilterValue> params = Parcels.unwrap(bundle.getParcelable("be_params"));

          if (filters != null) {
            HashMap<String, CellFilter> serverFilters = new HashMap<>();
            for (CellFilter filter : filters) {
              serverFilters.put(filter.getId(), filter);
            }
            this.serverFilters = serverFilters;
          }
          if (cats != null) {
            HashMap<String, Category> filterCategories = new HashMap<>();
            for (Category category : cats) {
              filterCategories.put(category.getId(), category);
            }
            this.filterCategories = filterCategories;
          }

          filterLaunchPending = false;
          if (params != null) {
            this.createViewModel().applyParams(params);
          }
          this.createViewModel().refreshDocument();
        }
      } else {
        // A cancelled or data-less result only clears the pending flag, so the button works again.
        filterLaunchPending = false;
      }
    }
  }

  /**
   * Pops the filter-value screen first, then closes the drawer; false tells the caller the press
   * was not consumed.
   */
  public boolean handleBackPressed() {
    if (getChildFragmentManager().getBackStackEntryCount() > 0) {
      getChildFragmentManager().popBackStack();
      return true;
    }

    if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.END)) {
      drawerLayout.closeDrawer(GravityCompat.END);
      return true;
    }
    return false;
  }

  @Override
  public abstract @NonNull
  FilterViewModel<I> createViewModel();

  /**
   * Wires four view model streams: state to the filter button, item clicks to navigation,
   * empty-result events to an error snackbar, and the loading flag to the icon.
   */
  protected void observeFavoriteState() {
    FilterViewModel<I> viewModel = createViewModel();
    viewModel.getStateLiveData().observe(getViewLifecycleOwner(), this::updateFilterButton);
    viewModel.getItemLiveData().observe(getViewLifecycleOwner(), this::onItemClicked);
    viewModel.getNoItemsEvent().observe(getViewLifecycleOwner(), unused -> showLoadError());
    viewModel.getLoadingFlag().observe(getViewLifecycleOwner(), this::updateFilterIcon);
  }

  /**
   * The snackbar stays until the user dismisses it.
   */
  private void showLoadError() {
    SnackbarBuilder.makeWithResId(R.string.err_loading_record, BaseTransientBottomBar.LENGTH_INDEFINITE)
            .setPrimaryAction(R.string.dismiss, BaseTransientBottomBar::dismiss)
            .setActionTextColor(R.color.alert_action_text)
            .show(getView());
  }

  @Override
  protected String getFavoriteId() {
    Bundle args = getArgumentsBundle();
    if (args.isEmpty()) {
      Logger.debug("Fragment without arguments");
      return null;
    } else {
      return (this.createViewModel().isPending())
              ? null
              : args.getString("FAVORITE_ID");
    }
  }

  /**
   * Null when everything is expanded, while pending, or without arguments; otherwise the values
   * parcelled under "ARG_DOCUMENT_FILTERS".
   */
  protected List<ParamValue<?>> getDocumentFilters() {
    Bundle args = getArgumentsBundle();

    if (this.createViewModel().allExpanded || this.createViewModel().isPending()) {
      return null;
    }

    if (args.isEmpty()) {
      Logger.debug("Fragment without arguments");
      return null;
    }

    return ParamValue.unwrapParcelList(args.getParcelable("ARG_DOCUMENT_FILTERS"));
  }

  public void onFilterVisibilityChanged() {
    // Refreshes the view model with the current filter-enabled flag.
    createViewModel().refresh(isFilterAllowed());
  }

  protected abstract AnalyticsTracker2 getAnalyticsTracker();

  /**
   * When not filtered both caches are dropped; the icon is solid only when filtered and fetching
   * at once.
   */
  protected void updateFilterState(boolean filtered, boolean isFetching) {
    if (!filtered) {
      filterMenuItem.setIcon(R.drawable.ic_filter_on);
      serverFilters = new HashMap<>();
      filterCategories.clear();
    }
    updateFilterIcon((filtered && isFetching));
  }

  protected void updateFilterIcon(boolean isLoading) {
    // A solid icon marks filtering in progress and an outline icon its absence; both are tinted
    // white, and the content description is chosen to match.
    final int resId = isLoading ? R.drawable.ic_filter_solid : R.drawable.ic_filter_outline;
    Drawable dr = DrawableUtils.createTintedDrawable(getContext(), com.zennetec.nowchat.R.color.white, resId);
    if (filterMenuItem != null) {
      final int contentDes = isLoading
              ? R.string.filter_button_content_description_on
              : R.string.filter_button_content_description_off;
      filterMenuItem.setIcon(dr);
      setFilterContentDescription(contentDes);
    }
  }

  public void setFilterContentDescription(int contentDescriptionRes) {
    String contentDescription = getString(contentDescriptionRes);

    if (filterMenuItem != null) {
      MenuItemCompat.setContentDescription(filterMenuItem, contentDescription);
    }
  }

  public CharSequence prefixTitle(CharSequence title) {
    String fragmentTitle = this.createViewModel().getCurrentGroupTitle();
    // An empty or null group title leaves the title unchanged.
    return !TextUtils.isEmpty(fragmentTitle) ? String.format("%s, %s", fragmentTitle, title) : title;
  }

  /**
   * Callback for item clicks.
   *
   * <p>
   * Runs the item's action if it has one, otherwise navigates to the item's form screen.
   */
  protected void onItemClicked(I item) {
    // Selection is tracked and stored before branching; an attached action takes precedence over
    // form navigation.
    final FilterViewModel<I> viewModel = this.createViewModel();
    viewModel.trackItemSelection(item.getId(), item.getViewId());
    viewModel.setSelectedItemId(item.getId());
    ActionModel actionModel = item.getActionModel();
    if (actionModel != null) {
      viewModel.runAction(actionModel);
      return;
    }
    DestinationScreen destination = buildItemDestination(item);
    // Navigation happens only when the activity supplies a stack and the item has form content.
    if (getNavigator() != null && destination != null) {
      getNavigator().push(destination);
    }
  }

  /**
   * The selected tab's stack, or null when the activity provides none.
   */
  private DestinationStack getNavigator() {
    // Only activities that provide a stack manager give a navigator.
    Activity activity = getActivity();
    if (activity instanceof FragmentStackManagerProvider) {
      return ((FragmentStackManagerProvider) activity).getNavigatorProvider().get();
    }
    return null;
  }

  /**
   * Builds the form screen destination for an item.
   *
   * @param item element that was clicked.
   * @return destination to show, or null if the item has no form content.
   */
  protected DestinationScreen buildItemDestination(I item) {
    final DocumentViewModel viewModel = this.createViewModel();
    // Returns null unless the current template is a BaseTemplateModel, whose title and metadata
    // the form screen needs.
    if (!(viewModel.getCurrentTemplate() instanceof BaseTemplateModel)) {
      return null;
    }

    final BaseTemplateModel parentTemplate = ((BaseTemplateModel) viewModel.getCurrentTemplate());
    if (parentTemplate == null) {
      return null;
    }
    Bundle args;
    FullDocumentNetworkModel fullDocumentNetworkModel = item.getEmbeddedFullDocumentNetworkModel();

    // An embedded full document is preferred; otherwise a form screen is built from the parent
    // template, and an empty one means no destination. The document id is passed in two argument
    // positions.
    if (fullDocumentNetworkModel != null) {
      args = FormScreenFragment.createFullDocumentArgs(getDocumentId(),
              getDocumentParams(),
              getDocumentContext(),
              fullDocumentNetworkModel,
              getDocumentId(),
              item.getId(),
              getFilterSourceKey());
    } else {
      FormScreenTemplateModel formScreenTemplateModel = item.getEmbeddedFormScreen(parentTemplate.getTitle(),
              parentTemplate.getEmbeddedTemplateDocumentMetadata());
      if (formScreenTemplateModel == null || formScreenTemplateModel.isEmpty()) {
        return null;
      }

      args = FormScreenFragment.createTemplateArgs(getDocumentId(),
              getDocumentParams(),
              getDocumentContext(),
              formScreenTemplateModel,
              getDocumentId(),
              item.getId(),
              getFilterSourceKey());
    }

    return DestinationScreen.create(StaticDestinationScreen.StaticScreenType.FORM_SCREEN,
            args);
  }

  /**
   * Subclasses override this to give the form screen a filter source key; the default passes none.
   */
  protected String getFilterSourceKey() {
    return null;
  }

  /**
   * The dialog has no title; only the positive answer resets the filters.
   */
  protected void showResetDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
    builder.setMessage(R.string.reset_message);
    builder.setPositiveButton(R.string.yes, (dialog, which) -> this.onResetConfirmed(dialog, which));
    builder.setNegativeButton(R.string.no, null);

    final AlertDialog dialog = builder.create();
    dialog.setOnShowListener((shownDialog) -> onResetDialogShown(dialog, shownDialog));
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.show();
  }

  public void closeFilterDrawer() {
    // Closing is skipped when no drawer exists or it is already closed.
    if (drawerLayout != null && isFilterDrawerOpen()) {
      drawerLayout.closeDrawer(GravityCompat.END);
    }
  }
}
