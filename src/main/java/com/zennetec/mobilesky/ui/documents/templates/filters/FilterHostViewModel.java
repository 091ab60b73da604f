package com.zennetec.mobilesky.ui.documents.templates.filters;

import androidx.lifecycle.ViewModel;

import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FilterMode;
import com.zennetec.sdk.rest.models.application.report.documents.filters.ItemSorting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.floorlist.BooleanLiveData;
import app.floorlist.EmptyFlag;

/**
 * This holds the list of filter categories, keyed by id. All sorting entries are merged into one
 * ItemSorting stored under the empty-string key.
 */
public class FilterHostViewModel extends ViewModel
{
    private final Map<String, CellFilter> filtersById = new HashMap<>();
    private FilterMode filterMode = FilterMode.getDefault();

    private final EmptyFlag positionLiveData = new EmptyFlag();
    private final BooleanLiveData selectAllLiveData = new BooleanLiveData(true);
    private final BooleanLiveData emptyStateLiveData = new BooleanLiveData(false);
    private final BooleanLiveData showResultsLiveData = new BooleanLiveData(false);

    private static int compareByTitle(CellFilter a, CellFilter b)
    {
        return a.getTitle().compareTo(b.getTitle());
    }

    private static int compareByOrdinal(CellFilter a, CellFilter b)
    {
        // Subtraction can overflow for ordinals far apart in sign, which would flip the order.
        return a.getOrdinal() - b.getOrdinal();
    }

    private void addFilters(List<? extends CellFilter> cellFilters)
    {
        CellFilter sorting = new ItemSorting();

        // Map regular filters, collect sorting separately
        for (CellFilter cellFilter : cellFilters)
        {
            if (cellFilter instanceof ItemSorting)
            {
                sorting.addSortingValue(cellFilter.getSortingAllValues());
                cellFilter.getSelectedValues().forEach(sorting::selectSortingValue);
            }
            else
            {
                // A repeated id replaces the earlier filter. Filters accumulate across setFilters
                // calls and are never removed.
                filtersById.put(cellFilter.getId(), cellFilter);
            }
        }

        if (!sorting.getSortingAllValues().isEmpty())
        {
            // The merged sorting entry is added only when at least one sorting value exists.
            filtersById.put("", sorting);
        }
    }

    private void postPosition(int position)
    {
        positionLiveData.setValue(position);
    }

    private void postSelectAll(boolean selectAll)
    {
        selectAllLiveData.setValue(selectAll);
    }

    public List<CellFilter> getSortedFilters(boolean defaultSortOrder)
    {
        List<CellFilter> list = new ArrayList<>(filtersById.values());
        if (defaultSortOrder)
        {
            list.sort((a, b) -> compareByOrdinal(a, b));
        }
        else
        {
            list.sort((a, b) -> compareByTitle(a, b));
        }
        return list;
    }

    public FilterMode getFilterMode()
    {
        return filterMode;
    }

    public BooleanLiveData getEmptyStateLiveData()
    {
        return emptyStateLiveData;
    }

    public BooleanLiveData getShowResultsLiveData()
    {
        return showResultsLiveData;
    }

    public EmptyFlag getPositionLiveData()
    {
        return positionLiveData;
    }

    public BooleanLiveData getSelectAllLiveData()
    {
        return selectAllLiveData;
    }

    public void setFilters(List<? extends CellFilter> newFilters, FilterMode mode, int selectedIndex, boolean allSelected)
    {
        this.filterMode = mode;
        // Position and select-all are published even when newFilters is null.
        postPosition(selectedIndex);
        postSelectAll(allSelected);

        if (newFilters == null)
        {
            return;
        }
        addFilters(newFilters);
    }

    public void setEmptyState(boolean isEmpty) {
        emptyStateLiveData.postValue(isEmpty);
    }

    public void setShowResults(boolean showResults) {
        showResultsLiveData.postValue(showResults);
    }

    void setFiltersInternal(List<CellFilter> cellFilters, FilterMode mode, int selectedIndex, boolean allSelected)
    {
        setFilters(cellFilters, mode, selectedIndex, allSelected);
    }
}
