/*
 * Shows an AttachmentCell's attachments as a nested list inside a cell row, keeping one
 * AttachmentAdapter per holder and handing it each new cell on bind.
 */
package com.zennetec.mobilesky.ui.documents.templates.cells;

import android.view.View;

import com.zennetec.sdk.rest.models.general.UserModel;
import com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell;

import app.databinding.RecyclerListBinding;
import app.theme.ColorScheme;

public class FileAttachmentRow extends BaseCellHolder<RecyclerListBinding, AttachmentCell> {

    private AttachmentAdapter adapter;
    private UserModel user ;
    FileAttachmentRow(RecyclerListBinding binding,
                             CellsAdapter.AttachmentListener listener,
                             ColorScheme colorScheme,
                             UserModel user) {

        // No CellListener is passed to the base; edit and delete requests go to the attachment
        // listener through the adapter.
        super(binding, null, colorScheme);
        adapter = new AttachmentAdapter(listener);
        this.user=user;
    }

    @Override
    protected void bindItem(AttachmentCell item, RecyclerListBinding binding) {
        // Must come before getItemCount, which reads the cell.
        adapter.setCell(item);

        // With no attachments, or for an external user, rootLayout is shown and the list gets no
        // adapter; otherwise rootLayout is hidden and the adapter is attached and refreshed.
        if(adapter.getItemCount() ==0 || (user!=null && user.isUserExt()))
        {
            binding.rootLayout.setVisibility(View.VISIBLE);
        }else{
            // Nested scrolling is off so the inner list moves with the outer scrolling container.
            binding.itemList.setNestedScrollingEnabled(false);
            binding.rootLayout.setVisibility(View.GONE);
            binding.itemList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

    }

}
