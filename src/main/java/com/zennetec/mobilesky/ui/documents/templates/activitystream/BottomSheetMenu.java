/*
 * Contract for a bottom-sheet menu that receives its item list and a listener for item selection.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import app.document.QuickActionsDialogFragment;

import java.util.List;

public interface BottomSheetMenu {
    void setSelectionListener(QuickActionsDialogFragment.ItemSelectionListener selectionListener);
    void setMenuItems(List<BottomSheetMenuItem> items);
}
