/*
 * Binds a BooleanCell into a row with an optional title, a localized true/false label in the
 * default label colour, and an action icon shown only when the cell has a valid action.
 */
package com.zennetec.mobilesky.ui.documents.templates.cells;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.sgv.cells.BooleanCell;

import app.cells.CellListener;
import app.databinding.CornerCloudCellBindingBase;
import app.theme.ColorScheme;

public class BooleanCellRow extends BaseCellHolder<CornerCloudCellBindingBase, BooleanCell> {

    BooleanCellRow(CornerCloudCellBindingBase binding,
                   CellListener listener, ColorScheme colorScheme) {
        super(binding, listener, colorScheme);
    }

    @Override
    protected void bindItem(BooleanCell item, CornerCloudCellBindingBase binding) {

        // An empty or null title hides the view so no blank line is left above the label.
        if( TextUtils.isEmpty(item.getTitle()) ) {
            binding.titleView.setVisibility(View.GONE);
        }else {
            binding.titleView.setText(item.getTitle());
            binding.titleView.setVisibility(View.VISIBLE);
        }

        final Context context= itemView.getContext();

        // Set the boolean label
        if(item.getValue()) {
            // The value is shown as a string resource rather than the raw boolean, so the label
            // follows the app's locale.
            binding.messageView.setText(R.string.bool_true);
        }else{
            binding.messageView.setText(R.string.bool_false);
        }
        binding.messageView.setTextColor(context.getResources().getColor(R.color.text_color_default_label));

        if(item.hasValidAction()) {

            binding.iconView.setImageDrawable(getActionIcon(item));
            final int descriptionId = getActionDescriptionId(item);
            // A zero description id means none is defined, so null is set instead of calling
            // getString(0).
            binding.iconView.setContentDescription(descriptionId != 0 ? context.getString(descriptionId) : null);
            // The icon is kept out of the accessibility tree.
            binding.iconView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            binding.iconView.setVisibility(View.VISIBLE);

        }
        else {
            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            binding.iconView.setVisibility(View.INVISIBLE);
        }
    }

}
