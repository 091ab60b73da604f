/*
 * Callback contract between the filter screens and their host: selecting, clearing and applying
 * filters, asking for date or duration pickers, sort and category changes, a reset and back
 * navigation. FilterActivity implements all of them.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters;

import com.zennetec.sdk.rest.models.application.report.documents.filters.Category;
import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;

public interface FilterActionListener {

    void onFilterSelected(CellFilter filter);

    void onDateFilterRequested(CellFilter filter, boolean isFromFilter);

    void applyFilter(CellFilter filter);

    void onFilterCleared(CellFilter filter);

    void onFilterApplied(CellFilter filter);

    void onSortingChanged(boolean isEnabled);

    void onDurationFilterRequested(CellFilter filter, boolean isFromFilter);

    void onCategorySelected(Category category);

    void onFiltersReset();

    void onBackRequested();
}
