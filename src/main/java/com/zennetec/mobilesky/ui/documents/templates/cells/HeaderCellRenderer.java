/*
 * Shows a document header. bindHeader decorates the header view with colors from the inherited
 * colorProvider and updates the offline indicator, while the cell bind does nothing.
 */
package com.zennetec.mobilesky.ui.documents.templates.cells;

import com.zennetec.mobilesky.ui.theming.ThemeDecorationMapper;
import com.zennetec.sdk.rest.models.application.report.documents.Header;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;

import app.databinding.OfflineIndicatorContainerBinding;
import app.sgv2.SGVContainerView;
import app.theme.ColorScheme;

public class HeaderCellRenderer extends BaseCellHolder<OfflineIndicatorContainerBinding, Cell> {
    private SGVContainerView headerBinder;

    HeaderCellRenderer(
            final SGVContainerView headerBinder,
            final OfflineIndicatorContainerBinding binding,
            final ColorScheme theme
    ) {
        super(binding, null, theme);
        this.headerBinder = headerBinder;
    }

    /**
     * Left empty; all drawing for this holder happens in bindHeader.
     */
    @Override
    protected void bindItem(final Cell object, final OfflineIndicatorContainerBinding binding) {
    }

    public void bindHeader(Header header) {
        headerBinder.applyDecoration(header, ThemeDecorationMapper.Companion.fromColors(colorProvider));
        // Flags the header when the document was modified while offline.
        updateOfflineState(header.isModifiedOffline());
    }
}
