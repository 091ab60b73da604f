package com.zennetec.mobilesky.ui.documents.templates.filters;

import android.app.Application;
import org.robolectric.annotation.Config;

import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FilterMode;
import com.zennetec.sdk.rest.models.application.report.documents.filters.ItemSorting;
import com.zennetec.sdk.utils.parcelable.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The filter screen's list: cells sorted by title, sort options merged under one entry, selections applied and cleared. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // a unit under test, not the app
public class FilterListViewModelTest {

    private static CellFilter cell(String id, String title, String value) {
        CellFilter cell = new CellFilter(id, title);
        cell.addValue(value);
        return cell;
    }

    private static List<String> titles(List<CellFilter> filters) {
        List<String> titles = new ArrayList<>();
        for (CellFilter filter : filters) {
            titles.add(filter.getTitle());
        }
        return titles;
    }

    @Test
    public void cellsAreSortedByTitleAndPublished() {
        FilterListViewModel viewModel = new FilterListViewModel();
        viewModel.loadFilters(Arrays.asList(cell("p", "Priority", "1"), cell("c", "Category", "HW")),
                Collections.emptyList(), FilterMode.INTERSECTION);

        assertEquals(Arrays.asList("Category", "Priority"), titles(viewModel.getFilters()));
        assertEquals(2, viewModel.getFiltersLiveData().getValue().size());
    }

    @Test
    public void sortingOptionsAreMergedUnderOneEntry() {
        ItemSorting first = new ItemSorting();
        first.addSortingValue("number^ASC", "");
        ItemSorting second = new ItemSorting();
        second.addSortingValue("opened^DESC", "");
        second.selectSortingValue(new Pair("opened^DESC", ""));

        FilterListViewModel viewModel = new FilterListViewModel();
        viewModel.loadFilters(Arrays.asList(cell("p", "Priority", "1"), first, second),
                Collections.emptyList(), FilterMode.INTERSECTION);

        List<CellFilter> filters = viewModel.getFilters();
        assertEquals(2, filters.size());
        CellFilter sorting = null;
        for (CellFilter filter : filters) {
            if (filter instanceof ItemSorting) {
                sorting = filter;
            }
        }
        assertEquals(2, sorting.getSortingAllValues().size());
        assertEquals(Arrays.asList(new Pair("opened^DESC", "")), sorting.getSelectedValues());
    }

    @Test
    public void filterHostKeepsTheChosenSortOrder() {
        ItemSorting sorting = new ItemSorting();
        sorting.addSortingValue("number^ASC", "");
        sorting.addSortingValue("opened^DESC", "");
        sorting.selectSortingValue(new Pair("opened^DESC", ""));

        FilterHostViewModel host = new FilterHostViewModel();
        host.setFilters(Arrays.asList(cell("p", "Priority", "1"), sorting), FilterMode.INTERSECTION, 0, true);

        CellFilter merged = null;
        for (CellFilter filter : host.getSortedFilters(false)) {
            if (filter instanceof ItemSorting) {
                merged = filter;
            }
        }
        assertEquals(2, merged.getSortingAllValues().size());
        assertEquals(Arrays.asList(new Pair("opened^DESC", "")), merged.getSelectedValues());
    }

    @Test
    public void selectionIsAppliedAndCleared() {
        FilterListViewModel viewModel = new FilterListViewModel();
        viewModel.loadFilters(Arrays.asList(cell("p", "Priority", "1")), Collections.emptyList(), FilterMode.INTERSECTION);

        viewModel.updateSelection("p", Arrays.asList(new Pair("1", "")));
        assertTrue(viewModel.getFilters().get(0).isSelected());

        viewModel.clearAllSelections();
        assertFalse(viewModel.getFilters().get(0).isSelected());
    }
}
