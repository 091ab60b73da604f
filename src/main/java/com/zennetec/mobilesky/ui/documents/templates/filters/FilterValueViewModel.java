/*
 * A view model with one method: it takes a filter and, when the filter is not null, calls its
 * clone method. It keeps no fields.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters;

import androidx.lifecycle.ViewModel;

import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;

public class FilterValueViewModel extends ViewModel {

    public void applyFilter(CellFilter filter) {
        if (filter != null) {
            filter.clone();
        }
    }
}
