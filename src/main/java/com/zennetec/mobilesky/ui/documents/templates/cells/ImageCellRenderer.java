/*
 * Binds an image cell: shows its title only when it is non-empty, and loads the image from the
 * cell's URL into the icon view.
 */
package com.zennetec.mobilesky.ui.documents.templates.cells;

import android.text.TextUtils;
import android.view.View;

import com.zennetec.sdk.rest.models.sgv.cells.ImageCell;

import app.cells.CellListener;
import app.databinding.CellImageBinding;
import app.theme.ColorScheme;

public class ImageCellRenderer
        extends BaseCellHolder<CellImageBinding, ImageCell> {


    ImageCellRenderer(final CellImageBinding binding, final CellListener listener, final ColorScheme theme) {
        super(binding, listener, theme);
    }

    @Override
    protected void bindItem(final ImageCell cell, final CellImageBinding binding) {
        // GONE keeps an empty title from taking space, and the VISIBLE branch undoes this when a
        // view is reused for a titled cell.
        if (TextUtils.isEmpty(cell.getTitle())) {
            binding.titleView.setVisibility(View.GONE);
        } else {
            binding.titleView.setText(cell.getTitle());
            binding.titleView.setVisibility(View.VISIBLE);
        }
        binding.iconView.loadModel(cell.getImageUrl());
    }
}
