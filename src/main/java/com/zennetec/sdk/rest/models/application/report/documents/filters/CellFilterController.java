package com.zennetec.sdk.rest.models.application.report.documents.filters;

import android.content.Context;

import com.zennetec.sdk.rest.models.application.report.documents.templates.CellsItem;
import com.zennetec.sdk.rest.models.application.report.params.ParamListItem;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;
import com.zennetec.sdk.rest.models.sgv.cells.IButtonCell;
import com.zennetec.sdk.rest.models.sgv.cells.TextValueCell;
import com.zennetec.sdk.utils.parcelable.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Logic to control and apply filters e.g. intersection etc.
 *
 * @param <I> type of the filtered items
 */
public class CellFilterController<I extends CellsItem> {

    private Context context;

    private FilterMode cellFilterType = FilterMode.getDefault();

    //boolean which is true if this instance contains an item that requires special access.
    private boolean containsAccessControlItem;

    private Map<String, CellFilter> cellFilters = new HashMap<>();

    private Map<String, Category> serverFilterCategories = new HashMap<>();

    public CellFilterController(Context context) {
        this.context = context;
    }

    public CellFilterController(Context context, Map<String, CellFilter> cellFilters) {
        this.context = context;
        this.cellFilters = cellFilters;
    }

    /**
     * Returns true if this pair list contains only one value
     * null values are being ignored
     */
    private boolean containsOnlyOneValue(List<Pair> list) {

        // A list of zero or one entry counts as a single value.
        if(list.size() <= 1) {
            return true;
        }
        // The first entry's value is the reference. If that value is null, any later non-null
        // value leads to false.
        String value = list.get(0).getFirst();

        for(Pair p : list) {
            if(p.getFirst() == null) {
                continue;
            }
            if(!p.getFirst().equals(value)) {
                return false;
            }
        }
        return true;
    }

    private List<I> filterIntersection(List<I> list) {

        if(!isFilterSelected()) {
            return list;
        }
        List<I> result = new ArrayList<>();

        for(I item : list) {

            if(item == null) {
                continue;
            }

            // An item with no cells is left out whenever a filter is selected, because include
            // starts as false.
            boolean include = !item.getCells().isEmpty();

            for(Cell c : item.getCells()) {

                CellFilter cf  = cellFilters.get(c.getId());

                if(cf == null) {
                    continue;
                }
                List<Pair> selection = cf.getSelectedValues();

                if(selection.isEmpty()) {
                    continue;
                }

                // Only text cells are checked. Other cells with a selected filter never exclude an
                // item.
                if(c instanceof TextValueCell) {

                    String value = ((TextValueCell) c).getText(context).toString();
                    // Selected pairs are compared with an empty second value, so this only matches
                    // selections stored in the same form.
                    if(!selection.contains(new Pair(value, ""))) {
                        include = false;
                        break;
                    }
                }
            }
            if(include) {
                result.add(item);
            }
        }
        return result;
    }

    private List<I> filterUnion(List<I> list) {

        if(!isFilterSelected()) {
            return list;
        }

        List<I> result = new ArrayList<>();

        for(I item : list) {

            // An item is kept on its first matching cell and added at most once. Items with no
            // matching cell are dropped.
            for(Cell c: item.getCells()) {

                if(!(c instanceof TextValueCell)) {
                    continue;
                }
                TextValueCell textValueCell = ((TextValueCell) c);

                CellFilter cf = cellFilters.get(c.getId());
                if(cf == null) {
                    continue;
                }
                if(cf.getSelectedValues().contains(new Pair(textValueCell.getText(context).toString(), ""))) {
                    result.add(item);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Returns true:
     *  - if at least one filter is in an "active" state
     */
    private boolean isFilterSelected() {

        for(CellFilter cf : cellFilters.values()) {
            if(cf.isSelected()) {
                return true;
            }
        }
        return false;
    }

    public void clear() {
        cellFilters.clear();
    }

    /**
     * Clears all selection from the CellFilters contained in this instance.
     */
    public void clearFilterSelection() {

        for(CellFilter cf : cellFilters.values()) {
            cf.clearSelection();
        }
    }

    /**
     * Updates filter values
     */
    public void createCellFilters(List<I> items) {

        Map<String, CellFilter> results = new HashMap<>();

        if(items != null) {

            for(I item : items) {

                if(item.isRestrictedAccess()) {
                    // Once set, this flag is never reset, even by clear or by later calls with
                    // unrestricted items.
                    containsAccessControlItem = true;
                }

                for(Cell c : item.getCells()) {

                    // Button cells are skipped even when they are text cells, so they never get a
                    // filter.
                    if(!(c instanceof TextValueCell) || c instanceof IButtonCell) {
                        continue;
                    }
                    CellFilter cf = results.get(c.getId());

                    if(cf == null) {
                        cf = new CellFilter(c.getId(), c.getTitle());
                        results.put(c.getId(), cf);
                    }
                    // Adds each cell's text to the filter for that cell's id, so values come from
                    // every item sharing the id.
                    cf.addValue(((TextValueCell)c).getText(context).toString());
                }
            }
        }

        // The old selection is carried over by id; filters whose id is gone are dropped together
        // with their selection.
        for(CellFilter cf : results.values()) {

            if(cellFilters.get(cf.getId()) != null) {
                //Sets selection from previous version of the filter
                cf.setSelection(cellFilters.get(cf.getId()).getSelectedValues());
            }
        }
        this.cellFilters = results;
    }

    /**
     * Creates a set of base server filters, merging already filtered values.
     *
     * For all list filters, each item's ID is used as pair value (empty for items of type NONE).
     * For all other filters, the filter's ID is used.
     */
    public void createServerFilters(List<FiltersModel> filters, List<ItemSorting> sortings, List<Category> categories) {

        Map<String, CellFilter> results = new HashMap<>();

        for(FiltersModel f : filters) {

            results.put(f.getId(), f);

            if(f instanceof ListFilter) {

                for(ParamListItem item : ((ListFilter)f).getOperator().getListFilter().getItems()) {
                    // NONE items get an empty id, so choosing them sends no value for this filter.
                    f.addValue(item.getTitle(), item.getType() == ParamListItem.Type.NONE ? "" : item.getId());
                }
                continue;
            }
            f.addValue(f.getTitle(), f.getId());
        }

        for(ItemSorting sorting : sortings) {

            for(OrderOptions options : sorting.getItems()) {

                // Values look like "Title^true" or "Title^false": the option title plus whether
                // the sort is ascending.
                String value = options.getTitle().concat("^").concat(String.valueOf(options.isAscending()));
                sorting.addSortingValue(value, sorting.getId());
            }
            results.put(sorting.getId(), sorting);
        }

        for(CellFilter cf : results.values()) {

            if(cellFilters.get(cf.getId()) != null) {
                //Sets selection from previous version of the filter
                cf.setSelection(cellFilters.get(cf.getId()).getSelectedValues());
            }
        }
        this.cellFilters = results;

        Map<String, Category> newCategories = new HashMap<>();

        for(Category c : categories) {

            String key = c.getId();

            // A category keeps its earlier selected state when its id was seen before; new
            // categories keep their own state.
            if(serverFilterCategories.get(key) != null){
                c.setSelected(serverFilterCategories.get(key).isSelected());
            }
            newCategories.put(key, c);
        }
        this.serverFilterCategories = newCategories;
    }

    /**
     * Applies this filter based on the configuration
     */
    public List<I> filter(List<I> sourceList) {

        switch(cellFilterType) {
            case INTERSECTION:
                return filterIntersection(sourceList);

            case UNION:
                return filterUnion(sourceList);
        }
        // Reached only for a mode not handled above; the source list is returned unfiltered.
        return sourceList;
    }

    /**
     * Returns the value of cellFilterType
     */
    public FilterMode getCellFilterType() {
        return cellFilterType;
    }

    /**
     * Returns a list representation of this map
     *
     * @param sort if true the list is sorted by the filters' ordinal, otherwise filters containing
     *             only one value are removed and the list is sorted by title
     */
    public List<CellFilter> getCellFiltersList(boolean sort) {

        List<CellFilter> result = new ArrayList<>(cellFilters.values());

        if(sort) {
            //sorts by ordinal
            Collections.sort(result, (cellFilter, other) -> (cellFilter.getOrdinal() - other.getOrdinal()));
        }
        else {
            List<CellFilter> remove = new ArrayList<>();

            //remove all filters containing only one value
            for(CellFilter filter : result) {
                if(containsOnlyOneValue(filter.getAllValues())) {
                    remove.add(filter);
                }
            }
            result.removeAll(remove);

            //sorts by title
            Collections.sort(result, (cellFilter, other) -> (cellFilter.getTitle().compareTo(other.getTitle())));
        }
        return result;
    }

    public List<Category> getServerFilterCategoryList() {
        return new ArrayList<>(serverFilterCategories.values());
    }

    public boolean hasAccessControlItem() {
        return containsAccessControlItem;
    }

    /**
     * Returns true if at least one filter value is selected
     */
    public boolean isActive() {

        for(CellFilter cf : cellFilters.values()) {

            if(!cf.getSelectedValues().isEmpty()) {
                //at least one filter is selected
                return true;
            }
        }
        return false;
    }

    /**
     * This method is identical with the implementation of {@link #isActive()}
     */
    public boolean isServerFilterActive() {

        for(CellFilter cf : cellFilters.values()) {

            if(!cf.getSelectedValues().isEmpty()) {
                //at least one filter is selected
                return true;
            }
        }
        return false;
    }

    public void setCellFilterType(FilterMode cellFilterType) {
        this.cellFilterType = cellFilterType;
    }

    /**
     * Sets filter selections for this controller
     */
    public void setCellFilters(Collection<CellFilter> filters) {

        // Old selections are cleared first, so filters missing from the argument end up
        // unselected. Unknown ids are ignored.
        clearFilterSelection();

        for(CellFilter cf : filters) {

            CellFilter filter = cellFilters.get(cf.getId());

            if(filter == null) {
                //does not exist
                continue;
            }
            // Values are added to the existing list, so duplicates inside the argument stay
            // duplicated.
            filter.getSelectedValues().addAll(cf.getSelectedValues());
        }
    }

    /**
     * Sets selection for a contained filter, which is equal (same id) to the given value, if it exists.
     */
    public void updateCellFilter(CellFilter filter) {

        CellFilter cf = cellFilters.get(filter.getId());

        if(cf == null) {
            //no cellFilter with same criteria exists
            return;
        }
        cf.setSelection(filter.getSelectedValues());
    }
}
