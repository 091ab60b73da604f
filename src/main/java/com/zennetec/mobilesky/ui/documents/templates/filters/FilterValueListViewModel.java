/*
 * Backs the value list of one filter while the user edits it. setFilter clones the given filter
 * and builds the lists. The adapter's onFilterChanged calls and the select and clear methods
 * change the clone; rebuildFilteredLists then publishes the visible and selected values,
 * publishFilter publishes the clone and updateAllSelected recomputes the all-selected flag.
 * setSearchText narrows the visible values without changing the selection. Every editing method
 * dereferences the clone, so setFilter with a non-null filter must come first.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.ItemSorting;
import com.zennetec.sdk.utils.parcelable.Pair;

import java.util.ArrayList;
import java.util.List;

import app.floorlist.BooleanLiveData;

/**
 * This holds a private clone of the filter being edited. LiveData carries the visible/selected
 * lists, search match state, "has selection" and the edited filter.
 */
public class FilterValueListViewModel extends ViewModel implements FilterAdapter.OnFilterChangedListener
{
    /**
     * Null until setFilter receives a non-null filter; clearSelection, selectAll, unselectAll and
     * onFilterChanged all need it set.
     */
    private CellFilter filter;
    private boolean sortingMode;

    /**
     * Used only to test the default row against the search text; it takes effect at the next
     * rebuild, since setDefaultTitle does not rebuild.
     */
    private String defaultTitle;
    /**
     * Null or empty means no search, and then every value is visible.
     */
    private String searchText;

    private MutableLiveData<Boolean> allSelected = new MutableLiveData<>(Boolean.FALSE);
    private MutableLiveData<Boolean> hasSelection = new MutableLiveData<>(Boolean.FALSE);
    /**
     * Posted from rebuildFilteredLists: true when no value is visible, including when filter is
     * null.
     */
    public BooleanLiveData emptyResults = new BooleanLiveData();
    private MutableLiveData<SelectionState> selectionState = new MutableLiveData<>();
    private MutableLiveData<CellFilter> filterLiveData = new MutableLiveData<>();
    /**
     * Starts true and stays true whenever the search text is empty.
     */
    private BooleanLiveData hasSearchMatch = new BooleanLiveData(true);

    /**
     * One snapshot for the list: the values to show, possibly narrowed by search, and the full
     * selection.
     */
    public static class SelectionState
    {
        List<Pair> visibleValues = new ArrayList<>();
        List<Pair> selectedValues = new ArrayList<>();

        /**
         * The lists are copied, so later changes to the filter do not change a state that has
         * already been published.
         */
        public SelectionState(List<Pair> list1, List<Pair> list2)
        {
            visibleValues.addAll(list1);
            selectedValues.addAll(list2);
        }
    }

    /**
     * Sorting is single-choice: a checked item replaces any prior selection. Unchecking is
     * ignored, so one sort option stays chosen.
     */
    private void applySortingSelection(boolean isChecked, Pair item)
    {
        if (isChecked)
        {
            filter.clearSelection();
            filter.selectSortingValue(item);
            hasSelection.setValue(true);
        }
    }

    /**
     * A value whose second element is empty is the "blank" option. It is mutually exclusive with
     * real values.
     */
    @Nullable
    private Pair findBlankSelection()
    {
        // Returns the first blank value found; since the blank option excludes real values, at
        // most one is expected.
        for (Pair p : filter.getSelectedValues())
        {
            if (TextUtils.isEmpty(p.getSecond()))
            {
                return p;
            }
        }
        return null;
    }

    /**
     * toLowerCase uses the default locale. For example, the title "Open" matches the query "PE".
     * The query is never null here, because search mode is entered only with non-empty text.
     */
    private boolean matchesQuery(String title, String query)
    {
        // Matching is case-insensitive and substring-based. A null title never matches.
        return title != null && title.toLowerCase().contains(query.toLowerCase());
    }

    private void publishFilter()
    {
        filterLiveData.setValue(filter);
    }

    private void updateAllSelected()
    {
        // This is true when every value is selected. It is also false when filter is null.
        boolean all = filter != null && filter.getAllValues().size() == filter.getSelectedValues().size();
        // For example, 3 values with all 3 selected give true; 3 values with 2 selected give
        // false.
        allSelected.setValue(all);
    }

    /**
     * For example, values Open, Closed and Pending with search text "en" show Open and Pending,
     * while a selected Closed stays in the selected list.
     */
    private void rebuildFilteredLists()
    {
        List<Pair> filterList = new ArrayList<>();
        List<Pair> selectedList = new ArrayList<>();

        if (filter != null)
        {
            // === No search: show all ===
            if (TextUtils.isEmpty(searchText))
            {
                hasSearchMatch.setValue(true);

                // An ItemSorting keeps its options in getSortingAllValues, so that list is shown
                // instead of getAllValues.
                if (filter instanceof ItemSorting)
                {
                    filterList.addAll(filter.getSortingAllValues());
                }
                else
                {
                    filterList.addAll(filter.getAllValues());
                }

                selectedList.addAll(filter.getSelectedValues());
            }

            // === Search mode ===
            else
            {
                // In search mode, the default/any row stays visible only if its title matches.
                // Selected values are kept whole so that hidden choices keep their checked state.
                boolean matchDefault = matchesQuery(defaultTitle, searchText);
                hasSearchMatch.setValue(matchDefault);

                if (filter instanceof ItemSorting)
                {
                    for (Pair p : ((ItemSorting) filter).getSortingAllValues())
                    {
                        if (matchesQuery(p.getFirst(), searchText))
                        {
                            filterList.add(p);
                        }
                    }
                }
                else
                {
                    for (Pair p : filter.getAllValues())
                    {
                        if (matchesQuery(p.getFirst(), searchText))
                        {
                            filterList.add(p);
                        }
                    }
                }

                selectedList.addAll(filter.getSelectedValues());
            }
        }

        // postValue delivers later on the main thread, while selectionState is set at once.
        emptyResults.postValue(filterList.isEmpty());
        selectionState.setValue(new SelectionState(filterList, selectedList));
    }

    /**
     * Steps run in order: blank-option handling, then the All row (which returns early), then
     * sorting or regular values. Every path except the All row ends by rebuilding the lists,
     * publishing the clone and recomputing the all-selected flag.
     */
    @Override
    public void onFilterChanged(String name, Pair item, boolean isChecked, boolean isSingle)
    {
        // Choosing the blank option in single mode clears everything else. Choosing any real value
        // drops the blank option.
        if (item != null && TextUtils.isEmpty(item.getSecond()))
        {
            if (isSingle && isChecked)
            {
                unselectAll();
            }
        }
        else
        {
            // Clear blank selection when a user selects anything else
            Pair blank = findBlankSelection();
            if (blank != null)
            {
                filter.unselectValue(blank);
            }
        }

        // === All/Any selection ===
        if (item == null && "All".equals(name))
        {
            // In single mode the All row always clears the selection, checked or not, because an
            // empty selection means any value.
            if (isSingle)
            {
                unselectAll();
            }
            else if (isChecked)
            {
                selectAll();
            }
            else
            {
                unselectAll();
            }
            return;
        }

        // === Sorting mode ===
        if (filter instanceof ItemSorting)
        {
            // In sorting mode, a null item that is not the All row clears the choice.
            if (item == null)
            {
                unselectAll();
            }
            else
            {
                applySortingSelection(isChecked, item);
            }
        }
        else
        {
            if (isChecked)
            {
                filter.selectValue(item);
            }
            else
            {
                filter.unselectValue(item);
            }

            // In single mode, selecting every value one by one collapses to no selection, which
            // means the same as "any".
            int totalValues = filter.getAllValues().size();
            // For example, with 3 values in single mode, checking the third when two are already
            // selected leaves 3 of 3, which is then cleared to none.
            int selectedValues = filter.getSelectedValues().size();
            if (isSingle && totalValues == selectedValues)
            {
                filter.clearSelection();
            }
        }

        rebuildFilteredLists();
        publishFilter();
        updateAllSelected();
    }

    /**
     * Returns the clone itself, so changes made through it are seen by this view model.
     */
    public CellFilter getFilter()
    {
        return filter;
    }

    public LiveData<CellFilter> getFilterLiveData()
    {
        return filterLiveData;
    }

    public LiveData<SelectionState> getSelectionLiveData()
    {
        return selectionState;
    }

    public LiveData<Boolean> getHasSearchMatchLiveData()
    {
        return hasSearchMatch;
    }

    /**
     * This returns hasSelection, not allSelected. The fragment treats it as the request to apply.
     */
    public LiveData<Boolean> getAllSelectedLiveData()
    {
        return hasSelection;
    }

    /**
     * A null argument keeps the previously cloned filter but still sets sortingMode to false.
     * Cloning keeps edits away from the caller until they are published.
     */
    public void setFilter(CellFilter filter)
    {
        if (filter != null)
        {
            this.filter = filter.clone();
        }
        sortingMode = filter instanceof ItemSorting;
        // The lists are rebuilt for the new clone, but filterLiveData is not set here; it changes
        // only after an edit.
        rebuildFilteredLists();
        updateAllSelected();
    }

    public boolean isSortingMode()
    {
        return sortingMode;
    }

    /**
     * Unlike unselectAll, this also recomputes the all-selected flag.
     */
    public void clearSelection()
    {
        filter.clearSelection();
        rebuildFilteredLists();
        publishFilter();
        updateAllSelected();
    }

    /**
     * The selection becomes the list from getAllValues; the all-selected flag is not recomputed
     * here.
     */
    public void selectAll()
    {
        filter.setSelectionList(filter.getAllValues());
        rebuildFilteredLists();
        publishFilter();
    }

    public void setDefaultTitle(String title)
    {
        defaultTitle = title;
    }

    public void setSearchText(String text)
    {
        // An unchanged query skips the rebuild. Null and empty count as different here.
        if (!TextUtils.equals(this.searchText, text))
        {
            this.searchText = text;
            rebuildFilteredLists();
        }
    }

    /**
     * Leaves the all-selected flag as it was; clearSelection is the variant that updates it.
     */
    public void unselectAll()
    {
        filter.clearSelection();
        rebuildFilteredLists();
        publishFilter();
    }
}
