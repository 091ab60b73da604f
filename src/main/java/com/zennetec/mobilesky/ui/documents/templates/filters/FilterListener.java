/*
 * Two callbacks, reporting one changed cell filter or a reset of the filters.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters;

import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;

public interface FilterListener {
    void onFilterChanged(CellFilter cellFilter);

    void onFilterReset();
}
