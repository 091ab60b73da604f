/*
 * Renders a checklist cell as one checkbox row per item inside the container layout, and writes
 * user toggles back into the cell model. bindItem reuses the existing rows when the item count
 * matches and otherwise rebuilds them. bindItems then attaches each row to its item and to a
 * change listener. A toggle goes through onItemChecked, which updates the item and the cell's
 * timestamp and fulfilment, notifies the ChecklistListener, and clears needsBind so that the next
 * bind of the same cell is skipped once.
 */
package com.zennetec.mobilesky.ui.documents.templates.cells;

import android.view.LayoutInflater;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import app.databinding.ChecklistItemBinding;
import app.databinding.LinearContainerBindingBase;
import app.theme.ColorScheme;
import util.ListUtils;

import com.zennetec.mobilesky.ui.documents.templates.cells.CellsAdapter.ChecklistListener;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.sgv.cells.ChecklistCell;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChecklistCellRenderer
        extends BaseCellHolder<LinearContainerBindingBase, ChecklistCell> {

    /**
     * Receives every toggle report from onItemChecked, including reports for items that refuse a
     * state change.
     */
    private ChecklistListener listener2;
    /**
     * Set to false after a user toggle so the next bind of the same cell doesn't overwrite the
     * checked state the user just changed.
     */
    private boolean needsBind = true;
    /**
     * The cell bound last; it is compared by reference, so the skip only applies when the very
     * same cell object is bound again.
     */
    private ChecklistCell boundCell;
    /**
     * Holds one binding per checklist item, in item order; it starts empty so that the first bind
     * always inflates.
     */
    private List<ChecklistItemBinding> itemViews = Collections.emptyList();

    ChecklistCellRenderer(
            LinearContainerBindingBase binding, ChecklistListener listener, ColorScheme theme) {
        super(binding, null, theme);
        listener2 = listener;
    }

    @Override
    protected void bindItem(final ChecklistCell cell, LinearContainerBindingBase binding) {
        // Skips exactly one rebind after a toggle and re-arms the flag, so a later bind of the
        // same cell redraws normally.
        if (!needsBind && cell == boundCell) {
            needsBind = true;
            return;
        }
        needsBind = true;
        boundCell = cell;

        final List<ChecklistCell.Item> items = cell.getItems();
        final int size = items.size();
        // Rows are rebuilt only when the counts differ: 3 items with 0 views inflates 3 rows,
        // while a second bind with 3 items reuses those rows.
        if (itemViews.size() != size) {
            inflateItems(items, binding);
        }
        bindItems(items, cell);
    }

    private void bindItems(final List<ChecklistCell.Item> items, final ChecklistCell cell) {
        final int size = items.size();
        for (int i = 0; i < size; i++) {
            final ChecklistCell.Item item = items.get(i);
            final ChecklistItemBinding itemBinder = itemViews.get(i);
            // The listener is detached while the item is bound so that programmatic check changes
            // don't reach onItemChecked, then it is attached again.
            itemBinder.checkBox.setOnCheckedChangeListener(null);
            itemBinder.setItem(item);
            itemBinder.executePendingBindings();
            itemBinder.checkBox.setOnCheckedChangeListener(
                    (button, state) ->
                            onItemChecked(item, cell, itemBinder, button, state));
        }
    }

    private void inflateItems(
            final List<ChecklistCell.Item> items, LinearContainerBindingBase binding) {
        // Old rows are removed so that the container holds exactly one row for each entry of
        // itemViews.
        binding.rootLayout.removeAllViews();
        itemViews = new ArrayList<>();
        final LayoutInflater inflater = LayoutInflater.from(binding.rootLayout.getContext());
        for (final ChecklistCell.Item item : items) {
            final ChecklistItemBinding b =
                    DataBindingUtil.inflate(inflater, R.layout.item_checklist, binding.rootLayout, true);
            itemViews.add(b);
        }
    }

    private static boolean isItemChecked(final ChecklistItemBinding binding) {
        return binding.checkBox.isChecked();
    }

    private void onItemChecked(
            final ChecklistCell.Item item,
            final ChecklistCell cell,
            final ChecklistItemBinding itemBinder,
            final CompoundButton b,
            final boolean isChecked) {
        if (item.isAllowChangeState()) {
            item.setChecked(isChecked);
            cell.setTimestamp(System.currentTimeMillis());
            // Fulfilment is judged from the checkbox views passed to ListUtils.allMatch, not from
            // the model items, so each row's on-screen state counts.
            cell.setFulfilled(ListUtils.allMatch(itemViews, ChecklistCellRenderer::isItemChecked));
        } else {
            // Revert UI check indicator
            itemBinder.checkBox.setChecked(item.isChecked());
        }
        // Runs in both branches and passes the toggled value together with the item's permission
        // flag.
        listener2.onChecklistItemChanged(cell, item.getId(), isChecked, item.isAllowChangeState());
        needsBind = false;
    }
}
